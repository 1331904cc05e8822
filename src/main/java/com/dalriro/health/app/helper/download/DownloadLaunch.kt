package com.dalriro.health.app.helper.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Each call uses its own model, so observers registered here see only their own download state.
 */
object DownloadLaunch {

    private val model: DownloadModel = DownloadModel()

    /**
     * 外部使用
     *
     * @param owner 可以是`Activity`或者`Fragment` 执行本方法的生命周期对象
     * @param url String 下载的地址
     * @param fileName String 下载后保存的文件名称
     * @param stateListener DownloadListener 下载状态的监听
     */
    fun launchDownload(
        owner: LifecycleOwner,
        url: String,
        fileName: String,
        stateListener: DownloadListener
    ) {
        val model = DownloadModel()

        // LiveData hands the current value to each new observer once the owner is active, so the
        // starting Idle value kicks off the download.
        model.state.observe(owner, Observer {
            when (it) {
                DownloadManager.DownloadState.Idle -> {
                    // The download starts only when the observed state is Idle; later states only
                    // reach the listener.
                    owner.lifecycleScope.launch {
                        stateListener.start()
                        model.collectDownload(url, fileName)
                    }
                }
                is DownloadManager.DownloadState.Progress -> {
                    stateListener.process(it.progress)
                }
                is DownloadManager.DownloadState.Error -> {
                    stateListener.error(it.throwable)
                }
                is DownloadManager.DownloadState.Success -> {
                    stateListener.onComplete(it.file)
                }
            }
        })
    }
}
