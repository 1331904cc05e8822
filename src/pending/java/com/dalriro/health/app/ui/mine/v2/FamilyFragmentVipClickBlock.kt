/*
 * Handles a layout click by opening the VIP page inside invokeCheckBillAuth's block, passing the
 * selected patient code and that patient's points level, which is null if the list is unset or has
 * no match.
 */
package com.dalriro.health.app.ui.mine.v2

import androidx.constraintlayout.widget.ConstraintLayout
import com.dalriro.health.app.ext.PageRouter

internal class FamilyFragmentVipClickBlock(private val fragment: FamilyFragment) : (ConstraintLayout) -> Unit {
	override fun invoke(it: ConstraintLayout) {
		fragment.invokeCheckBillAuth {
			PageRouter.openPageFromFragment(
				fragment,
				"vipPage",
				"patientCode" to fragment.binding.viewModel.selectPatientCode,
				"level" to fragment.familyModel.patientInfoList.value?.firstOrNull { it.patientCode == fragment.binding.viewModel.selectPatientCode }?.pointsLevel
			)
		}
	}
}
