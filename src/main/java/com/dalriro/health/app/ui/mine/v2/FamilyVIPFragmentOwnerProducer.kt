/*
 * Wraps a fixed Fragment as a lambda that always returns that same Fragment.
 */
package com.dalriro.health.app.ui.mine.v2

import androidx.fragment.app.Fragment

class FamilyVIPFragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment =  fragment
}
