package com.dalriro.health.app.ui.guestwifi

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Brings the guest Wi-Fi steps that run on worker threads back to the main thread:
 * 0 connected, 1 failed, 2 (portalUrl, mobile) ask for the auth URL, 3 portalUrl ask for the
 * mobile number, 4 the connection attempt timed out.
 */
class ConnectHandler(activity: GuestWifiActivity) : Handler(Looper.getMainLooper()) {

    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        when (msg.what) {
            0 -> activity.showConnectSuccess()
            1 -> activity.showConnectFailed()
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val args = msg.obj as Pair<String, String>
                activity.fetchAuthUrl(args.first, args.second)
            }
            3 -> activity.fetchMobileNumber(msg.obj as String)
            4 -> activity.finishConnectingWithFailure()
        }
    }
}
