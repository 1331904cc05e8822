/*
 * Yields the AndroidViewModelFactory for the activity's Application; usable only once the activity
 * is attached.
 */
package com.dalriro.health.app.ui.mine.appt

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 为 activity 的 ViewModel 提供 AndroidViewModelFactory，activity 未关联 Application 时抛出异常
 */
class ViewModelFactoryProvider(val activity: ComponentActivity) :  () -> ViewModelProvider.AndroidViewModelFactory {
override fun invoke(): ViewModelProvider.AndroidViewModelFactory {
    // Before attachment application is null, so this throws instead of building a factory without
    // an Application.
    val application = activity.application ?: throw IllegalArgumentException(
        "ViewModel can be accessed only when Activity is attached"
    )
    return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
}

}
