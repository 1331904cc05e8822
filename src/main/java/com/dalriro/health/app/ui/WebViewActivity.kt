/*
 * Hosts one web page in a native screen shaped by intent extras, and links that page to native
 * code through a JS bridge. onCreate sets up the header and status bar from the extras. It
 * installs a client that handles close and tel: links and shows a reload prompt when the main
 * frame fails, plus a chrome client for alerts, the title and progress. It then sets cookies for
 * the target host, loads the URL with a lang parameter and registers the "callNative" and
 * "pushNewPage" handlers. Both handlers act only while the page currently shown is on an EnvConfig
 * host, and several bridge methods end the screen with RESULT_FIRST_USER and a "data" bundle.
 * Payment status reaches the page through "getPayStatus", either from the "wx_pay" event or from
 * onResume when RnUtil's paying flag is set.
 */
package com.dalriro.health.app.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.Gson
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.databinding.ActivityWebViewBinding
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.JSUsedMethodsUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.StatusBarUtil
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.header.CommonHeaderListener
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import java.net.URI
import org.json.JSONException

/**
 * Result contract for the caller: onResume sets RESULT_OK on every resume, and the bridge methods
 * that close the screen overwrite it with RESULT_FIRST_USER just before finish().
 */
class WebViewActivity : BaseActivity() {
    override fun getMainViewModel(): ViewModel? = null

    private lateinit var viewBinding: ActivityWebViewBinding

    // Adds the app language as a "lang" query parameter unless the URL already has one
    private fun appendLangParam(url: String?): String {
        // A null or empty URL yields "", which is what loadUrl then receives.
        if (url.isNullOrEmpty()) return ""
        if (url.contains("lang="))return url
        val lang = LanguageUtils.getWebCode()
        return if (url.contains("?")) "$url&lang=$lang" else "$url?lang=$lang"
    }

    // True when the URL's host is one of the app's own hosts in EnvConfig: only those pages get the token cookie and the JS bridge
    private fun isTrustedHost(url: String?): Boolean {
        val host = Uri.parse(url ?: return false).host ?: return false
        val config = EnvConfig.getConfig()
        // Each configured value is parsed as a URI and only its host is compared,
        // case-insensitively, so the scheme, port and path of the configured entries play no part;
        // an entry without a host matches nothing.
        return listOf(config.host, config.web.h5Host, config.web.webAppHost, config.web.eSignHost, config.web.evaluateHost,
            config.web.dalriRoOneHost).any { host.equals(Uri.parse(it).host, ignoreCase = true) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        window.setFormat(PixelFormat.TRANSLUCENT)
        val url = intent.getStringExtra("url")
        val showTitleBar = intent.getBooleanExtra("showTitleBar", true)
        val hideTitleBarBottomLine = intent.getBooleanExtra("hideTitleBarBottomLine", false)
        // Both colors default to 0, and 0 is read as "not given", so a caller cannot ask for the
        // fully transparent value 0 itself.
        val titleBarColor = intent.getIntExtra("titleBarColor", 0)
        val statusBarColor = intent.getIntExtra("statusBarColor", 0)
        val showClose = intent.getBooleanExtra("showClose", true)
        val title = intent.getStringExtra("title")
        val right = intent.getStringExtra("right")
        val from = intent.getStringExtra("from")

        if (!showTitleBar) {
            viewBinding.header.visibility = View.GONE
        }
        if (hideTitleBarBottomLine) {
            viewBinding.header.hideBtnLine(true)
        }
        if (titleBarColor != 0) {
            viewBinding.header.setBackground(titleBarColor)
        }
        if (statusBarColor != 0) {
            StatusBarUtil.applyStatusBarColor(this, statusBarColor)
        }
        // The close view is optional in the header layout; when present, it finishes the whole
        // screen at once, unlike the left button, which walks back through web history first.
        viewBinding.header.findViewById<TextView>(R.id.tv_left_close)?.let { closeView ->
            closeView.visibility = if (showClose) View.VISIBLE else View.GONE
            closeView.setOnClickListener { finish() }
        }
        viewBinding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {}
        })
        viewBinding.header.setCenterText(title)
        val rightView = viewBinding.header.rightTextView
        if (right != null) {
            rightView.visibility = View.VISIBLE
            rightView.text = right
            // Only a right text equal to the localized bind string gets an action; any other text
            // is shown but does nothing when tapped.
            if(right == getString(R.string.i18n_bind)){
                rightView.setOnClickListener {
                    RNAppNewModule.startActivityForRouter(this,"couponExchangeRnPage")
                }
            }
        } else {
            rightView.visibility = View.GONE
            rightView.setOnClickListener { }
        }

        // Zoom is off, and the wide viewport with overview mode makes the page fit the screen
        // width.
        viewBinding.webView.settings.setSupportZoom(false)
        viewBinding.webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        // The bridge client is built around this WebView so the library's own handling of bridge
        // URLs stays active; both overrides defer to super for anything they don't handle.
        viewBinding.webView.setWebViewClient(object : BridgeWebViewClient(viewBinding.webView) {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a main-frame failure shows the error UI; failed images or scripts leave the
                // page as it is.
                if (request?.isForMainFrame == true) {
                    viewBinding.reloadButton.visibility = View.VISIBLE
                    viewBinding.errorMessage.visibility = View.VISIBLE
                }

            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString()
                if (!url.isNullOrEmpty()) {
                    // This exact URL closes the screen without setting a new result, so the caller
                    // sees whatever was set last, normally RESULT_OK from onResume.
                    if (url == "jsbridge://webviewCloseAndRefresh") {
                        finish()
                        return true
                    } else if (url.startsWith("tel:")) {
                        // Everything after the last colon is taken as the number, e.g.
                        // "tel:400-123" gives "400-123".
                        val telNumber = url.substring(url.lastIndexOf(":") + 1)
                        RnUtil.getInstance().callPhone(telNumber, null)

                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        })
        // The error UI is cleared as soon as the reload starts; if the reload fails again,
        // onReceivedError shows it again.
        viewBinding.reloadButton.setOnClickListener {
            viewBinding.webView.reload()
            viewBinding.reloadButton.visibility = View.GONE
            viewBinding.errorMessage.visibility = View.GONE
        }
        viewBinding.webView.setWebChromeClient(object : WebChromeClient() {

            override fun onJsAlert(
                webview: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // Returning true marks the alert as handled here, so the page's script waits until
                // the dialog's OK button releases the JsResult.
                ConfirmDialogFragment.Builder().let { builder ->
                    builder.setContent(message)
                    builder.setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
                    builder.setOkClickListener(View.OnClickListener { result.cancel() })
                    builder.setOkButtonText(resources.getString(R.string.i18n_confirm))
                    builder.build().show(supportFragmentManager)
                }
                return true
            }

            override fun onReceivedTitle(webView: WebView, receivedTitle: String?) {
                super.onReceivedTitle(webView, receivedTitle)
                receivedTitle?.let {
                    // Only use the page title when no title was passed in
                    if (!it.isNullOrEmpty() && title.isNullOrEmpty()) {
                        viewBinding.header.setCenterText(it)
                    }
                }
            }

            // Confirm, prompt and before-unload dialogs keep the WebView's default handling.
            override fun onJsConfirm(
                webview: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                return super.onJsConfirm(webview, url, message, result)
            }

            override fun onJsPrompt(
                webview: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                return super.onJsPrompt(webview, url, message, defaultValue, result)
            }

            override fun onJsBeforeUnload(
                webview: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                return super.onJsBeforeUnload(webview, url, message, result)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress >= 100) {
                    viewBinding.progressBar.visibility = View.GONE
                } else {
                    viewBinding.progressBar.visibility = View.VISIBLE
                    viewBinding.progressBar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

        })
        // The cookies are written between two flushes, and the second flush writes them out before
        // the page is requested.
        CookieManager.getInstance().flush()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(viewBinding.webView, true)
        if(!url.isNullOrEmpty()){
            // Cookies are keyed by the bare host; the token cookie goes only to EnvConfig hosts,
            // while selfUA and appVersion go to any host.
            val host = URI.create(url).host
            if (isTrustedHost(url)) CookieManager.getInstance().setCookie(host, "token=${Session.token}")
            CookieManager.getInstance().setCookie(host, "selfUA=jiahuihealth")
            CookieManager.getInstance().setCookie(host, "appVersion=2")
        }
        CookieManager.getInstance().flush()
        // Appending lang does not change the host, so the cookies set above still apply to the URL
        // that is loaded.
        val finalUrl = appendLangParam(url)
        viewBinding.webView.loadUrl(finalUrl)
        registerJsHandlers()
        // Each string posted on "wx_pay" is forwarded unchanged to the page's getPayStatus
        // handler, and the page's reply is ignored.
        LiveEventBus.getEvent<String>("wx_pay").observe(this,
            Observer { s: String? ->
                viewBinding.webView.callHandler("getPayStatus", s) { }
            })
    }

    /**
     * Every key is optional, and an empty value leaves that part of the header alone; for the two
     * hide flags "1" hides and any other non-empty value shows, e.g. {"isHiddenNavBar":"0"} shows
     * the header. setPagePropsOnUi runs this on the UI thread.
     */
    private fun applyPageProps(pageProps: JSONObject?) {
        pageProps?.getString("isHiddenNavBar")?.let {
            if (it.isNotEmpty()) viewBinding.header.hideHeader(it == "1")
        }
        pageProps?.getString("isHiddenNavLine")?.let {
            if (it.isNotEmpty()) viewBinding.header.hideBtnLine(it == "1")
        }
        pageProps?.getString("title")?.let {
            if (it.isNotEmpty()) viewBinding.header.setCenterText(it)
        }
        // This key recolors the header background, not the system status bar; a value
        // Color.parseColor rejects, such as "red1", is ignored.
        pageProps?.getString("statusBarColor")?.let { color ->
            if (color.isNotEmpty()) {
                try {
                    viewBinding.header.setBgColor(Color.parseColor(color))
                } catch (e: Exception) {
                }
            }
        }

        // Type 2 hides the header, and any other integer shows it and is passed to
        // setStatusBarType; a non-number such as "abc" falls back to type 1 without changing
        // visibility.
        pageProps?.getString("type")?.let { typeStr ->
            if (typeStr.isNotEmpty()) {
                try {
                    val type = typeStr.toInt()
                    if(type == 2){
                        viewBinding.header.visibility = View.GONE
                    }else{
                        viewBinding.header.visibility = View.VISIBLE
                        viewBinding.header.setStatusBarType(type)
                    }
                } catch (e: Exception) {
                    viewBinding.header.setStatusBarType(1)
                }
            }
        }
    }

    /**
     * On success the whole parsed params object is returned as text in the "data" bundle, together
     * with a boolean "verificationStatus" extra, and the screen closes; a false status also toasts
     * responseData.msg first. If any step throws, the promise is rejected with E_PARAMETERS_ERROR
     * and the screen stays open.
     */
    private fun handleVerifyResult(parameters: String?, promiseImpl: Promise) {
        try {
            val params = RNAppNewModule.parseParams(parameters)
            val verificationStatus = params.getBoolean("verificationStatus")
            Log.e("sendCodeResult返回结果:", parameters!!)
            if (!verificationStatus) {
                ToastUtils.showToastDuration(this, params.getJSONObject("responseData").getString("msg"), Toast.LENGTH_LONG)
            }
            val intent = Intent()
            val bundle = Bundle()
            bundle.putString("data", params.toString())
            intent.putExtra("verificationStatus", verificationStatus)
            intent.putExtra("data", bundle)
            setResult(RESULT_FIRST_USER, intent)
            finish()
        } catch (e: Exception) {
            promiseImpl.reject(
                CommonCode.E_PARAMETERS_ERROR.code,
                RNAppNewModule.error("参数解析失败")
            )
        }
    }

    private fun registerJsHandlers() {
        viewBinding.webView.registerHandler(
            "callNative",
            { data, callback ->
                if (!isTrustedHost(viewBinding.webView.url)) return@registerHandler
                // The first Callback resolves and passes its argument to the JS callback as a
                // string; the second rejects and sends its argument serialized as JSON with Gson.
                val promiseImpl = PromiseImpl(
                    Callback { args -> callback.onCallBack(args[0] as String) },
                    Callback { args -> callback.onCallBack(Gson().toJson(args[0])) })
                try {
                    val jsonObject = org.json.JSONObject(data)
                    var methodName: String? = null
                    var parameters: String? = null
                    var key = ""
                    var value = ""
                    // getString turns non-string values into text, so a nested "parameters" object
                    // arrives as its JSON text.
                    val iterator = jsonObject.keys()
                    while (iterator.hasNext()) {
                        key = iterator.next()
                        value = jsonObject.getString(key)
                        if (TextUtils.equals("methodName", key)) {
                            methodName = value
                        } else if (TextUtils.equals("parameters", key)) {
                            parameters = value
                        }
                    }
                    // Without a methodName the handler returns silently, and the JS callback is
                    // never called.
                    if (TextUtils.isEmpty(methodName)) {
                        return@registerHandler
                    }
                    // Both this method and goBackWithResults return the raw bridge message,
                    // methodName included, in the "data" bundle.
                    if (TextUtils.equals(methodName, "setupCallbackProps")) {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putString("data", data)
                        intent.putExtra("data", bundle)
                        setResult(RESULT_FIRST_USER, intent)
                        finish()
                    } else if (TextUtils.equals(methodName, "goBackWithResults")) {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putString("data", data)
                        intent.putExtra("data", bundle)
                        setResult(RESULT_FIRST_USER, intent)
                        finish()
                    } else if (TextUtils.equals(methodName, "setPageProps")) {
                        // setPagePropsOnUi posts the work to the UI thread, so this works
                        // whichever thread the handler runs on.
                        val pageProps = RNAppNewModule.parseParams(parameters)
                        setPagePropsOnUi(pageProps)
                    } else if (TextUtils.equals(methodName, "openURL")) {
                        // The URL is handed to any app that handles ACTION_VIEW; if none exists,
                        // the error is only logged and JS gets no reply.
                        val params = RNAppNewModule.parseParams(parameters)
                        if (params.containsKey("url")) {
                            val url = params.getString("url")
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                AppLogger.logError(e.toString())
                            }
                        }
                    } else if (TextUtils.equals(methodName, "getVerifyResult")) {
                        handleVerifyResult(parameters, promiseImpl)
                    } else {
                        // Any other method name is delegated along with the promise, and that call
                        // answers JS through the callback.
                        JSUsedMethodsUtils.getInstance().callNative(methodName, parameters, promiseImpl)
                    }
                } catch (e: JSONException) {
                    promiseImpl.reject(
                        CommonCode.E_PARAMETERS_ERROR.code,
                        RNAppNewModule.error(e.message)
                    )
                }
            })


        // This handler applies the same host check and key scan as callNative; it acknowledges
        // only after pushNewPage returns, and a missing routerUrl or bad JSON leaves JS without
        // any reply.
        viewBinding.webView.registerHandler("pushNewPage") { data, callback ->
            if (!isTrustedHost(viewBinding.webView.url)) return@registerHandler
            try {
                val jsonObject = org.json.JSONObject(data)
                var routerUrl: String? = null
                var parameters: String? = null
                var key = ""
                var value = ""
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    key = iterator.next()
                    value = jsonObject.getString(key)
                    if (TextUtils.equals("routerUrl", key)) {
                        routerUrl = value
                    } else if (TextUtils.equals("parameters", key)) {
                        parameters = value
                    }
                }
                if (TextUtils.isEmpty(routerUrl)) {
                    return@registerHandler
                }
                JSUsedMethodsUtils.getInstance()
                    .pushNewPage(this@WebViewActivity, routerUrl, parameters)
                callback.onCallBack("call native pushNewPage method success")
            } catch (e: JSONException) {
                AppLogger.logError(e.toString())
            }
        }
    }

    /**
     * This is public and can be called from any thread, because the header changes are posted to
     * the UI thread.
     */
    fun setPagePropsOnUi(pageProps: JSONObject?) {
        this@WebViewActivity.runOnUiThread {
            applyPageProps(pageProps)
        }
    }

    override fun onBackPressed() {
        // Back walks the web history first and leaves the screen only when the WebView has no
        // earlier page.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Loading stops and the client is cleared before destroy, so no client callbacks reach the
        // finishing screen; super.onDestroy runs last.
        viewBinding.webView.stopLoading()
        viewBinding.webView.removeAllViews()
        viewBinding.webView.removeAllViewsInLayout()
        viewBinding.webView.setWebViewClient(null)
        viewBinding.webView.destroy()
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
        // The WebView is paused and resumed together with the screen's lifecycle.
        viewBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.webView.onResume()
        // This resets the result on every resume, so a result set earlier is overwritten if the
        // screen resumes again; the bridge methods that finish right after setResult keep
        // RESULT_FIRST_USER.
        setResult(RESULT_OK)
        if (RnUtil.getInstance().isPaying == 1) {
            // The flag is cleared before reporting, so each time it is set, the page gets only one
            // fixed payload: errCode "0", empty strings and paymentUnknownState "1".
            RnUtil.getInstance().isPaying = 0
            val success = RNAppNewModule.success(Gson().toJson(mutableMapOf(
                "errCode" to "0",
                "errStr" to "",
                "transaction" to "",
                "openId" to "",
                "paymentUnknownState" to "1"
            )))
            viewBinding.webView.callHandler("getPayStatus", success) { }
        }
        // onShow fires on every resume, including the first one right after onCreate, with an
        // empty string as data.
        viewBinding.webView.callHandler("onShow", "") { }
    }
}
