/*
 * Starts coroutines in a view model's scope with an optional loading indicator and error
 * reporting. launch shows the loading message, runs the block, then hides loading and calls
 * onComplete in a finally step. Failures go to onError, which by default shows a tip with the
 * exception text. The other three functions forward to launch under other names, with loading
 * shown.
 */
package com.dalriro.health.app.utils

import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.core.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 协程启动在ViewModel中
 * @param block 协程代码，后台执行
 * @param onError 错误回调
 * @param onComplete 完成回调，无论成功还是失败都会回调
 * @param autoLoading 是否自动显示/隐藏 loading
 * @param loadingMessage loading 文案，为空时使用默认文案
 */
fun BaseViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {
        val msg = it.message ?: it.localizedMessage
        showTip(if (msg.isNullOrEmpty()) null else msg)
    },
    onComplete: () -> Unit = {},
    autoLoading: Boolean = true,
    loadingMessage: String? = null
): Job {
    if (autoLoading) {
        // A null loadingMessage falls back to the default loading string resource.
        showMessage(loadingMessage ?: App.getInstance().getString(R.string.i18n_loading_02))
    }
    return viewModelScope.launch(
        CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch {
                onError(throwable)
            }
        }
    ) {
        try {
            block()
        } finally {
            if (autoLoading) {
                hideLoading()
            }
            onComplete()
        }
    }
}

// The same launcher under the names some view models use; showLoading (or isShowLoading) is autoLoading.
fun BaseViewModel.launchRequest(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {
        val msg = it.message ?: it.localizedMessage
        showTip(if (msg.isNullOrEmpty()) null else msg)
    },
    showLoading: Boolean = true,
    isShowLoading: Boolean = showLoading
): Job = launch(block, onError, autoLoading = isShowLoading)

/**
 * This and request both keep autoLoading on and use the default loading message.
 */
fun BaseViewModel.launchUI(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {
        val msg = it.message ?: it.localizedMessage
        showTip(if (msg.isNullOrEmpty()) null else msg)
    }
): Job = launch(block, onError)

fun BaseViewModel.request(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {
        val msg = it.message ?: it.localizedMessage
        showTip(if (msg.isNullOrEmpty()) null else msg)
    }
): Job = launch(block, onError)
