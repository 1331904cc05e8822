/*
 * Shows the shared loading dialog for the activity when run; the plugin posts it to the UI thread
 * before a download.
 */
package com.dalriro.health.app.webapp.plugin

import android.app.Activity
import com.dalriro.health.app.utils.LoadingDialogManager

internal class ShowLoadingRunnable(
    /**
     * 上下文
     */
    private val activity: Activity,
) : Runnable {
    override fun run() {
        LoadingDialogManager.getInstance().showLoadingFor(activity)
    }
}
