/*
 * One-shot layout listener that waits until the TextView has a measured width, removes itself so
 * it runs once, and then replaces the text with StringUtils' wrapped version; an empty or null
 * result leaves the original text.
 */
package com.dalriro.health.app

import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView
import com.dalriro.health.app.utils.StringUtils

class TextLayoutListener(private val textView: TextView) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        //移除监听
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        //获取内容
        val content: CharSequence? = StringUtils.wrapTextToWidth(textView)
        if (TextUtils.isEmpty(content)) {
            return
        }
        textView.text = content
    }
}
