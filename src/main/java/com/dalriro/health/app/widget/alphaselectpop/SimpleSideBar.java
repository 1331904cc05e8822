/*
 * Draws 27 letter cells, A to Z and then #, stacked evenly down the view's height, and turns a
 * finger's height into the cell under it. onDraw and onTouchEvent split the height by the same
 * count, so a drawn letter and the touch that reports it always line up. The touched index is
 * shared state: a move reports only when it differs, and lifting or cancelling the finger resets
 * it so the next touch reports again.
 */
package com.dalriro.health.app.widget.alphaselectpop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The letter column beside the alphabetical lists: touching or sliding over a letter reports it,
 * so the list can scroll to that letter's group.
 */
public class SimpleSideBar extends View {

    /**
     * Called with the letter under the finger, once per change of cell during a gesture.
     */
    public interface OnLetterTouchedChangeListener {
        void onLetterTouched(String letter);
    }

    /**
     * Order is top to bottom on screen; drawing and hit-testing both divide by this array's
     * length, so changing it keeps them in step.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterTouchedChangeListener listener;
    /**
     * Index of the last reported cell, or -1 when no finger is down, so the first event of every
     * gesture reports its letter.
     */
    private int touched = -1;

    public SimpleSideBar(Context context) {
        this(context, null);
    }

    public SimpleSideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF86949E"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 11sp converted to pixels with the display metrics, so the letters follow the user's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnLetterTouchedChangeListener(OnLetterTouchedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at the cell's centre minus half of (ascent + descent); ascent is
            // negative, so the glyph ends up vertically centred. With height 540 each cell is 20
            // px and the first centre is at 10.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            return true;
        }
        if (getHeight() <= 0) {
            return true;
        }
        // Example: height 540 and y 100 give 100 / 540 * 27 = 5, so "F". A finger slid below the
        // view gives 27 or more and a finger slightly above gives 0 after truncation; the clamp
        // keeps both inside 0..26.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Only a change of letter is reported while the finger slides.
        if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onLetterTouched(LETTERS[index]);
            }
        }
        // Consuming every event, including the down, keeps the rest of the gesture's moves coming
        // to this view.
        return true;
    }
}
