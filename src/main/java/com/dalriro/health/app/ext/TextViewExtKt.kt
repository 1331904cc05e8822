@file:JvmName("TextViewExtKt")

package com.dalriro.health.app.ext

import android.widget.TextView

/**
 * Masks the text only when the tag holds a String copy of it, so showContent can restore it.
 * Example: "13812345678" with keepCount 3 and totalLength 6 gives "138***".
 */
fun TextView.maskText(keepCount: Int = 0, totalLength: Int = 0) {
    if (this.text == null||text.isNullOrEmpty()||  tag !is String)
        return
    val sb = StringBuilder()
    var count = 0
    for (it in text) {
        if (count < keepCount) {
            sb.append(it)
        }else{
            sb.append("*")
        }
        count++
        if (count == totalLength) {
            break
        }
    }
    // Pads with stars up to totalLength when the text is shorter; a totalLength of 0 leaves the
    // length unchanged.
    if (sb.length < totalLength)
        for (i in 0 until (totalLength-sb.length))
            sb.append("*")
    this.text = sb.toString()
}

fun TextView.unmaskText() {
    if (tag == null || tag !is String)
        return
    this.text = tag as String
}

/**
 * The tag defaults to the text, which hideContent and showContent rely on.
 */
fun TextView.setTextWithFallback(text:String?,tag:String? = text){
    setText(text)
    setTag(tag)
}

/** Shows the text and keeps it in the tag, so it can be masked and unmasked. */
fun TextView.setMaskableText(text: String?) = setTextWithFallback(text)

/** Keeps the first [keepCount] characters and masks the rest. */
fun TextView.maskTextAfter(keepCount: Int) = maskText(keepCount)
