/*
 * Calls ownerProducer on every invoke and returns that owner's viewModelStore, so the owner
 * resolves lazily.
 */
package com.dalriro.health.app.ui.mine.appt

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ListFragmentStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke() = ownerProducer().viewModelStore
}
