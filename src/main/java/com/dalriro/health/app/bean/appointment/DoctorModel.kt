/*
 * Holds a doctor's profile as mutable properties: text fields default to null, while the id and
 * both counts default to 0, so absent numbers read as zero.
 */
package com.dalriro.health.app.bean.appointment

/**
 * As a data class, equality, hashCode and copy cover all twelve properties.
 */
data class DoctorModel(
        /** 专家科室名 */
        var cmsDoctorDepartmentName:String?=null,
        /** 专家id */
        var cmsDoctorId:Int=0,
        /** 专家头像 */
        var cmsDoctorImageUrl:String?=null,
        /** 专家语言名 */
        var cmsDoctorLangName:String?=null,
        /** 专家名 */
        var cmsDoctorName:String?=null,
        /** 专家国籍 */
        var cmsDoctorNationality:String?=null,
        /** 专家称号 */
        var cmsDoctorTitle:String?=null,
        /** 专家介绍 */
        var expertDescribe:String?=null,
        /** 专家名 */
        var expertName:String?=null,
        /** 专家收藏数 */
        var fansNumber:Int=0,

        /** 专家his编码*/
        var hisDoctorId:String?=null,
        /** 专家收藏量*/
        var mineCollectNum:Int=0
)
