/*
 * Supplies every divider the same size: 16 dp converted to whole pixels, whatever the position or
 * parent passed in.
 */
package com.dalriro.health.app.ui.mine

import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.utils.ScreenUtils
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration

object FamilyDividerSizeProvider : FlexibleDividerDecoration.SizeProvider {
    override fun dividerSize(position: Int, parent: RecyclerView?): Int {
        return ScreenUtils.dp2px(16f).toInt()
    }
}
