/*
 * Serves as the owner-producer lambda and returns the same fragment on every call.
 */
package com.dalriro.health.app.ui.mine.v2

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of its ViewModels.
 */
class FamilyFragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment {
		return fragment
	}
}
