/*
 * Provides click throttling helpers. throttleClick keeps one process-wide timestamp, while the
 * View extensions keep the last click time per view in a tag, so separate views never block each
 * other. onSingleClick and onSingleClickListener replace the view's click listener, and
 * onSingleClickLogin adds a Session login check on top of onSingleClick.
 */
package com.dalriro.health.app.net.launcher

import android.view.View
import android.widget.Checkable
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.utils.Session

/**
 * Shared by every throttleClick call, so a call from one place suppresses calls from any other
 * place within the interval.
 */
private var lastClickMillis = 0L
/**
 * A missing or non-Long tag reads as 0, so a view's first click always passes.
 */
var View.lastClickTime: Long
    get() = getTag(R.id.last_click_view_id_tag) as? Long ?: 0
    set(value) {
        setTag(R.id.last_click_view_id_tag, value)
    }

/**
 * 通用防抖
 */
fun throttleClick(interval: Long = 800L, block: () -> Unit) {
    val tempLastClickTime = System.currentTimeMillis()
    // The comparison is strict: with 800, a call exactly 800 ms later is dropped, while one 801 ms
    // later runs.
    if (tempLastClickTime - lastClickMillis > interval) {
        lastClickMillis = tempLastClickTime
         block()
    }
}

/**
 * 防抖视图点击
 * @receiver T: View
 * @param interval Long
 * @param block: (T) -> Unit
 */
fun <T : View> T.onSingleClick(interval: Long = 800L, block: (T) -> Unit) {
    setOnClickListener {
        val tempLastClickTime = System.currentTimeMillis()
        // Checkable views skip the interval check but still record the time.
        if (tempLastClickTime - lastClickTime > interval || this is Checkable) {
            lastClickTime = tempLastClickTime
            // 若View是Checkable, 无论Checkable处于什么状态都应该立刻响应结果
            block(this)
        }
    }
}

/**
 * 防抖View点击
 * @receiver T
 * @param listener View.OnClickListener
 * @param interval Long
 */
fun <T : View> T.onSingleClickListener(
    listener: View.OnClickListener,
    interval: Long = 800L
) {
    setOnClickListener {
        val tempLastClickTime = System.currentTimeMillis()
        if (tempLastClickTime - lastClickTime > interval  || this is Checkable) {
            lastClickTime = tempLastClickTime
            listener.onClick(this)
        }
    }
}


/**
 * 防抖视图点击，需登录
 * @receiver T: View
 * @param intent LoginIntent?
 * @param block: (T) -> Unit
 */
fun <T : View> T.onSingleClickLogin(
    intent: LoginIntent? = null,
    block: (T) -> Unit
) {
    // Throttling comes before the login check, so a click that fails the check still starts the
    // interval.
    this.onSingleClick { view ->
        if (Session.checkLoginWithContext(view.context, true, intent)) {
            block(view)
        }
    }
}
