/*
 * Holds a doctor's code, name, title and two image values as mutable properties, each nullable and
 * defaulting to null.
 */
package com.dalriro.health.app.bean.appointment

data class DoctorInfoModel (
        /** 专家编码 */
        var doctorCode:String?=null,
        /** 专家头像 */
        var doctorHeadImg:String?=null,
        /** 专家名称 */
        var doctorName:String?=null,
        /** 专家国籍图片 */
        var doctorNationImg:String?=null,
        /** 专家称号 */
        var title:String?=null
)
