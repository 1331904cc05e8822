/*
 * Sends all module logs to Android's error level under one fixed tag.
 */
package com.dalriro.health.app.thirdmodule

import android.util.Log

object SportLog {
    @JvmStatic
    fun log(msg: String) {
        Log.e("HWSportImpl", msg)
    }
}
