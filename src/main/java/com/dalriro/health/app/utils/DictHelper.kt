/*
 * Reads a code dictionary stored as JSON under "spKeyDict", returning null when nothing is stored,
 * and maps a code to its Chinese or English name for the current language.
 */
package com.dalriro.health.app.utils

import com.dalriro.health.app.bean.DictBean

object DictHelper {
   fun getDict():DictBean.DICT?{
        val value=SharePreferenceUtils.getString("spKeyDict")
        value?.let {
            return GsonUtils.fromJson<DictBean.DICT?>(it)
        }
       return null
    }

    /**
     *通过来源，找到码值转化为对应的字符串
     */
    fun getNameByValueAndSource(value: String?, values:List<DictBean.DICT.DictChild>?): String {

        val dict = values?.find { it.code == value }
        // An unknown language, a null list or an unmatched code each yield ""; for example,
        // language "en" with a matching code gives that entry's nameEn.
        return mutableMapOf(
            "zh" to (dict?.nameCn ?: ""),
            "en" to (dict?.nameEn ?: "")
        )[LanguageUtils.getLanguage()] ?: ""
    }
}
