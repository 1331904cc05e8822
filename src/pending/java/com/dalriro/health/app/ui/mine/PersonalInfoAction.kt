/*
 * Opens PersonalActivity with the fragment's current userInfo value attached as the "info"
 * Parcelable extra; a null value is passed as null.
 */
package com.dalriro.health.app.ui.mine

import android.content.Intent
import android.os.Parcelable
import com.dalriro.health.app.ui.mine.v2.PersonalActivity

class PersonalInfoAction(private var fragment: FamilyFragment) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(fragment.context, PersonalActivity::class.java)
        intent.putExtra(
            "info",
            fragment.personalModel.userInfo.value as Parcelable?
        )
        fragment.startActivity(intent)
    }
}
