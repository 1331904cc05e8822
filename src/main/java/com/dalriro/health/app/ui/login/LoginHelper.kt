/*
 * Builds Intents for LoginActivity and starts them, with the screen chosen by a SCREEN_MODE extra:
 * 1 for default, 2 for phone binding, 3 for WeChat, or any mode the caller passes. startLogin and
 * startLoginWithIntent choose the WeChat screen when WeChat is installed and the default screen
 * otherwise. Optional parameters text, a LoginIntent and Intent flags are copied onto the Intent
 * only when present. debounceLogin passes a login launch to a shared debouncer under the key
 * "login" with a 500 ms delay.
 */
package com.dalriro.health.app.ui.login

import android.content.Context
import android.content.Intent
import com.dalriro.health.app.App
import com.dalriro.health.app.utils.WxUtil
import com.dalriro.health.app.utils.debounce.MyDebouncer
import java.util.concurrent.TimeUnit

/**
 * Helpers for starting [LoginActivity] in its different screen modes.
 */
object LoginHelper {

    /**
     * One instance serves every debounceLogin call, so they all share the "login" key.
     */
    private val debouncer = MyDebouncer()

    @JvmStatic
    fun startLogin(context: Context, intentFlags: Int? = null, parameters: String? = null) {
        startLoginWithIntent(context, intentFlags, parameters, null)
    }

    @JvmStatic
    fun startLoginWithIntent(context: Context, intentFlags: Int? = null, parameters: String? = null, loginIntent: LoginIntent?) {
        val wxUtils = WxUtil.getInstance()
        val wxInstall = wxUtils.isWechatInstalled()
        if(wxInstall){
            startWxLoginScreen(context, intentFlags, parameters, loginIntent)
        } else {
            startDefaultLoginScreen(context, intentFlags, parameters, loginIntent)
        }
    }

    @JvmStatic
    fun startBindPhoneScreen(context: Context, intentFlags: Int? = null, parameters: String? = null) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("SCREEN_MODE", 2)
        // Null and empty strings are both skipped, so the extra is then absent rather than blank.
        if (!parameters.isNullOrEmpty()) {
            intent.putExtra("parameters", parameters)
        }
        if (intentFlags != null) {
            // Assigning flags replaces any existing flags instead of adding to them. A caller
            // outside an Activity must pass FLAG_ACTIVITY_NEW_TASK here.
            intent.flags = intentFlags
        }

        context.startActivity(intent)
    }

    fun debounceLogin() {
        debouncer.scheduleDebounced("login", LaunchAppLoginTask, 500, TimeUnit.MILLISECONDS)
    }

    fun startWxLoginScreen(context: Context, intentFlags: Int? = null, parameters: String? = null, loginIntent: LoginIntent?) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("SCREEN_MODE", 3)
        if (!parameters.isNullOrEmpty()) {
            intent.putExtra("parameters", parameters)
        }
        if(loginIntent != null){
            intent.putExtra("LOGIN_INTENT", loginIntent)
        }

        if (intentFlags != null) {
            intent.flags = intentFlags
        }

        context.startActivity(intent)
    }

    fun startDefaultLoginScreen(context: Context, intentFlags: Int? = null, parameters: String? = null, loginIntent: LoginIntent?) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("SCREEN_MODE", 1)
        if (!parameters.isNullOrEmpty()) {
            intent.putExtra("parameters", parameters)
        }
        if(loginIntent != null){
            intent.putExtra("LOGIN_INTENT", loginIntent)
        }
        if (intentFlags != null) {
            intent.flags = intentFlags
        }
        context.startActivity(intent)
    }

    /**
     * Precondition: context must be a LoginActivity, because it is cast after the launch to turn
     * off the transition animation. Any other context throws ClassCastException after the activity
     * has already started.
     */
    fun startLoginWithMode(context: Context, loginMode: Int, parameters: String? = null) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("SCREEN_MODE", loginMode)
        if (!parameters.isNullOrEmpty()) {
            intent.putExtra("parameters", parameters)
        }
        context.startActivity(intent)
        // disable animation
        (context as LoginActivity).overridePendingTransition(0, 0)
    }

    /**
     * The debouncer runs this task. It starts from App.get() with FLAG_ACTIVITY_NEW_TASK and no
     * parameters, so the screen is chosen exactly as in startLogin.
     */
    private object LaunchAppLoginTask : Runnable {
        override fun run() {
            val context = App.get()
            startLogin(context, Intent.FLAG_ACTIVITY_NEW_TASK, null)
        }
    }
}
