/*
 * Callback interface passing a parent position to its implementer.
 */
package com.dalriro.health.app.ui.appointment.doctor

interface ShowAllListener {
    fun callback(parentPosition:Int)
}
