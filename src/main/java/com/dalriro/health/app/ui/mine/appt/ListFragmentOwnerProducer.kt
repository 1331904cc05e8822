/*
 * Hands back the fragment given at construction, unchanged, on each call.
 */
package com.dalriro.health.app.ui.mine.appt

import androidx.fragment.app.Fragment

class ListFragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
