package com.dalriro.health.app.helper.download

import java.io.File

/**
 * 下载文件状态回调的接口
 */
interface DownloadListener {
    //下载开始
    fun start()

    //下载进度
    fun process(progress: Int)
    //下载完成
    fun onComplete(saveFile: File)
    //下载异常
    fun error(throwable: Throwable)
}
