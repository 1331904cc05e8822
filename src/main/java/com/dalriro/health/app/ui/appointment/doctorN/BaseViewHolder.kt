/*
 * Open RecyclerView holder base class; a null itemView throws on construction.
 */
package com.dalriro.health.app.ui.appointment.doctorN

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
