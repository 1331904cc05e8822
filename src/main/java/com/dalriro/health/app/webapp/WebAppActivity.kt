/*
 * Hosts an H5 container page inside an activity. onCreate inflates the layout, wires the title-bar
 * back button, then asks the H5Service to build a page from the "params" bundle extra; the page
 * arrives asynchronously. When it arrives, its content view goes into the container, the user
 * agent is extended, and a chrome client is installed that drives the header title, the progress
 * bar width and fullscreen video. The fields fullScreenHolder, titleScreenView and customCallback
 * hold the fullscreen state: showCustomView sets them and hideCustomView clears them. Back key,
 * title-bar back and web callbacks all use that pair, and lifecycle callbacks are forwarded to the
 * web view.
 */
package com.dalriro.health.app.webapp

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.h5container.api.H5Bundle
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.h5container.api.H5PageReadyListener
import com.alipay.mobile.h5container.service.H5Service
import com.alipay.mobile.nebula.webview.APWebChromeClient
import com.alipay.mobile.nebula.webview.APWebView
import com.alipay.mobile.nebulacore.core.H5PageImpl
import com.alipay.mobile.nebulacore.web.H5WebChromeClient
import com.google.gson.Gson
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.BuildConfig
import com.dalriro.health.app.databinding.ActivityWebAppBinding
import com.dalriro.health.app.databinding.LayoutFullScreenViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.LiveDataBus
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.webapp.widget.FullScreenFrameLayout
import com.dalriro.health.app.widget.header.CommonHeaderListener

/**
 * 轻应用主框架.
 */
class WebAppActivity : BaseActivity() {
    companion object {
        /**
         * Key of the Bundle extra that loadApp reads; without it no page is ever created.
         */
        const val PARAMS = "params"
    }

    /**
     * Assigned only inside loadApp, and h5Page only in the async callback, so every use goes
     * through safe calls and does nothing until the page is ready.
     */
    private var h5Service: H5Service? = null
    private var h5Page: H5Page? = null
    /**
     * Non-null exactly while a custom (video) view is shown, so showCustomView and hideCustomView
     * use it as the fullscreen flag.
     */
    private var fullScreenHolder: FullScreenFrameLayout? = null
    /**
     * Kept so hideCustomView can report to the web view that the custom view is gone.
     */
    private var customCallback: APWebChromeClient.CustomViewCallback? = null
    /**
     * Assigned only in non-debug builds, where the back-and-title overlay is added.
     */
    private var titleScreenView: View? = null
    private lateinit var viewBinding: ActivityWebAppBinding

    override fun getMainViewModel(): ViewModel? = null

    @SuppressLint("SourceLockedOrientationActivity")
    private fun hideCustomView() {
        // The early return makes repeated hide calls harmless, for example the back key followed
        // by onHideCustomView.
        if (fullScreenHolder == null) {
            return
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setStatusBarVisibility(true)
        val decor = window.decorView as FrameLayout
        decor.removeView(fullScreenHolder)
        // Mirrors the build-type check in showCustomView, because the overlay was only added
        // outside debug builds.
        if (BuildConfig.BUILD_TYPE != "debug") {
            decor.removeView(titleScreenView)
        }
        // Fields are cleared before the callback is notified, so any nested call back into
        // hideCustomView returns at the null guard.
        fullScreenHolder = null
        titleScreenView = null
        customCallback?.onCustomViewHidden()
    }

    private fun initEventBus() {
        // Each value posted on the WebAppEvent channel, while the activity's lifecycle allows
        // delivery, is serialized with Gson and passed to DalriroJSBridge.sendEvent in the page;
        // nothing is sent before h5Page exists.
        LiveDataBus.with<Any>("WebAppEvent").observe(this, Observer {
            h5Page?.webView?.loadUrl("javascript:DalriroJSBridge.sendEvent('WebAppEvent', ${Gson().toJson(Gson().toJson(it))})")
        })
    }

    private fun initView() {
        viewBinding.titleBar.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                // The header back button steps back in web history first and closes the activity
                // only when there is no history.
                if (h5Page?.webView?.canGoBack() == true) {
                    h5Page?.webView?.goBack()
                } else {
                    finish()
                }
            }

            override fun onRightClick() {

            }
        })
    }

    /**
     * 打开小程序
     */
    private fun loadApp() {
        // Without this extra the activity stays open with an empty container.
        val bundle = intent.getBundleExtra(PARAMS)
        if (bundle != null) {
            // The service is found by its interface name and cast to a nullable type, so a missing
            // service just skips page creation.
            h5Service =
                LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(
                    H5Service::class.java.name
                ) as H5Service?

            h5Service?.createPageAsync(this, H5Bundle(bundle), object : H5PageReadyListener {
                override fun getH5Page(page: H5Page?) {
                    h5Page = page
                    if (h5Page != null) {
                        viewBinding.webAppContainer.addView(
                            h5Page?.contentView,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        // The user agent and chrome client are set only after the page's view has
                        // been added, because both need its web view.
                        setUserAgent()
                        setWebViewChromeClient()
                    }
                }
            })
        }
    }

    /**
     * 改变状态栏显示状态
     */
    private fun setStatusBarVisibility(visible: Boolean) {
        // setFlags with mask FLAG_FULLSCREEN: passing 0 clears the flag so the status bar shows,
        // passing the flag hides it; other window flags are untouched.
        val flag = if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 设置UserAgent
     */
    private fun setUserAgent() {
        // Appends " App/Dalriro" to the current user agent; when the current string is null,
        // nothing is set.
        h5Page?.webView?.settings?.userAgentString?.let {
            h5Page?.webView?.settings?.userAgentString = "$it App/Dalriro"
        }
    }

    private fun setWebViewChromeClient() {
        h5Page?.webView?.isHorizontalScrollBarEnabled = false
        h5Page?.webView?.isVerticalScrollBarEnabled = false
        // The cast requires the page from createPageAsync to be an H5PageImpl, otherwise it throws
        // ClassCastException.
        h5Page?.webView?.setWebChromeClient(object : H5WebChromeClient(h5Page as H5PageImpl) {
            /**
             * 视频展示回调
             */
            override fun onShowCustomView(view: View?, callback: APWebChromeClient.CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                // The container's handling runs first, then the activity takes over the fullscreen
                // display.
                showCustomView(view, callback)
            }

            /**
             * 视频隐藏回调
             */
            override fun onHideCustomView() {
                super.onHideCustomView()

                hideCustomView()
            }

            /**
             * 网页标题回调
             */
            override fun onReceivedTitle(view: APWebView?, title: String?) {
                super.onReceivedTitle(view, title)

                // Null, empty or URL-like titles (starting with http, any case) blank the header
                // instead of showing an address.
                if (title.isNullOrEmpty() || title.startsWith("http", ignoreCase = true) || title.startsWith(
                        "https",
                        ignoreCase = true
                    )
                ) {
                    viewBinding.titleBar.setCenterText("")
                } else {
                    viewBinding.titleBar.setCenterText(title)
                }
            }

            /**
             * 网页加载进度回调
             */
            override fun onProgressChanged(view: APWebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                viewBinding.progressBar.apply {
                    val lp = layoutParams as RelativeLayout.LayoutParams
                    // Width scales with the root view; for example, a 1080 px root at 45 gives
                    // 1080*45/100 = 486 px, multiplying before dividing so integer math keeps
                    // precision.
                    lp.width = viewBinding.root.width * newProgress / 100
                    layoutParams = lp

                    // Nothing in this class sets the bar visible again, so once a load reaches 100
                    // the bar stays hidden.
                    if (newProgress == 100) {
                        visibility = View.GONE
                    }
                }
            }

            override fun getVideoLoadingProgressView(): View {
                // An empty, full-size FrameLayout serves as the placeholder shown while video
                // loads.
                val frameLayout = FrameLayout(this@WebAppActivity)
                frameLayout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                return frameLayout
            }
        })
    }

    private fun showCustomView(view: View?, callback: APWebChromeClient.CustomViewCallback?) {
        // 如果当前view已经是全屏状态，不处理
        if (fullScreenHolder != null) {
            // A second request while already fullscreen is refused by reporting its view hidden at
            // once.
            callback?.onCustomViewHidden()
            return
        }

        // Video is forced to landscape; hideCustomView restores portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val decor = window.decorView as FrameLayout
        LogUtils.e("customViewTag", "view:$view")
        // Wrapping the video view in one holder lets the whole fullscreen tree be removed with a
        // single removeView.
        fullScreenHolder = FullScreenFrameLayout(this).apply {
            addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        decor.addView(fullScreenHolder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (BuildConfig.BUILD_TYPE != "debug") {
            // Inflated without attaching, then added with wrap-content height, so the back icon
            // and page title sit in a strip above the video.
            val binding = LayoutFullScreenViewBinding.inflate(LayoutInflater.from(this), decor, false)
            binding.iconVideoBack.onSingleClick {
                hideCustomView()
            }
            binding.tvVideoTitle.text = h5Page?.webView?.title ?: ""
            titleScreenView = binding.root
            decor.addView(titleScreenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        setStatusBarVisibility(false)
        // Stored last and kept until hideCustomView notifies it.
        customCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityWebAppBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initView()
        initEventBus()
        // initView runs first so the header works even before the async page arrives.
        loadApp()
    }

    override fun onDestroy() {
        super.onDestroy()

        // 关闭页面时停止加载并销毁WebView
        h5Page?.webView?.stopLoading()
        // Detaching the chrome client before destroy drops its reference to this activity's views.
        h5Page?.webView?.setWebChromeClient(null)
        h5Page?.webView?.destroy()
    }

    override fun onPause() {
        super.onPause()

        // Forwards pause and resume so the web view follows the activity's lifecycle.
        h5Page?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        h5Page?.webView?.onResume()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back-key priority: leave fullscreen first, then go back in web history, otherwise
            // default handling; returning true consumes the key.
            if (fullScreenHolder != null) {
                hideCustomView()
                return true
            }

            if (h5Page?.webView?.canGoBack() == true) {
                h5Page?.webView?.goBack()
                return true
            }
        }

        return super.onKeyUp(keyCode, event)
    }
}
