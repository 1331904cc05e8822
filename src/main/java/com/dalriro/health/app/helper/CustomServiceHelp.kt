/*
 * Opens the customer service and IM pages, after a login check where needed. openCustomService
 * packs page options into a Bundle and gives the same path and Bundle both to the LoginIntent and
 * to the callback, so the page can open right away or after login. The IM variants build a URL
 * from the configured web host, the web language code and Session.userId.
 */
package com.dalriro.health.app.helper

import android.content.Context
import android.os.Bundle
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator

object CustomServiceHelp {
    /**
     * 打开在线客服
     * @param context
     * @param pageType 页面类型
     * @param deptId 科室ID
     * @param siteCode 站点
     */
    fun openCustomService(context: Context, pageType: Int = 0, deptId: String? = null, siteCode: String? = null){
        val bundle = Bundle()
        bundle.putString("showTitleBar", "NO")
        bundle.putString("useSysWebView", "NO")
        bundle.putInt("pageType", pageType)
        // deptId and siteCode are put only when given, so the page sees them as absent rather than
        // null.
        if(deptId != null){
            bundle.putString("deptId", deptId)
        }
        if(siteCode != null){
            bundle.putString("siteCode", siteCode)
        }
        Session.checkLoginWithContext(
            context,
            true,
            LoginIntent(WebAppId.MESSAGE_CENTER, "/message-center/online-service", bundle)
        ) {
            WebAppNavigator.startWebApp(WebAppId.MESSAGE_CENTER,"/message-center/online-service", bundle)
        }
    }

    /**
     * 打开im
     */
    fun openIMWebPage() {
        // Unlike openIMPage, no login check runs first; the URL uses whatever Session.userId holds
        // at call time.
        WebAppNavigator.openUrl(EnvConfig.EnvConfigHolder.getInstance().web.webAppHost + "/message-im?lang=" + LanguageUtils.getWebCode() + "&kefuType=2&accountId=" + Session.userId)
    }

    /**
     * 打开im页面（有登录判断）
     */
    fun openIMPage(context: Context){
        Session.checkLoginWithContext(
            context,
            true,
            LoginIntent(6, null)
        ) {
            // Built inside the login callback, so the user id is read only once the check passes.
            WebAppNavigator.openUrl(EnvConfig.EnvConfigHolder.getInstance().web.webAppHost + "/message-im?lang=" + LanguageUtils.getWebCode() + "&kefuType=2&accountId=" + Session.userId)
        }
    }
}
