/*
 * Turns BaseResponseBody results, from suspend calls or RxJava Observables, into data, null or a
 * ResultException. parseBody holds the shared rules: a strict mode that throws and a lenient mode
 * that returns null. launchFlow, resultHttpData, await and the OCR upload route through it, while
 * resultWithBodyRxJavaData returns the raw body. Rx subscriptions are disposed when the waiting
 * coroutine is cancelled. launchFlow flows are cold and are finished with resultFail and
 * resultSuccessScope.
 */
package com.dalriro.health.app.net.launcher

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.CodeContants
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.ChannelAndNetworkUtils
import com.dalriro.health.app.utils.RxSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * Resolved lazily, so ProcessLifecycleOwner is only queried the first time this scope is read.
 */
private val appLifecycleScope by lazy {
    ProcessLifecycleOwner.get().lifecycleScope
}

/**
 * 统一解析接口返回结果，处理错误和成功情况
 */
private fun <T> parseBody(
    body: BaseResponseBody<T>?,
    isResultNull: Boolean,
    isThrowEmpty: Boolean
): T? {
    AppLogger.logErrorTagged("resultScopeTag", "msg:" + body?.msg + ",code:" + body?.code)
    // A missing body becomes null in lenient mode, otherwise ResultException(-2) with the no-data
    // text.
    if (body == null) {
        if (isResultNull) {
            return null
        } else {
            throw ResultException(-2, App.getInstance().getString(R.string.i18n_no_data))
        }
    }
    // With isResultNull true every branch below returns instead of throwing. pushOcrFileScope and
    // the nullable path of await rely on this.
    when (body.code) {
        // Code 0 is success, though data may still be null. That only throws in strict mode with
        // isThrowEmpty set: for example {code:0,data:null} with (false, true) throws
        // ResultException(0, msg).
        0 -> {
            return if (isResultNull) {
                body.data
            } else {
                if (isThrowEmpty && body.data == null) {
                    throw ResultException(body.code, body.msg)
                } else {
                    body.data
                }
            }
        }

        // Codes 6 and 1 are reported as code 4 with the localized server-error text instead of the
        // server's msg.
        6, 1 -> {
            if (isResultNull) {
                return null
            } else {
                throw ResultException(4, App.getInstance().getString(R.string.i18n_server_error))
            }
        }

        // TOKEN_PARAM_ERROR is also rewritten to code 4 but keeps the server's msg.
        CodeContants.TOKEN_PARAM_ERROR -> {
            if (isResultNull) {
                return null
            } else {
                throw ResultException(4, body.msg)
            }
        }

        else -> {
            // Any other code keeps its code and msg: in strict mode, {code:500,msg:"x"} becomes
            // ResultException(500, "x").
            if (isResultNull) {
                return null
            } else {
                throw ResultException(body.code, body.msg)
            }
        }
    }
}
/**
 * Logs how the flow ended, with a null cause on normal completion. The error is not consumed and
 * still reaches downstream operators.
 */
private fun <T> completionResult(flow: Flow<T>) = flow.onCompletion { cause ->
    AppLogger.logErrorTagged("resultDataTag", "cause:$cause")
}

/**
 * Each collection checks connectivity, runs block on Dispatchers.IO and emits the strictly parsed
 * data, with isNotNull acting as isThrowEmpty. Failures are thrown into the flow, so collectors
 * attach resultFail or catch.
 */
fun <T> launchFlow(
    isNotNull: Boolean = false,
    block: suspend () -> BaseResponseBody<T>?
): Flow<T?> = completionResult(
    flow {
        if (!ChannelAndNetworkUtils.isNetworkConnected(App.getInstance())) {
            throw ResultException(-1, App.getInstance().getString(R.string.i18n_network_failure))
        }
        emit(parseBody(block(), false, isNotNull))
    }.flowOn(Dispatchers.IO)
)
/**
 * Returns the raw string response, or null on empty input or any non-cancellation failure, without
 * checking a response code.
 */
suspend fun pushFileScope(
    pushUrl: String,
    filePathLists: List<String>?,
    params: Map<String, String>?
): String? {
    AppLogger.logErrorTagged("filePushTag", "filePathLists:$filePathLists")
    if (filePathLists.isNullOrEmpty()) {
        return null
    }
    val allParts = filePathLists.map { filePath ->
        val file = File(filePath)
        val requestBody = file.asRequestBody("*/*".toMediaTypeOrNull())
        MultipartBody.Part.createFormData("fileName", file.name, requestBody)
    }.toMutableList()
    params?.forEach { (key, value) ->
        allParts.add(MultipartBody.Part.createFormData(key, value))
    }
    return try {
        val resultModel:String? =
            RetrofitFac.apiService.uploadMultipartUrl(pushUrl, allParts)
        AppLogger.logErrorTagged("filePushTag", "resultModel:$resultModel")
        resultModel
    } catch (e: Exception) {
        AppLogger.logErrorTagged("filePushTag", "e:$e")
        // Cancellation is rethrown so the calling coroutine still stops instead of seeing null.
        if (e is CancellationException) throw e
        null
    }
}
/**
 * Empty input returns false rather than null. Request errors give null, and lenient parsing turns
 * any non-zero code into null.
 */
suspend fun pushOcrFileScope(filePathLists: List<String>?):Any? {
    AppLogger.logErrorTagged("filePushTag", "filePathLists:$filePathLists")
    if (filePathLists.isNullOrEmpty()) {
        return false
    }
    val allParts = filePathLists.map { filePath ->
        val file = File(filePath)
        val requestBody = file.asRequestBody("*/*".toMediaTypeOrNull())
        MultipartBody.Part.createFormData("fileName", file.name, requestBody)
    }.toMutableList()
    // Added after the file parts as a fixed form field.
    allParts.add(MultipartBody.Part.createFormData("identifyCode", "IDCARD"))
    return try {
        val resultModel =
            RetrofitFac.apiService.uploadIdCard(allParts)
        AppLogger.logErrorTagged("filePushTag", "resultModel:$resultModel")
        parseBody(resultModel,true,false)
    } catch (e: Exception) {
        AppLogger.logErrorTagged("filePushTag", "e:$e")
        if (e is CancellationException) throw e
        null
    }
}
/**
 * Public entry to parseBody for callers outside this file, such as transformFlow.
 */
fun <T> parseBodyResult(
    body: BaseResponseBody<T>?,
    isResultNull: Boolean,
    isThrowEmpty: Boolean
): T? {
    return parseBody(body, isResultNull, isThrowEmpty)
}
/**
 * 挂起等待 Rx 请求结果，协程取消时释放订阅
 */
suspend fun <T> await(
    observable: Observable<BaseResponseBody<T>>,
    resultNullable: Boolean,
    throwEmpty: Boolean
): T? = suspendCancellableCoroutine { cont ->
    var disposable: Disposable? = null
    // 协程取消时释放 Rx 订阅
    cont.invokeOnCancellation {
        // Disposes the subscription recorded by onSubscribe, if any, so the Rx request stops with
        // the coroutine.
        disposable?.takeIf { !it.isDisposed }?.dispose()
        disposable = null
    }

    observable.compose(RxSchedulers.schedulersTransformer())
        .subscribe(object : SimpleObserver<BaseResponseBody<T>>() {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun handleError(e: Throwable) {
                // In nullable mode an Rx error becomes a null result instead of an exception.
                if (resultNullable) cont.resume(null)
                else cont.resumeWithException(e)
            }

            override fun handleValue(body: BaseResponseBody<T>?) {
                if (body == null) {
                    if (resultNullable) cont.resume(null)
                    else cont.resumeWithException(
                        ResultException(
                            -2,
                            App.getInstance().getString(R.string.i18n_no_data),
                        )
                    )
                } else {
                    if (resultNullable) {
                        // Lenient parsing never throws, so no try is needed here.
                        cont.resume(parseBodyResult(body, true, throwEmpty))
                    } else {
                        try {
                            cont.resume(parseBodyResult(body, false, throwEmpty))
                        } catch (e: Exception) {
                            // Strict parse failures resume as ResultException, and other
                            // exceptions are wrapped with code -1.
                            cont.resumeWithException(if (e is ResultException) e else ResultException(-1, e.message))
                        }
                    }
                }
            }
        })
}

/**
 * @param nullableResult 为 true 时出错返回 null，不抛出异常
 * @param block 请求体
 */
suspend fun <T> resultHttpData(
    nullableResult: Boolean = true,
    throwEmpty: Boolean = false,
    block: suspend () -> BaseResponseBody<T>?
): T? {
    // When offline, nullable mode returns null and strict mode throws ResultException(-1) with the
    // network-failure text. In both cases block is never called.
    if (!ChannelAndNetworkUtils.isNetworkConnected(App.getInstance())) {
        if (nullableResult) return null
        else throw ResultException(-1, App.getInstance().getString(R.string.i18n_network_failure))
    }
    // Strict mode lets errors from block or parseBody propagate.
    if (!nullableResult) return parseBody(block(), nullableResult, throwEmpty)
    // Lenient parsing cannot throw, so only block can fail here. Its errors are logged and turned
    // into null, while cancellation is rethrown.
    return try {
        parseBody(block(), nullableResult, throwEmpty)
    } catch (e: Exception) {
        AppLogger.logErrorTagged("reportResultTag", "e:$e")
        if (e is CancellationException) throw e   // 取消异常往外抛，避免吞掉
        else null
    }

}

/**
 * Calls block at once and waits through await. Unlike resultWithBodyRxJavaData, it does no
 * connectivity check.
 */
suspend fun <T> resultRxData(
    nullableResult: Boolean = true,
    throwEmpty: Boolean = false,
    block: () -> Observable<BaseResponseBody<T>>
) = await(block(), nullableResult, throwEmpty)

/**
 * Starts collecting in scope and returns the Job. Errors not handled upstream, for example by
 * resultFail, end this coroutine with that exception.
 */
fun <T> Flow<T?>.resultSuccessScope(
    scope: CoroutineScope,
    successBlock: ((T?) -> Unit)?
) = scope.launch {
    this@resultSuccessScope.collect {
        successBlock?.invoke(it)
    }
}


/**
 * Returns the whole body without parseBody, so its code is not checked. Offline, Rx errors and
 * null bodies follow the nullableResult rules.
 */
suspend fun <T> resultWithBodyRxJavaData(
    nullableResult: Boolean,
    block: () -> Observable<BaseResponseBody<T>>
): BaseResponseBody<T>? = suspendCancellableCoroutine { cont ->
    if (!ChannelAndNetworkUtils.isNetworkConnected(App.getInstance())) {
        if (nullableResult) cont.resume(null)
        else cont.resumeWithException(ResultException(-1, App.getInstance().getString(R.string.i18n_network_failure)))
        // Returning here skips the subscription because cont is already resumed.
        return@suspendCancellableCoroutine
    }
    var disposable: Disposable? = null
    // 协程取消时释放 Rx 订阅
    cont.invokeOnCancellation {
        disposable?.takeIf { !it.isDisposed }?.dispose()
        disposable = null
    }
    block().compose(RxSchedulers.schedulersTransformer())
        .subscribe(object : SimpleObserver<BaseResponseBody<T>>() {
            override fun handleError(e: Throwable) {
                if (nullableResult) cont.resume(null)
                else cont.resumeWithException(e)
            }

            override fun handleValue(data: BaseResponseBody<T>?) {
                // Only a null body in strict mode becomes ResultException(-2). A non-null body
                // passes through whatever its code.
                if (!nullableResult && data == null) {
                    val exception = ResultException(
                        -2,
                        App.getInstance().getString(R.string.i18n_no_data)
                    )
                    cont.resumeWithException(exception)
                    return
                }
                cont.resume(data)
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }
        })
}

/**
 * @param failBlock [ResultException] , defined what to do if fail
 */
fun <T> Flow<T?>.resultFail(
    failBlock: (ResultException) -> Unit
) = catch {
    // Consumes the error: failBlock runs and the flow then completes normally with no further
    // values.
    AppLogger.logErrorTagged("launchFlowTag", "cause:$it")
    when (it) {
        is HttpException -> {
            failBlock(ResultException(it.code(), it.message))
        }

        is ResultException -> {
            failBlock(it)
        }

        else -> {
            failBlock(ResultException(it.message))
        }
    }
}
