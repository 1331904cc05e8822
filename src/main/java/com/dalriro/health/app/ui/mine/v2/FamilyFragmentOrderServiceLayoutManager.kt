/*
 * Lays out children like a LinearLayoutManager with the given orientation and direction, but both
 * scroll checks return false, so the list cannot scroll on either axis.
 */
package com.dalriro.health.app.ui.mine.v2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Linear layout manager that never scrolls.
 */
class FamilyFragmentOrderServiceLayoutManager(
	context: Context,
	orientation: Int,
	reverseLayout: Boolean,
	fragment: FamilyFragment
) :
	LinearLayoutManager(context, orientation, reverseLayout) {
	override fun canScrollHorizontally(): Boolean {
		return false
	}
	
	override fun canScrollVertically(): Boolean {
		return false
	}
}
