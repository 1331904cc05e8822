package com.dalriro.health.app.ui.login

import android.view.View
import com.dalriro.health.app.utils.IntentBuilder
import com.dalriro.health.app.utils.bothLet

private class LaunchClickListener(
    private val owner: VerificationCodeActivity
) : View.OnClickListener {

    /**
     * Launches only when both country code and phone number are present; a missing extra is sent
     * as an empty string.
     */
    override fun onClick(v: View?) {
        (owner.countryCode to owner.phoneNumber).bothLet { countryCode, phoneNumber ->
            owner.launcher.launch(
                IntentBuilder.buildIntent(
                    owner,
                    phoneNumber,
                    countryCode,
                    owner.extra ?: "",
                    "VerificationCodeActivity"
                )
            )
        }
    }
}
