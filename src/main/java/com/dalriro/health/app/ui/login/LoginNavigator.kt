/*
 * Builds and starts the intents that open LoginActivity, each with a SCREEN_MODE extra and
 * optional parameters, LoginIntent and flags. startLogin and startLoginByWxState pick mode 3 when
 * WeChat is installed and mode 1 otherwise, while the other starters fix the mode or take it as an
 * argument. startLoginThrottled defers a restart through a keyed scheduler, which later calls
 * startLogin from the application context.
 */
package com.dalriro.health.app.ui.login

import android.content.Context
import android.content.Intent
import com.dalriro.health.app.App
import com.dalriro.health.app.utils.WxUtil
import com.dalriro.health.app.utils.debounce.MyDebouncer
import java.util.concurrent.TimeUnit

/**
 * 登录界面跳转辅助类
 */
object LoginNavigator {
  /** Java callers reach the object as `LoginNavigator.instance`. */
  @JvmField
  val instance: LoginNavigator = this

  /** The names other screens start the login with; all open it by the WeChat state. */
  @JvmStatic
  @JvmOverloads
  fun launch(context: Context, flags: Int?, parameters: String?, loginIntent: LoginIntent? = null) =
    startLoginByWxState(context, flags, parameters, loginIntent)

  @JvmStatic
  @JvmOverloads
  fun open(context: Context, flags: Int?, parameters: String?, loginIntent: LoginIntent? = null) =
    startLoginByWxState(context, flags, parameters, loginIntent)

  @JvmStatic
  fun start(context: Context, flags: Int?, parameters: String?) = startLogin(context, flags, parameters)

  @JvmStatic
  fun navigate(context: Context, flags: Int?, parameters: String?) = startLogin(context, flags, parameters)

  @JvmStatic
  fun openLogin(context: Context, flags: Int?, parameters: String?) = startLogin(context, flags, parameters)

  @JvmStatic
  fun openLoginPage(context: Context, flags: Int?, parameters: String?) = startLogin(context, flags, parameters)

  @JvmStatic
  fun navigateToLogin(context: Context, flags: Int?, parameters: String?) = startLogin(context, flags, parameters)

  /** Without a context (a token found expired while a request runs) the start is throttled. */
  fun navigateToLogin() = startLoginThrottled()

  /** Bind a phone number: screen mode 2. */
  @JvmStatic
  fun openBindPage(context: Context, flags: Int?, parameters: String?) =
    startBindPhoneScreen(context, flags, parameters)

  @JvmStatic
  fun startLogin(context: Context, flag: Int?, intent: String?) {
    startLoginByWxState(context, flags = flag, parameters = intent, loginIntent = null)
  }

  @JvmStatic
  fun startLoginByWxState(context: Context, flags: Int?, parameters: String?,
    loginIntent: LoginIntent?) {
    val wxHelper = WxUtil.getInstance()
    if (wxHelper.isWechatInstalled()) {
      startWxLoginScreen(context, flags, parameters, loginIntent)
    } else {
      startDefaultLoginScreen(context, flags, parameters, loginIntent)
    }
  }

  @JvmStatic
  fun startBindPhoneScreen(context: Context, flags: Int?, parameters: String?) {
    val intent = Intent(context, LoginActivity::class.java)
    intent.putExtra("SCREEN_MODE", 2)
    // An empty parameters string is treated like null and left off the intent.
    if (!parameters.isNullOrEmpty()) {
      intent.putExtra("parameters", parameters)
    }
    if (flags != null) {
      // Assigning flags replaces any flags already on the intent rather than adding to them.
      intent.flags = flags
    }
    context.startActivity(intent)
  }

  /**
   * Hands LoginRestarter to the scheduler under the key "login" with a 500 ms delay instead of
   * starting the login screen immediately.
   */
  fun startLoginThrottled() {
    throttler.scheduleDebounced("login", LoginRestarter, 500, TimeUnit.MILLISECONDS)
  }

  fun startWxLoginScreen(context: Context, flags: Int?,
    parameters: String?, loginIntent: LoginIntent?) {
    val intent = Intent(context, LoginActivity::class.java)
    intent.putExtra("SCREEN_MODE", 3)
    if (!parameters.isNullOrEmpty()) {
      intent.putExtra("parameters", parameters)
    }
    if (loginIntent != null) {
      intent.putExtra("LOGIN_INTENT", loginIntent)
    }
    if (flags != null) {
      intent.flags = flags
    }
    context.startActivity(intent)
  }

  fun startDefaultLoginScreen(context: Context, flags: Int?,
    parameters: String?, loginIntent: LoginIntent?) {
    val intent = Intent(context, LoginActivity::class.java)
    intent.putExtra("SCREEN_MODE", 1)
    if (!parameters.isNullOrEmpty()) {
      intent.putExtra("parameters", parameters)
    }
    if (loginIntent != null) {
      intent.putExtra("LOGIN_INTENT", loginIntent)
    }
    if (flags != null) {
      intent.flags = flags
    }
    context.startActivity(intent)
  }

  /**
   * The context must be a LoginActivity, because after starting the activity it is cast to one so
   * the transition animation can be turned off with zero resources.
   */
  fun startLoginWithMode(context: Context, screenMode: Int, parameters: String?) {
    val intent = Intent(context, LoginActivity::class.java)
    intent.putExtra("SCREEN_MODE", screenMode)
    if (!parameters.isNullOrEmpty()) {
      intent.putExtra("parameters", parameters)
    }
    context.startActivity(intent)
    (context as LoginActivity).overridePendingTransition(0, 0)
  }

  private val throttler = MyDebouncer()
  private object LoginRestarter: Runnable {
    override fun run() {
      val context = App.get()
      // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
      // an activity from it.
      startLogin(context, Intent.FLAG_ACTIVITY_NEW_TASK, null)
    }
  }
}
