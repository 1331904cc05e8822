/*
 * Handles a tap on a system notification opened through the push SDK: it starts MainActivity with
 * the notification's "content" extra, then finishes itself.
 */
package com.dalriro.health.app.push

import android.content.Intent
import android.util.Log
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.v2.MainActivity

class AliCloudPushPopupActivity : AndroidPopupActivity() {
    
    override fun onSysNoticeOpened(title: String?, content: String?, extMap: MutableMap<String, String>?) {
        Log.d("AliCloudMessageReceiver", "[onSysNoticeOpened] title = $title, content = $content")
        openMainWithNotice(extMap?.get("content"))
    }

    private fun openMainWithNotice(data: String?) {
        // The push state is set before MainActivity starts, and the data extra is added only when
        // it is non-empty.
        PushStateManager.get().state = 1
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (!data.isNullOrEmpty()) {
            intent.putExtra("extra_sys_notify_data", data) // 数据传递
        }
        startActivity(intent)
        finish()
    }
}
