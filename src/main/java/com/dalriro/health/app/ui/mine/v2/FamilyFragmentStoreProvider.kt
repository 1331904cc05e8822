/*
 * Calls the owner lambda on every invoke, so the owner is resolved only when a store is requested,
 * not at construction.
 */
package com.dalriro.health.app.ui.mine.v2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the ViewModelStore of the produced owner.
 */
class FamilyFragmentStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return ownerProducer().viewModelStore
	}
}
