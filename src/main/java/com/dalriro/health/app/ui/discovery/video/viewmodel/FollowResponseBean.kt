/*
 * Pairs a nullable follow flag with a nullable position; both default to null.
 */
package com.dalriro.health.app.ui.discovery.video.viewmodel

data class FollowResponseBean(
    val ifFollow: Boolean? = null,
    val position: Int? = null
)
