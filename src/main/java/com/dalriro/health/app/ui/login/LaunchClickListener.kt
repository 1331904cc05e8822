/*
 * Click handler that starts verification at once for the owning activity's area code and phone
 * number, launching the intent from IntentBuilder.buildVerifyIntent through the owner's
 * sliderLauncher.
 */
package com.dalriro.health.app.ui.login

import android.view.View
import com.dalriro.health.app.utils.IntentBuilder
import com.dalriro.health.app.utils.bothLet

internal class LaunchClickListener(
    private val owner: VerificationCodeActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (owner.areaCode to owner.phoneNumber).bothLet { countryCode, phoneNumber ->
            owner.sliderLauncher.launch(
                IntentBuilder.buildVerifyIntent(
                    owner,
                    countryCode,
                    phoneNumber,
                    owner.scene ?: "",
                    "VerificationCodeActivity"
                )
            )
        }
    }
}
