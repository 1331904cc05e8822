/*
 * Keeps the followed-doctor section in step with the adapter: an empty doctors list hides the list
 * and shows the two empty-state texts, otherwise the reverse.
 */
package com.dalriro.health.app.ui.mine.v2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FamilyFragmentInitViewObserver(
	private val adapter: DoctorRecycleAdapter,
	private val fragment: FamilyFragment
) : RecyclerView.AdapterDataObserver() {
	/**
	 * Only full-change notifications are handled; item-range notifications leave visibility as it
	 * was.
	 */
	override fun onChanged() {
		super.onChanged()
		if (adapter.doctors.isEmpty()) {
			fragment.binding.recyclerFollowDoctor.visibility = View.GONE
			fragment.binding.textNeverFollow.visibility = View.VISIBLE
			fragment.binding.textGoLook.visibility = View.VISIBLE
		} else {
			fragment.binding.recyclerFollowDoctor.visibility = View.VISIBLE
			fragment.binding.textNeverFollow.visibility = View.GONE
			fragment.binding.textGoLook.visibility = View.GONE
		}
	}
}
