/*
 * Button that shows a countdown. The constructor reads the total time, the tick interval and two
 * text colors from styled attributes and shows the idle label. It then builds a CountDownTimer
 * whose ticks show a disabled label with the remaining seconds and whose finish re-enables the
 * button. The show helpers set text, color and enabled state together, so these never disagree.
 */
package com.dalriro.health.app.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.dalriro.health.app.R;

public class CountDownButton extends AppCompatButton {

    private int normalColor;

    private int disabledColor;

    /**
     * Defaults to 60000 ms when the attribute is absent; intervalMillis defaults to 1000 ms.
     */
    private long totalMillis;

    private long intervalMillis;

    private boolean finished;

    private CountDownTimer timer;

    private void showIdleState() {
        this.setText(getResources().getString(2131886713));
        this.setTextColor(normalColor);
        this.setEnabled(true);
    }

    private void showCountdown(String text) {
        this.setTextColor(disabledColor);
        this.setText(text);
        this.setEnabled(false);
    }

    private void showFinishedState() {
        this.setText(getResources().getString(2131887082));
        this.setTextColor(normalColor);
        this.setEnabled(true);
    }

    /**
     * Changes only the color and enabled state, leaving the current text.
     */
    public void setDisabled(boolean disabled) {
        if (disabled) {
            this.setTextColor(disabledColor);
        } else {
            this.setTextColor(normalColor);
        }
        this.setEnabled(!disabled);
    }

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the default button background.
        setBackground(null);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownButton, defStyleAttr, 0);
        totalMillis = ta.getInt(R.styleable.CountDownButton_countDownTotal, 60 * 1000);
        intervalMillis = ta.getInt(R.styleable.CountDownButton_countDownInterval, 1000);
        normalColor = ta.getColor(R.styleable.CountDownButton_normalColor, getResources().getColor(2131034748));
        disabledColor = ta.getColor(R.styleable.CountDownButton_disabledColor, getResources().getColor(2131034158));
        ta.recycle();

        this.setGravity(Gravity.CENTER);
        showIdleState();

        final String text_prefix = "";
        // One-element array so the anonymous timer can replace the text, since captured locals
        // must be effectively final.
        final String[] text = {""};
        timer = new CountDownTimer(totalMillis, intervalMillis) {

            @Override
            public void onTick(long millisUntilFinished) {
                finished = false;
                // Seconds are truncated: 59500 ms remaining shows 59.
                text[0] = text_prefix + getResources().getString(2131887082) + "(" + (int) (millisUntilFinished / 1000) + ")";
                showCountdown(text[0]);
            }

            @Override
            public void onFinish() {
                // finished records whether the last timer callback was the finish rather than a
                // tick.
                finished = true;
                showFinishedState();
            }
        };
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        timer.start();
        return handled;
    }
}
