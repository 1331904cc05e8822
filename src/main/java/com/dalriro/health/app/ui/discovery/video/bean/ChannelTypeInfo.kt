package com.dalriro.health.app.ui.discovery.video.bean

/**
 * 频道列表类别
 */
data class ChannelTypeInfo(
    // 科室列表
    var deptChannelList: MutableList<ChooseFollowChannelBean>? = null,
    // 主题聚焦频道列表
    var topicChannelList: MutableList<ChooseFollowChannelBean>? = null

)
