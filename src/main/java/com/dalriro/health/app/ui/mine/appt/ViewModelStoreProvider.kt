/*
 * Yields the viewModelStore of whatever owner ownerProducer returns, calling the producer again on
 * every invoke. The activity constructor wraps the activity as a producer that always returns it.
 */
package com.dalriro.health.app.ui.mine.appt

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    /**
     * 为 activity 的 ViewModel 提供 ViewModelStore
     */
    constructor(activity: ComponentActivity) : this({ activity })

    override fun invoke() = ownerProducer().viewModelStore
}
