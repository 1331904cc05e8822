/*
 * Intercepts the back key on H5 pages and turns it into an "h5ToolbarBack" event sent to the page.
 * needIntercept and onKeyDown use the same condition: a non-null page and event together with
 * KEYCODE_BACK.
 */
package com.dalriro.health.app.webapp.provider

import android.view.KeyEvent
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.nebula.provider.MPH5OnKeyDownProvider

class WebAppOnKeyDownProvider : MPH5OnKeyDownProvider {

    override fun onKeyDown(page: H5Page?, keyCode: Int, event: KeyEvent?): Boolean {
        if (page != null && event != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                page.sendEvent("h5ToolbarBack", null)
                // Returning true reports the key as consumed, so the default back handling does
                // not also run.
                return true
            }
        }
        return false
    }

    override fun needIntercept(page: H5Page?, keyCode: Int, event: KeyEvent?): Boolean {
        return page != null && event != null && keyCode == KeyEvent.KEYCODE_BACK
    }

}
