/*
 * Logs the navigation event, then opens the online health advisory web app at its consultation
 * path with a bundle shared across clicks.
 */
package com.dalriro.health.app.ui.mine.v2

import android.os.Bundle
import android.widget.LinearLayout
import com.dalriro.health.app.logger.AnalyticsLogger
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppLauncher

internal class FamilyFragmentConsultationClickBlock(private val myAdvisoryParams: Bundle) : (LinearLayout) -> Unit {
	override fun invoke(it: LinearLayout) {
		AnalyticsLogger.logEvent(
			"main_navItemClicked",
			"location" to "onlineHealthOrderList",
			"type" to 2,
			"component" to "me"
		)
		// With no patient code, the bundle keeps any code put there by an earlier click.
		if (Session.manager.patientCode != null) {
			myAdvisoryParams.putString("patientCode", Session.manager.patientCode)
		}
		WebAppLauncher.openWithParams(
			WebAppId.ONLINE_HEALTH_ADVISORY,
			"/mine/consultation",
			myAdvisoryParams
		)
	}
}
