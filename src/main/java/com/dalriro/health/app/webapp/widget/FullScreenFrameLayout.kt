package com.dalriro.health.app.webapp.widget

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The holder a web page's fullscreen (video) view is shown in, over the whole window: black behind
 * the video, and touches stay in it rather than reaching the page beneath.
 */
class FullScreenFrameLayout(context: Context) : FrameLayout(context) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
