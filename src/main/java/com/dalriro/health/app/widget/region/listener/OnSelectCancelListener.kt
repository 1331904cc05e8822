package com.dalriro.health.app.widget.region.listener

/**
 * <pre>
 *     desc   : this is interface,user select cancel then will be call back function
 * </pre>
 */
interface OnSelectCancelListener {
    // user select CANCEL
    fun cancel()
}
