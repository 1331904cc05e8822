/*
 * Binds each department-name string to one tag view in a flexbox row; convert sets the start
 * margin from the holder's position and writes the text only when the item view is a TextView.
 */
package com.dalriro.health.app.ui.mine.v2

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.R

class DoctorDepartmentTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.flexbox_doctor_item, null) {
	override fun convert(holder: BaseViewHolder, item: String) {
		// Precondition: the item's layout params must be MarginLayoutParams, or this cast throws.
		val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
		// The first tag has no leading gap, the others are spaced by 4dp
		params.marginStart =
			if (holder.layoutPosition == 0) 0 else TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				4f,
				App.get().resources.displayMetrics
			).toInt()
		(holder.itemView as? TextView)?.let {
			it.maxEms = 4
			it.text = item
		}
	}
}
