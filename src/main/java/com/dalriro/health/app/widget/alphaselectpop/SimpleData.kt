package com.dalriro.health.app.widget.alphaselectpop

import com.dalriro.health.app.bean.country.CountryInfoBean

/**
 * One row of the alphabetical pick lists: the shown text, its sort key (pinyin for Chinese names),
 * the letter group it belongs to, whether it opens that group, and the entry it stands for.
 */
class SimpleData {
    lateinit var origData: CountryInfoBean
    var content: String = ""
    var py: String = ""
    var firstChar: String = ""
    var header: Boolean = false
}
