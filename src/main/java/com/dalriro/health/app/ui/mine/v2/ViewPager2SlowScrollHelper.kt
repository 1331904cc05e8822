/*
 * smoothScrollTo animates an int from 0 to the full pixel distance. Each frame's change goes to
 * fakeDragBy between beginFakeDrag and endFakeDrag, and ViewPager2 settles on a page when the drag
 * ends.
 */
package com.dalriro.health.app.ui.mine.v2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves a ViewPager2 to another page over the given duration (ViewPager2 itself only scrolls at
 * its fixed speed), by fake-dragging it page-width by page-width.
 */
class ViewPager2SlowScrollHelper(private val viewPager: ViewPager2, private val duration: Long) {

    fun smoothScrollTo(item: Int) {
        // The distance is one page width per page to move: a width of 1080 from page 1 to page 3
        // gives 2160. Moving back gives a negative distance.
        val pxToDrag = viewPager.width * (item - viewPager.currentItem)
        var previousValue = 0
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            // The step is negated because a negative drag offset moves towards later pages. Only
            // the change since the previous frame is applied.
            viewPager.fakeDragBy(-(currentValue - previousValue).toFloat())
            previousValue = currentValue
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                viewPager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                viewPager.endFakeDrag()
            }

            // The fake drag ends on cancel as well as on end, so a cancelled animation does not
            // leave the pager in a fake drag.
            override fun onAnimationCancel(animation: Animator) {
                viewPager.endFakeDrag()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.start()
    }

    /**
     * Another name for smoothScrollTo, so every page change through this helper animates.
     */
    fun setCurrentItem(item: Int) = smoothScrollTo(item)
}
