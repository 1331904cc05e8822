/*
 * Callback that receives the joined four-entry code once it is complete, or a notice that it is
 * not.
 */
package com.dalriro.health.app.widget.verification

interface OnInputListener {
    fun onSuccess(code: String)
    fun onIncomplete()
}
