/*
 * Handles the "wechatShare" call by building a WeChat message for a webpage, an image or a mini
 * program and passing it to the WeChat SDK. handleMethod routes to dispatchShare, which picks one
 * of three builders from shareDataType. Each builder validates its parameters, may download an
 * image for the thumbnail or payload, and then calls sendToWeChat, which reports the outcome
 * through the same callback. Image bytes come from compressBitmap, or from loadDefaultThumbData
 * when no usable image is available. The loading dialog is shown before each download and
 * dismissed on each of its completion paths before anything is sent.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.net.ResultObserver
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.BitmapUtils
import com.dalriro.health.app.utils.LoadingDialog
import com.dalriro.health.app.utils.SharePreferenceUtils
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
 * 微信分享：网页、图片、小程序。
 */
class ShareService : WebServiceHandler() {

    override fun getMethodNames(): List<String> = listOf("wechatShare")

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // Any other method name falls through without calling resultCallback.
        when (method) {
            "wechatShare" -> dispatchShare(params, activity, resultCallback)
        }
    }

    private fun dispatchShare(params: Map<String, Any?>, activity: Activity, callback: (Map<String, Any?>) -> Unit) {
        // shareDataType selects the message kind: 0 is a webpage, 1 an image and 2 a mini program.
        // A missing value or any other number is answered with a parameter error.
        val shareDataType = params["shareDataType"] as Int?
        if (shareDataType == null) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        when (shareDataType) {
            0 -> shareWebpage(params, activity, callback)
            1 -> shareImage(params, activity, callback)
            2 -> shareMiniProgram(params, activity, callback)
            else -> callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
        }
    }

    private fun shareWebpage(params: Map<String, Any?>, activity: Activity, callback: (Map<String, Any?>) -> Unit) {
        // When shareActionType is absent it defaults to the chat-session scene; any value other
        // than session or timeline is rejected by the check below.
        val actionType = (params["shareActionType"] as Int?) ?: SendMessageToWX.Req.WXSceneSession
        val shareUrl = params["shareUrl"] as String?
        if (shareUrl.isNullOrEmpty()) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        if (actionType != SendMessageToWX.Req.WXSceneSession && actionType != SendMessageToWX.Req.WXSceneTimeline) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        val wxWebpage = WXWebpageObject()
        wxWebpage.webpageUrl = shareUrl
        val msg = WXMediaMessage(wxWebpage)
        msg.title = params["title"] as String?
        msg.description = params["webDescription"] as String?
        val thumbUrl = params["thumbImageUrl"] as String?
        if (thumbUrl.isNullOrEmpty()) {
            msg.thumbData = loadDefaultThumbData(activity)
            sendToWeChat("webpage", actionType, msg, callback)
            return
        }
        // The thumbnail is fetched with a new OkHttpClient. A failed download does not fail the
        // share; it falls back to the default icon.
        LoadingDialog.getInstance().showDefaultInActivity(activity)
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder().url(thumbUrl).get().build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                LoadingDialog.getInstance().dismiss()
                msg.thumbData = loadDefaultThumbData(activity)
                sendToWeChat("webpage", actionType, msg, callback)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after decoding. A missing body or bytes that are not an
                // image give a null bitmap, which selects the default thumbnail.
                val bitmap = response.use { BitmapFactory.decodeStream(it.body?.byteStream()) }
                if (bitmap == null) {
                    msg.thumbData = loadDefaultThumbData(activity)
                } else {
                    // Scaling is requested here, so a 480x240 image is encoded as 120x60.
                    msg.thumbData = compressBitmap(bitmap, true)
                    bitmap.recycle()
                }
                LoadingDialog.getInstance().dismiss()
                sendToWeChat("webpage", actionType, msg, callback)
            }
        })
    }

    private fun shareImage(params: Map<String, Any?>, activity: Activity, callback: (Map<String, Any?>) -> Unit) {
        val shareActionType = (params["shareActionType"] as Int?) ?: SendMessageToWX.Req.WXSceneSession
        val shareImageUrl = params["shareImageUrl"] as String?
        if (shareImageUrl.isNullOrEmpty()) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        if (shareActionType != SendMessageToWX.Req.WXSceneSession && shareActionType != SendMessageToWX.Req.WXSceneTimeline) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // Here the image is the payload itself, so a failed download or an undecodable body ends
        // with E_FAILED_ERROR and nothing is sent.
        LoadingDialog.getInstance().showDefaultInActivity(activity)
        RetrofitHelper.getInstance().apiService.downloadFile(shareImageUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<ResponseBody?>() {
                override fun onData(body: ResponseBody?) {
                    LoadingDialog.getInstance().dismiss()
                    val bitmap = BitmapFactory.decodeStream(body?.byteStream())
                    if (bitmap == null) {
                        callback(buildErrorResult(CommonCode.E_FAILED_ERROR))
                        return
                    }
                    // The full-size image is encoded without scaling for WXImageObject; only the
                    // thumbnail below is reduced.
                    val thumb = compressBitmap(bitmap, false)
                    val imgObj = WXImageObject(thumb)
                    val msg = WXMediaMessage(imgObj)
                    val scale = 100
                    // The thumbnail width is capped at 100 with the aspect ratio kept: an 800x600
                    // image gives 100x75, while a 50x40 image stays 50x40.
                    val w = if (bitmap.width > scale) scale else bitmap.width
                    val h = bitmap.height * w / bitmap.width
                    val thumbBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true)
                    msg.thumbData = compressBitmap(thumbBitmap, false)
                    // Both bitmaps are recycled only after their bytes have been encoded, because
                    // compressBitmap reads from them.
                    thumbBitmap.recycle()
                    bitmap.recycle()
                    sendToWeChat("image", shareActionType, msg, callback)
                }

                override fun onFailure(e: Throwable?) {
                    LoadingDialog.getInstance().dismiss()
                    callback(buildErrorResult(CommonCode.E_FAILED_ERROR))
                }
            })
    }

    private fun shareMiniProgram(params: Map<String, Any?>, activity: Activity, callback: (Map<String, Any?>) -> Unit) {
        // The mini program id is the only required parameter; the path, title, description and
        // webpage URL may all be missing.
        val mnpId = params["mnpID"] as String?
        if (mnpId.isNullOrEmpty()) {
            callback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        val miniProgramObj = WXMiniProgramObject()
        val webpageUrl = params["mnbpWebpageUrl"] as String?
        if (webpageUrl.isNullOrEmpty()) {
            miniProgramObj.webpageUrl = "https://www.health-portal.example"
        } else {
            miniProgramObj.webpageUrl = webpageUrl
        }
        // Production always shares the release type. Other environments read the type from the
        // "mini_program_config" preference, which defaults to release.
        miniProgramObj.miniprogramType = if (EnvConfig.Companion.getInstance().env == "prod") {
            WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        } else {
            SharePreferenceUtils.getInt("mini_program_config", WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE)
        }
        miniProgramObj.userName = mnpId
        miniProgramObj.path = params["mnpPath"] as String?
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = params["title"] as String?
        msg.description = params["webDescription"] as String?
        val hdImageDataUrl = params["hdImageDataUrl"] as String?
        if (hdImageDataUrl.isNullOrEmpty()) {
            msg.thumbData = loadDefaultThumbData(activity)
            // Mini program shares always target the chat-session scene, whatever shareActionType
            // says.
            sendToWeChat("mini", SendMessageToWX.Req.WXSceneSession, msg, callback)
            return
        }
        LoadingDialog.getInstance().showDefaultInActivity(activity)
        RetrofitHelper.getInstance().apiService.downloadFile(hdImageDataUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<ResponseBody?>() {
                override fun onData(body: ResponseBody?) {
                    LoadingDialog.getInstance().dismiss()
                    val bitmap = BitmapFactory.decodeStream(body?.byteStream())
                    if (bitmap == null) {
                        msg.thumbData = loadDefaultThumbData(activity)
                    } else {
                        // This thumbnail is encoded without scaling, so its size follows the
                        // downloaded image.
                        msg.thumbData = compressBitmap(bitmap, false)
                        bitmap.recycle()
                    }
                    sendToWeChat("mini", SendMessageToWX.Req.WXSceneSession, msg, callback)
                }

                // As on the webpage path, a failed thumbnail download still sends the share, using
                // the default icon.
                override fun onFailure(e: Throwable?) {
                    LoadingDialog.getInstance().dismiss()
                    msg.thumbData = loadDefaultThumbData(activity)
                    sendToWeChat("mini", SendMessageToWX.Req.WXSceneSession, msg, callback)
                }
            })
    }

    /**
     * sendReq only reports whether the request was handed to WeChat. A true return is reported as
     * success and false as E_FAILED_ERROR.
     */
    private fun sendToWeChat(type: String, actionType: Int, msg: WXMediaMessage, callback: (Map<String, Any?>) -> Unit) {
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(type)
        req.message = msg
        req.scene = actionType
        val wx = WxUtil.getInstance()
        if (wx.api.sendReq(req)) {
            callback(buildSuccessResult())
        } else {
            callback(buildErrorResult(CommonCode.E_FAILED_ERROR))
        }
    }

    /**
     * Appends the current epoch milliseconds to the share type, so ids look like "image" followed
     * by the time digits.
     */
    private fun buildTransaction(type: String): String = type + System.currentTimeMillis()

    /**
     * Encodes a bitmap as PNG. When scale is true and either side is above thumbMaxSize, the
     * longer side is reduced to thumbMaxSize with the ratio kept. The caller keeps ownership of
     * the input bitmap; only the scaled copy is recycled here.
     */
    private fun compressBitmap(bitmap: Bitmap, scale: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // 需要缩放时，按比例把最长边缩到 thumbMaxSize
        if (scale && (bitmap.width > thumbMaxSize || bitmap.height > thumbMaxSize)) {
            // Examples: 480x240 becomes 120x60, 200x400 becomes 60x120 and 300x300 becomes
            // 120x120. Integer division truncates, so 500x333 becomes 120x79.
            val scaleThumb = if (bitmap.width > bitmap.height) {
                val width = thumbMaxSize
                Bitmap.createScaledBitmap(bitmap, width, bitmap.height * width / bitmap.width, true)
            } else if (bitmap.width < bitmap.height) {
                val height = thumbMaxSize
                Bitmap.createScaledBitmap(bitmap, bitmap.width * height / bitmap.height, height, true)
            } else {
                Bitmap.createScaledBitmap(bitmap, thumbMaxSize, thumbMaxSize, true)
            }
            scaleThumb.compress(Bitmap.CompressFormat.PNG, thumbQuality, output)
            scaleThumb.recycle()
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, thumbQuality, output)
        }
        val bytes = output.toByteArray()
        output.closeQuietly()
        return bytes
    }

    /**
     * Builds the fallback thumbnail from the ic_launcher mipmap, encoded as JPEG at quality 85.
     * The webpage and mini program paths use it when no thumbnail URL is given or no image is
     * obtained.
     */
    private fun loadDefaultThumbData(activity: Activity): ByteArray {
        val drawable = activity.getDrawable(R.mipmap.ic_launcher)
        val bitmap = BitmapUtils.drawableToBitmap(drawable)
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output)
        bitmap.recycle()
        val bytes = output.toByteArray()
        output.closeQuietly()
        return bytes
    }

    companion object {
        /**
         * Quality hint passed to every PNG encode in compressBitmap.
         */
        private const val thumbQuality = 70
        /**
         * Pixel bound for the longer side when compressBitmap scales; only the webpage thumbnail
         * path asks for scaling.
         */
        private const val thumbMaxSize = 120
    }
}
