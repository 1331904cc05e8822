/*
 * Starts the scanner activity, first requesting the camera permission group when it is missing.
 * requestPermissionAndScan asks on the calling thread, while scanWithPromise moves the request to
 * the UI thread and rejects a React Native promise on refusal. In both paths a permission notice
 * is shown before asking and hidden in either callback, and a denial shows a short toast.
 */
package com.dalriro.health.app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.UiThreadUtil
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.ui.SimpleScannerActivity
import com.tbruyelle.rxpermissions3.Permission

object ScanUtils {


    /**
     * The context only builds the intent; the result under request code 128 goes to the top
     * activity's onActivityResult, not to the caller.
     */
    fun startScanner(context: Context) {
        val intent = Intent(context, SimpleScannerActivity::class.java)
        ActivityFinder.getTopActivity().startActivityForResult(intent, 128)
    }

    fun requestPermissionAndScan(activity: Activity?) {
        // A null activity fails fast with a plain Exception rather than returning quietly.
        activity ?: throw Exception("ScanUtils: activity not exist")
        if (!PermissionHelper.isPermissionGranted(
                activity,
                Manifest.permission_group.CAMERA
            )
        ) {
            PermissionHelper.showPermissionNotice(
                activity,
                R.string.i18n_yjNKKpky_1700535123718_info
            )
            // The request is made on the current top activity, while the callback keeps the passed
            // activity for scanning and the toast.
            val topActivity = ActivityFinder.getTopActivity()
            PermissionHelper.requestPermissionsForActivity(
                topActivity, PermissionHelper.getPermissionsForGroup(
                    Manifest.permission_group.CAMERA
                ), CameraPermissionCallback(activity)
            )
            // Returning here leaves starting the scanner to the callback once permission is
            // granted.
            return
        }
        startScanner(activity)
    }

    /**
     * Holds the activity as nullable, so onPermissionGranted asserts it non-null with !! before
     * scanning.
     */
    private class CameraPermissionCallback constructor(private val activity: Activity?) :
        PermissionHelper.PermissionCall {

        override fun onPermissionGranted(permission: Permission) {
            PermissionHelper.hideNotification()
            startScanner(activity!!)
        }

        override fun onPermissionDenied(
            fragmentManager: FragmentManager, permission: Permission,
            shouldShowRequestPermissionRationale: Boolean
        ) {
            PermissionHelper.hideNotification()
            Toast.makeText(
                activity,
                activity?.resources?.getString(R.string.i18n_camera_usage_description_tips_01),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    fun scanWithPromise(activity: Activity?, promise: Promise) {
        activity ?: throw Exception("ScanUtils: activity not exist")
        if (!PermissionHelper.isPermissionGranted(
                activity,
                Manifest.permission_group.CAMERA
            )
        ) {
            // The notice and the request run inside CameraPermissionTask, posted through
            // UiThreadUtil instead of running on the calling thread.
            UiThreadUtil.runOnUiThread(CameraPermissionTask(activity, promise))
            return
        }
        startScanner(activity)
    }

    /**
     * Runnable carrying the activity and promise into the UI-thread permission flow; in this flow
     * the promise is rejected on denial.
     */
    internal class CameraPermissionTask constructor(
        private val activity: Activity,
        private val promise: Promise,
    ) : Runnable {
        override fun run() {
            PermissionHelper.showPermissionNotice(
                activity,
                R.string.i18n_yjNKKpky_1700535123718_info
            )
            // The cast throws ClassCastException for an activity that is not a FragmentActivity;
            // the anonymous callback captures this shadowing local.
            val activity = activity as FragmentActivity
            PermissionHelper.requestPermissionsForActivity(
                activity, PermissionHelper.getPermissionsForGroup(
                    Manifest.permission_group.CAMERA
                ),
                object : PermissionHelper.PermissionCall {
                    override fun onPermissionGranted(permission: Permission) {
                        PermissionHelper.hideNotification()
                        startScanner(activity)
                    }

                    override fun onPermissionDenied(
                        fragmentManager: FragmentManager,
                        permission: Permission,
                        shouldShowRequestPermissionRationale: Boolean
                    ) {
                        PermissionHelper.hideNotification()
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.i18n_camera_usage_description_tips_01),
                            Toast.LENGTH_SHORT
                        ).show()
                        // The E_NO_AUTHORIZATION code is passed both as the reject code and inside
                        // the error object, together with its localised name.
                        promise.reject(
                            CommonCode.E_NO_AUTHORIZATION.code,
                            RNAppNewModule.error(
                                CommonCode.E_NO_AUTHORIZATION.code,
                                CommonCode.E_NO_AUTHORIZATION.getNameByLocal()
                            )
                        )
                    }
                })
        }
    }
}
