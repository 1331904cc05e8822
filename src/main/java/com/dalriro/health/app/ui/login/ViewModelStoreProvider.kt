/*
 * Returns the activity's viewModelStore, which is read on every call and not at construction.
 */
package com.dalriro.health.app.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore
}
