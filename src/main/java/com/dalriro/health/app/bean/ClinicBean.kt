/*
 * Holds one clinic's details; every field is nullable and defaults to null, so Kotlin generates a
 * no-argument constructor.
 */
package com.dalriro.health.app.bean

/**
 * Two coordinate pairs are kept side by side: latitude/longitude and txLatitude/txLongitude, the
 * latter labelled as Tencent map values, and nothing here converts between them.
 */
data class ClinicBean (
    var address: String? = null,
    /*营业时间*/
    var businessHours: String? = null,
    /*医院code*/
    var hospitalCode: String? = null,
    /*就诊热线*/
    var hotLine: String? = null,
    /*主键ID*/
    var id: Int? = null,
    /*app首页详情页图片*/
    var imageAppDetail: String? = null,
    /*医院位置纬度*/
    var latitude: Double? = null,
    /*医院位置经度*/
    var longitude: Double? = null,
    /*医院名称*/
    var name: String? = null,
    /*排序*/
    var sortNumber: Int? = null,
    /*关于我们页面的医院图片*/
    var thumbnailAboutUs: String? = null,
    /*app首页列表图片*/
    var thumbnailAppList: String? = null,
    /*健康网站图片*/
    var thumbnailMedinet: String? = null,
    /*腾讯地图纬度*/
    var txLatitude: Double? = null,
    /*腾讯地图经度*/
    var txLongitude: Double? = null
)
