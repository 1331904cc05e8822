/*
 * Opens the common-services page of the H5 common web app without a title bar, passing the session
 * user tag as patientCode when one is set.
 */
package com.dalriro.health.app.ui.home.v3

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator

internal object HomeFragmentCommonServicesClick : (ConstraintLayout) -> Unit {
    override fun invoke(view: ConstraintLayout) {
        val bundle = Bundle()
        bundle.putString("showTitleBar","NO")
        // With no user tag the key is left out of the bundle instead of being stored as null.
        if (Session.userTag != null) {
            bundle.putString("patientCode", Session.userTag)
        }
        WebAppNavigator.startWebApp(WebAppId.H5_APP_COMMON, "/common-services", bundle)
    }
}
