/*
 * Hosts an H5 page inside the fragment's FrameLayout root view. On the first view creation it asks
 * WebAppNavigator to open the page, passing the login state. Its load callback stores the page and
 * root view and adds the root to the container. Later view recreations move that stored root into
 * the new container instead of opening another page. Resume and pause are forwarded to the page's
 * WebView and sent as bridge events, and onDestroy stops loading; these do nothing until the
 * callback has set webPage.
 */
package com.dalriro.health.app.ui.discovery.v2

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
 * 首页发现：以内嵌 H5 页面展示内容的宿主 Fragment。
 */
class DiscoveryFragment : BaseFragment() {

    private var webPage: H5Page? = null
    /**
     * Set as soon as the open is requested, not when the page becomes ready.
     */
    private var webViewAdded = false
    private var webRoot: View? = null

    override fun getLayoutId() = R.layout.fragment_discovery_v2

    override fun initView(view: View?) = Unit

    override fun loadData() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the layout's root view to be a FrameLayout; any other root throws
        // ClassCastException.
        attachWebPage(view as FrameLayout)
    }

    override fun onResume() {
        super.onResume()
        webPage?.webView?.onResume()
        // 通知 H5 页面已恢复
        webPage?.bridge?.sendDataWarpToWeb("pageResume", null, null)
        // Two events are sent on each resume, pageResume first and then resume.
        webPage?.bridge?.sendDataWarpToWeb("resume", null, null)
    }

    override fun onPause() {
        super.onPause()
        webPage?.webView?.onPause()
        // 通知 H5 页面已暂停
        webPage?.bridge?.sendDataWarpToWeb("pause", null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        webPage?.webView?.stopLoading()
    }

    private fun attachWebPage(container: FrameLayout) {
        // The view can be created again while the fragment lives on, so the H5 page is opened only
        // once per fragment instance; a new view gets the existing page root moved into it.
        if (webViewAdded) {
            webRoot?.let { root ->
                (root.parent as? ViewGroup)?.removeView(root)
                container.addView(
                    root,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
            return
        }
        webViewAdded = true
        val params = Bundle().apply {
            // The login state is passed as a string, "1" when logged in and "0" otherwise.
            putString("logined", if (Session.isLoggedIn) "1" else "0")
        }
        WebAppNavigator.openH5Page(
            activity = requireActivity(),
            webAppId = WebAppId.DISCOVERY,
            path = "/discovery-v2",
            bundle = params,
            callback = object : WebAppLoadCallback {
                override fun onPageReady(page: H5Page, root: View) {
                    webPage = page
                    webRoot = root
                    // The container here is the one captured when the open was requested.
                    container.addView(
                        root,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
        )
    }
}
