/*
 * Lets a scrollable first child share drags with the nearest enclosing ViewPager2. Every
 * intercepted event goes to updateParentIntercept, which records the down position. Once a move
 * passes the touch slop, it switches the parent's interception through
 * requestDisallowInterceptTouchEvent. The host's own interception stays FrameLayout's default.
 */
package com.dalriro.health.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

/**
 * Layout to wrap scrollable components inside a ViewPager2.
 */
class NestedScrollableHost : FrameLayout {
  private var touchSlop = 0
  private var touchStartX = 0f
  private var touchStartY = 0f

  constructor(context: Context) : super(context) {
    touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  }

  private fun canScrollInOrientation(orientation: Int, direction: Float): Boolean {
    // A drag delta and the scroll it causes have opposite signs. A finger moving right (positive
    // dx) needs the child to scroll toward its start, which is canScrollHorizontally(-1).
    val d = -Math.signum(direction).toInt() // Direction sign is reversed
    return when (orientation) {
      ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(d) == true
      ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(d) == true
      else -> throw IllegalArgumentException()
    }
  }

  private fun updateParentIntercept(event: MotionEvent) {
    val parentViewPager = parentViewPager ?: return
    val orientation = parentViewPager.orientation
    // A child that cannot scroll along the pager's axis in either direction leaves the pager's
    // interception untouched.
    if (!canScrollInOrientation(orientation, -1f) && !canScrollInOrientation(orientation, 1f)) {
      return
    }
    if (event.action == MotionEvent.ACTION_DOWN) {
      touchStartX = event.x
      touchStartY = event.y
      parent.requestDisallowInterceptTouchEvent(true)
    } else if (event.action == MotionEvent.ACTION_MOVE) {
      val dx = event.x - touchStartX
      val dy = event.y - touchStartY
      val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
      // assuming ViewPager2 touch-slop is 2x touch-slop of child
      val scaledDx = Math.abs(dx) * if (isVpHorizontal) 0.5f else 1f
      val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else 0.5f
      if (scaledDx > touchSlop || scaledDy > touchSlop) {
        // A drag mainly across the pager's axis goes to the parent. Example for a horizontal pager
        // with slop 16: dx 40 and dy 10 scale to 20 and 10 and pass the slop. They lie mainly
        // along the axis, so the else branch lets the child keep the drag if it can scroll that
        // way.
        if (isVpHorizontal == (scaledDy > scaledDx)) {
          parent.requestDisallowInterceptTouchEvent(false) // Allow parent intercept
        } else {
          if (canScrollInOrientation(orientation, if (isVpHorizontal) dx else dy)) {
            // Allow child intercept
            parent.requestDisallowInterceptTouchEvent(true)
          } else {
            parent.requestDisallowInterceptTouchEvent(false) // Allow parent intercept
          }
        }
      }
    }
  }

  private val child: View?
    get() = if (childCount > 0) getChildAt(0) else null

  private val parentViewPager: ViewPager2?
    get() {
      var v: View? = parent as? View
      while (v != null && v !is ViewPager2) {
        v = v.parent as? View
      }
      return v as? ViewPager2
    }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    updateParentIntercept(event)
    return super.onInterceptTouchEvent(event)
  }
}
