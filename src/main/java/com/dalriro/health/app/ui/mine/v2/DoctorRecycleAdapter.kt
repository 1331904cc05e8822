/*
 * Shows followed doctors as cards, each with a photo, a name and a nested flexbox list of
 * department tags, and opens the doctor's detail page when a card is tapped. Callers fill the
 * public doctors list and notify the adapter, and at most two entries are shown.
 * onCreateViewHolder attaches one click listener per holder. That listener reads the position that
 * onBindViewHolder stores as a view tag, so a card must be bound before a click can resolve its
 * doctor.
 */
package com.dalriro.health.app.ui.mine.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.Doctor
import com.dalriro.health.app.ext.jump
import com.dalriro.health.app.logger.AnalyticsLogger
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.widget.dividerDecoration.VerticalDividerItemDecoration

class DoctorRecycleAdapter(private val context: Context?) :
	androidx.recyclerview.widget.RecyclerView.Adapter<DoctorRecycleAdapter.RecycleHolder>() {
	
	private val inflater: LayoutInflater = LayoutInflater.from(context)
	
	/**
	 * Owned and changed by callers; after a change a notify call is needed so the cards and any
	 * registered data observer refresh.
	 */
	val doctors = arrayListOf<Doctor>()
	
	override fun onBindViewHolder(holder: RecycleHolder, position: Int) {
		GlideUtil.loadImage(
			context,
			doctors[position].authorImageUrl,
			holder.photo,
			R.drawable.default_head_img2
		)
		holder.name.text = doctors[position].authorName
		// Lets the listener created once in onCreateViewHolder find the current doctor after the
		// holder is recycled for another position.
		holder.itemView.setTag(R.id.view_index_tag, holder.layoutPosition)
		// A null or empty department list empties the tag list, so no earlier doctor's tags stay.
		(doctors[position].deptNameList ?: emptyList<String>()).let {
			(holder.flexboxLayout.adapter as? DoctorDepartmentTagAdapter)?.let { adapter ->
				adapter.data.clear()
				adapter.data.addAll(it)
				adapter.notifyDataSetChanged()
			}
		}
		
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecycleHolder {
		val holder = RecycleHolder(
			inflater.inflate(
				R.layout.recyclerview_department_item,
				parent,
				false
			)
		)
		holder.itemView.setOnClickListener {
			(it.getTag(R.id.view_index_tag) as? Int)?.let { index ->
				AnalyticsLogger.logEvent(
					"main_navItemClicked",
					"location" to "doctorDetailRNPage",
					"type" to 2,
					"component" to "me"
				)
				it.context.jump(
					"doctorDetailRNPage",
					"doctorId" to (doctors[index].authorId ?: "")
				)
			}
		}
		return holder
	}
	
	/**
	 * Caps the card count at two: 5 doctors give 2 cards, 1 doctor gives 1, none gives 0.
	 */
	override fun getItemCount() = minOf(2, doctors.size)
	
	class RecycleHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
		val photo: ImageView = view.findViewById(R.id.image_photo)
		val name: TextView = view.findViewById(R.id.text_name)
		val flexboxLayout: RecyclerView = view.findViewById(R.id.flexboxLayout)
		val ellipsize = view.findViewById<View>(R.id.ellipsize)
		
		init {
			// Each card's tag list gets its own flexbox manager, and its line callback toggles
			// that card's ellipsis view as lines are laid out.
			flexboxLayout.layoutManager = object : FlexboxLayoutManager(itemView.context){
				// Show the ellipsis when a line is wider than the list
				override fun onNewFlexLineAdded(flexLine: FlexLine) {
					super.onNewFlexLineAdded(flexLine)
					if (flexLine.mainSize > flexboxLayout.width) {
						ellipsize.visibility = View.VISIBLE
					} else {
						ellipsize.visibility = View.GONE
					}
				}
			}
			// A transparent divider of dp_10 size spaces the tags without drawing a visible line.
			flexboxLayout.addItemDecoration(
				VerticalDividerItemDecoration.Builder(flexboxLayout.context).apply {
					color(
						ContextCompat.getColor(
							view.context,
							R.color.transparent
						)
					)
					size(
						view.resources.getDimensionPixelSize(R.dimen.dp_10)
					)
				}.build()
			)
			flexboxLayout.adapter = DoctorDepartmentTagAdapter()
		}
	}
}
