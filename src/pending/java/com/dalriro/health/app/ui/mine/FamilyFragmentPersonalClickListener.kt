package com.dalriro.health.app.ui.mine

import android.view.View

/**
 * Runs the fragment's login check before opening the personal info screen.
 */
internal class FamilyFragmentPersonalClickListener(val fragment: FamilyFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Passes this listener so the action can reach the fragment.
        fragment.checkLogin { FamilyFragmentPersonalAction(this).invoke() }
    }
}
