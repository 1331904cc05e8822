/*
 * Collects an activity, a view, a start position, a size and a drag flag. show() then adds the
 * view to the activity's content FrameLayout. It returns without doing anything if there is no
 * view, no activity or no content frame. When dragging is on, a touch listener moves the view with
 * the finger. If the finger moved, the release is turned into a cancel so that no click fires
 * after a drag.
 */
package com.dalriro.health.app.widget.floating

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Floats a view over an activity's content at a fixed position and size (the Me tab's
 * customer-service button). When draggable, the view follows the finger.
 */
class FloatingViewBuilder {
    private var activity: Activity? = null
    private var x = 0
    private var y = 0
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var draggable = true
    private var view: View? = null

    fun setActivity(activity: Activity) = apply { this.activity = activity }

    fun setPosition(x: Int, y: Int) = apply { this.x = x; this.y = y }

    fun setDraggable(draggable: Boolean) = apply { this.draggable = draggable }

    fun setSize(width: Int, height: Int) = apply { this.width = width; this.height = height }

    fun setView(view: View?) = apply { this.view = view }

    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        val floating = view ?: return
        val content = activity?.findViewById<FrameLayout>(android.R.id.content) ?: return
        (floating.parent as? ViewGroup)?.removeView(floating)
        // The view is placed through its x and y properties, the same ones the drag updates, and
        // not through layout margins.
        floating.x = x.toFloat()
        floating.y = y.toFloat()
        content.addView(floating, FrameLayout.LayoutParams(width, height))
        if (draggable) {
            var dx = 0f
            var dy = 0f
            var startRawX = 0f
            var startRawY = 0f
            var dragged = false
            val slop = ViewConfiguration.get(floating.context).scaledTouchSlop
            floating.setOnTouchListener { v, e ->
                when (e.actionMasked) {
                    // Stores the offset between the view and the finger so the view does not jump
                    // when the drag starts. Returning false lets the view's own handling still see
                    // the touch, so clicks keep working.
                    MotionEvent.ACTION_DOWN -> { dx = v.x - e.rawX; dy = v.y - e.rawY; startRawX = e.rawX; startRawY = e.rawY; dragged = false; false }
                    MotionEvent.ACTION_MOVE -> {
                        v.x = e.rawX + dx; v.y = e.rawY + dy
                        // A touch counts as a drag only once it moves past the touch slop from its
                        // starting point. With a slop of 16 px, a 10 px wobble is still treated as
                        // a tap.
                        dragged = dragged || abs(e.rawX - startRawX) > slop || abs(e.rawY - startRawY) > slop
                        true
                    }
                    // The release is passed on as a cancel (returning false), so the view's own
                    // handling drops the pending click.
                    MotionEvent.ACTION_UP -> { if (dragged) e.action = MotionEvent.ACTION_CANCEL; false }
                    else -> false
                }
            }
        }
    }
}
