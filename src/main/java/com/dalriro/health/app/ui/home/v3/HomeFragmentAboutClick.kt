/*
 * Handles a tap on an ImageView by opening the web app's about page in the current language, then
 * logging a navigation click event for that page.
 */
package com.dalriro.health.app.ui.home.v3

import android.os.Bundle
import android.widget.ImageView
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.webapp.WebAppNavigator

internal object HomeFragmentAboutClick : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        val url = "${EnvConfig.getInstance().web.webAppHost}/wechat-offline/about?lang=${LanguageUtils.getWebCode()}"
        val bundle = Bundle()
        // The flag is the string "NO" rather than a boolean.
        bundle.putString("useSysWebView", "NO")
        WebAppNavigator.openUrl(url, bundle)
        // The logged location is the full URL, including the language code.
        AppLogger.reportEventPairs(
            event = "main_navItemClicked",
            "location" to url, "type" to 1, "component" to "home")
    }
}
