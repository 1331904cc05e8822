/*
 * Turns the hardware back key on an H5 page into an "h5ToolbarBack" page event instead of the
 * default back handling.
 */
package com.dalriro.health.app.webapp.provider

import android.view.KeyEvent
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.nebula.provider.MPH5OnKeyDownProvider

class WebAppKeyDownProvider : MPH5OnKeyDownProvider {

    override fun onKeyDown(page: H5Page?, keyCode: Int, event: KeyEvent?): Boolean {
        if (page != null && event != null && keyCode == KeyEvent.KEYCODE_BACK) {
            page.sendEvent("h5ToolbarBack", null)
            return true
        }
        return false
    }

    /**
     * Uses the same back-key condition as onKeyDown, so a key is intercepted exactly when
     * onKeyDown consumes it.
     */
    override fun needIntercept(page: H5Page?, keyCode: Int, event: KeyEvent?): Boolean {
        return page != null && event != null && keyCode == KeyEvent.KEYCODE_BACK
    }
}
