/*
 * A custom EditText that draws its text as a fixed row of boxes, each box holding one character,
 * with optional bottom lines and a blinking cursor. XML attributes are read once in
 * loadAttributes, and initPaints then copies them into the paints, so the setters must update both
 * the field and its paint. Text changes run through this view's own TextWatcher callbacks. Those
 * callbacks keep inputLength current, trim input beyond figures, notify the listener and schedule
 * a redraw. onMeasure sizes the view from the box count, margin and item size. onDraw recomputes
 * box geometry each frame from the measured size. A Timer started on attach and cancelled on
 * detach toggles cursor visibility.
 */
package com.dalriro.health.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.dalriro.health.app.R
import com.dalriro.health.app.utils.AppLogger

import java.util.Timer
import java.util.TimerTask

class VerificationCodeEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr), TextWatcher {

    companion object {
        /**
         * Reads the default display's width in pixels. onMeasure falls back to it when the width
         * is not exact and no item width is set.
         */
        fun getScreenWidth(context: Context): Int {
            val metric = DisplayMetrics()
            val windowsManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowsManager.defaultDisplay.getMetrics(metric)
            return metric.widthPixels // 屏幕宽度（像素）
        }
    }

    /**
     * 验证码位数
     */
    private var figures: Int = 0

    /**
     * 验证码输入框之间的间距
     */
    private var verCodeMargin: Int = 0

    private var bottomSelectedColor: Int = 0
    private var bottomNormalColor: Int = 0
    private var bottomLineHeight: Float = 0.toFloat()
    private var cursorWidth: Int = 0
    private var cursorColor: Int = 0
    /**
     * Interval in milliseconds between cursor visibility flips; loadAttributes defaults it to 400.
     */
    private var cursorBlinkPeriod: Int = 0

    /**
     * 输入框的高度，通常情况无需自行设置，默认会铺满EditText
     */
    private var itemHeight: Int = -1

    /**
     * 输入框的宽度，通常情况无需自行设置，默认会铺满EditText
     */
    private var itemWidth: Int = -1

    /**
     * 边框的圆角
     */
    private var itemCornerRadius: Int = 0

    /**
     * 边框的线条粗细程度
     */
    private var itemFrameStrokeWidth: Float = 0f

    /**
     * Takes a colour resource id, not a colour value, and resolves it before assigning it to the
     * paint.
     */
    fun setSelectedBackgroundColor(@ColorRes selectedBackgroundColor: Int) {
        this.mSelectedBackgroundPaint.color = resolveColor(selectedBackgroundColor)
        postInvalidate()
    }

    /**
     * This may never be set, so every call site checks isInitialized first, and text changes pass
     * silently until a listener exists.
     */
    private lateinit var mOnVerificationCodeChangedListener: OnVerificationCodeChangedListener
    /**
     * 输入内容的长度
     */
    private var inputLength = 0

    /**
     * Only the height fallback in onMeasure reads this; onDraw derives its own item height.
     */
    private var measuredItemHeight: Int = 0

    /**
     * Stroke paint for the outlines of filled boxes and of the next empty box. Its default colour
     * can be replaced by the selected-background attribute in loadAttributes or later by
     * setSelectedBackgroundColor.
     */
    private val mSelectedBackgroundPaint: Paint by lazy {
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        paint.style = Paint.Style.STROKE
        paint
    }

    /**
     * Stroke paint for the outlines of boxes after the next empty one.
     */
    private val mNormalBackgroundPaint: Paint by lazy {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.color = ContextCompat.getColor(context, R.color.color_ffDDE2E6)
        paint
    }

    /**
     * 底部边框是否显示
     */
    private var showBottomLine: Boolean = true

    private val mBottomSelectedPaint: Paint by lazy {
        val paint = Paint()
        paint
    }

    private val mBottomNormalPaint: Paint by lazy {
        val paint = Paint()
        paint
    }

    // 光标画笔
    private val mCursorPaint: Paint by lazy {
        val paint = Paint()
        paint
    }

    // 光标闪烁开关
    private var cursorHidden = false
    /**
     * The TimerTask is replaced on every attach, because a task instance can be scheduled only
     * once.
     */
    private lateinit var cursorBlinkTask: TimerTask
    /**
     * This stays null until the first attach; after a detach it holds a cancelled timer until the
     * next attach replaces it.
     */
    private var cursorBlinkTimer: Timer? = null

    /**
     * Order matters here: initPaints copies the fields that loadAttributes fills, so swapping the
     * two would leave the paints with zero widths and colours.
     */
    init {
        loadAttributes(attrs)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        initPaints()
        initCursorBlink()
        isFocusableInTouchMode = true
        addTextChangedListener(this)
    }

    private fun dp2px(dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    private fun resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @SuppressLint("ObsoleteSdkInt", "CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerCodeEditText)
        // Defaults to four boxes when the attribute is absent.
        figures = typedArray.getInteger(R.styleable.VerCodeEditText_verCodeFigures, 4)
        verCodeMargin = typedArray.getDimension(R.styleable.VerCodeEditText_verCodeMargin, 0f).toInt()
        // Defaults to the current text colour, so filled bottom lines match the digits unless
        // styled otherwise.
        bottomSelectedColor =
                typedArray.getColor(R.styleable.VerCodeEditText_verCodeBottomLineSelectedColor, getCurrentTextColor())
        bottomNormalColor =
                typedArray.getColor(R.styleable.VerCodeEditText_verCodeBottomLineNormalColor, resolveColor(android.R.color.darker_gray))
        bottomLineHeight =
                typedArray.getDimension(R.styleable.VerCodeEditText_verCodeBottomLineHeight, dp2px(5f))
        mSelectedBackgroundPaint.color = typedArray.getColor(R.styleable.VerCodeEditText_verCodeSelectedBackgroundColor,
                mSelectedBackgroundPaint.color)
        cursorWidth =
                typedArray.getDimension(R.styleable.VerCodeEditText_verCodeCursorWidth, dp2px(1f)).toInt()
        cursorColor =
                typedArray.getColor(R.styleable.VerCodeEditText_verCodeCursorColor, resolveColor(R.color.colorPrimary))
        cursorBlinkPeriod =
                typedArray.getInteger(R.styleable.VerCodeEditText_verCodeCursorBlinkPeriod, 400)
        showBottomLine = typedArray.getBoolean(R.styleable.VerCodeEditText_verCodeShowBottomLine, true)
        // A zero from the attribute default means "fill the view"; onDraw and onMeasure both treat
        // any value of zero or less that way.
        itemHeight = typedArray.getDimension(R.styleable.VerCodeEditText_verCodeItemHeight, 0f).toInt()
        itemWidth = typedArray.getDimension(R.styleable.VerCodeEditText_verCodeItemWidth, 0f).toInt()
        itemCornerRadius =
                typedArray.getDimension(R.styleable.VerCodeEditText_verCodeItemCornerRadius, 0f).toInt()
        itemFrameStrokeWidth =
                typedArray.getDimension(R.styleable.VerCodeEditText_verCodeFrameStrokeWidth, dp2px(1f))
        typedArray.recycle()

        // 固定从左到右布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Box positions are computed from the left edge, so RTL mirroring is turned off.
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    private fun initCursorBlink() {
        cursorBlinkTask = object : TimerTask() {
            override fun run() {
                cursorHidden = !cursorHidden
                postInvalidate()
            }
        }
    }

    private fun initPaints() {
        // These paints take their initial values here. Later calls to setBottomLineHeight and the
        // bottom colour setters update both the fields and the paints.
        mBottomSelectedPaint.color = bottomSelectedColor
        mBottomNormalPaint.color = bottomNormalColor
        mBottomSelectedPaint.strokeWidth = bottomLineHeight
        mBottomNormalPaint.strokeWidth = bottomLineHeight

        mCursorPaint.isAntiAlias = true
        mCursorPaint.color = cursorColor
        mCursorPaint.style = Paint.Style.FILL_AND_STROKE
        mCursorPaint.strokeWidth = cursorWidth.toFloat()

        mSelectedBackgroundPaint.strokeWidth = itemFrameStrokeWidth
        mNormalBackgroundPaint.strokeWidth = itemFrameStrokeWidth
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
     */
    private fun showSoftKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Text longer than figures, for example from a paste, is cut back to figures characters. That
     * delete triggers these callbacks again, and on that pass the length equals figures, so
     * onInputCompleted still fires once.
     */
    override fun afterTextChanged(editable: Editable) {
        text?.let {
            inputLength = it.length
            postInvalidate()

            if (it.length == figures) {
                if (::mOnVerificationCodeChangedListener.isInitialized) mOnVerificationCodeChangedListener.onInputCompleted(
                        it
                )
            } else if (it.length > figures) {
                text?.delete(figures, it.length)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        text?.let {
            inputLength = it.length
            postInvalidate()
        }
    }

    fun setBottomLineHeight(bottomLineHeight: Int) {
        this.bottomLineHeight = bottomLineHeight.toFloat()
        mBottomSelectedPaint.strokeWidth = this.bottomLineHeight
        mBottomNormalPaint.strokeWidth = this.bottomLineHeight
        postInvalidate()
    }

    fun setBottomNormalColor(@ColorRes bottomNormalColor: Int) {
        this.bottomNormalColor = resolveColor(bottomNormalColor)
        mBottomNormalPaint.color = this.bottomNormalColor
        postInvalidate()
    }

    fun setBottomSelectedColor(@ColorRes bottomSelectedColor: Int) {
        this.bottomSelectedColor = resolveColor(bottomSelectedColor)
        mBottomSelectedPaint.color = this.bottomSelectedColor
        postInvalidate()
    }

    /**
     * Only schedules a redraw; the measured size changes only on a later measure pass.
     */
    fun setFigures(figures: Int) {
        this.figures = figures
        postInvalidate()
    }

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener) {
        this.mOnVerificationCodeChangedListener = listener
    }

    fun setVerCodeMargin(margin: Int) {
        this.verCodeMargin = margin
        postInvalidate()
    }

    /**
     * Null text counts as length 0, so this is false unless figures is also 0.
     */
    fun isInputCompletedData(): Boolean {
        return (text?.length ?: 0) == figures
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The task flips cursorHidden every cursorBlinkPeriod ms on the Timer's background thread,
        // so the redraw uses postInvalidate. A java.util.Timer cannot be rescheduled after
        // cancel(), and a TimerTask cannot be scheduled twice, so a new timer and task are created
        // on each attach.
        initCursorBlink()
        cursorBlinkTimer = Timer()
        cursorBlinkTimer?.scheduleAtFixedRate(cursorBlinkTask, 0, cursorBlinkPeriod.toLong())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLogger.logErrorTagged("detachedTag", "onDetachedFromWindow")
        // Cancelling stops the blink task; onAttachedToWindow builds a fresh timer and task,
        // because a cancelled Timer cannot be reused.
        cursorBlinkTimer?.cancel()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Read again here, since a redraw can happen without a text callback.
        inputLength = text?.length ?: 0
        val backgroundStrokeWidth: Float = mNormalBackgroundPaint.strokeWidth

        var itemWidth = itemWidth
        if (itemWidth <= 0) {
            // Example: measured width 400, no padding, margin 20 and 4 figures give (400 − 60) / 4
            // = 85 px per box. Integer division drops any remainder at the right edge.
            itemWidth = (measuredWidth - paddingLeft - paddingRight - verCodeMargin * (figures - 1)) / figures
        }
        var itemHeight = itemHeight
        if (itemHeight <= 0) {
            itemHeight = measuredHeight - paddingTop - paddingBottom
        }
        // draw background
        for (i in 0 until figures) {
            canvas.save()

            val left = i * itemWidth + verCodeMargin * i
            val right = left + itemWidth
            // The test is <=, so the box at index inputLength, the next one to fill, is also
            // outlined as selected. With 2 characters, boxes 0, 1 and 2 use the selected paint.
            val backgroundPaint =
                    if (i <= inputLength) mSelectedBackgroundPaint else mNormalBackgroundPaint
            val rect = RectF()
            // Each edge is inset by half the stroke width, so the stroke, which is centred on the
            // path, stays inside the box. With 85 px boxes at left 210, the outline spans 210.5 to
            // 294.5 for a 1 px stroke.
            rect.left = left + backgroundStrokeWidth / 2
            rect.right = right - backgroundStrokeWidth / 2
            rect.bottom = itemHeight - backgroundStrokeWidth / 2
            rect.top = backgroundStrokeWidth / 2
            canvas.drawRoundRect(
                    rect, itemCornerRadius.toFloat(), itemCornerRadius.toFloat(),
                    backgroundPaint
            )
            canvas.restore()
        }

        // draw text
        val text = text.toString()
        for (i in text.indices) {
            canvas.save()
            val x = (i * itemWidth + verCodeMargin * i + itemWidth / 2).toFloat()
            // 按字体度量让文字在输入框内垂直居中
            val textPaint: TextPaint = paint
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.color = currentTextColor

            val fontMetrics = textPaint.fontMetrics
            // fontMetrics.top is negative. Example: top −40, bottom 10 and height 100 give (100 −
            // 10 − 40) / 2 + 40 = 65, which centres the glyph extent vertically.
            val baseline =
                    (itemHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top
            canvas.drawText(text[i].toString(), x, baseline, textPaint)
            canvas.restore()
        }

        // draw bottom line
        if (showBottomLine) {
            for (i in 0 until figures) {
                canvas.save()
                val y = itemHeight - bottomLineHeight / 2
                val startX = i * itemWidth + verCodeMargin * i
                val stopX = startX + itemWidth
                // Unlike the box outlines, only filled boxes get the selected bottom line; the
                // next empty box keeps the normal colour.
                if (i < inputLength) {
                    canvas.drawLine(startX.toFloat(), y, stopX.toFloat(), y, mBottomSelectedPaint)
                } else {
                    canvas.drawLine(startX.toFloat(), y, stopX.toFloat(), y, mBottomNormalPaint)
                }
                canvas.restore()
            }
        }

        // draw cursor
        if (!cursorHidden && isCursorVisible && inputLength < figures && hasFocus()) {
            canvas.save()
            // The cursor is centred in the next empty box. With 2 characters, a 20 px margin and
            // 85 px boxes, x = 2 × 105 + 42 = 252.
            val x = inputLength * (verCodeMargin + itemWidth) + itemWidth / 2
            // The cursor spans the middle half of the box height, from 1/4 to 3/4.
            val startY = itemHeight / 4
            val stopY = itemHeight - startY

            canvas.drawLine(x.toFloat(), startY.toFloat(), x.toFloat(), stopY.toFloat(), mCursorPaint)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AppLogger.logErrorTagged("verificationDrawTag", "mNormalBackgroundPaint:${mNormalBackgroundPaint.strokeWidth},itemFrameStrokeWidth:$itemFrameStrokeWidth")
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // The width is chosen in priority order: exact spec size, then boxes plus margins when an
        // item width is set, then the full screen width. For example, 4 boxes of 60 px with a 10
        // px margin give 270.
        val width =
                if (widthMode == MeasureSpec.EXACTLY) {
                    widthSize
                } else if (itemWidth > 0) {
                    itemWidth * figures + verCodeMargin * (figures - 1)
                } else {
                    getScreenWidth(context)
                }

        // With no item height, boxes are made square from the chosen width. For example, 1080
        // wide, margin 20 and 4 figures give (1080 − 60) / 4 = 255.
        measuredItemHeight =
                if (itemHeight > 0) {
                    itemHeight
                } else {
                    (width - verCodeMargin * (figures - 1)) / figures
                }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val height =
                if (heightMode == MeasureSpec.EXACTLY) heightSize else measuredItemHeight
        setMeasuredDimension(width, height)
    }

    /**
     * This signature matches both TextView.onTextChanged and the TextWatcher method, so the one
     * body overrides both.
     */
    override fun onTextChanged(
            text: CharSequence,
            start: Int,
            lengthBefore: Int,
            lengthAfter: Int
    ) {
        this.text?.let {
            inputLength = it.length
            postInvalidate()

            if (::mOnVerificationCodeChangedListener.isInitialized) mOnVerificationCodeChangedListener.onCodeChanged(
                    it, start, lengthBefore, lengthAfter
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch moves focus here, pins the selection to the end and opens the keyboard.
        if (event.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            setSelection(text?.length ?: 0)
            showSoftKeyboard(context)
            // Returning false on ACTION_DOWN means the rest of the gesture is not delivered to
            // this view, so the default selection and long-press handling in super never runs.
            return false
        }
        return super.onTouchEvent(event)
    }
}
