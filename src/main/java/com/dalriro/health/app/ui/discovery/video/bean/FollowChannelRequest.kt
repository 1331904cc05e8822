package com.dalriro.health.app.ui.discovery.video.bean

/**
 * 添加频道实体类
 */
data class FollowChannelRequest(
    var channelIdList: MutableList<Int>? = null,
    )
