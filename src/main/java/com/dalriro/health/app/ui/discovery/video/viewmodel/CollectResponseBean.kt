/*
 * Pairs a nullable collect flag with a nullable position; both default to null.
 */
package com.dalriro.health.app.ui.discovery.video.viewmodel

data class CollectResponseBean(
    val ifCollect: Boolean? = null,
    val position: Int? = null
)
