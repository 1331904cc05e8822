package com.dalriro.health.app.bean.appointment

/**
 * 扫码结果返回实体
 */
data class QRCodeColorModel(
    var birthDayDate: String?= null,            //@...@string: 患者生日															是			19950604
    var colorType: Int? = null,                 //  @...@int: 就诊码颜色 1:红  2:橙  3:绿									是			2
    var declarationFlag: Boolean? = null,       //  @...@boolean: 是否过期  true:过期  false:未过期						否			true
    var declarationTime: Long? = null,			//  @...@long: 红橙码最高过期时间														否			1615124626000
    var gender: String? = null,                 //  @...@string: 患者性别:1男 ，2，女													是			1
    var patientCode: String? = null,            //  @...@string: 体检号																否			PE00000100
    var patientName: String? = null             //  @...@string: 患者姓名																是
)
