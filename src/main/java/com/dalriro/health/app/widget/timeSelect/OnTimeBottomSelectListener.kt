/*
 * Callback that receives the selected time as a string.
 */
package com.dalriro.health.app.widget.timeSelect

interface OnTimeBottomSelectListener {

    fun onTimeSelected(time: String)

}
