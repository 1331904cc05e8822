/*
 * Converts text to pinyin with the Pinyin library, set up with its default config on first use.
 */
package com.dalriro.health.app.utils

import com.github.promeg.pinyinhelper.Pinyin

object PinyinUtils {

    init {
        Pinyin.init(Pinyin.newConfig())
    }

    fun toPinyin(str: String, separator: String): String {
        return Pinyin.toPinyin(str, separator)
    }
}
