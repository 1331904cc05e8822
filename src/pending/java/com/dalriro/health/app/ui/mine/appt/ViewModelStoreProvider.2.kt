package com.dalriro.health.app.ui.mine.appt

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 为 activity 的 ViewModel 提供 ViewModelStore
 */

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Read on every call, so ViewModels always live in this activity's own store.
        return activity.viewModelStore
    }
}
