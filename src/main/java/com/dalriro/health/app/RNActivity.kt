/*
 * Hosts one React Native page inside a native activity with a common header bar. onCreate reads
 * the "extra" bundle and "routerName", has initHeader apply header options from the "parameters"
 * JSON and strip them, then mounts a root view on the shared ReactInstanceManager. LiveEventBus
 * events and activity lifecycle changes are forwarded to JavaScript through EventEmitter;
 * lifecycle events are keyed by routerName. postPageOptions lets other code change the header
 * while the page is open.
 */
package com.dalriro.health.app

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.google.gson.Gson
import com.dalriro.health.app.databinding.ActivityRnDebugBinding
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.ReactHelper
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.webapp.WebAppEvent
import com.dalriro.health.app.widget.header.CommonHeader
import com.dalriro.health.app.widget.header.CommonHeaderListener

class RNActivity : BaseActivity(), DefaultHardwareBackBtnHandler {
    private lateinit var mReactRootView: ReactRootView
    /**
     * Assigned in onCreate from ReactHelper's shared manager, not created per activity; the
     * lifecycle overrides below all forward to it.
     */
    lateinit var mReactInstanceManager: ReactInstanceManager
    private var header: CommonHeader? = null
    /**
     * Initial props for the RN page; initHeader rewrites its "parameters" entry before the root
     * view is created.
     */
    private lateinit var mBundle: Bundle
    private lateinit var rnDebugBinding: ActivityRnDebugBinding
    override fun getMainViewModel(): ViewModel? {
        return null
    }

    private var routerName:String = ""
    /**
     * Set only by the "interceptBack" page option; when true, a back press JavaScript does not
     * handle is ignored instead of closing the activity.
     */
    private var interceptBack: Boolean = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so RN modules that started activities receive them.
        if (::mReactInstanceManager.isInitialized) {
            mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data)
        }

    }

    /**
     * Called by RN when JavaScript does not consume a back press.
     */
    override fun invokeDefaultOnBackPressed() {
        if (interceptBack) {
            // The page keeps control of back presses, so the activity stays open.
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Back presses always go to RN first, which calls invokeDefaultOnBackPressed if the page
     * ignores them.
     */
    override fun onBackPressed() {
        //处理rn内部事件
        if (::mReactInstanceManager.isInitialized) {
            mReactInstanceManager.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rnDebugBinding = ActivityRnDebugBinding.inflate(layoutInflater)
        setContentView(rnDebugBinding.root)

        // The environment label shows only outside the "prod" config.
        if (TextUtils.equals(EnvConfig.getConfig().env, "prod")) {
            rnDebugBinding.tvEnvName.visibility = View.GONE
        } else {
            rnDebugBinding.tvEnvName.visibility = View.VISIBLE
        }
        // A missing "extra" becomes an empty bundle, so initHeader's getString("parameters")
        // returns null and no options are applied.
        mBundle = intent.getBundleExtra("extra") ?: Bundle()

        // Must run before createReactRootView because it removes header keys from the parameters
        // passed as initial props.
        initHeader()

        routerName = intent?.getStringExtra("routerName") ?: ""


        if (TextUtils.isEmpty(routerName)) {
            return
        }
        mReactRootView = ReactHelper.createReactRootView(this, routerName, mBundle)
        mReactInstanceManager = ReactHelper.getReactInstanceManager()
        rnDebugBinding.content.removeAllViews()
        rnDebugBinding.content.addView(mReactRootView)

        observeNativeEvents()


        // The payload is a JSON string; only its "result" value reaches JavaScript, e.g.
        // {"result":"0"} sends "0".
        LiveEventBus.getEvent<String>("wx_pay")
            .observe(this,
                androidx.lifecycle.Observer<String?> {

                    val map: Map<String, String> = Gson().fromJson(
                        it,
                        MapTypeToken().type
                    )

                    EventEmitter.sendEvent(
                        mReactInstanceManager.currentReactContext,
                        "wx_pay",
                        map["result"]
                    )
                })

        LiveEventBus.getEvent<WebAppEvent>("WebAppEvent")
            .observe(this,
                androidx.lifecycle.Observer<WebAppEvent?> {
                    EventEmitter.sendEvent(
                        mReactInstanceManager.currentReactContext,
                        "WebAppEvent",
                        JSON.toJSONString(it)
                    )
                })

    }

    /**
     * Reports whether the current layout contains constraint_patient; any exception is logged and
     * reported as false.
     */
    private fun hasPatientView(): Boolean {
        var haveFind = false
        try {
            haveFind = findViewById<View>(R.id.constraint_patient) != null
        } catch (e: Exception) {
            AppLogger.logErrorTagged("rnCallTag", "e:$e")

        }

        return haveFind
    }

    fun initHeader() {
        header = findViewById<CommonHeader>(R.id.header)
        val parameterStr = mBundle.getString("parameters")
        val pageParams: JSONObject? = RNAppNewModule.parseParams(parameterStr)
        // Options, key stripping and the header listener are applied only when the parameters
        // parse to a JSONObject.
        if (pageParams is JSONObject) {
            applyPageOptions(pageParams)

            // Strip the header options before handing the parameters to the RN page
            arrayOf(
                "isHiddenNavBar",
                "isHiddenNavLine",
                "statusBarColor",
                "title"
            ).forEach { key ->
                key.takeIf { pageParams.containsKey(it) }?.let { pageParams.remove(it) }
            }
            // E.g. {"title":"A","id":1} becomes {"id":1}; keys such as navBarColor, type and
            // interceptBack stay in the props.
            mBundle.putString("parameters", pageParams.toJSONString())

            header?.setCommonHeaderListener(object : CommonHeaderListener {
                override fun onLeftClick() {
                    // The left header button behaves like a hardware back press, so RN gets it
                    // first.
                    onBackPressed()
                }

                override fun onCenterClick() {
                    super.onCenterClick()
                }

                override fun onRightClick() {
                }
            })
        }
    }

    fun observeNativeEvents() {
        // Every JSONObject posted under "eventName" is wrapped by RNAppNewModule.success and
        // emitted under the same name while this activity is active.
        LiveEventBus.getEvent<JSONObject>("eventName")
            .observe(this, object : androidx.lifecycle.Observer<JSONObject?> {
                override fun onChanged(event: JSONObject?) {
                    EventEmitter.sendEvent(
                        mReactInstanceManager.currentReactContext, "eventName",
                        RNAppNewModule.success(event)
                    )
                }
            })
    }

    fun postPageOptions(options: JSONObject?) {
        // Marshals onto the UI thread because applyPageOptions changes views.
        runOnUiThread(object : Runnable {
            override fun run() {
                applyPageOptions(options)
            }
        })
    }

    /**
     * Each option is applied only when its key is present and non-empty; absent keys leave the
     * header as it is.
     */
    private fun applyPageOptions(options:JSONObject?) {
        // "1" or "true" hides the bar; any other non-empty value shows it.
        options?.getString("isHiddenNavBar")
            ?.takeIf { it.isNotEmpty() }
            ?.let { header?.hideHeader(it =="1" || it == "true") }

        // Only "1" hides the line, so "true" leaves it shown.
        options?.getString("isHiddenNavLine")
            ?.takeIf { it.isNotEmpty() }
            ?.let { header?.hideBtnLine(it == "1") }

        options?.getString("title")
            ?.takeIf { it.isNotEmpty() }
            ?.let { header?.setCenterText(it) }

        options?.getString("statusBarColor")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    header?.setBgColor(Color.parseColor(it))
                } catch (e: Exception) {
                }
            }

        // Also sets the header background; applied after statusBarColor, so it wins when both are
        // given. Colors parseColor rejects are ignored.
        options?.getString("navBarColor")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    header?.setBgColor(Color.parseColor(it))
                } catch (e: Exception) {
                }
            }


        //是否隐藏导航栏信息
        options?.getString("type")
            ?.takeIf { it.isNotEmpty() }
            ?.let {

                // Accepts integer or decimal text, e.g. "2" and "2.0" both give 2.
                val type: Int = try {
                    it.toInt()
                } catch (e: Exception) {
                    it.toDouble().toInt()
                }

                // Type 2 hides the whole top layout; any other type shows it and passes the number
                // to the header.
                when (type) {
                    2 -> {
                        rnDebugBinding.topLayout.visibility = View.GONE
                    }
                    else -> {
                        rnDebugBinding.topLayout.visibility = View.VISIBLE
                        header?.setStatusBarType(type)
                    }
                }

            }
        // fastjson returns null for a missing key, so interceptBack keeps its previous value.
        options?.getBoolean("interceptBack")?.let {
            interceptBack = it
        }
    }

    override fun onPause() {
        super.onPause()
        val map = HashMap<String, String>()
        // Event payload maps the route name to the stage, e.g.
        // {"home":"EVENT_NATIVE_PAGE_ON_PAUSE"}.
        map[routerName] = "EVENT_NATIVE_PAGE_ON_PAUSE"
        if (::mReactInstanceManager.isInitialized) {
            EventEmitter.sendEvent(
                mReactInstanceManager.currentReactContext,
                "EVENT_NATIVE_PAGE_LIFE_CYCLE",
                RNAppNewModule.success(map)
            )
            mReactInstanceManager.onHostPause(this)
        }
    }

    override fun onResume() {
        super.onResume()

        val map = HashMap<String, String>()
        map[routerName] = "EVENT_NATIVE_PAGE_ON_RESUME"
        if (::mReactInstanceManager.isInitialized) {
            EventEmitter.sendEvent(
                mReactInstanceManager.currentReactContext,
                "EVENT_NATIVE_PAGE_LIFE_CYCLE",
                RNAppNewModule.success(map)
            )
            // Registers this activity as the back handler so invokeDefaultOnBackPressed is called.
            mReactInstanceManager.onHostResume(this, this)
        }

        // A paying flag of 1 on resume makes the page receive a synthetic wx_pay result marked
        // paymentUnknownState "1"; the flag is then reset to 0 so it is sent once.
        val isPaying: Int = RnUtil.getInstance().getIsPaying()
        if (isPaying == 1 && ::mReactInstanceManager.isInitialized) {
            val hashMap = LinkedHashMap<String, String>()
            hashMap["errCode"] = "0"
            hashMap["errStr"] = ""
            hashMap["transaction"] = ""
            hashMap["openId"] = ""
            hashMap["paymentUnknownState"] = "1"


            EventEmitter.sendEvent(
                mReactInstanceManager.currentReactContext,
                "wx_pay",
                Gson().toJson(hashMap)
            )
            RnUtil.getInstance().setIsPaying(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val map = HashMap<String, String>()
        map[routerName] = "EVENT_NATIVE_PAGE_ON_DESTROY"
        // A page opened without a route name never set up React, so there is nothing to tear down.
        if (!::mReactInstanceManager.isInitialized) {
            return
        }
        // Sent before unmounting so JavaScript can still receive the destroy event.
        EventEmitter.sendEvent(
            mReactInstanceManager.currentReactContext,
            "EVENT_NATIVE_PAGE_LIFE_CYCLE",
            RNAppNewModule.success(map)
        )
        mReactRootView.unmountReactApplication()
        mReactInstanceManager.onHostDestroy(this)

    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU && ::mReactInstanceManager.isInitialized) {
            // The menu key opens RN's developer options and is consumed.
            mReactInstanceManager.showDevOptionsDialog()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (::mReactInstanceManager.isInitialized) {
            mReactInstanceManager.onNewIntent(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        val havePatient = hasPatientView()
        AppLogger.logErrorTagged("rnCallTag", "onStart,havePatient:$havePatient")
        // When the layout has the patient view, "rn_start_call_patient" receives true on every
        // start.
        if (havePatient) {
            LiveEventBus.getEvent<Boolean>("rn_start_call_patient").postValue(true)
        }
    }
}
