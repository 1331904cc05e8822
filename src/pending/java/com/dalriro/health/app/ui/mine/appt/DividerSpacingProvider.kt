/*
 * Divider size provider that gives every position the same size, ignoring both position and
 * parent. One shared instance sits in the companion.
 */
package com.dalriro.health.app.ui.mine.appt

import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration

private class DividerSpacingProvider : FlexibleDividerDecoration.DividerSizeProvider {

    /**
     * toInt truncates the Float, so a result of 27.5 becomes 27.
     */
    override fun getSize(position: Int, parent: RecyclerView) = DensityUtils.dp(10.0F).toInt()

    companion object {
        val spacingProvider = DividerSpacingProvider()
    }
}
