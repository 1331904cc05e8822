/*
 * Handles a click by passing the fragment's checkLogin a callback that opens SettingsActivity;
 * checkLogin decides whether and when that callback runs.
 */
package com.dalriro.health.app.ui.mine

import android.content.Intent
import android.view.View
import com.dalriro.health.app.ui.mine.settings.v2.SettingsActivity

class CheckLoginClickListener(private var fragment: FamilyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.checkLogin {
            fragment.startActivity(Intent(fragment.context, SettingsActivity::class.java))
        }
    }
}
