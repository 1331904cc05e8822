/*
 * Supplies a fixed color value of 0 for the translucent status bar.
 */
package com.dalriro.health.app.webapp.provider

import com.alipay.mobile.nebula.provider.H5TransStatusBarColorProvider

class StatusBarColorProvider : H5TransStatusBarColorProvider {
    override fun getColor(): Int {
        return 0
    }
}
