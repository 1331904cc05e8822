package com.dalriro.health.app.ui.mine.v2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves a ViewPager2 to another page over the given duration (ms) instead of its fixed smooth
 * scroll, by fake-dragging it one page length per step.
 */
class ViewPager2SlowScrollHelper(private val viewPager: ViewPager2, private val duration: Long) {

    fun setCurrentItem(item: Int) {
        val pageSize = if (viewPager.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            viewPager.height
        } else {
            viewPager.width
        }
        val pxToDrag = pageSize * (item - viewPager.currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        var previousValue = 0
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            if (viewPager.isFakeDragging) {
                viewPager.fakeDragBy(-(currentValue - previousValue).toFloat())
            }
            previousValue = currentValue
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                viewPager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (viewPager.isFakeDragging) {
                    viewPager.endFakeDrag()
                }
            }
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.start()
    }
}
