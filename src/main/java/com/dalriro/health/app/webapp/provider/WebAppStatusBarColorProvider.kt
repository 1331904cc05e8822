/*
 * Supplies the web container's transparent status bar color as 0x00000000, an ARGB int with zero
 * alpha, so fully transparent.
 */
package com.dalriro.health.app.webapp.provider

import com.alipay.mobile.nebula.provider.H5TransStatusBarColorProvider

class WebAppStatusBarColorProvider : H5TransStatusBarColorProvider {

    override fun getColor(): Int {
        return 0x00000000
    }

}
