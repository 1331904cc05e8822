/*
 * Resolves a ViewModelStore lazily: each call asks the owner lambda for its current owner and
 * returns that owner's store.
 */
package com.dalriro.health.app.ui.mine.v2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FamilyVIPFragmentStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
