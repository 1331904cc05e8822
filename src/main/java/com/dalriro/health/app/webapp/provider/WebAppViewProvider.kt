/*
 * Supplies the web container's views. It creates a custom title view and returns null for the nav
 * menu, the pull header and the web content view.
 */
package com.dalriro.health.app.webapp.provider

import android.content.Context
import android.view.ViewGroup
import com.alipay.mobile.nebula.provider.H5ViewProvider
import com.alipay.mobile.nebula.view.H5NavMenuView
import com.alipay.mobile.nebula.view.H5PullHeaderView
import com.alipay.mobile.nebula.view.H5TitleView
import com.alipay.mobile.nebula.view.H5WebContentView

class WebAppViewProvider : H5ViewProvider{
    override fun createTitleView(context: Context?): H5TitleView? {
        // The !! throws NullPointerException if the container passes a null context.
        return WebAppTitleView(context!!)
    }

    override fun createNavMenu(): H5NavMenuView? {
        return null
    }

    override fun createPullHeaderView(context: Context?, viewGroup: ViewGroup?): H5PullHeaderView? {
        return null
    }

    override fun createWebContentView(context: Context?): H5WebContentView? {
        return null
    }
}
