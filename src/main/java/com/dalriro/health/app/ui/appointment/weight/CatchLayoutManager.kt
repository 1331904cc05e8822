/*
 * Behaves as a plain vertical-by-default LinearLayoutManager, except that any exception thrown
 * while laying out children is caught and its stack trace printed instead of leaving the layout
 * pass.
 */
package com.dalriro.health.app.ui.appointment.weight

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CatchLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
