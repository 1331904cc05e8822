/*
 * Lists patients for meal ordering in a RecyclerView, with a fixed header row before them and a
 * footer row after them, all using one PatientViewHolder class. setPatients replaces the list,
 * getItemCount and getItemViewType work out the row positions from it, and onBindViewHolder maps a
 * patient row back into the list. Patient rows keep their patientCode in the item view's tag,
 * which the click handler reads to call patientClickListener. Footer buttons either pass the click
 * to onClickListener or open WebViewActivity.
 */
package com.dalriro.health.app.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.helper.setHeadByBirthDate
import com.dalriro.health.app.ui.WebViewActivity

class OrderMealPatientAdapter(private val patientClickListener: (patientCode: String) -> Unit, private val onClickListener: (View) -> Unit) : RecyclerView.Adapter<OrderMealPatientAdapter.PatientViewHolder>() {

    private var patients : List<PatientInfo> = emptyList<PatientInfo>()

    /**
     * Holds views for all three row types, but only patient rows look up their child views, so for
     * header and footer holders every view property stays null.
     */
    class PatientViewHolder(view: View, val viewType: Int): RecyclerView.ViewHolder(view) {

        val context: Context = view.context

        var avatarImageView: ImageView? = null
            private set
        var nameTextView: TextView? = null
            private set
        var genderImageView: ImageView? = null
            private set
        var relationTextView: TextView? = null
            private set

        init {
            if (viewType == VIEW_TYPE_PATIENT) {
                avatarImageView = view.findViewById(R.id.avatarImageView)
                nameTextView = view.findViewById(R.id.nameTextView)
                genderImageView = view.findViewById(R.id.genderImageView)
                relationTextView = view.findViewById(R.id.relationTextView)
            }
        }
    }

    /**
     * Position 0 is tested first, so it is always the header, and the last position is the footer.
     * With two patients itemCount is 4, giving header 0, patients 1 and 2, and footer 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            itemCount - 1 -> VIEW_TYPE_FOOTER
            else -> VIEW_TYPE_PATIENT
        }
    }

    /**
     * An empty list gives no rows at all, not even the header and footer. Otherwise two extra rows
     * surround the patients.
     */
    override fun getItemCount(): Int {
        return if (patients.isNotEmpty()) {
            patients.size + 2
        } else 0
    }

    val patientCount: Int
        get() = patients.size

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        when (holder.viewType) {
            VIEW_TYPE_PATIENT -> {
                // Subtracting one skips the header row, so adapter position 1 maps to patients[0].
                val patient = patients[position - 1]
                setHeadByBirthDate(patient.birthDate, patient.gender, patient.authRelation, holder.avatarImageView!!)
                holder.nameTextView?.text = patient.patientName
                holder.genderImageView?.apply {
                    setImageResource(
                        if (patient.gender != null && patient.gender!! == "M") {
                            R.drawable.label_man
                        } else R.drawable.label_woman)
                }
                holder.relationTextView?.text = patient.getAuthRelationName(holder.context)
                // The click listener attached in onCreateViewHolder reads this tag as the patient
                // code. It must be set on every bind because holders are reused for different
                // patients.
                holder.itemView.tag = patient.patientCode
            }
            VIEW_TYPE_HEADER -> {
            }
            VIEW_TYPE_FOOTER-> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val headerView = LayoutInflater.from(parent.context).inflate(R.layout.layout_order_meal_header, parent, false)
                return PatientViewHolder(headerView, VIEW_TYPE_HEADER)
            }
            VIEW_TYPE_FOOTER -> {
                val footerView = LayoutInflater.from(parent.context).inflate(R.layout.layout_order_meal_footer, parent, false)
                val holder = PatientViewHolder(footerView, VIEW_TYPE_FOOTER)
                holder.itemView.findViewById<View>(R.id.addPatentButton).setOnClickListener {
                    onClickListener(it)
                }
                // Starts WebViewActivity from the row's own context, passing title bar settings
                // and the page address as extras.
                holder.itemView.findViewById<View>(R.id.showMoreButton).setOnClickListener {
                    holder.itemView.context.apply {
                        startActivity(Intent(this, WebViewActivity::class.java).apply {
                            putExtra("title", " ")
                            putExtra("showClose", false)
                            putExtra("hideTitleBarBottomLine", true)
                            putExtra("titleBarColor", holder.itemView.context.resources.getColor(R.color.color_F6F8FB))
                            putExtra("url", "https://h5-activity.healthapp.example/order-meals-questions")
                        })
                    }
                }
                return holder
            }
            else -> {
                val patientView = LayoutInflater.from(parent.context).inflate(R.layout.layout_order_meal_patient_list_item,
                    parent, false)
                val holder = PatientViewHolder(patientView, viewType)
                // Attached once per holder when it is created. The patient code is read from the
                // tag at click time, so it matches whichever patient the holder was last bound to.
                holder.itemView.setOnClickListener {
                    patientClickListener.invoke(it.tag as String)
                }
                return holder
            }
        }
    }

    fun setPatients(patientList: List<PatientInfo>) {
        // A full rebind is needed because the footer position moves with the list size.
        patients = patientList;
        notifyDataSetChanged()
    }

    private companion object {

        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_PATIENT = 1
        private const val VIEW_TYPE_FOOTER = 2
    }
}
