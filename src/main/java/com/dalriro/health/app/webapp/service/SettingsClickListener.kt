/*
 * Opens this app's system details settings screen on click, so the user can grant permissions
 * there. CameraService attaches it to the right button of its permission-denied dialog.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

internal class SettingsClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The package scheme with this app's package name selects its own details page.
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
