/*
 * Handles a layout click by opening the points detail page for the selected patient code, run only
 * through the block handed to invokeCheckBillAuth.
 */
package com.dalriro.health.app.ui.mine.v2

import androidx.constraintlayout.widget.ConstraintLayout
import com.dalriro.health.app.ext.PageRouter

internal class FamilyFragmentPointsClickBlock(private val fragment: FamilyFragment) : (ConstraintLayout) -> Unit {
	override fun invoke(it: ConstraintLayout) {
		fragment.invokeCheckBillAuth {
			PageRouter.openPageFromFragment(
				fragment,
				"pointsDetailPage",
				"patientCode" to fragment.binding.viewModel.selectPatientCode
			)
		}
	}
}
