/*
 * Handles web-page payment calls. WeChat Pay is asynchronous: wechatPay registers a one-shot
 * observer on the "wx_pay_h5" event channel, then starts payment, and the observer turns the
 * PayResp error code into the page's result. Alipay runs through AlipayHelper's subscribed pay
 * call and maps its result status. The selection dialog returns the chosen channel's value, while
 * the TL pay and WeChat-installed branches answer at once. wxPayObserver is the state shared
 * between calls: it holds the pending WeChat observer, so a new payment can detach it.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.AlipayHelper
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.WxUtil
import com.dalriro.health.app.widget.dialog.CommonSelectPop
import com.dalriro.health.app.widget.dialog.PopItem
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp

/**
 * 支付服务: WeChat Pay (result through "wx_pay_h5" from WXPayEntryActivity), Alipay, the TL pay
 * mini program, the pay-channel picker and the WeChat install check.
 */
class PayService : WebServiceHandler() {

    /**
     * The WeChat observer still waiting for a result, or null once its result has arrived; at most
     * one is registered at a time.
     */
    private var wxPayObserver: Observer<PayResp?>? = null

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        when (method) {
            SupportedMethodList.WECHAT_PAY -> wechatPay(params, resultCallback)
            SupportedMethodList.ALI_PAY -> aliPay(params, activity, resultCallback)
            // Success here only means the mini program launch was requested; the payment outcome
            // does not come back through this call.
            SupportedMethodList.TL_PAY -> {
                WxUtil.getInstance().launchMiniProgram(
                    params["path"]?.toString(),
                    EnvConfig.getConfig().tlPay.miniUserName
                )
                resultCallback.invoke(buildSuccessResult())
            }
            SupportedMethodList.SHOW_PAY_SELECTION_DIALOG -> showPaySelection(params, activity, resultCallback)
            SupportedMethodList.IS_WX_APP_INSTALLED -> resultCallback.invoke(
                buildSuccessResult(WxUtil.getInstance().isWechatInstalled())
            )
        }
    }

    override fun getMethodNames(): List<String> {
        return listOf(
            SupportedMethodList.WECHAT_PAY,
            SupportedMethodList.ALI_PAY,
            SupportedMethodList.TL_PAY,
            SupportedMethodList.SHOW_PAY_SELECTION_DIALOG,
            SupportedMethodList.IS_WX_APP_INSTALLED,
        )
    }

    private fun wechatPay(params: Map<String, Any?>, resultCallback: (Map<String, Any?>) -> Unit) {
        val event = LiveEventBus.getEvent<PayResp>("wx_pay_h5")
        // Removing the earlier observer means only the latest call's callback receives the next
        // result on this channel.
        wxPayObserver?.let { event.removeObserver(it) }
        // An object rather than a lambda, so onChanged can remove itself through this.
        val observer = object : Observer<PayResp?> {
            override fun onChanged(resp: PayResp?) {
                // Detaching before answering means each observer answers at most once, even if
                // more events follow.
                event.removeObserver(this)
                wxPayObserver = null
                // A null response falls into the else branch, with a null detail.
                when (resp?.errCode) {
                    BaseResp.ErrCode.ERR_OK -> resultCallback.invoke(buildSuccessResult(true))
                    BaseResp.ErrCode.ERR_USER_CANCEL -> resultCallback.invoke(buildErrorResult(CommonCode.E_CANCEL_ERROR))
                    else -> resultCallback.invoke(buildErrorResult(CommonCode.E_FAILED_ERROR, resp?.errStr))
                }
            }
        }
        // The observer is registered before payWechat is called, so it is in place before payment
        // starts.
        wxPayObserver = observer
        event.observeForever(observer)
        // All params go to payWechat as one JSON string.
        WxUtil.getInstance().payWechat(JSON.toJSONString(params))
    }

    private fun aliPay(params: Map<String, Any?>, activity: Activity, resultCallback: (Map<String, Any?>) -> Unit) {
        // "orderInfo" wins over "payInfo"; when both are missing or empty, the call fails with a
        // parameter error.
        val orderInfo = (params["orderInfo"] ?: params["payInfo"])?.toString()
        if (orderInfo.isNullOrEmpty()) {
            resultCallback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // The whole result map goes back to the page whatever the status; an error in the stream
        // reports its message as the failure detail.
        AlipayHelper.getInstance().pay(activity, orderInfo).subscribe({ result ->
            // 9000 is Alipay's paid status and 6001 its user-cancel status.
            when (result["resultStatus"]) {
                "9000" -> resultCallback.invoke(buildSuccessResult(result))
                "6001" -> resultCallback.invoke(buildErrorResult(CommonCode.E_CANCEL_ERROR, result))
                else -> resultCallback.invoke(buildErrorResult(CommonCode.E_FAILED_ERROR, result))
            }
        }, { e ->
            resultCallback.invoke(buildErrorResult(CommonCode.E_FAILED_ERROR, e.message))
        })
    }

    private fun showPaySelection(params: Map<String, Any?>, activity: Activity, resultCallback: (Map<String, Any?>) -> Unit) {
        // The picker needs a FragmentActivity; for any other activity the call reports that the
        // view does not exist.
        if (activity !is FragmentActivity) {
            resultCallback.invoke(buildErrorResult(CommonCode.E_VIEW_NOT_EXIST))
            return
        }
        // Each "payChannels" entry that is a map becomes an item of its name and value, with ""
        // for a missing one; other entries are skipped, so [{name: "WeChat", value: "w"}, 5] gives
        // one item.
        val items = mutableListOf<PopItem>()
        (params["payChannels"] as? List<*>)?.forEach { channel ->
            if (channel is Map<*, *>) {
                items.add(PopItem(channel["name"]?.toString() ?: "", channel["value"]?.toString() ?: ""))
            }
        }
        // With no usable channels, the picker offers WeChat Pay and Alipay, whose values are the
        // WECHAT_PAY and ALI_PAY method names.
        if (items.isEmpty()) {
            items.add(PopItem(activity.getString(R.string.i18n_wechat_pay), SupportedMethodList.WECHAT_PAY))
            items.add(PopItem(activity.getString(R.string.i18n_alipay), SupportedMethodList.ALI_PAY))
        }
        val pop = CommonSelectPop.SelectPopBuilder().apply {
            setTitle(params["title"]?.toString() ?: activity.getString(R.string.i18n_please_choice))
            setItemClickListener(object : ItemClickListener<PopItem> {
                override fun onItemClick(view: View?, position: Int, item: PopItem?) {
                    // The page receives the chosen item's value, not its label.
                    resultCallback.invoke(buildSuccessResult(item?.value))
                }
            })
            // Dismissing the picker without a choice answers with a cancel error.
            setCancelListener {
                resultCallback.invoke(buildErrorResult(CommonCode.E_CANCEL_ERROR))
            }
        }.build(activity)
        pop.updateData(items)
        // The popup is shown against the window's decor view.
        pop.showAt(activity.window.decorView)
    }
}
