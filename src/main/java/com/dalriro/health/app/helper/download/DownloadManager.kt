/*
 * Downloads a URL with OkHttp into a "download" folder under the app's files directory and reports
 * it as a flow of DownloadState values: Progress percentages while copying, then Success with the
 * file, or Error after the partial file is deleted. The flow is cold, so the request starts only
 * when a collector such as DownloadModel.collectDownload collects it. Its blocking I/O is moved to
 * Dispatchers.IO by that collector.
 */
package com.dalriro.health.app.helper.download

import com.dalriro.health.app.App
import com.dalriro.health.app.utils.AppLogger
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 作用：进行文件下载
 * 使用：直接使用，外面包裹 model的方法collectDownload,
 * 效果：model.state.value 为当前下载状态，
 * 参考： [DownloadLaunch],[DownloadModel]
 */
object DownloadManager {

    sealed class DownloadState {
        object Idle : DownloadState()
        class Progress(val progress: Int) : DownloadState()
        class Error(val throwable: Throwable) : DownloadState()
        class Success(val file: File) : DownloadState()
    }

    /**
     * Created on first use, and mkdirs runs then so later writes find the folder present.
     */
    private val downloadDirectory: File by lazy {
        val file = File(App.get().filesDir, "download")
        file.mkdirs()
        file
    }

    fun download(url: String, filename: String): Flow<DownloadState> {
        val file = File(downloadDirectory, filename)
        // conflate lets a slow collector skip to the newest state instead of receiving every
        // Progress value.
        return (flow<DownloadState> {
            try {
                val request = Request.Builder().url(url).get().build()
                val response = OkHttpClient.Builder().build().newCall(request).execute()
                if (response.isSuccessful.not()) {
                    AppLogger.logError(response.message)
                    response.close()
                    throw Exception(response.message)
                }
                val body = response.body!!
                val contentLength = body.contentLength()
                var progress = 0L
                file.outputStream().use { fileOut ->
                    body.byteStream().use { input ->
                        var bytesCopied: Long = 0
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var bytesRead = input.read(buffer)
                        while (bytesRead >= 0) {
                            fileOut.write(buffer, 0, bytesRead)
                            bytesCopied += bytesRead
                            bytesRead = input.read(buffer)
                            val nowProgress = bytesCopied * 100 / contentLength
                            // Emits only on jumps of at least two points: with contentLength 1000,
                            // 30 bytes gives 3 and is emitted, while 40 bytes gives 4, only one
                            // above 3, and is skipped.
                            if (nowProgress - progress > 1) {
                                emit(DownloadState.Progress(nowProgress.toInt()))
                                progress = nowProgress
                            }
                        }
                    }
                }
                AppLogger.logError("======下载完成============")
                emit(DownloadState.Success(file))
            } catch (e: Exception) {
                AppLogger.logError(e.message)
                // Rethrowing hands the exception to the catch operator below, which deletes the
                // file and emits Error.
                throw e
            }
        }.catch<DownloadState> { throwable ->
            file.delete()
            emit(DownloadState.Error(throwable))
        }).conflate()
    }
}
