/*
 * Uploads a local file to OSS and turns the stored object into a URL through two backend calls
 * around the upload. The chain fetches an STS token, uploads the file synchronously with a client
 * built from that token, then asks the API for the file's URL using the new object key. The view
 * model runs that chain on an IO coroutine and posts each URL, keyed by the caller's tag, to a
 * shared result stream. Loading UI is shown on subscribe and hidden when the chain ends or fails.
 */
package com.dalriro.health.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.OssStsBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.exception.BaseException
import com.dalriro.health.app.utils.AssetUtils
import com.dalriro.health.app.utils.launch

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OssViewModel : BaseViewModel() {

    companion object {
        private class OssFileUploader(
            private val filePath: String,
            private val onProgress: (Long?, Long?) -> Unit,
        ) : Function<OssStsBean, String> {
            /**
             * Builds the object key from the token's directory, a dashless UUID and a normalized
             * extension, uploads, and returns the key only on HTTP 200. For example, "a/b.webp"
             * with directory "img/" gives "img/<32 hex chars>.jpg".
             */
            override fun apply(t: OssStsBean): String {
                // Removing any leading dot and adding one gives ".png" whether the helper returns
                // "png" or ".png".
                var fileExtension = "." + AssetUtils.getFileExtension(filePath).removePrefix(".")
                //生成去掉横线的32位UUID随机数
                val random: String = UUID.randomUUID().toString().replace("-", "")

                //图片后缀统一替换为.jpg
                val list = mutableListOf(".svg", ".png", ".webp", ".jpeg", ".gif", ".bmp")
                // Each listed image suffix found in the extension is rewritten, so ".jpeg", ".png"
                // or ".gif" all end as ".jpg"; other extensions pass through unchanged.
                for (item in list) {
                    if (fileExtension.contains(item)) {
                        fileExtension = fileExtension.replace(item, ".jpg")
                    }
                }
                val key = "${t?.directory}$random${fileExtension}"
                val request = PutObjectRequest(t?.bucketName, key, filePath).apply {
                    progressCallback = object : OSSProgressCallback<PutObjectRequest> {
                        override fun onProgress(request: PutObjectRequest?, total: Long, cur: Long) {
                            // The SDK reports (request, total, cur), and the caller's lambda
                            // receives them in total-then-current order.
                            onProgress(total, cur)
                        }
                    }
                }
                // putObject blocks until the upload completes, which is why this mapper runs on an
                // io scheduler.
                val putResult: PutObjectResult? = buildOssClient(t).putObject(request)
                val statusCode = putResult?.statusCode
                if (statusCode == 200) {
                    return request.objectKey
                } else {
                    // A missing result is reported with code -1 and the server callback body as
                    // the message.
                    throw BaseException(statusCode ?: -1, putResult?.serverCallbackReturnBody)
                }
            }
        }

        /**
         * Unwraps the token payload after checkResult has already validated the response.
         */
        private object StsBeanMapper : Function<BaseResponseBody<OssStsBean>, OssStsBean> {
            override fun apply(t: BaseResponseBody<OssStsBean>): OssStsBean {
                return t.data
            }
        }

        /**
         * Exchanges an uploaded object key for its URL; the bucket flag must match the one used
         * for the token so both calls target the same bucket.
         */
        private class UploadUrlRequester(private val privateBucketName: Boolean) : Function<String, ObservableSource<out String>> {
            override fun apply(t: String): ObservableSource<out String> {
                return RetrofitHelper.getInstance().apiService
                    .getFileUrl(t, privateBucketName)
                    .compose(RetrofitHelper.checkResult())
                    .map(UploadBodyDataMapper)
            }

            private object UploadBodyDataMapper:Function<BaseResponseBody<String>,String>{
                override fun apply(t: BaseResponseBody<String>): String {
                    return t.data
                }
            }
        }

        /**
         * The token request is subscribed on an io thread.
         */
        private fun loadOssConfig(privateBucketName: Boolean): Observable<OssStsBean> {
            return RetrofitHelper.getInstance().apiService.getOssStsToken(privateBucketName)
                .compose(RetrofitHelper.checkResult())
                .map(StsBeanMapper)
                .subscribeOn(Schedulers.io())

        }

        fun uploadByObservable(
            filePath: String,
            privateBucketName: Boolean = false,
            onProgress: (Long?, Long?) -> Unit = { _, _ -> },
        ): Observable<String> {
            // Each upload fetches a fresh token, so no credentials are cached between calls; the
            // URL reaches subscribers on the main thread.
            return loadOssConfig(privateBucketName)
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(OssFileUploader(filePath, onProgress))
                .flatMap(UploadUrlRequester(privateBucketName))
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * A new client is built for every upload, from the endpoint and credentials in the token
         * response.
         */
        private fun buildOssClient(bean: OssStsBean?): OSSClient {
            val credentialProvider = OssStsCredentialProvider(
                bean,
                bean?.accessKeyId,
                bean?.accessKeySecret,
                bean?.securityToken
            )
            val conf: ClientConfiguration = ClientConfiguration()
            // Both timeouts are in milliseconds, so 15 * 1000 is 15 seconds.
            conf.connectionTimeout = 15 * 1000 // 连接超时
            conf.socketTimeout = 15 * 1000 // socket超时
            conf.maxConcurrentRequest = 5 // 最大并发请求数
            // Failed requests are retried up to two more times.
            conf.maxErrorRetry = 2
            return OSSClient(App.getInstance(), bean?.endpoint, credentialProvider, conf)
        }

        /**
         * Passes the token's key id, secret and security token to the SDK's STS credential
         * provider.
         */
        private class OssStsCredentialProvider(
            private val bean: OssStsBean?,
            accessKeyId: String?,
            accessKeySecret: String?,
            securityToken: String?,
        ) :
            OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
        }

    }

    private val ossStsLiveData: Lazy<MutableLiveData<Map<String, OssStsBean>>> = lazy { MutableLiveData() }
    private val progressLiveData: Lazy<LiveEvent<Map<String, Map<String, Long>>>> = lazy { LiveEvent() }
    /**
     * Each result is a one-entry map from the caller's tag to the URL, so observers can tell which
     * upload finished.
     */
    private val resultLiveData = lazy { LiveEvent<Map<String, String>>() }

    // LiveEvent<X> is a LiveData<X?>; the results posted here are never null.
    @Suppress("UNCHECKED_CAST")
    fun getResultLiveData(): LiveData<Map<String, String>> {
        return resultLiveData.value as LiveData<Map<String, String>>
    }

    fun uploadFile(
        filePath: String,
        tag: String,
        privateBucketName: Boolean = false,
        showLoading: Boolean = true,
    ) {
        launch(
            {
                // blockingForEach waits on this thread while the stream hands its results over on the
                // main thread, so it runs on an io thread.
                withContext(Dispatchers.IO) {
                    // The default no-op progress callback is used here, so no progress is
                    // reported.
                    uploadByObservable(filePath, privateBucketName)
                        .doOnSubscribe {
                            if (showLoading) {
                                // The stream callbacks run off the main thread, so UI calls are
                                // moved back onto Dispatchers.Main.
                                viewModelScope.launch(Dispatchers.Main) {
                                    showMessage(getStringRes(R.string.i18n_upload_pic_tips_01))
                                }
                            }
                        }
                        .doFinally {
                            if (showLoading) {
                                viewModelScope.launch(Dispatchers.Main) {
                                    hideLoading()
                                }
                            }
                        }
                        .blockingForEach {
                            // postValue is used because blockingForEach runs this consumer on the
                            // calling IO thread, not the main thread.
                            resultLiveData.value.postValue(mutableMapOf(Pair(tag, it)))
                        }
                }
            },
            autoLoading = false
        )
    }

}
