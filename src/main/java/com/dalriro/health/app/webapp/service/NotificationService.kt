/*
 * Answers two web-page calls: whether the app's notifications are enabled, read through
 * NotificationManagerCompat, and opening the page a message points to. openMessageDetail turns the
 * given message into a MessageInfo, hands it with the current activity to MessageUtils, then
 * reports success.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.dalriro.health.app.bean.MessageInfo
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.MessageUtils

/**
 * 通知服务: whether the app may post notifications, and opening a message's target page.
 */
class NotificationService : WebServiceHandler() {

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        // A method name not matched here gets no callback.
        when (method) {
            SupportedMethodList.IS_NOTIFICATION_ENABLED -> resultCallback.invoke(
                buildSuccessResult(NotificationManagerCompat.from(activity).areNotificationsEnabled())
            )
            SupportedMethodList.OPEN_MESSAGE_DETAIL -> openMessageDetail(params, activity, resultCallback)
        }
    }

    override fun getMethodNames(): List<String> {
        return listOf(SupportedMethodList.IS_NOTIFICATION_ENABLED, SupportedMethodList.OPEN_MESSAGE_DETAIL)
    }

    private fun openMessageDetail(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        // The message may sit under "messageInfo" or be the whole params map itself.
        val message = params["messageInfo"] ?: params
        // Writing the value out as a JSON string and parsing it back converts any map shape into
        // MessageInfo; a parse failure becomes null and ends in a parameter error.
        val info = try {
            JSON.parseObject(JSON.toJSONString(message), MessageInfo::class.java)
        } catch (e: Exception) {
            null
        }
        // The call also fails when the activity is not a FragmentActivity, because
        // openMessageTarget is given one.
        if (info == null || activity !is FragmentActivity) {
            resultCallback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        MessageUtils.openMessageTarget(activity, info)
        resultCallback.invoke(buildSuccessResult())
    }
}
