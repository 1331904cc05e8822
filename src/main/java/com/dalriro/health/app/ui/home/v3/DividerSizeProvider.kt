/*
 * Supplies a fixed 8 dp divider thickness, converted to pixels, for every position of any
 * RecyclerView using FlexibleDividerDecoration.
 */
package com.dalriro.health.app.ui.home.v3

import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration

internal object DividerSizeProvider :FlexibleDividerDecoration.SizeProvider {
    override fun dividerSize(position: Int, parent: RecyclerView): Int {
        return DensityUtils.dpToPx(8f).toInt()
    }
}
