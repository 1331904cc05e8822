/*
 * Supplies one fixed divider height of 15 dp for every row of the advice list, whatever the
 * position or parent.
 */
package com.dalriro.health.app.ui.mine.advice

import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.utils.dp
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration

internal object AdviceDividerSizeProvider : FlexibleDividerDecoration.DividerSizeProvider {
    override fun getDividerSize(position: Int, parent: RecyclerView?): Int {
        return dp(15f).toInt()
    }
}
