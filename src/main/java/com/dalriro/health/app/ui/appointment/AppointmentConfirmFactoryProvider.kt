/*
 * Supplies the application-wide AndroidViewModelFactory for an activity. It throws
 * IllegalArgumentException while the activity has no application, so call it only after
 * attachment.
 */
package com.dalriro.health.app.ui.appointment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class AppointmentConfirmFactoryProvider(private val activity: ComponentActivity) :
        Function0<ViewModelProvider.AndroidViewModelFactory> {

    override fun invoke(): ViewModelProvider.AndroidViewModelFactory {
        val application = activity.application
                ?: throw IllegalArgumentException(
                        "ViewModel can be accessed only when Activity is attached"
                )
        // getInstance hands back one shared factory for the process, so repeated calls reuse it.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
}
