/*
 * Binds one schedule-date row of the doctor schedule tree: it shows the date, week and date
 * description, then styles the book button by the row's reserveState. A full row can become an
 * enabled golden double-book button when its department allows plus bookings and the adapter's VIP
 * permission still has unused times. The department is found by walking up the adapter's tree with
 * findParentNode, one or two levels. The click handler repeats the same walk and passes the row
 * and its department to the NodeAdapter's onBookListener.
 */
package com.dalriro.health.app.ui.appointment.doctorT

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.HospitalDepartmentBOS
import com.dalriro.health.app.data.bean.ScheduleDateVO
import com.dalriro.health.app.widget.IconFont
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment

class ChildNodeProvider : BaseNodeProvider() {


    companion object {
        /**
         * Values of ScheduleDateVO.reserveState; for any other value convert sets no text, state
         * or style on the button.
         */
        const val SELF_APPOINTMENT = 1
        const val APPOINTMENT_FULL = 2
        const val NO_SCHEDULE = -1
    }

    /**
     * These view fields are reassigned on every convert, so they point at the views of the row
     * bound last, not at any particular row.
     */
    private lateinit var btnBook: TextView
    private lateinit var btnShowAll: Button
    lateinit var mScheduleTime: TextView
    private lateinit var tvScheduleDateIcon: TextView
    lateinit var confirmDialogFragment: ConfirmDialogFragment
    private lateinit var btnShowAllGroup: Group
    private lateinit var showallIcon: IconFont
    private var content =
        "\nFor your safety, if Dalriro finds that you have a fever on the day of your visit, we will arrange for you to go to the Dalriro Emergency Department . The cost of an emergency visit is 600-2600 yuan, and the specific cost will bedetermined by the emergency doctor according to the complexity of your condition."
    override val itemViewType: Int
        get() =  2

    override val layoutId: Int
        get() = R.layout.doctor_schedule_child_item

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        mScheduleTime = helper.itemView.findViewById<TextView>(R.id.tv_schedule_date)
        tvScheduleDateIcon = helper.itemView.findViewById<TextView>(R.id.tv_schedule_date_icon)
        btnBook = helper.itemView.findViewById<TextView>(R.id.btn_book)
        btnShowAll = helper.itemView.findViewById<Button>(R.id.btn_show_all)

        showallIcon = helper.itemView.findViewById<IconFont>(R.id.show_all_icon)

        btnShowAllGroup = helper.itemView.findViewById<Group>(R.id.btn_show_all_group)
        // Smart-casts item for the rest of the method; any other node type throws
        // ClassCastException here.
        item as ScheduleDateVO

        mScheduleTime.text = """${item.viewDate} ${item.viewWeek}"""
        tvScheduleDateIcon.text = item.dateDescribe

        val reserveState = item.reserveState

        when {
            // Starts as a disabled full button; the check below may re-enable it as double-book.
            reserveState == APPOINTMENT_FULL -> {
                btnBook.text = context.resources.getString(R.string.i18n_appt_full)
                btnBook.isEnabled = false
                btnBook.background = ContextCompat.getDrawable(context, R.drawable.book_selector)
                btnBook.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.btn_text_color_selector
                    )
                )
                //二次约诊
                val parentNode = adapter?.findParentNode(item)
                // findParentNode returns the parent's position in data, and data at that position
                // is either the department or an intermediate node.
                val node: BaseNode = (adapter as NodeAdapter).data[parentNode!!]
                // If the parent is not the department, the department is the grandparent
                val department = if (node !is HospitalDepartmentBOS) {
                    // For the intermediate case, the Int overload of findParentNode is applied to
                    // the parent's position, giving the grandparent's position, which is taken as
                    // the department.
                    val positionIndex = adapter?.findParentNode(item)
                    var departmentIndex: Int? = null
                    positionIndex?.let {
                        departmentIndex = adapter?.findParentNode(it)
                    }
                    departmentIndex?.let {
                        (adapter as NodeAdapter).data[it]
                    }!!
                } else {
                    node
                }
            // Double booking needs openPlusFlag true and at least one unused VIP time; a null
            // permission or count counts as 0. For example, unusedTimes 1 gives the golden enabled
            // button, and 0 leaves it disabled as full.
            if ((department as HospitalDepartmentBOS).openPlusFlag == true && (adapter as NodeAdapter).vipPermission?.unusedTimes?:0 > 0) {
                    btnBook.isEnabled = true
                    btnBook.background =
                        ContextCompat.getDrawable(context, R.drawable.book_selector_golden)
                    btnBook.setTextColor(
                        ContextCompat.getColorStateList(
                            context,
                            R.color.btn_text_color_selector_brown
                        )
                    )

                    btnBook.text = context.getText(R.string.i18n_double_book)
                }
            }

            // Shows the same disabled full text and style as a full day, without the double-book
            // check.
            reserveState == NO_SCHEDULE -> {
                btnBook.text = context.resources.getString(R.string.i18n_appt_full)
                btnBook.isEnabled = false
                btnBook.background = ContextCompat.getDrawable(context, R.drawable.book_selector)
                btnBook.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.btn_text_color_selector
                    )
                )
            }

            // The only state that enables plain online booking.
            reserveState == SELF_APPOINTMENT -> {
                btnBook.text = context.resources.getString(R.string.i18n_appt_online)
                btnBook.isEnabled = true
                btnBook.background = ContextCompat.getDrawable(context, R.drawable.book_selector)
                btnBook.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.btn_text_color_selector
                    )
                )
            }
        }
        // The listener is set again on every bind so it captures this row's item, and the
        // department lookup is redone at click time against the current tree.
        btnBook.setOnClickListener {
            val parentNode = adapter?.findParentNode(item)

            val node: BaseNode? = adapter?.data?.get(parentNode!!)
            val nodeAdapter = adapter as NodeAdapter
            if (node is HospitalDepartmentBOS) {
                nodeAdapter.onBookListener.onBookClick(item, node)
            } else {
                // Two-level case: the parent node's own parent is taken as the department.
                val positionIndex = if (node != null && adapter != null) adapter!!.findParentNode(node) else null
                var parentNode: BaseNode? = null
                positionIndex?.let {
                   parentNode = adapter?.data?.get(it)
                }

                // Throws if no grandparent was found or if it is not a HospitalDepartmentBOS.
                nodeAdapter.onBookListener.onBookClick(item, parentNode!! as HospitalDepartmentBOS)
            }
        }
    }


    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {

    }
}
