package com.dalriro.health.app.utils

import e.b.a.a.c_2

object PinyinUtils {

    init {
        // Runs once, on the first access to this object, before any toPinyin call.
        c_2.c(c_2.e())
    }

    fun toPinyin(str: String, separator: String): String {
        return c_2.g(str, separator)
    }
}
