/*
 * Turns Rx observables of BaseResponseBody into results delivered to a ResponseCallback. Each
 * loadResultModel overload launches in the ViewModel, Activity or Fragment scope, so the work ends
 * with that owner, and awaits resultRxData. h5RxResultModel instead makes a blocking request
 * chosen by loadType and returns the first emission, or null on failure.
 */
package com.dalriro.health.app.net.launcher

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.utils.RxSchedulersHelper

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 分享Api-Net Http
 */
object ResultScopeCommon {

    /**
     * VM加载Result资源 Rx响应式流
     */
    @JvmStatic
    fun <T> loadResultModel(viewModel: ViewModel, block: () -> Observable<BaseResponseBody<T>>, listener: ResponseCallback<T>?) {
        viewModel.viewModelScope.launch {
            // A null listener ends the coroutine before block runs, so no request is made.
            val listener = listener ?: return@launch
            try {
                // The value returned by resultRxData goes to onSuccess; any exception it throws
                // goes to onError.
                val result = resultRxData(false, block = { block() })
                listener.onSuccess(result)
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation end the coroutine instead of being reported through
                // onError.
                throw e
            } catch (e: Exception) {
                listener.onError(e)
            }
        }
    }

    /**
     * H5 -> 加载资源 Rx响应式流
     * @param    url   地址
     * @param    loadType   请求类型，默认是Get请求
     * @param    params   请求参数，为空时不传
     */
    fun h5RxResultModel(url: String, loadType: Int, vararg params: Pair<String, Any?>): Any? {
        // With no params the API gets a null map, not an empty one.
        val map = if (params.isNotEmpty()) params.toMap().toMutableMap() else null
        // blockingFirst blocks the calling thread until the first item arrives.
        return try {
            // loadType 1 calls loadRxPostFormData, 2 calls loadRxPostJsonData, and any other value
            // calls loadRxGetRxData.
            when (loadType) {
                1 -> RetrofitFac.apiService.loadRxPostFormData(url, map)
                2 -> RetrofitFac.apiService.loadRxPostJsonData(url, map)
                else -> RetrofitFac.apiService.loadRxGetRxData(url, map)
            }.compose(RxSchedulersHelper.applySchedulers())
                .blockingFirst()
        } catch (e: Exception) {
            // Any failure returns null, including an empty stream, which makes blockingFirst throw
            // NoSuchElementException.
            e.printStackTrace()
            null
        }
    }

    /**
     * Activity加载Result数据
     */
    @JvmStatic
    fun <T> loadResultModel(activity: AppCompatActivity, block: () -> Observable<BaseResponseBody<T>>, listener: ResponseCallback<T>?) {
        activity.lifecycleScope.launch {
            val listener = listener ?: return@launch
            try {
                val result = resultRxData(false, block = { block() })
                listener.onSuccess(result)
            } catch (e: Exception) {
                // CancellationException is also an Exception, so a cancelled scope here reports
                // onError.
                listener.onError(e)
            }
        }
    }

    /**
     *  Fragment加载Result数据
     */
    @JvmStatic
    fun <T> loadResultModel(fragment: Fragment, block: () -> Observable<BaseResponseBody<T>>, listener: ResponseCallback<T>?) {
        fragment.lifecycleScope.launch {
            val listener = listener ?: return@launch
            try {
                val result = resultRxData(false, block = { block() })
                listener.onSuccess(result)
            } catch (e: Exception) {
                // As with the Activity version, cancellation is caught and reported through
                // onError.
                listener.onError(e)
            }
        }
    }
}
