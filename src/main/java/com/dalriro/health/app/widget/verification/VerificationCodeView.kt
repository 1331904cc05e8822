/*
 * Four-box code entry view: one EditText takes keystrokes and pastes, each change is moved into
 * the `code` list and the field is emptied again, and refreshCode redraws the four TextViews,
 * moves the blinking cursor to the next empty box and reports to OnInputListener. Backspace is
 * caught by a key listener that drops the last entry and refreshes the same way. Each box has its
 * own text watcher that swaps its background and hides its cursor whenever it holds text, so
 * refreshCode only has to set texts. One cursor ObjectAnimator is kept at a time, and it must
 * exist before refreshCode or showEmptyCode cancel it.
 */
package com.dalriro.health.app.widget.verification

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.dalriro.health.app.R

class VerificationCodeView : ConstraintLayout {
    private lateinit var textViewFirstCode: TextView
    private lateinit var textViewSecondCode: TextView
    private lateinit var textViewThirdCode: TextView
    private lateinit var textViewFourCode: TextView
    private lateinit var cursorView1: View
    private lateinit var cursorView2: View
    private lateinit var cursorView3: View
    private lateinit var cursorView4: View
    private lateinit var etcode: EditText
    /**
     * Obtained once in init and used only by showSoftInput.
     */
    private var imm: InputMethodManager? = null
    private val codeArray: MutableList<TextView> = ArrayList()
    /**
     * Cursor views in box order, indexed by setCursorIndex and hideCursor, where index 0 is the
     * first box.
     */
    private val cursorArray: MutableList<View> = ArrayList()
    /**
     * Entered characters, one entry per box, normally at most four; a paste replaces the whole
     * list instead of appending.
     */
    private var code: MutableList<String> = ArrayList()
    private var inputListener: OnInputListener? = null

    /**
     * Holds only the most recently started blink animator; setCursorIndex cancels it before
     * starting a new one, so one cursor blinks at a time.
     */
    private lateinit var cursorAnimator: ObjectAnimator

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * The layout is inflated into this view itself, so the child lookups in initView search the
     * inflated tree.
     */
    private fun init() {
        imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view =
            LayoutInflater.from(context).inflate(R.layout.verification_code_view, this)
        initView(view)
        // Must follow initView, because the listeners use etcode and refreshCode cancels
        // cursorAnimator, and both lateinit fields are first assigned there.
        setViewListener()
    }

    private fun setViewListener() {

        etcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // Clearing the field with setText("") fires this watcher again with empty text, which
            // the isNotEmpty check turns into a no-op.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if (editable.isNotEmpty()) {
                        etcode.setText("")
                        // Once four entries are held, further input is dropped, although the field
                        // is still emptied above.
                        if (code.size < 4) {
                            val codeStr = editable.toString().trim()
                            if (codeStr.length >= 4) {
                                // Splitting on the empty string puts empty strings at both ends,
                                // e.g. "1234" gives ["", "1", "2", "3", "4", ""], six entries; the
                                // filter below leaves ["1", "2", "3", "4"].
                                code = codeStr.split("") as MutableList<String>
                                if (code.isNotEmpty() && code.size > 4) {
                                    code = code.filter {
                                        it != ""
                                    } as MutableList<String>
                                }
                            } else {
                                // Shorter input is appended as one entry, so a single typed digit
                                // fills the next box.
                                code.add(codeStr)
                            }
                            refreshCode()
                        }
                    }
                }
            }
        })

        // Deletion is handled here because the field is kept empty, so a normal backspace would
        // have no text to delete.
        etcode.setOnKeyListener { view, keyCode, keyEvent ->
            when {
                code.isNotEmpty() && keyCode == KeyEvent.KEYCODE_DEL -> {
                    // Only ACTION_DOWN removes an entry and consumes the event; the matching
                    // ACTION_UP returns false, so one press removes one entry.
                    if (keyEvent.action == KeyEvent.ACTION_DOWN && code.size > 0) {
                        code.removeAt(code.size - 1)
                        refreshCode()
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }
                else -> return@setOnKeyListener false
            }
        }
    }

    /**
     * Steps run in order and each later step overrides the cursor set by the earlier one, so the
     * cursor ends at index code.size. Example with two entries: cursor to box 0, hide boxes 1 and
     * 2, cursor to box 1, hide box 3, cursor to box 2, leaving the third box blinking.
     */
    private fun refreshCode() {
        var firstText = ""
        var secondText = ""
        var thirdText = ""
        var fourText = ""
        // A list size is never negative, so this block runs on every refresh and resets the cursor
        // before the later steps move it forward.
        if (code.size >= 0) {
            firstText = ""
            setCursorIndex(0)
            hideCursor(1)
            hideCursor(2)
        }
        if (code.size >= 1) {
            firstText = code[0]
            setCursorIndex(1)
            hideCursor(3)
        }
        if (code.size >= 2) {
            secondText = code[1]
            setCursorIndex(2)
        }
        if (code.size >= 3) {
            thirdText = code[2]
            setCursorIndex(3)
        }
        if (code.size >= 4) {
            fourText = code[3]
            // With all four boxes filled, no box blinks.
            cursorAnimator.cancel()
        }
        textViewFirstCode.text = firstText
        textViewSecondCode.text = secondText
        textViewThirdCode.text = thirdText
        textViewFourCode.text = fourText
        // Runs after every refresh, deletions included, so the listener is told onIncomplete
        // whenever the count drops below four.
        dispatchResult()
    }


    private fun dispatchResult() {

        if (inputListener != null) {
            // Success requires exactly four entries; any other count is reported as incomplete.
            if (code.size == 4) {
                inputListener!!.onSuccess(code = getPhoneCode())
            } else {
                inputListener!!.onIncomplete()
            }
        }
    }

    /**
     * Entries are joined with no separator, e.g. ["1", "2", "3", "4"] becomes "1234".
     */
    private fun getPhoneCode(): String {
        return code.joinToString("")
    }


    /**
     * Animates the view's visibility property between GONE and VISIBLE; each call replaces the
     * cursorAnimator field.
     */
    private fun setCursorAnimation(target: View) {
        cursorAnimator = ObjectAnimator.ofInt(
            target, "visibility", GONE, VISIBLE
        )
        cursorAnimator.duration = 1500
        cursorAnimator.repeatCount = ValueAnimator.INFINITE
        cursorAnimator.repeatMode = ValueAnimator.RESTART
        // Keeps the animated value at one of the two visibility constants instead of an
        // interpolated integer between them.
        cursorAnimator.setEvaluator(HalfStepEvaluator)
        cursorAnimator.start()
    }

    /**
     * Cancelling first stops the previous cursor's animator before the field is pointed at the new
     * one.
     */
    private fun setCursorIndex(index: Int) {
        cursorAnimator.cancel()
        setCursorAnimation(cursorArray[index])
    }

    /**
     * Sets only the view at the given index; an index outside 0..3 matches nothing and changes no
     * view.
     */
    private fun hideCursor(index: Int) {
        cursorArray.forEachIndexed { i, view ->
            if (i == index) {
                view.visibility = INVISIBLE
            }
        }
    }

    /**
     * Called from init before setViewListener; it must assign every lateinit view and start the
     * first animator.
     */
    fun initView(view: View) {
        textViewFirstCode = view.findViewById<TextView>(R.id.tv_first)
        textViewSecondCode = view.findViewById<TextView>(R.id.tv_second)
        textViewThirdCode = view.findViewById<TextView>(R.id.tv_third)
        textViewFourCode = view.findViewById<TextView>(R.id.tv_four)
        // The box watchers read the cursor fields only when a box's text changes, which first
        // happens after those fields are assigned further down.
        textViewFirstCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    cursorView1.visibility = GONE
                    textViewFirstCode.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.verfication_code_item_select_bg,
                        null
                    )
                } else {
                    textViewFirstCode.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.verification_code_bg, null)
                }
            }
        })
        textViewSecondCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    cursorView2.visibility = GONE
                    textViewSecondCode.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.verfication_code_item_select_bg,
                        null
                    )
                } else {
                    textViewSecondCode.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.verification_code_bg, null)
                }
            }
        })
        textViewThirdCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    cursorView3.visibility = GONE
                    textViewThirdCode.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.verfication_code_item_select_bg,
                        null
                    )
                } else {
                    textViewThirdCode.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.verification_code_bg, null)
                }
            }
        })
        textViewFourCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    cursorView4.visibility = GONE
                    textViewFourCode.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.verfication_code_item_select_bg,
                        null
                    )
                } else {
                    textViewFourCode.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.verification_code_bg, null)
                }
            }
        })
        cursorView1 = view.findViewById<View>(R.id.v_cursor_1)
        cursorView2 = view.findViewById<View>(R.id.v_cursor_2)
        cursorView3 = view.findViewById<View>(R.id.v_cursor_3)
        cursorView4 = view.findViewById<View>(R.id.v_cursor_4)
        etcode = view.findViewById<EditText>(R.id.et_code)
        codeArray.add(textViewFirstCode)
        codeArray.add(textViewSecondCode)
        codeArray.add(textViewThirdCode)
        codeArray.add(textViewFourCode)
        cursorArray.add(cursorView1)
        cursorArray.add(cursorView2)
        cursorArray.add(cursorView3)
        cursorArray.add(cursorView4)
        // Focus goes to the entry field so keystrokes reach its watcher and key listener.
        etcode.requestFocus()
        etcode.isLongClickable = true
        // Starts the first cursor blinking and gives cursorAnimator its first value, which the
        // later cancel calls rely on.
        setCursorAnimation(cursorView1)
    }

    /**
     * Passing null stops all reporting, since dispatchResult checks for a listener first.
     */
    fun setOnInputListener(listener: OnInputListener?) {
        inputListener = listener
    }

    // Switches from the start value to the end value halfway through each cycle
    private object HalfStepEvaluator : TypeEvaluator<Any?> {
        /**
         * Exactly 0.5 still gives the start value; with the 1500 ms duration the cursor is GONE
         * for the first 750 ms and VISIBLE for the rest of each cycle.
         */
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any? {
            return if (fraction <= 0.5f) startValue else endValue
        }
    }


    /**
     * Resets the view to no input without notifying the listener, since dispatchResult is not
     * called.
     */
    fun showEmptyCode() {
        // Emptying the box texts fires their watchers, which restore the default background.
        textViewFirstCode.text = ""
        textViewSecondCode.text = ""
        textViewThirdCode.text = ""
        textViewFourCode.text = ""
        code.clear()
        etcode.setText("")
        // The cursor goes back to the first box and boxes 1 to 3 are set INVISIBLE, so no earlier
        // cursor stays shown.
        setCursorIndex(0)
        hideCursor(1)
        hideCursor(2)
        hideCursor(3)
    }

    /**
     * 显示软键盘
     */
    fun showSoftInput() {
        if (imm != null) {
            // The keyboard request is posted to run 1500 ms later on the entry field's message
            // queue, with no flags.
            etcode.postDelayed({ imm!!.showSoftInput(etcode, 0) }, 1500)
        }
    }
}
