/*
 * Collects a url and listener for one download and starts it in the coroutine scope it was built
 * with. Only url and listener have setters, so the other properties keep their defaults. start
 * either reports onStart for an already registered download of the same url, or registers a new
 * DownloadCommon with DownloadFileManager and launches it.
 */
package com.dalriro.health.app.utils.download

import kotlinx.coroutines.CoroutineScope

class DownloadBuilder(private val scope: CoroutineScope) {

    var path: String? = null
        private set

    var fileName: String? = null
        private set

    var savePath: String? = null
        private set

    var url: String? = null
        private set

    /**
     * 重试机制次数，默认3次
     */
    var retryCount: Int = 3
        /**
         * Default of three retries, with no setter in this builder.
         */
        private set

    /**
     * 是否允许重复下载 默认不允许
     */
    private var allowDuplicate = false

    var listener: DownloadFileListener? = null
        private set

    /**
     * 文件下载路径
     */
    fun setUrl(url: String): DownloadBuilder {
        this.url = url
        return this
    }

    fun setListener(listener: DownloadFileListener): DownloadBuilder {
        this.listener = listener
        return this
    }

    fun start() {
        if (!allowDuplicate) {
            // A null url matches other registered downloads whose url is also null.
            val downloads = ArrayList<DownloadCommon>()
            DownloadFileManager.getDownloads().forEach {
                if (it.builder.url == this.url) {
                    downloads.add(it)
                }
            }

            for (item in downloads) {
                if (item.builder.url == url) {
                    // The existing download carries on. This builder's listener gets onStart and
                    // never receives that download's progress through this call.
                    listener?.onStart()
                    return
                }
            }
        }

        val download = DownloadCommon(this)
        // Registering before starting means a second start for the same url during this run takes
        // the early return above.
        DownloadFileManager.add(download)
        download.start(scope)
    }


}
