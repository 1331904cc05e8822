/*
 * Masks a TextView's text with asterisks while its tag holds the original string, and restores the
 * text from the tag; setTextAndTag stores both so masking can be undone.
 */
package com.dalriro.health.app.ext

import android.widget.TextView

/**
 * 隐藏真实内容，用tag保存原内容字符串
 */
fun TextView.hideContent(prefix: Int = 0, suffix: Int = 0){
    val param = text
    if (param == null || param.isEmpty() || tag !is String)
        return
    val sb = StringBuilder()//替换指定字符串
    var i = 0
    // With prefix 2, suffix 5 and text "abcdefg" the loop keeps "ab", adds "***" and stops at five
    // characters; with suffix 0 it never stops early.
    for (ch in text) {
        //保留前prefix位，其余用*代替，长度达到suffix时停止
        if (i < prefix)
            sb.append(ch)
        else
            sb.append("*")
        i++
        if (i == suffix)
            break
    }

    // Shorter text is padded, so "ab" with suffix 5 still ends up five characters long.
    if (sb.length < suffix) {
        repeat(suffix - sb.length) {
            sb.append("*")
        }
    }
    text = sb.toString()
}

fun TextView.setTextAndTag(text: String?, tag: String? = text){
    this.text = text
    this.tag = tag
}

fun TextView.showContent(){
    if (tag is String)
        text = tag as String
}
