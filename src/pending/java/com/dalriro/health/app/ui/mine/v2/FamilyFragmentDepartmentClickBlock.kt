/*
 * Handles a text click: requireLogin gates the block and receives a login intent naming the
 * department page; once the block runs, the event is logged and that page is started through
 * RNAppNewModule.
 */
package com.dalriro.health.app.ui.mine.v2

import android.widget.TextView
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.logger.AnalyticsLogger
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.utils.Session

internal class FamilyFragmentDepartmentClickBlock(private val fragment: FamilyFragment) : (TextView) -> Unit {
	override fun invoke(it: TextView) {
		Session.manager.requireLogin(
			fragment.requireActivity(),
			true,
			loginIntent = LoginIntent("departmentRNPage")
		) {
			AnalyticsLogger.logEvent(
				"main_navItemClicked",
				"location" to "departmentRNPage",
				"type" to 2,
				"component" to "me"
			)
			RNAppNewModule.startActivityForRouter(fragment.requireContext(), "departmentRNPage")
		}
	}
}
