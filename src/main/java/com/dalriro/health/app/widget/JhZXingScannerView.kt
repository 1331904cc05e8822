/*
 * Replaces the ZXing scanner's default viewfinder with a fixed-size framing square, a dark mask
 * around it and a laser bitmap that sweeps downward. onSizeChanged places the square using
 * dimension resources. onDraw advances and draws the laser, masks everything outside the square,
 * and reschedules itself every 8 ms while the view is attached. Attaching decodes the bitmap, and
 * detaching recycles it and stops the loop. The IViewFinder styling setters are empty, so they
 * change nothing.
 */
package com.dalriro.health.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.dalriro.health.app.R

import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.zxing.ZXingScannerView

class JhZXingScannerView : ZXingScannerView {
    /**
     * framingRect and laserBitmap are lateinit. Drawing or calling getFramingRect before the first
     * onSizeChanged, or drawing before attach, throws UninitializedPropertyAccessException.
     */
    private class JhViewFinder(context: Context) : View(context), IViewFinder {
        private val maskPaint: Paint = Paint()
        private lateinit var framingRect: Rect
        private lateinit var laserBitmap: Bitmap
        private var laserY = 0f
        private var detached = false
        private fun drawLaser(canvas: Canvas) {
            // Centers the bitmap horizontally on the square even when the bitmap is wider: a 700
            // px bitmap over a square at left 100 with width 600 is drawn at x = 50.
            val left = framingRect.left - (laserBitmap.width - framingRect.width()) / 2
            // Moves down by one hundredth of the square's height per frame, using integer
            // division, so a 600 px square gives 6 px. Once it reaches the bottom it jumps back to
            // the top.
            var top = laserY + framingRect.height() / 100
            if (top >= framingRect.bottom) {
                top = framingRect.top.toFloat()
            }
            laserY = top
            if (!laserBitmap.isRecycled) canvas.drawBitmap(laserBitmap, left.toFloat(), top, null)
            if (!detached) {
                postInvalidateDelayed(8)
            }
        }

        private fun drawMask(canvas: Canvas) {
            // The clear window is the square shrunk by half the corner dimension on each side.
            // With a 20 px corner and a square spanning 100 to 700, the mask leaves 110 to 690
            // uncovered.
            val height = context.resources.getDimensionPixelSize(R.dimen.qrcode_scanner_rect_corner_height) / 2
            val width = canvas.width.toFloat()
            val canvasHeight = canvas.height.toFloat()
            val top = (framingRect.top + height).toFloat()
            val left = (framingRect.left + height).toFloat()
            val bottom = (framingRect.bottom - height).toFloat()
            val right = (framingRect.right - height).toFloat()
            canvas.drawRect(0f, 0f, width, top, maskPaint)
            canvas.drawRect(0f, top, left, bottom, maskPaint)
            canvas.drawRect(right, top, width, bottom, maskPaint)
            canvas.drawRect(0f, bottom, width, canvasHeight, maskPaint)
        }

        override fun getFramingRect(): Rect = framingRect

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            laserBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.qrcode_scanner_laser)
            detached = false
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            detached = true
            if (!laserBitmap.isRecycled) laserBitmap.recycle()
        }

        override fun onDraw(canvas: Canvas) {
            // The mask is drawn after the laser, so any part of a wider bitmap that falls outside
            // the clear window is covered.
            drawLaser(canvas)
            drawMask(canvas)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            val size = context.resources.getDimensionPixelSize(R.dimen.qrcode_scanner_rect_size)
            val marginTop = context.resources.getDimensionPixelSize(R.dimen.qrcode_scanner_rect_margin_top)
            framingRect = Rect(
                    (w - size) / 2,
                    marginTop,
                    (w + size) / 2,
                    size + marginTop
            )
            laserY = framingRect.top.toFloat()
        }

        override fun setBorderAlpha(borderAlpha: Float) {}
        override fun setBorderColor(borderColor: Int) {}
        override fun setBorderCornerRadius(borderCornersRadius: Int) {}
        override fun setBorderCornerRounded(isBorderCornersRounded: Boolean) {}
        override fun setBorderLineLength(borderLineLength: Int) {}
        override fun setBorderStrokeWidth(borderStrokeWidth: Int) {}
        override fun setLaserColor(laserColor: Int) {}
        override fun setLaserEnabled(isLaserEnabled: Boolean) {}
        override fun setMaskColor(maskColor: Int) {}
        override fun setSquareViewFinder(isSquareViewFinder: Boolean) {}
        override fun setViewFinderOffset(offset: Int) {}
        override fun setupViewFinder() {}

        init {
            maskPaint.color = Color.parseColor("#b3000000")
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createViewFinderView(context: Context): IViewFinder {
        return JhViewFinder(context)
    }
}
