/*
 * Turns touches on a RecyclerView into row taps. Both touch callbacks feed every event to one
 * GestureDetector. On a single tap-up, the row under the finger is found and its view holder is
 * passed to onItemClick.
 */
package com.dalriro.health.app.listener

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A touch listener for a RecyclerView that reports a single tap on a row as [onItemClick] with
 * the row's view holder.
 */
abstract class MyItemClickListener(private val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(recyclerView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap between or below the rows finds no child and is not consumed.
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                onItemClick(recyclerView.getChildViewHolder(child))
                return true
            }
        })

    abstract fun onItemClick(holder: RecyclerView.ViewHolder?)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Returning false leaves the events to the rows and to scrolling; the detector only
        // watches them.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
