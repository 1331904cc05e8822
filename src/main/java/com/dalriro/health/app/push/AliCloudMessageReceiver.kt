/*
 * Receives push messages and decides how to surface them. A pass-through message that arrives
 * while the app is in the foreground is parsed from JSON into MessageInfo and shown as a floating
 * in-app banner, unless it belongs to the chat already open. A notification that arrives in the
 * background becomes a system notification whose tap fires a broadcast carrying the raw JSON. Each
 * path reports "msg_pushReceived" through buildTrackingPairs, and a banner tap reports
 * "msg_notificationClicked".
 */
package com.dalriro.health.app.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.google.gson.Gson
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.MessageInfo
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.FloatMessageHelper
import com.dalriro.health.app.utils.MessageUtils
import com.dalriro.health.app.widget.cardview.CardView
import com.dalriro.health.app.widget.floatmessage.FloatMessageManager
import com.dalriro.health.app.widget.floatmessage.FloatingMagnetView
import com.dalriro.health.app.widget.floatmessage.FloatingMessageListener

/**
 * 推送消息接收器
 *
 */
class AliCloudMessageReceiver : MessageReceiver() {

    /**
     * Builds the tracking key/value pairs from the message's head and title info. eventKind picks
     * the key under which source is stored: 0 gives "appearance" and any other value gives
     * "source". So a received banner logs ("appearance","inapp"), and its click, called with 1,
     * logs ("source","inapp").
     */
    private fun buildTrackingPairs(
        info: MessageInfo,
        source: String?,
        eventKind: Int
    ): Array<Pair<String, Any?>> {
        val serialNumber = info.headInfo.serialNumber
        val businessCode = info.headInfo.businessCode
        val msgTempId = info.headInfo.msgTempId
        val title = info.titleInfo.title
        val subTitle = info.titleInfo.subTitle
        val sourceKey = if (eventKind == 0) "appearance" else "source"
        return arrayOf(
            "serialNumber" to serialNumber,
            "businessCode" to businessCode,
            "msgTempId" to msgTempId,
            "title" to title,
            "subTitle" to subTitle,
            sourceKey to source
        )
    }

    /**
     * 消息到达时的回调，我们可以通过这个接口获取推送的透传消息内容。
     */
    override fun onMessage(context: Context, cPushMessage: CPushMessage?) {
        Log.d("AliCloudMessageReceiver", "[onMessage] title = ${cPushMessage?.title}, summary = ${cPushMessage?.content}")

        // 是否是APP在前台
        cPushMessage?.run {
            // Missing or empty content and background state both fall through silently, with no
            // banner and no tracking event.
            if (!content.isNullOrEmpty()) {
                if (App.get().isForeground()) {
                    try {
                        val messageInfo = Gson().fromJson(cPushMessage.content, MessageInfo::class.java)
                        messageInfo?.let {
                            // When the message matches the chat already on screen, no banner is
                            // shown, but the receipt is still logged with source "none".
                            if (!MessageUtils.isCurrentChatMatch(it)) {
                                showFloatingMessage(it)
                                val trackingProps = buildTrackingPairs(it, "inapp", 0)
                                AppLogger.reportEventPairs("msg_pushReceived", *trackingProps)
                            } else {
                                val suppressedProps = buildTrackingPairs(it, "none", 0)
                                AppLogger.reportEventPairs("msg_pushReceived", *suppressedProps)
                            }
                        }
                    } catch (e: Exception) {
                        // A JSON parse error or any failure while building the banner is printed
                        // and the message is dropped. Because tracking comes after
                        // showFloatingMessage, a failure there also skips the event.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onNotification(context: Context, title: String?, summary: String?, extraMap: MutableMap<String, String>?) {
        Log.d("AliCloudMessageReceiver", "[onNotification] title = $title, summary = $summary")
    }

    override fun onNotificationReceivedInApp(
        context: Context,
        title: String?,
        summary: String?,
        extraMap: Map<String, String>?,
        openType: Int,
        openActivity: String?,
        openUrl: String?
    ) {
        Log.d("AliCloudMessageReceiver", "[onNotificationReceivedInApp] title = $title, summary = $summary")
        // Acts only in the background; in the foreground this callback just logs.
        if (!App.get().isForeground()) {
            try {
                // The JSON payload sits under the "content" extra, and the same raw string is
                // handed to the notification so the click broadcast carries it unparsed.
                val data = extraMap?.get("content")
                data?.run {
                    val messageInfo = Gson().fromJson(data, MessageInfo::class.java)
                    messageInfo?.let {
                        showSystemNotification(context, data, it)
                        val trackingProps = buildTrackingPairs(it, "notification", 0)
                        AppLogger.reportEventPairs("msg_pushReceived", *trackingProps)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onNotificationRemoved(context: Context, messageId: String?){
    }
    override fun onNotificationClickedWithNoAction(context: Context, title: String?, summary: String?, extraMap: String?){ }
    override fun onNotificationOpened(context: Context, title: String?, summary: String?, extraMap: String?){ }

    override fun showNotificationNow(context: Context, extraMap: Map<String, String>?): Boolean = false

    /**
     * Replaces any banner on screen with a fresh one. The manager gets its layout and params
     * before create(), and magnetView exists for attach() and the findViewById lookups only after
     * create(), so this order must be kept.
     */
    private fun showFloatingMessage(message: MessageInfo) {
        FloatMessageHelper.getInstance().hide()
        FloatMessageManager.getInstance().setLayoutRes(R.layout.layout_push)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Negative 8dp horizontal margins let the full-width card extend 8dp past each edge of its
        // parent.
        layoutParams.setMargins(-DensityUtils.dpToPx(8F).toInt(), 0, -DensityUtils.dpToPx(8F).toInt(), 0)
        FloatMessageManager.getInstance().setLayoutParams(layoutParams)
        FloatMessageManager.getInstance().create()
        FloatMessageHelper.getInstance().attach(FloatMessageManager.getInstance().magnetView, 0F, 500, 500, 3000)
        val cv = FloatMessageManager.getInstance().magnetView.findViewById<CardView>(R.id.cv_push)
        val tvTitle = cv.findViewById<TextView>(R.id.tv_push_title)
        val tvSubTitle = cv.findViewById<TextView>(R.id.tv_push_subtitle)
        tvTitle.text = message.titleInfo.title
        tvSubTitle.text = message.titleInfo.subTitle
        FloatMessageHelper.getInstance().show()

        // The listener is replaced on every call, so the click handler always closes over the
        // latest message.
        FloatMessageManager.getInstance().setListener(object : FloatingMessageListener {
            override fun onMagnetViewClick(magnetView: FloatingMagnetView) {
                // A tap clears the banner state, opens the message target from the current
                // activity and logs a click with eventKind 1, so the pairs carry
                // ("source","inapp").
                FloatMessageHelper.getInstance().reset()
                FloatMessageManager.getInstance().dismiss()

                val app = App.get()
                MessageUtils.openMessageTarget(app.currentActivity, message)
                FloatMessageHelper.getInstance().hide()
                val clickProps = buildTrackingPairs(message, "inapp", 1)
                AppLogger.reportEventPairs("msg_notificationClicked", *clickProps)

            }

            override fun onMagnetViewRemove(magnetView: FloatingMagnetView) {
                FloatMessageHelper.getInstance().reset()
            }

        })

    }

    private fun showSystemNotification(context: Context, data: String, messageInfo: MessageInfo) {
        // The raw JSON travels in the broadcast extra "extra_sys_notify_data", the same key the
        // popup activity uses when it starts MainActivity.
        val notifyIntent = Intent("action_sys_notify_clicked").putExtra("extra_sys_notify_data", data)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // 每条通知使用自己的请求码，保证点击时带上各自的数据
        val builder = Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(messageInfo.titleInfo.title)
                .setContentText(messageInfo.titleInfo.subTitle)
                .setContentIntent(PendingIntent.getBroadcast(context, nextNotificationId, notifyIntent, PendingIntent.FLAG_IMMUTABLE))
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setAutoCancel(true) //点击后消失
        // Android 8.0 and later require a channel id before a notification can be posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("push_message")
        }
        val notification: Notification = builder.build()
        // The post-increment posts with the same value used as the request code above and then
        // advances it. The next notification therefore neither replaces this one nor reuses its
        // PendingIntent.
        notificationManager.notify(nextNotificationId++, notification)
    }

    companion object {

        /**
         * A process-wide counter starting at 1 and shared by every receiver instance; it lives
         * only in memory, so it restarts at 1 in a new process.
         */
        private var nextNotificationId = 0x01
    }
}
