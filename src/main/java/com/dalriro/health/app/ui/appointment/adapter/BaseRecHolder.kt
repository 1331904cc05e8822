/*
 * Wraps a data binding, uses its root as the item view and keeps that view's context.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseRecHolder<T, DB : ViewDataBinding>(val dataBind: DB, variableId: Int) :
    RecyclerView.ViewHolder(dataBind.root) {

    val context: Context = itemView.context
}
