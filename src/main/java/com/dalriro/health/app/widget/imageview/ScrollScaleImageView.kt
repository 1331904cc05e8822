/*
 * Every transform goes through one Matrix: pinch and pan gestures post changes onto it, and it is
 * handed back to the view as imageMatrix after each change. Each touch goes to the pinch detector
 * first, and to the tap-and-scroll detector only when no pinch is running. When the finger lifts,
 * any downward drag is settled.
 */
package com.dalriro.health.app.widget.imageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that shows a bitmap fitted to its width, zooms with two fingers (1x to 4x), pans
 * while zoomed, and asks to be closed: a single tap calls GestureListener.onGestureDismiss; a drag
 * down at 1x by more than a quarter of the height calls DismissListener.onDismissStart, slides the
 * image away, then onDismissFinish.
 */
class ScrollScaleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface DismissListener {
        fun onDismissStart()
        fun onDismissFinish()
    }

    interface GestureListener {
        fun onGestureDismiss()
    }

    var dismissListener: DismissListener? = null
    var gestureListener: GestureListener? = null

    private val workingMatrix = Matrix()
    /**
     * The zoom relative to the fitted size, where 1 means fitted. The fit factor itself lives only
     * in the matrix.
     */
    private var scale = 1f
    /**
     * The downward distance of the current drag while at 1x, summed from scroll deltas. It is
     * cleared on every release.
     */
    private var dragY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // With scale 3.5 and a detector factor of 1.5, next is clamped to 4 and factor becomes
            // 4/3.5 ≈ 1.14, so the matrix grows only as far as the limit.
            val next = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = next / scale
            scale = next
            workingMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            // The matrix is handed to the view again after every change.
            imageMatrix = workingMatrix
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            gestureListener?.onGestureDismiss()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale > MIN_SCALE) {
                workingMatrix.postTranslate(-distanceX, -distanceY)
                imageMatrix = workingMatrix
            } else {
                // distanceY is positive when the finger moves up, so subtracting it adds up the
                // downward movement. The translation is held at 0 or more, so the image never
                // rises above its resting place, although dragY itself can go negative.
                dragY -= distanceY
                translationY = dragY.coerceAtLeast(0f)
            }
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun showBitmap(bitmap: Bitmap) {
        setImageBitmap(bitmap)
        scale = MIN_SCALE
        dragY = 0f
        translationY = 0f
        workingMatrix.reset()
        // Before layout the width is 0, so the fit is retried in a post once the view has been
        // measured.
        if (width > 0 && bitmap.width > 0) {
            val fit = width.toFloat() / bitmap.width
            workingMatrix.setScale(fit, fit)
            // Centres the image vertically. For a 1080×1920 view and a 540×600 bitmap, fit is 2,
            // the drawn height is 1200, and the offset is 360.
            workingMatrix.postTranslate(0f, (height - bitmap.height * fit) / 2f)
        } else {
            post { if (width > 0) showBitmap(bitmap) }
        }
        imageMatrix = workingMatrix
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Pans and taps are ignored while a pinch is in progress.
        if (!scaleDetector.isInProgress) {
            gestureDetector.onTouchEvent(event)
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // A 1600 px tall view needs a drag of more than 400 px to close.
            if (scale <= MIN_SCALE && dragY > height / 4f) {
                dismissListener?.onDismissStart()
                animate().translationY(height.toFloat()).alpha(0f).withEndAction {
                    dismissListener?.onDismissFinish()
                }.start()
            } else if (dragY != 0f) {
                // A drag that is too short slides the image back to its resting place.
                animate().translationY(0f).start()
            }
            dragY = 0f
        }
        // Always returns true so the view receives the rest of the gesture.
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
    }
}
