/*
 * Supplies the activity's own ViewModelStore on demand, so view models live as long as that
 * activity.
 */
package com.dalriro.health.app.ui.appointment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class AppointmentConfirmStoreProvider(private val activity: ComponentActivity) :
        Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
