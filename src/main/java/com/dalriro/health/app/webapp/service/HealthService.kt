/*
 * Answers the web call for step counts over a time range by handing the query to the SportDelegate
 * singleton. The call is accepted only when the device brand check for "huawei" passes. Params are
 * checked before the query runs, and the delegate's success flag decides between a success result
 * and an unknown-error result, both of which carry the delegate's response. The handler also
 * passes activity results on to the same delegate and releases it when the host is destroyed.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.thirdmodule.SportDelegate
import com.dalriro.health.app.utils.AppUtil

/**
 * 名称: HealthService
 * <p>健康相关业务</p>
 */
internal class HealthService : WebServiceHandler() {

    /**
     * 获取某个时间段的步数
     *
     * @param params 步数参数
     * @param activity activity
     * @param resultCallback 回调结果
     */
    private fun fetchHealthStepCount(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        // Other brands are rejected with a device-not-supported error before any params are read.
        if (!AppUtil.isDeviceBrand("huawei")) {
            resultCallback(buildErrorResult(CommonCode.E_DEVICE_NOT_SUPPORT_ERROR))
            return
        }
        // The casts expect Long values or null. Equal bounds pass the check (start 1000, end
        // 1000), but start 2000 with end 1000 is rejected as a parameter error.
        val startTime = params["startTime"] as Long?
        val endTime = params["endTime"] as Long?
        val prompt = params["needShowAuthView"] as Boolean? //是否弹授权框
        if (null == startTime || null == endTime || startTime > endTime) {
            resultCallback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }

        // prompt defaults to false when needShowAuthView is absent.
        SportDelegate.instance.startQuery(
            activity as FragmentActivity,
            startTime,
            endTime,
            prompt ?: false
        ) { success, response ->
            resultCallback(
                if (success) {
                    buildSuccessResult(response)
                } else {
                    // A failed query still sends the delegate's response under "result", next to
                    // the error code.
                    buildErrorResult(CommonCode.E_UNKNOWN_ERROR, response)
                }
            )
        }

    }

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        when (method) {
            "getHealthStepCount" -> fetchHealthStepCount(params, activity, resultCallback)
        }
    }

    override fun getMethodNames(): List<String> {
        return listOf(
            "getHealthStepCount"
        )
    }

    /**
     * The base implementation is empty; the delegate gets every activity result, whatever the
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SportDelegate.instance.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the delegate singleton when this handler is destroyed.
        SportDelegate.instance.release()
    }
}
