/*
 * Pairs a nullable list of followed channels with a nullable flag for whether this is the first
 * time channels are followed.
 */
package com.dalriro.health.app.ui.discovery.video.bean

data class ChannelBean(
    // 关注的频道列表
    var chooseFollowChannelList: MutableList<ChooseFollowChannelBean>? = null,
    // 是否是第一次添加关注的频道
    var ifFirst: Boolean? = null,
)
