/*
 * Describes one followable channel; every field is nullable and defaults to null, so an instance
 * can be built from partial data.
 */
package com.dalriro.health.app.ui.discovery.video.bean

data class ChooseFollowChannelBean(
    var channelName: String? = null,
    // 频道类别：0：默认值；1：科室；2：主题聚焦；3：语言；
    var channelType: Int? = null,
    // 内容类型，0-默认值
    var contentType: Int? = null,
    // 频道id
    var id: Int? = null,
    // 图片路径
    var image: String? = null,
    // 排序值
    var sortValue: Int? = null

)
