/*
 * Opens the discovery web app at its my-follow path each time it is invoked.
 */
package com.dalriro.health.app.ui.mine.v2

import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppLauncher

internal object FamilyFragmentMyFollowAction : () -> Unit {
	override fun invoke() {
		WebAppLauncher.open(WebAppId.DISCOVERY, "/my-follow")
	}
}
