/*
 * Embeds the message center H5 web app in the fragment's root FrameLayout. Once the root view has
 * been posted, it opens "/message-center" with a login flag and an optional tab index. It then
 * adds the returned view at full size and keeps the H5Page. The fragment's pause, resume and
 * destroy callbacks are forwarded to that page's WebView and bridge.
 */
package com.dalriro.health.app.ui.message.v2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.h5container.api.H5Page
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppLoadCallback
import com.dalriro.health.app.webapp.WebAppNavigator

/**
 * 消息中心
 */
class MessageCenterFragment(private val tabIndex: Int = -1) : BaseFragment() {

    /**
     * Set only in onPageReady. The lifecycle overrides use it.
     */
    private var h5Page: H5Page? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_center
    }

    private fun loadMessageCenter(layout: FrameLayout) {
        val params = Bundle()
        // Login state is passed as the string "1" or "0", read when the page is opened.
        params.putString("logined", if (Session.isLoggedIn) "1" else "0")
        // The default -1 leaves tabIndex out, so the web page picks its own tab.
        if (tabIndex > -1) {
            params.putString("tabIndex", tabIndex.toString())
        }
        WebAppNavigator.openH5Page(
            requireActivity(),
            WebAppId.MESSAGE_CENTER,
            "/message-center",
            params,
            object : WebAppLoadCallback {
                override fun onPageReady(page: H5Page, view: View) {
                    h5Page = page
                    layout.addView(
                        view,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            })
    }

    override fun initView(view: View?) {
        if (view == null) {
            return
        }
        // Posting defers loading until the view is attached. The cast requires the layout's root
        // to be a FrameLayout.
        view.post { loadMessageCenter(view as FrameLayout) }
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // h5Page stays null until onPageReady, so every lifecycle call here may do nothing.
        h5Page?.webView?.stopLoading()
    }

    override fun onPause() {
        super.onPause()
        h5Page?.webView?.onPause()
        // The WebView is paused first, then the web page gets a "pause" event through the bridge;
        // onResume mirrors this with "resume".
        h5Page?.bridge?.sendDataWarpToWeb("pause", null, null)
    }

    override fun onResume() {
        super.onResume()
        h5Page?.webView?.onResume()
        h5Page?.bridge?.sendDataWarpToWeb("resume", null, null)
    }
}
