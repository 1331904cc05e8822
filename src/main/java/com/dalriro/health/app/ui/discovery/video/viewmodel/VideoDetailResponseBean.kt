/*
 * Pairs an optional VideoInfo detail with an optional position; both fields default to null.
 */
package com.dalriro.health.app.ui.discovery.video.viewmodel

import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo

data class VideoDetailResponseBean(
    val videoDetail: VideoInfo? = null,
    val position: Int? = null
)
