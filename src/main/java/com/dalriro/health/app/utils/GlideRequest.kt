package com.dalriro.health.app.utils

/** Glide's generated request builder type, under its generated name. */
typealias GlideRequest<T> = AppRequestBuilder<T>
