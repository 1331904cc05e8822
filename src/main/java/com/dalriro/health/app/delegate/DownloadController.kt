/*
 * Downloads an APK into the app's external Downloads directory through the system DownloadManager
 * and launches the package installer once the file is ready. enqueueDownload runs on an IO
 * coroutine and records the target in apkPath and apkUri. It then either installs an existing
 * parseable archive straight away or registers a completion receiver and enqueues the download.
 * The receiver matches broadcasts against downloadId, checks the final status, then installs or
 * posts an event. installApk reads apkPath and apkUri, so it only works after enqueueDownload has
 * set them.
 */
package com.dalriro.health.app.delegate

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.requestPackageInstalls
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.functions.Consumer

import io.reactivex.rxjava3.internal.functions.Functions

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class DownloadController {

    val context by lazy { App.get() }

    /**
     * Set to true when a valid archive is found or a download succeeds; nothing shown resets it.
     */
    var downloaded = false
    var apkPath: String = ""
    var apkUri: Uri? = null

    /**
     * -1 means nothing is enqueued yet. Volatile because it is written on the IO thread and read
     * by the receiver on the main thread.
     */
    @Volatile
    private var downloadId = -1L

    fun enqueueDownload(appFileName: String?, url: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            val apkDownloadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                .toString() + File.separator + appFileName

            run {
                apkPath = apkDownloadPath
                apkUri = Uri.parse("file://$apkPath")
            }

            val file = File(apkDownloadPath)
            // An existing file is reused only if it parses as a package archive. A partial or
            // damaged file yields null and falls through to a fresh download.
            if (file.exists()) {
                val info = queryArchiveInfo(context, apkDownloadPath)
                if (info != null) {
                    downloaded = true
                    context.currentActivity?.let {
                        it.runOnUiThread {
                            try {
                                installApk(context.currentActivity)
                            } catch (e: Exception) {
                                AppLogger.logDebugWithError(DownloadController.javaClass.simpleName, "install failed", e)
                            }
                        }
                    }
                    return@launch
                }
            }

            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
            request.setMimeType("application/vnd.android.package-archive")
            request.setTitle(context.getString(R.string.app_name))
            request.setDestinationUri(apkUri)
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            // 设置回调
            addDownloadReceiver()

            // The receiver is registered before enqueueing. The id stored here is what it compares
            // each completion broadcast against.
            downloadId = manager.enqueue(request)
        }
    }

    private fun addDownloadReceiver() {
        val downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // Completion is broadcast for every download, so broadcasts with no id (default
                // -1) or for other downloads are ignored and the receiver stays registered.
                if (id == -1L || id != downloadId) return
                context.unregisterReceiver(this)
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // use closes the cursor. A null cursor, an empty result or any status other than
                // successful gives false, and a failed download stops here with the receiver
                // already unregistered.
                val success = manager.query(DownloadManager.Query().setFilterById(id))?.use {
                    it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                } == true
                if (!success) return
                downloaded = true
                try {
                    val app = App.get()
                    // In the foreground the installer starts at once; otherwise a
                    // DOWNLOAD_APK_COMPLETE event carrying true is posted for an observer.
                    if (app.isForeground()) {
                        installApk(app.currentActivity)
                    } else {
                        LiveEventBus.getEvent<Boolean>("DOWNLOAD_APK_COMPLETE")
                            .postValue(downloaded)
                    }
                } catch (e: Exception) {
                    AppLogger.logDebugWithError(DownloadController.javaClass.simpleName, "install failed", e)
                }
            }
        }
        context.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    fun installApk(activity: FragmentActivity, onError: Consumer<Throwable>? = null) {
        // Nothing happens if the install permission is refused. Errors go to onError or, when it
        // is absent, to RxJava's missing-error consumer.
        RxPermissions(activity).requestPackageInstalls(activity)
            .subscribe({
                if (it) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val uriApk = FileProvider.getUriForFile(
                            context,
                            "com.dalriro.health.app.provider",
                            File(apkPath)
                        )

                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                        intent.setData(uriApk)

                        context.startActivity(intent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")

                        context.startActivity(intent)
                    }
                }
            }, onError ?: Functions.ON_ERROR_MISSING)
    }

    private fun queryArchiveInfo(context: Context, path: String): PackageInfo? {
        val pm: PackageManager = context.packageManager
        // Returns null when the file is not a parseable APK, which the caller treats as needing a
        // new download.
        return pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
    }

    companion object
}
