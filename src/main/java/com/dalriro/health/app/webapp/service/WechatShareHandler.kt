/*
 * Answers the "wechatShare" web service call by building a WeChat share request for a webpage, an
 * image or a mini program. handleMethod routes to handleShare, which checks the share type and
 * that WeChat is installed, then calls one builder per type. Each builder checks its own
 * parameters, may download an image while a loading dialog is shown, encodes thumbnail bytes, and
 * finishes in sendToWeChat, which reports success or a failure code through the callback. The
 * webpage builder downloads with its own OkHttp client. The image and mini program builders use
 * the app's Retrofit download service and get their results on the main thread.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.BitmapUtils
import com.dalriro.health.app.utils.LoadingDialogManager
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.utils.WxUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly

/**
 * Registered as a WebServiceHandler; its method names tell the caller which calls to hand to this
 * class.
 */
class WechatShareHandler : WebServiceHandler() {

    /**
     * Only "wechatShare" is claimed, so handleMethod only has to match this one name.
     */
    override fun getMethodNames(): List<String> {
        return listOf("wechatShare")
    }

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // A method name not matched here returns without invoking resultCallback.
        when (method) {
            "wechatShare" -> handleShare(params, activity, resultCallback)
        }
    }

    private fun handleShare(
        params: Map<String, Any?>,
        activity: Activity,
        callback: (Map<String, Any?>) -> Unit
    ) {
        // The value must already be a boxed Int; a missing key gives null and a parameter error,
        // while a value of another numeric type such as Long or Double makes the cast throw.
        val shareDataType = params["shareDataType"] as Int?
        if (shareDataType == null) {
            callback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // Checked before any dispatch, so no download starts when WeChat is absent; the toast
        // tells the user, and the caller still gets E_PARAMETERS_ERROR.
        if (!WxUtil.getInstance().isWechatInstalled) {
            ToastUtils.showToastResId(activity, R.string.i18n_wechat_not_installed)
            callback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        when (shareDataType) {
            0 -> {
                //分享H5
                shareWebpage(params, activity, callback)
            }
            1 -> {
                //分享图片
                shareImage(params, activity, callback)
            }
            2 -> {
                //分享小程序
                shareMiniProgram(params, activity, callback)
            }
            else -> {
                // Any share type outside 0 to 2 ends here.
                callback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            }
        }
    }

    private fun shareWebpage(
        params: Map<String, Any?>,
        activity: Activity,
        callback: (Map<String, Any?>) -> Unit
    ) {
        // Becomes req.scene in sendToWeChat; a missing value means 0, and the check below rejects
        // anything but 0 or 1.
        val shareActionType = params["shareActionType"] as Int? ?: 0
        val shareUrl = params["shareUrl"] as String?
        if (TextUtils.isEmpty(shareUrl)) {
            callback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        if (shareActionType != 0 && shareActionType != 1) {
            callback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }

        val webPageObject = WXWebpageObject()
        webPageObject.webpageUrl = shareUrl
        val msg = WXMediaMessage(webPageObject)
        msg.title = params["title"] as String?
        msg.description = params["webDescription"] as String?
        val thumbUrl = params["thumbImageUrl"] as String?
        if (TextUtils.isEmpty(thumbUrl)) {
            // With no thumbnail URL, the launcher icon is the thumbnail and the share goes out at
            // once, with no loading dialog.
            msg.thumbData = encodeLauncherIcon(activity)
            sendToWeChat("webpage", shareActionType, msg, callback)
            return
        }

        LoadingDialogManager.getInstance().showLoadingFor(activity)
        // enqueue runs these callbacks on an OkHttp worker thread, so in this path the dialog is
        // dismissed and sendToWeChat is called off the main thread.
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder().url(thumbUrl!!).get().build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            // A failed thumbnail download is not reported to the caller; the page is still shared
            // with the launcher icon.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                LoadingDialogManager.getInstance().dismissLoading()
                msg.thumbData = encodeLauncherIcon(activity)
                sendToWeChat("webpage", shareActionType, msg, callback)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                // decodeStream returns null for a missing body or bytes it cannot decode. In that
                // case, the launcher icon is used as the thumbnail.
                val bitmap = BitmapFactory.decodeStream(body?.byteStream())
                response.close()
                // Passing true scales a large download so that its longer side is 120 px before it
                // is PNG-encoded.
                msg.thumbData = if (bitmap == null) encodeLauncherIcon(activity) else encodeThumbPng(bitmap, true)
                bitmap?.recycle()
                LoadingDialogManager.getInstance().dismissLoading()
                sendToWeChat("webpage", shareActionType, msg, callback)
            }
        })
    }

    private fun shareImage(
        params: Map<String, Any?>,
        activity: Activity,
        callback: (Map<String, Any?>) -> Unit
    ) {
        // Same scene rule as the webpage share: default 0, and only 0 or 1 are accepted.
        val shareActionType = params["shareActionType"] as Int? ?: 0
        val shareImageUrl = params["shareImageUrl"] as String?
        if (TextUtils.isEmpty(shareImageUrl)) {
            callback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        if (shareActionType != 0 && shareActionType != 1) {
            callback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }

        LoadingDialogManager.getInstance().showLoadingFor(activity)
        val service = RetrofitHelper.getInstance().apiService
        service.downloadFile(shareImageUrl!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<ResponseBody>() {
                // Unlike the other two share types, an image that fails to decode ends the share
                // with E_FAILED_ERROR instead of falling back to the launcher icon.
                override fun handleValue(body: ResponseBody?) {
                    LoadingDialogManager.getInstance().dismissLoading()
                    val bitmap = BitmapFactory.decodeStream(body?.byteStream())
                    if (bitmap == null) {
                        callback.invoke(buildErrorResult(CommonCode.E_FAILED_ERROR))
                        return
                    }
                    // The full image is sent as a PNG at its original size, and only the thumbnail
                    // below is scaled.
                    val imageData = encodeThumbPng(bitmap)
                    val imageObject = WXImageObject(imageData)
                    val msg = WXMediaMessage(imageObject)
                    val width = bitmap.width
                    var nWidth = width
                    if (bitmap.width > 100) {
                        nWidth = 100
                    }
                    // Width is capped at 100, and height keeps the ratio through integer division:
                    // 400x300 gives 100x75, while 80x60 keeps 80x60.
                    val nHeight = nWidth * bitmap.height / bitmap.width
                    val statueBm = Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true)
                    msg.thumbData = encodeThumbPng(statueBm)
                    statueBm.recycle()
                    bitmap.recycle()
                    sendToWeChat("image", shareActionType, msg, callback)
                }

                override fun handleError(error: Throwable?) {
                    LoadingDialogManager.getInstance().dismissLoading()
                    callback.invoke(buildErrorResult(CommonCode.E_FAILED_ERROR))
                }
            })
    }

    /**
     * mnpID is the only required parameter; the page URL, path, title, description and thumbnail
     * are all optional.
     */
    private fun shareMiniProgram(
        params: Map<String, Any?>,
        activity: Activity,
        callback: (Map<String, Any?>) -> Unit
    ) {
        val mnpID = params["mnpID"] as String?
        if (TextUtils.isEmpty(mnpID)) {
            callback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }

        val miniProgramObject = WXMiniProgramObject()
        val mnbpWebpageUrl = params["mnbpWebpageUrl"] as String?
        if (TextUtils.isEmpty(mnbpWebpageUrl)) {
            // A fixed fallback page URL is set when none is passed.
            miniProgramObject.webpageUrl = "https://www.clinic.example"
        } else {
            miniProgramObject.webpageUrl = mnbpWebpageUrl
        }
        // 非生产环境使用本地配置的小程序类型
        val envConfig = EnvConfig.EnvConfigHolder.getInstance()
        // In production the type is always 0; in any other env the stored "mini_program_config"
        // value is used, with 0 as its default.
        var mpType = 0
        val isOnline = "prod" == envConfig.env
        if (!isOnline) {
            mpType = SpUtils.getInt("mini_program_config", 0)
        }
        miniProgramObject.miniprogramType = mpType
        miniProgramObject.userName = mnpID
        miniProgramObject.path = params["mnpPath"] as String?
        val msg = WXMediaMessage(miniProgramObject)
        msg.title = params["title"] as String?
        msg.description = params["webDescription"] as String?
        val hdImageDataUrl = params["hdImageDataUrl"] as String?
        if (TextUtils.isEmpty(hdImageDataUrl)) {
            msg.thumbData = encodeLauncherIcon(activity)
            // Mini program shares always use scene 0, and shareActionType is never read.
            sendToWeChat("mini", 0, msg, callback)
            return
        }

        LoadingDialogManager.getInstance().showLoadingFor(activity)
        val service = RetrofitHelper.getInstance().apiService
        service.downloadFile(hdImageDataUrl!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<ResponseBody>() {
                override fun handleValue(body: ResponseBody?) {
                    LoadingDialogManager.getInstance().dismissLoading()
                    val bitmap = BitmapFactory.decodeStream(body?.byteStream())
                    // A thumbnail that cannot be decoded, like a failed download below, falls back
                    // to the launcher icon, so the share still goes out.
                    if (bitmap == null) {
                        msg.thumbData = encodeLauncherIcon(activity)
                        sendToWeChat("mini", 0, msg, callback)
                        return
                    }
                    // 128 * 1024 = 131072 bytes is the size target, reached only by lowering JPEG
                    // quality, never by resizing.
                    val scaled = encodeJpegUnderSize(bitmap, 128 * 1024)
                    msg.thumbData = scaled
                    bitmap.recycle()
                    sendToWeChat("mini", 0, msg, callback)
                }

                override fun handleError(error: Throwable?) {
                    LoadingDialogManager.getInstance().dismissLoading()
                    msg.thumbData = encodeLauncherIcon(activity)
                    sendToWeChat("mini", 0, msg, callback)
                }
            })
    }

    /**
     * Every successful build path ends here, and it invokes the callback exactly once.
     */
    private fun sendToWeChat(
        transaction: String,
        scene: Int,
        msg: WXMediaMessage,
        callback: (Map<String, Any?>) -> Unit
    ) {
        val req = SendMessageToWX.Req()
        // The tag is the kind prefix followed by the current epoch milliseconds, so two shares of
        // the same kind in the same millisecond get the same tag.
        req.transaction = buildTransaction(transaction)
        req.message = msg
        req.scene = scene
        val ok = WxUtil.getInstance().api.sendReq(req)
        // Success here reflects only the boolean returned by sendReq; what the user then does
        // inside WeChat never reaches this callback.
        if (ok) {
            callback.invoke(buildSuccessResult())
        } else {
            callback.invoke(buildErrorResult(CommonCode.E_FAILED_ERROR))
        }
    }

    private fun buildTransaction(base: String): String {
        return base + System.currentTimeMillis()
    }

    // needEncode 为 true 时先把超过 120 像素的图片按比例缩小
    private fun encodeThumbPng(bitmap: Bitmap, needEncode: Boolean = false): ByteArray {
        // With needEncode false, or with both sides at most 120, the bitmap is encoded at its own
        // size. Android's PNG encoder is lossless and ignores the quality value of 70.
        val baos = ByteArrayOutputStream()
        if (!needEncode || bitmap.width <= 120 && bitmap.height <= 120) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, baos)
        } else {
            val target = if (bitmap.width > bitmap.height) {
                // The longer side becomes 120 and the other side is scaled down with integer
                // division: 300x200 gives 120x80, 200x300 gives 80x120, and a square gives
                // 120x120.
                val nHeight = bitmap.height * 120 / bitmap.width
                Bitmap.createScaledBitmap(bitmap, 120, nHeight, true)
            } else if (bitmap.width < bitmap.height) {
                val nWidth = bitmap.width * 120 / bitmap.height
                Bitmap.createScaledBitmap(bitmap, nWidth, 120, true)
            } else {
                Bitmap.createScaledBitmap(bitmap, 120, 120, true)
            }
            target.compress(Bitmap.CompressFormat.PNG, 70, baos)
            // In this branch one side is over 120 and the target has a side of exactly 120, so
            // target is a new bitmap; recycling it leaves the caller's bitmap alone.
            target.recycle()
        }
        val result = baos.toByteArray()
        baos.closeQuietly()
        return result
    }

    // 逐步降低 JPEG 质量，直到不超过 maxBytes 或质量降到 10
    private fun encodeJpegUnderSize(bitmap: Bitmap, maxBytes: Int): ByteArray {
        // Quality starts at 100 and drops by 5, so at most 19 encodings are tried (100, 95, … 10).
        // If the result is still over maxBytes at quality 10, it is returned anyway.
        val baos = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        var bytes = baos.toByteArray()
        while (bytes.size > maxBytes && quality > 10) {
            // reset discards the previous attempt, so bytes holds only the newest encoding.
            baos.reset()
            quality -= 5
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            bytes = baos.toByteArray()
        }
        baos.closeQuietly()
        return bytes
    }

    /**
     * The fallback thumbnail for all three share types is the launcher icon, drawn to a bitmap and
     * encoded as a JPEG at quality 85.
     */
    private fun encodeLauncherIcon(activity: Activity): ByteArray {
        val launcherIcon = activity.getDrawable(R.mipmap.ic_launcher)
        val bitmap = BitmapUtils.drawableToBitmap(launcherIcon)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos)
        bitmap.recycle()
        val bytes = baos.toByteArray()
        baos.closeQuietly()
        return bytes
    }
}
