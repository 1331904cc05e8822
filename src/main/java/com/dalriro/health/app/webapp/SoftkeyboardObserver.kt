/*
 * Reports the soft keyboard height in dp to the web page hosted by one H5Activity, as a
 * "softkeyboardHeightChanged" message over the page bridge. attachListeners picks one of two
 * sources by API level: window insets above Android 10, or global layout changes of the decor view
 * on older releases. detachListeners removes whichever source was chosen. Each callback looks up
 * the activity's page across all H5 sessions, and it only sends when that page uses the system
 * built-in WebView.
 */
package com.dalriro.health.app.webapp

import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.h5container.service.H5Service
import com.alipay.mobile.nebula.webview.WebViewType
import com.alipay.mobile.nebulacore.core.H5PageImpl
import com.alipay.mobile.nebulacore.ui.H5Activity
import com.dalriro.health.app.utils.DensityUtils

class SoftkeyboardObserver(private val activity: H5Activity): ViewTreeObserver.OnGlobalLayoutListener,
    OnApplyWindowInsetsListener {
    /**
     * -1 means nothing is attached, 0 means a global layout listener and 1 means an insets
     * listener. detachListeners relies on this value to remove the right one.
     */
    private var listenerState = -1
    /**
     * Scans every session's pages for the H5PageImpl bound to this activity, and returns null if
     * none matches.
     */
    private fun findH5Page(): H5Page? {
        val h5Service = LauncherApplicationAgent.getInstance().microApplicationContext
                .findServiceByInterface(H5Service::class.java.name) as H5Service
        h5Service.sessions.forEach {session ->
            session.pages.forEach {page ->
                if (page is H5PageImpl && page.activity == activity) {
                    return page
                }
            }
        }
        return null
    }
    fun attachListeners(): Boolean {
        // Repeated calls return false without adding a second listener.
        if (listenerState != -1) {
            return false
        }
        listenerState = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            1.also {
                ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView,this)
            }
        } else {
            0.also {
                activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
            }
        }
        return true
    }

    fun detachListeners() {
        when (listenerState) {
            0 -> activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            1 -> ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, null)
        }
        listenerState = -1
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The bottom of the ime inset is the keyboard height in pixels, and it is 0 while the
        // keyboard is hidden.
        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val paramJson = JSONObject()
        paramJson["keyboardHeight"] = DensityUtils.pxToDp(keyboardHeight)
        val h5Page: H5Page? = findH5Page()
        if (h5Page?.webView?.type == WebViewType.SYSTEM_BUILD_IN) {
            h5Page.bridge?.sendDataWarpToWeb("softkeyboardHeightChanged", paramJson, null)
        }
        // The decor view is padded by the bottom system gesture inset. Returning CONSUMED stops
        // child views from also receiving these insets.
        v.setPadding(0,0,0, insets.getInsets(WindowInsetsCompat.Type.systemGestures()).bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onGlobalLayout() {
        val realDisplayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(realDisplayMetrics)
        val realHeight = realDisplayMetrics.heightPixels

        // 获取navigationBar的高度
        val navigationBarHeight = DensityUtils.getNavigationBarHeight(activity)

        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        val usableHeight = r.bottom

        // 键盘全屏 = 总高度 - 可用的高度
        val displayHeight = realHeight - usableHeight
        // For example, a real height of 2400 and a visible bottom of 1500 give 900 px, which is
        // sent as dp. A gap no larger than the navigation bar, say 130 against 130, counts as no
        // keyboard and is sent as 0.
        val paramJson = JSONObject()
        //跟有navigationBar遮罩层区别
        if ((displayHeight - navigationBarHeight) <= 0) {
            paramJson["keyboardHeight"] = 0
        } else {
            paramJson["keyboardHeight"] = DensityUtils.pxToDp(displayHeight)
        }
        val h5Page: H5Page? = findH5Page()
        if (h5Page?.webView?.type == WebViewType.SYSTEM_BUILD_IN) {
            h5Page.bridge?.sendDataWarpToWeb("softkeyboardHeightChanged", paramJson, null)
        }
    }
}
