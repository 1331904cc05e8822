package com.dalriro.health.app.ui.discovery.video.bean

/**
 * 视频推荐列表请求
 */
data class VideoRecommendListRequest(
    // 视频id
    var videoId: String? = null,
    // 视频Tag
    var tagIds: MutableList<String>? = null,
    // 视频languages
    var langCode: String? = null,
    // 当前列表，最后一条数据的id
    var lastVideoId: Int? = null,
    )
