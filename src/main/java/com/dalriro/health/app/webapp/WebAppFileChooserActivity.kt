/*
 * Shows no UI of its own. It checks media read permission, opens the system document picker for
 * the given MIME types, and reports the choice by a local "action.file.selected" broadcast before
 * finishing. On Android 13 and later it needs both image and video read permission, while earlier
 * releases need external storage read permission. Missing permissions are requested after a notice
 * is shown. If any is refused, it sends the broadcast without a file, shows a toast and finishes.
 */
package com.dalriro.health.app.webapp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.AssetUtils
import com.dalriro.health.app.utils.PermissionHelper
import java.io.File

class WebAppFileChooserActivity : BaseActivity() {
    override fun getMainViewModel(): ViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This MIME type filter is passed unchanged to the document picker.
        val mimeTypes = intent.getStringArrayExtra("mimeTypes")
        // Registered in onCreate, because the result API requires registration before the activity
        // is started.
        val launcher = registerForActivityResult(
            ActivityResultContracts.OpenDocument()
        ) { uri ->
            val path = AssetUtils.getPathFromUri(this@WebAppFileChooserActivity, uri)
            // The picked uri is turned into a file path and then back into a file: uri. If no path
            // is found the extra is null, so the broadcast carries no usable fileUri, just like
            // the one sent when permission is denied.
            val intent = Intent("action.file.selected")
            intent.putExtra("fileUri", path?.let { Uri.fromFile(File(it)) })
            LocalBroadcastManager.getInstance(this@WebAppFileChooserActivity).sendBroadcast(intent)
            finish()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
            ) {
                launcher.launch(mimeTypes)
            } else {
                PermissionHelper.showPermissionNotice(
                    this,
                    R.string.i18n_ufaBr2gE_1701222839942_info
                )
                // This permission launcher is also registered inside onCreate, which still meets
                // the rule that registration comes before start.
                registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions()
                ) {
                    // Counts as granted only when every requested permission came back true.
                    var result = true
                    it.entries.forEach { entry ->
                        if (!entry.value) result = false
                    }
                    if (result) {
                        PermissionHelper.hideNotification()
                        launcher.launch(mimeTypes)
                    } else {
                        PermissionHelper.hideNotification()
                        // Uses the same action as a success but carries no fileUri extra, so a
                        // listener for this action still hears that the flow ended.
                        LocalBroadcastManager.getInstance(this@WebAppFileChooserActivity)
                            .sendBroadcast(
                                Intent("action.file.selected")
                            )
                        Toast.makeText(
                            this,
                            R.string.i18n_storage_tips_02,
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                }.launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                    )
                )
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                launcher.launch(mimeTypes)
            } else {
                PermissionHelper.showPermissionNotice(
                    this,
                    R.string.i18n_ufaBr2gE_1701222839942_info
                )
                registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) {
                    // Here a single boolean decides between the same success and failure paths as
                    // the multi-permission branch.
                    if (it) {
                        PermissionHelper.hideNotification()
                        launcher.launch(mimeTypes)
                    } else {
                        PermissionHelper.hideNotification()
                        LocalBroadcastManager.getInstance(this@WebAppFileChooserActivity)
                            .sendBroadcast(
                                Intent("action.file.selected")
                            )
                        Toast.makeText(
                            this,
                            R.string.i18n_storage_tips_02,
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                }.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }
}
