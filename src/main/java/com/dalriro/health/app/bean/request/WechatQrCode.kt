package com.dalriro.health.app.bean.request

/**
 * 生成小程序码
 */
data class WechatQrCode(
    /**
     * 要打开的小程序版本
     */
    var envVersion: String? = null,
    /**
     * 生成的小程序码是否透明
     */
    var isHyaline: Boolean? = null,
    /**
     * 要打开的页面
     */
    var page: String? = null,
    /**
     * 配置页面的参数
     */
    var scene: String? = null,
    /**
     * 小程序码的宽度
     */
    var width: String? = null
)
