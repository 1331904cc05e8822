/*
 * Hosts a web page opened through WebAppNavigator inside the fragment's root FrameLayout and
 * passes lifecycle events on to it. When the view is created, loadMallPage either starts the page
 * open once or, if that already happened, moves the kept web view into the new root. The load
 * callback stores the page and its view. The resume, pause and destroy handlers reach the page
 * only through that stored reference, so they do nothing until the page is ready.
 */
package com.dalriro.health.app.ui.mall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.h5container.api.H5Page
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppLoadCallback
import com.dalriro.health.app.webapp.WebAppNavigator

class MallFragment : com.dalriro.health.app.BaseFragment() {

    private var initialized = false
    /**
     * Stays null until onPageReady runs, so the lifecycle calls below are skipped by their safe
     * calls before then.
     */
    private var page: H5Page? = null
    private var pageView: View? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_mall
    }

    override fun initView(view: View?) {
    }

    override fun loadData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view is cast, so the layout's root must be a FrameLayout or this throws
        // ClassCastException.
        loadMallPage(view as FrameLayout)
    }

    private fun loadMallPage(container: FrameLayout) {
        // Guards against a second load when the view is recreated; the loaded web view is moved
        // into the new container instead.
        if (initialized) {
            pageView?.let { v ->
                (v.parent as? ViewGroup)?.removeView(v)
                container.addView(v, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            return
        }
        // This is set before the asynchronous open, so if the view is recreated while loading, no
        // second page is opened; the early return simply finds pageView still null.
        initialized = true

        val activity = requireActivity()
        WebAppNavigator.openH5Page(activity, WebAppId.MALL, null, null, object : WebAppLoadCallback {
            override fun onPageReady(h5Page: H5Page?, h5View: View?) {
                page = h5Page
                pageView = h5View
                (view as? FrameLayout)?.addView(h5View, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        page?.webView?.onResume()
        // Besides resuming the WebView, this sends a "resume" event through the bridge so the web
        // content can react; onPause mirrors it with "pause".
        page?.bridge?.sendDataWarpToWeb("resume", null, null)
    }

    override fun onPause() {
        super.onPause()
        page?.webView?.onPause()
        page?.bridge?.sendDataWarpToWeb("pause", null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        page?.webView?.stopLoading()
    }
}
