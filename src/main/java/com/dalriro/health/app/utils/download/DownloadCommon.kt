/*
 * Downloads a file over HTTP with OkHttp on the IO dispatcher, writes it to a resolved directory
 * and name, and reports progress, retries, success and errors to the task's listener on the main
 * thread. download checks permissions and the URL, then hands off to downloadFile, which streams
 * the body in chunks and checks the result by md5 or by byte count. Each failed attempt goes
 * through retryDownload, which calls downloadFile again until the retry limit is reached. Success,
 * the final error and cancellation each remove this instance from DownloadManager. The retry
 * counter is held by the instance, so all attempts of one download share it.
 */
package com.dalriro.health.app.utils.download

import android.Manifest
import android.os.Build
import android.os.Environment
import com.dalriro.health.app.App
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.PermissionHelper
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

class DownloadCommon(val builder: DownloadTask) {
    /**
     * Number of retries already made, compared against builder.retryCount; with a limit of 2 there
     * are at most three attempts in total.
     */
    private var retryCount = 0

    fun download(lifeScope: CoroutineScope) {
        lifeScope.launch(Dispatchers.IO) {
            // From Android 13 only INTERNET is checked; older versions also require the external
            // storage read and write permissions.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) PermissionHelper.hasAllPermissions(
                App.get(), Manifest.permission.INTERNET
            ) else PermissionHelper.hasAllPermissions(
                App.get(),
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (!result) {
                withContext(Dispatchers.Main) { notifyError("permission error") }
            } else {
                val url = builder.url
                // An empty URL is reported through the error callback, which also removes the
                // task from DownloadManager.
                if (url.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) { notifyError("url is empty") }
                } else {
                    downloadFile(url)
                }
            }
        }
    }

    /**
     * 下载文件
     * @param url String
     */
    private suspend fun downloadFile(url: String) {
        withContext(Dispatchers.Main) { builder.listener?.onCancel() }
        // 下载完成后释放资源
        var inputBuffer: BufferedSource? = null
        var sink: BufferedSink? = null

        try {
            // execute() blocks until the response arrives, which is why all of this runs on the IO
            // dispatcher launched in download.
            val response = OkHttpUtils.client.newCall(Request.Builder().url(url).get().build()).execute()
            val responseBody = response.body
            AppLogger.logErrorTagged("downloadTag", "body:${responseBody},isSuccessful:${response.isSuccessful},")

            if (response.isSuccessful && responseBody != null) {
                val saveDir = File(resolveSaveDir())
                if (!saveDir.exists()) saveDir.mkdirs()

                AppLogger.logErrorTagged("downloadTag", "saveDir:${saveDir.path}")

                val saveFile = File(saveDir, resolveFileName(url))
                if (saveFile.exists()) saveFile.delete()

                AppLogger.logErrorTagged("downloadTag", "saveFile:${saveFile.path}")

                // Each read moves at most 200 KiB from the response into the sink's buffer, and
                // emit() writes it to the file before the next read.
                val chunkSize = 200 * 1024L

                val contentLength = responseBody.contentLength()
                val buffer = saveFile.sink().buffer()
                sink = buffer
                val bufferSource = responseBody.byteStream().source().buffer()
                inputBuffer = bufferSource

                var percent = 0

                var perReadLength: Long
                var totalReadLength = 0L
                while (bufferSource.read(buffer.buffer, chunkSize).also { perReadLength = it } != -1L) {
                    buffer.emit()

                    totalReadLength += perReadLength
                    // Progress is a whole percentage of contentLength; for example, 512000 of
                    // 2048000 bytes gives 25.
                    val curProgress = ((totalReadLength * 100) / contentLength).toInt()

                    // The listener is called only when the percentage rises, so small chunks that
                    // don't move it past the next whole number send no update.
                    if (curProgress > percent) {
                        percent = curProgress
                        AppLogger.logErrorTagged("downloadTag", "percent:$percent")
                        withContext(Dispatchers.Main) {
                            notifyProgress(percent)
                        }
                    }
                }

                // check file transfer complete
                AppLogger.logErrorTagged("downloadTag", "saveFile:${saveFile.path}")
                AppLogger.logErrorTagged("downloadTag", "md5Str:${builder.md5}")
                if (!builder.md5.isNullOrEmpty()) {
                    val fileMd5 = saveFile.fileToMd5()
                    AppLogger.logErrorTagged("downloadTag", "fileToMd5:$fileMd5")

                    val md5Match = builder.md5 == fileMd5
                    AppLogger.logErrorTagged("downloadTag", "isEq:$md5Match")
                    // The comparison ignores case, so an upper-case hex digest also matches; a
                    // mismatch deletes the file and counts as a failed attempt.
                    if (!fileMd5.isNullOrEmpty() && builder.md5.equals(fileMd5, ignoreCase = true)) {
                        withContext(Dispatchers.Main) { notifySuccess(saveFile.path) }
                    } else {
                        saveFile.delete()
                        retryDownload(url, "文件下载不完整")
                    }
                } else {
                    // With no md5 configured, completeness rests on the byte count alone; an
                    // unknown length of -1 is accepted as complete.
                    if (contentLength != -1L && contentLength != saveFile.length()) {
                        saveFile.delete()
                        retryDownload(url, "文件下载不完整")
                    } else {
                        withContext(Dispatchers.Main) { notifySuccess(saveFile.path) }
                    }
                }
            } else {
                // The body is not read on this path, so the response is closed here before the
                // retry opens a new one.
                response.close()
                retryDownload(url, response.message)
            }
        } catch (e: Exception) {
            // Cancellation is not retried and no error callback is sent; the task is only removed
            // from DownloadManager.
            if (e is CancellationException) {
                DownloadManager.removeTask(this)
            } else {
                val msg = e.message ?: "文件读写错误"
                retryDownload(url, msg)
            }
        } finally {
            // NonCancellable lets both streams close even while the coroutine is being cancelled.
            withContext(NonCancellable + Dispatchers.IO) {
                inputBuffer?.close()
                sink?.close()
            }
        }
    }

    /**
     * 重试下载，超过重试次数notifyError()
     * @param url String
     * @param message String
     */
    private suspend fun retryDownload(url: String, message: String) {
        AppLogger.logErrorTagged("downloadTag", "retryCount:$retryCount,maxCount:${builder.retryCount}")
        // With a limit of 0, the first failure goes straight to notifyError with that attempt's
        // message.
        if (retryCount >= builder.retryCount) {
            withContext(Dispatchers.Main) { notifyError(message) }
            return
        } else {
            retryCount++
            withContext(Dispatchers.Main) {
                notifyRetry(retryCount)
            }
            // The retry runs nested inside the failed attempt's call, so that attempt's finally
            // block closes its streams only after the retry returns.
            downloadFile(url)
        }
    }


    /**
     * 处理文件路径，如果路径没写，进行默认处理
     * 依次使用外部缓存目录、外部files/download目录、外部存储根目录/包名
     */
    private fun resolveSaveDir(): String {
        var result = builder.destPath
        if (result.isNullOrEmpty()) {
            // Fallback order when no destPath is set: the external cache dir, then external
            // files/download, then a folder named after the package under external storage.
            result = App.get().externalCacheDir?.absolutePath
               ?: App.get().getExternalFilesDir("download")?.absolutePath
                        ?: Environment.getExternalStorageDirectory().absolutePath + File.separator + App.get().packageName
        }
        return result
    }

    /**
     * 处理文件名称 原文件名称 or 自定义名称
     * @param url String
     * @return String
     */
    private fun resolveFileName(url: String): String {
        val fileName = builder.fileName
        if (fileName.isNullOrEmpty()) {
            val lastIndexOf = url.lastIndexOf("/") + 1
            return url.substring(lastIndexOf)
        } else {
            return fileName
        }
    }

    private fun notifyProgress(percent: Int) {
        builder.listener?.onProgress(percent)
    }

    private fun notifyRetry(retryCount: Int) {
        builder.listener?.onRetry(retryCount)
    }

    /**
     * The listener is told first, then the task is removed from DownloadManager.
     */
    private fun notifySuccess(filePath: String) {
        builder.listener?.onSuccess(filePath)
        DownloadManager.removeTask(this)
    }

    private fun notifyError(msg: String) {
        builder.listener?.onError(msg)
        DownloadManager.removeTask(this)
    }
}
