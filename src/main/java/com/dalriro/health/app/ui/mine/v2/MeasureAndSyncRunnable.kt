/*
 * Resizes a ViewPager2 so its height matches the full content height of a given view, measured at
 * that view's current width.
 */
package com.dalriro.health.app.ui.mine.v2

import android.view.View
import android.view.View.MeasureSpec
import androidx.viewpager2.widget.ViewPager2

/**
 * 按 view 测量出的高度调整 pager 的高度
 */
internal class MeasureAndSyncRunnable(private val view: View, private val pager: ViewPager2) : Runnable {

    override fun run() {
        val widthSpec =
            MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY)
        // UNSPECIFIED lets the view report its natural height. view.width is 0 before layout, so
        // the view must already be laid out.
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        val layoutParams = pager.layoutParams
        layoutParams.height = view.measuredHeight
        // Reassigning layoutParams makes the pager request a new layout.
        pager.layoutParams = layoutParams
        pager.invalidate()
    }

}
