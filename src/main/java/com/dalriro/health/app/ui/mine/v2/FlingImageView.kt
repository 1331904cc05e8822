/*
 * Turns a drag on the image into a single swipe callback, or into a rotation-end callback carrying
 * the stored angle when no swipe happens. dispatchTouchEvent records the down point and compares
 * each move against it. It fires at most one swipe per gesture by clearing tracking. On release it
 * reports onAngleClick only if tracking is still set. locationX, locationY and rotateAngle are
 * plain values set from outside, and nothing here changes them.
 */
package com.dalriro.health.app.ui.mine.v2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import kotlin.math.abs

/**
 * 手势滑动ImageView
 *
 */
@SuppressLint("AppCompatCustomView")
class FlingImageView : ImageView {
    /**
     * True from ACTION_DOWN until a swipe fires or the finger lifts; it stops repeated callbacks
     * within one gesture.
     */
    private var tracking = false

    /**
     * 记录上次触摸的坐标
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    var locationX = 0f
    var locationY = 0f

    var rotateAngle = 0
    var clockListener: ClockListener? = null
        @JvmName("clockListenerValue") get
        @JvmName("assignClockListener") set

    fun getClockListener(): ClockListener? {
        return clockListener
    }

    fun setClockListener(clockListener: ClockListener?) {
        this.clockListener = clockListener
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // 没有监听器时直接消费事件
        if (clockListener == null)
            return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                tracking = true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - touchDownX
                val moveY = event.y - touchDownY
                if (tracking) {
                    // The dominant axis must also exceed 10 pixels. A move of (15, 4) fires
                    // onTurnCounterClockwise, (-12, 3) fires onTurnClockwise, and (8, 2) fires nothing yet.
                    if (abs(moveX) > abs(moveY) && abs(moveX) > 10) {
                        if (moveX >= 0) {
                            clockListener?.onTurnCounterClockwise()
                        } else {
                            clockListener?.onTurnClockwise()
                        }
                        tracking = false
                    } else if (abs(moveY) > abs(moveX) && abs(moveY) > 10) {
                        if (moveY >= 0) {
                            clockListener?.onTurnCounterClockwise()
                        } else {
                            clockListener?.onTurnClockwise()
                        }
                        tracking = false
                    }
                }
                // Stops ancestor views from intercepting the rest of this drag, and this runs on
                // every move event.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                touchDownX = 0f
                touchDownY = 0f
                if (tracking) {
                    tracking = false
                    // Reached only for a tap or a short drag that never crossed the swipe
                    // threshold.
                    clockListener?.onAngleClick(rotateAngle)
                }
            }
        }
        return true
    }

    interface ClockListener {
        fun onTurnClockwise()
        fun onTurnCounterClockwise()
        fun onAngleClick(angle: Int)
    }

    companion object
}
