package com.dalriro.health.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

/**
 * A tips overlay: it dims its whole area and leaves the target view's bounds clear, so the target
 * stands out. show(parent) adds it to parent, filling it.
 */
@SuppressLint("ViewConstructor")
class ShowTipsView(context: Context) : View(context) {
    private var target: View? = null
    private val maskPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setTarget(view: View) {
        target = view
        invalidate()
    }

    fun show(parent: ViewGroup) {
        parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** The target's bounds in this view's coordinates, or null without a target. */
    fun targetBounds(): RectF? {
        val view = target ?: return null
        val self = IntArray(2).also { getLocationInWindow(it) }
        val other = IntArray(2).also { view.getLocationInWindow(it) }
        val left = (other[0] - self[0]).toFloat()
        val top = (other[1] - self[1]).toFloat()
        return RectF(left, top, left + view.width, top + view.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        targetBounds()?.let { canvas.drawRect(it, clearPaint) }
    }
}
