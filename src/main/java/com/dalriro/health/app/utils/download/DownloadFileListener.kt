package com.dalriro.health.app.utils.download

interface DownloadFileListener {

    /**
     * 正在下载
     * @param progress 下载文件的进度
     */
    fun onProgress(progress: Int)

    /**
     * 下载成功
     */
    fun onSuccess(path: String)

    /**
     * 下载失败
     * @param message 失败信息
     */
    fun onError(message: String)

    fun onCancel()

    fun onRetry(index: Int)

    // 默认空实现
    fun onStart() {}
}
