/*
 * Gives every RecyclerView divider the same size, 15dp converted to pixels, whatever the position
 * or parent.
 */
package com.dalriro.health.app.ui.appointment

import androidx.recyclerview.widget.RecyclerView

import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration

internal object FixedDividerSize : FlexibleDividerDecoration.DividerSizeProvider {
    override fun getDividerSize(position: Int, parent: RecyclerView?): Int {
        return DensityUtils.dp2px(15f).toInt()
    }
}
