/*
 * Logs a collection as one debug entry, with each mapped element on its own indented line inside
 * brackets.
 */
package com.dalriro.health.app.widget.treasurebox

import android.util.Log

inline fun <T> Collection<T>.print(tag: String, map: (T) -> String) {
    val stringBuilder = StringBuilder("\n[")
    for (t in this) {
        stringBuilder.append("\n\t" + map(t) + ",")
    }
    stringBuilder.append("\n]")
    Log.d(tag, stringBuilder.toString())
}
