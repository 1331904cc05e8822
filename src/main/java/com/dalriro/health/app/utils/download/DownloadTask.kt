/*
 * Collects the settings for one download through chainable setters and getters that DownloadCommon
 * reads from its builder. start() registers a DownloadCommon with DownloadManager and runs it in
 * the scope given at construction.
 */
package com.dalriro.health.app.utils.download

import kotlinx.coroutines.CoroutineScope

class DownloadTask(private val scope: CoroutineScope) {
    internal var listener: DownloadListener? = null
    internal var url: String? = null
    private var started: Boolean = false
    /**
     * Retry budget exposed through getRetryCount; 3 unless code in this module changes it.
     */
    internal var retryCount: Int = 3

    /**
     * 下载后保存的文件名
     */
    internal var fileName: String? = null

    /**
     * 保存文件的文件夹路径
     */
    internal var destPath: String? = null

    /**
     * 下载文件的 Md5 值
     */
    internal var md5: String? = null


    /**
     * 同一地址已在下载列表中时只通知监听者, 否则新建下载
     */
    fun start() {
        // The match compares builder URLs, so a task with a null url matches any listed job whose
        // URL is also null.
        if (!started && DownloadManager.tasks.filter {
                it.builder.getUrl() == url
            }.isNotEmpty()) {
            listener?.onStart()
            return
        }
        val downloadCommon = DownloadCommon(this@DownloadTask)
        // The job is listed before it starts, so a second start() for the same URL finds it in
        // DownloadManager.tasks.
        DownloadManager.addTask(downloadCommon)
        downloadCommon.download(scope)
    }

    fun setListener(listener: DownloadListener) = apply {
        this.listener = listener
    }

    fun setUrl(url: String) = apply {
        this.url = url
    }

    fun getListener(): DownloadListener? {
        return listener
    }

    fun getUrl(): String? {
        return url
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun getFileName(): String? {
        return fileName
    }

    fun getDestPath(): String? {
        return destPath
    }

    fun getMd5(): String? {
        return md5
    }

}
