/*
 * Runs a camera QR scanner and routes what it decodes: http and https codes open through
 * RNAppNewModule, after a login check when their needLogin parameter is "1"; codes with the
 * jiahuihealth scheme, given directly or in a page parameter, go to openPage; any other text shows
 * a toast. The camera runs only while cameraGranted is true: onCreate checks or requests the
 * permission, onRequestPermissionsResult and onResume register the handler and start the camera,
 * and onPause stops it.
 */
package com.dalriro.health.app.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import com.google.zxing.Result
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.utils.AppLinkUtils
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.v2.MainActivity
import com.dalriro.health.app.widget.JhZXingScannerView
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.header.CommonHeader
import com.dalriro.health.app.widget.header.CommonHeaderListener

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * 二维码扫描
 */
class ScanQRCodeActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    /**
     * Gates starting and stopping the camera; set in onCreate and again from the permission
     * result.
     */
    private var cameraGranted = false
    /**
     * Held so the dialog's own click listeners can dismiss it.
     */
    private var dialogFragment: ConfirmDialogFragment? = null

    private lateinit var mScannerView: JhZXingScannerView

    override fun getMainViewModel(): ViewModel? {
        return null
    }

    override fun handleResult(rawResult: Result?) {
        if (rawResult == null || rawResult.text.isNullOrEmpty()) return
        val url = if (rawResult.text.startsWith("http://", true) || rawResult.text.startsWith(
                "https://",
                true
            )
        ) {
            Uri.parse(rawResult.text)
        } else {
            if (rawResult.text.startsWith("jiahuihealth://", true)) {
                openPage(rawResult.text)
                return
            }
            ToastUtils.showToastResId(this, R.string.i18n_vGKeY45K_1708413614936_info)
            // Resuming the preview after 3000 ms hands the next decoded code back to this handler,
            // so the user can retry after an unsupported code.
            mScannerView.postDelayed({ mScannerView.resumeCameraPreview(this) }, 3000)
            return
        }
        url.getQueryParameter("page")?.let {
            if (it.startsWith("jiahuihealth://")) {
                // 区分是否是跳转到app页面
                openPage(it)
                return
            }
        }
        // Only the value "1" asks for login; a missing, empty or other value falls through to
        // opening the code directly.
        url.getQueryParameter("needLogin")?.let { needLogin ->
            if (needLogin.isNotEmpty()) {
                if (needLogin == "1") {
                    Session.checkLoginWithActivity(
                        this,
                        true,
                        LoginIntent(2, rawResult.text, null)
                    ) {
                        RNAppNewModule.startActivity(this, rawResult.text)
                    }
                    // The activity finishes right after the login check is started, without
                    // waiting for its callback.
                    finish()
                    return
                }
            }
        }
        // With no app page link and no login requirement, the whole scanned text is opened through
        // RNAppNewModule.
        RNAppNewModule.startActivity(this, rawResult.text)
        finish()
    }

    /**
     * 处理扫描结果
     */
    private fun openPage(page: String) {
        val uri = Uri.parse(page)
        // The home page is brought forward in the existing MainActivity with the link as its data;
        // other links go to AppLinkUtils. Only the else branch calls finish.
        if (page.contains("/native/homePage")) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.data = uri
            startActivity(intent)
        } else {
            AppLinkUtils.handleAppLink(this, uri, null)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_qrcode)
        val headerView = findViewById<CommonHeader>(R.id.common_header)
        val contentFrame = findViewById<ViewGroup>(R.id.content_frame)
        mScannerView = JhZXingScannerView(this)
        mScannerView.setLaserEnabled(false)
        contentFrame.addView(mScannerView)
        headerView.setCenterText(getString(R.string.i18n_scan))
        headerView.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
            }

            override fun onCenterClick() {
                super.onCenterClick()
            }

        })

        //verify permission
        val cameraPermission = Manifest.permission.CAMERA
        cameraGranted =
            ContextCompat.checkSelfPermission(this, cameraPermission) == PackageManager.PERMISSION_GRANTED
        if (!cameraGranted) {
            PermissionHelper.showPermissionNotice(this, R.string.i18n_yjNKKpky_1700535123718_info)
            // Request code 0; onRequestPermissionsResult does not check it and reads only the
            // first grant result.
            ActivityCompat.requestPermissions(this, arrayOf(cameraPermission), 0)
        }
    }

    override fun onPause() {
        super.onPause()
        if (cameraGranted) {
            mScannerView.stopCamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hides the notice shown by showPermissionNotice before the request.
        PermissionHelper.hideNotification()
        //check camera permission
        if (grantResults.isEmpty()) return
        cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (cameraGranted) {
            mScannerView.setResultHandler(this)
            mScannerView.startCamera()
        } else {
            showPermissionDeniedDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // On a first launch without permission this is false, so the camera is started from
        // onRequestPermissionsResult instead.
        if (cameraGranted) {
            mScannerView.setResultHandler(this)
            mScannerView.startCamera()
        }
    }

    /**
     * Both buttons dismiss the dialog and finish the activity; the right one first opens this
     * app's system details page so the camera permission can be granted there.
     */
    private fun showPermissionDeniedDialog() {
        val builder = ConfirmDialogFragment.Builder()
        builder.setContent(getString(R.string.i18n_EL46njBc_1708413639180_info))
        builder.setRightButtonText(getString(R.string.i18n_ok))
        builder.setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialogFragment?.dismissAllowingStateLoss()
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        })
        builder.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialogFragment?.dismissAllowingStateLoss()
                finish()
            }
        })
        dialogFragment = builder.build()
        dialogFragment?.showCentered(supportFragmentManager)
    }
}
