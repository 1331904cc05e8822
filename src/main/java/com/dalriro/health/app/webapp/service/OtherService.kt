/*
 * Dispatches web-page calls for customer service, the hospital map, documents, phone calls and the
 * clipboard to native helpers. Most branches start a page or action and report success at once,
 * without waiting for it to finish. openDocument and makePhoneCall first check their input and
 * fail with a parameter error when it is missing. The map and document pages open through
 * RNAppNewModule.startActivityForRouter, which gets a page name and the parameters as one JSON
 * string.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.helper.CustomServiceHelp
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.IntentUtils

/**
 * 其他服务: customer service, map and document pages, phone calls and the clipboard.
 */
class OtherService : WebServiceHandler() {

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        // Names outside these branches get no callback.
        when (method) {
            SupportedMethodList.OPEN_CUSTOMER_SERVICE -> {
                // pageType goes through toInt, while deptId and siteCode are passed as strings, or
                // null when absent.
                CustomServiceHelp.openCustomService(
                    activity,
                    toInt(params["pageType"]),
                    params["deptId"]?.toString(),
                    params["siteCode"]?.toString()
                )
                resultCallback.invoke(buildSuccessResult())
            }
            SupportedMethodList.OPEN_CUSTOMER_SERVICE_LIST -> {
                CustomServiceHelp.openIMPage(activity)
                resultCallback.invoke(buildSuccessResult())
            }
            SupportedMethodList.OPEN_MAP -> {
                // Every param is forwarded unchanged as the map page's JSON parameters.
                RNAppNewModule.startActivityForRouter(activity, "hospitalMap", JSON.toJSONString(params))
                resultCallback.invoke(buildSuccessResult())
            }
            SupportedMethodList.OPEN_DOCUMENT -> openDocument(params, activity, resultCallback)
            SupportedMethodList.MAKE_PHONE_CALL -> makePhoneCall(params, activity, resultCallback)
            SupportedMethodList.COPY_TO_CLIPBOARD -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A missing "text" copies an empty string rather than failing.
                clipboard.setPrimaryClip(ClipData.newPlainText("text", params["text"]?.toString() ?: ""))
                resultCallback.invoke(buildSuccessResult())
            }
            SupportedMethodList.COPY_FROM_CLIPBOARD -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = clipboard.primaryClip
                // Only the first clip item is read, coerced to text, so a URI or intent item
                // arrives in its text form; an empty or absent clip returns "".
                val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(activity).toString() else ""
                resultCallback.invoke(buildSuccessResult(text))
            }
        }
    }

    override fun getMethodNames(): List<String> {
        return listOf(
            SupportedMethodList.OPEN_CUSTOMER_SERVICE,
            SupportedMethodList.OPEN_CUSTOMER_SERVICE_LIST,
            SupportedMethodList.OPEN_MAP,
            SupportedMethodList.OPEN_DOCUMENT,
            SupportedMethodList.MAKE_PHONE_CALL,
            SupportedMethodList.COPY_TO_CLIPBOARD,
            SupportedMethodList.COPY_FROM_CLIPBOARD,
        )
    }

    private fun openDocument(params: Map<String, Any?>, activity: Activity, resultCallback: (Map<String, Any?>) -> Unit) {
        val url = params["url"]?.toString()
        if (url.isNullOrEmpty()) {
            resultCallback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // A copy of params keeps every field the page sent and adds pdf_url: for example, {url:
        // "a.pdf", title: "T"} becomes {url: "a.pdf", title: "T", pdf_url: "a.pdf"}.
        val pageParams = HashMap<String, Any?>(params)
        pageParams["pdf_url"] = url
        RNAppNewModule.startActivityForRouter(activity, "pdfPage", JSON.toJSONString(pageParams))
        resultCallback.invoke(buildSuccessResult())
    }

    private fun makePhoneCall(params: Map<String, Any?>, activity: Activity, resultCallback: (Map<String, Any?>) -> Unit) {
        // "phoneNumber" is preferred over "phone"; for example, phone "123" becomes the URI
        // tel:123.
        val phone = (params["phoneNumber"] ?: params["phone"])?.toString()
        if (phone.isNullOrEmpty()) {
            resultCallback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // The boolean from callPhone decides the result: false reports that the device does not
        // support the call.
        if (IntentUtils.callPhone(activity, Uri.parse("tel:$phone"))) {
            resultCallback.invoke(buildSuccessResult())
        } else {
            resultCallback.invoke(buildErrorResult(CommonCode.E_DEVICE_NOT_SUPPORT_ERROR))
        }
    }
}
