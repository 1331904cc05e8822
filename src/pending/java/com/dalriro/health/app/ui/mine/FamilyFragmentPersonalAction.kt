/*
 * Starts PersonalActivity from the listener's fragment, passing the fragment's current user info
 * under the "info" extra; FamilyFragmentPersonalClickListener invokes this from its checkLogin
 * callback.
 */
package com.dalriro.health.app.ui.mine

import android.content.Intent
import com.dalriro.health.app.ui.mine.v2.PersonalActivity

/**
 * Opens the personal info screen with the current user info.
 */
internal class FamilyFragmentPersonalAction(private val listener: FamilyFragmentPersonalClickListener) :
    () -> Unit {

    override fun invoke() {
        PersonalActivity::class.java.let {
            listener.fragment.startActivity(Intent(listener.fragment.context, it).apply {
                // The user info is read when invoke runs, not when the action is built.
                putExtra("info", listener.fragment.personalModel.userInfo.value)
            })
        }
    }

}
