/*
 * Supplies the AndroidViewModelFactory instance for the activity's application. If the application
 * is still null, it fails with IllegalArgumentException and the given message.
 */
package com.dalriro.health.app.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.AndroidViewModelFactory {

    override fun invoke() = requireNotNull(activity.application) {
        "ViewModel can be accessed only when Activity is attached"
    }.let { application -> ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
}
