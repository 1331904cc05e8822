/*
 * Runs a suspending fetch on the IO dispatcher inside the owner's coroutine scope, then hands the
 * outcome to a callback launched on the Main dispatcher. Both extensions follow the same path: a
 * returned response is passed through, while any Exception is printed and reported as null, so
 * callers must treat null as failure. Cancelling the scope also stops a pending fetch or callback.
 */
package com.dalriro.health.app.net.launcher

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.net.BaseResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <T> LifecycleOwner.fetchWithLifecycle(
    fetchDataCallBack: suspend () -> BaseResponseBody<T>,
    resultCallBack: (BaseResponseBody<T>?) -> Unit
) {
    // The fetch runs off the main thread here, and the result goes back through a second launch on
    // Main.
    lifecycleScope.launch(Dispatchers.IO) {
        try {
            // A failure thrown by the fetch is caught below, which turns it into a null result.
            val response = fetchDataCallBack()
            lifecycleScope.launch(Dispatchers.Main) {
                resultCallBack(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            lifecycleScope.launch(Dispatchers.Main) {
                resultCallBack(null)
            }
        }
    }
}

fun <T> ViewModel.fetchWithViewModel(
    fetchDataCallBack: suspend () -> BaseResponseBody<T>,
    resultCallBack: (BaseResponseBody<T>?) -> Unit
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val response = fetchDataCallBack()
            viewModelScope.launch(Dispatchers.Main) {
                resultCallBack(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModelScope.launch(Dispatchers.Main) {
                resultCallBack(null)
            }
        }
    }
}
