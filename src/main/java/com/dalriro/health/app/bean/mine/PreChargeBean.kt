package com.dalriro.health.app.bean.mine

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalriro.health.app.utils.DateUtils

/**
 * List row for a prepayment bill; itemType defaults to 0 so it renders as a personal row, while
 * PreChargeHeaderBean uses 1 for the header.
 */
data class PreChargeBean(
    // 科室Id
    val deptCode: String?,
    // 科室名称
    val deptName: String?,
    // 科室名称 英语
    val deptNameEn: String?,
    val episodeCode: String?,
    //item id
    val id: String?,
    // 患者ID
    val patientCode: String?,
    // 患者姓名
    val patientName: String?,
    // 病人类别
    val payerClass: String?,
    // 预缴单号
    val preBillNo: String?,
    // 预缴单状态
    val preBillStatus: Int?,
    // 是否有红点标识
    var redDotFlag: Boolean?,
    // 院区ID
    val siteCode: String?,
    // 院区名称
    val siteName: String?,
    // 院区名称 英语
    val siteNameEn: String?,
    // 就诊时间
    val visitDate: String?,
    override val itemType: Int = 0, /*0:个人 1:头部*/
) : MultiItemEntity {
    /**
     * Reformats visitDate, e.g. "2023-05-01 14:30:00" becomes "2023.05.01 14:30"; returns an empty
     * string when formatDate yields null, so callers never get null.
     */
    fun getTime(): String {
        return DateUtils.formatDate(
            visitDate, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm"
        ) ?: ""
    }
}
