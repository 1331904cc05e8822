package com.dalriro.health.app.ui.mine

import android.view.View

/**
 * Runs the fragment's login check before continuing with [FamilyFragmentLoginAction].
 */
internal class FamilyFragmentLoginClickListener(val fragment: FamilyFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The action runs only if checkLogin calls this block; the view argument is not used and
        // the listener itself is passed to the action.
        fragment.checkLogin { FamilyFragmentLoginAction(this).invoke() }
    }

}
