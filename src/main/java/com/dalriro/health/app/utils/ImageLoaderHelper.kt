package com.dalriro.health.app.utils

import android.view.View

/**
 * Hands out the Glide request manager for a view, through Glide's generated API.
 */
object ImageLoaderHelper {

    @JvmStatic
    fun getRequestManager(view: View): GlideRequests = GlideApp.with(view)
}
