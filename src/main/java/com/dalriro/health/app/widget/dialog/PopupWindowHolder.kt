/*
 * Holds one nullable PopupWindow in a static slot shared app-wide.
 */
package com.dalriro.health.app.widget.dialog

import android.widget.PopupWindow

class PopupWindowHolder {
    companion object{
        var popupWindow: PopupWindow?= null
            get() = field
    }
}
