/*
 * Holds one consent-form record and derives three views from it: the apply date without its time,
 * the enum type for the raw code, and whether the signature version marks a bill signature.
 */
package com.dalriro.health.app.bean.mine

/*
* @Description: 知情同意书
*/
data class KnowInfoBean(
    var icfUrl: String,
    var status: Int,
    val type: Int,
    val applyDate: String? = null,
    val billCode: String? = null,
    val signVersion: Int?,
    val signName: String?,
    val deptName: String?,
    val infantMrn: String?,
    val infantName: String?,
    val episodeNo: String,
    val obstetricsContractNo: Long
)

/**
 * 展示的时间 不需要显示时分秒，检修看到的是 纯日期
 */
val KnowInfoBean.applyDateInfo: String
    get() {
        if (applyDate.isNullOrEmpty()) return ""
        // Cuts at the first space, so "x y" yields "x". A string with no space, or one starting
        // with a space, is returned unchanged.
        val index = applyDate.indexOf(" ")
        return if (index > 0) {
            applyDate.substring(0, index)
        } else {
            applyDate
        }
    }
val KnowInfoBean.knowInfoType: KnowInfoType? get() = KnowInfoType.fromValue(type)

fun KnowInfoBean.isBillSign() = signVersion != null && signVersion == 1
