/*
 * Radio group that lays its buttons out left to right and wraps them onto a new row when the next
 * one would not fit. onMeasure runs the fitting test to find the widest row and the sum of the row
 * heights. onLayout repeats the test to position each child inside its margins. Every child's
 * layout params must be MarginLayoutParams.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowRadioGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int top = getPaddingTop();
        int line_height = 0;

        int left = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child
                    .getLayoutParams();
            // Wraps when the child plus its horizontal margins and the right padding would pass
            // the group's width; with width 300, 10 px padding and 100 px children, the third
            // child would end at 210 + 100 + 10 = 320, so it moves to the next row.
            if (left
                    + child.getMeasuredWidth()
                    + params.leftMargin
                    + params.rightMargin
                    + getPaddingRight() > r-l) {
                left = getPaddingLeft();
                top = top + line_height;
                // A new row starts with the height of the child that opened it, margins included.
                line_height = this.getChildAt(i).getMeasuredHeight() + params.topMargin + params.bottomMargin;
            }else{
                // A row's height is its tallest child including vertical margins.
                line_height = Math.max(line_height,
                        child.getMeasuredHeight() + params.topMargin
                                + params.bottomMargin);
            }

            int childl = left + params.leftMargin;
            int childt = top + params.topMargin;
            int childr = childl + child.getMeasuredWidth();
            int childb = childt + child.getMeasuredHeight();
            child.layout(childl, childt, childr, childb);
            // left becomes the next free x, just past this child's right margin.
            left += params.leftMargin + child.getMeasuredWidth()
                    + params.rightMargin;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Children are measured first because the loop below needs their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        int line_width = 0;
        int line_height = 0;
        int width = 0;
        int height = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child
                    .getLayoutParams();
            int child_width = child.getMeasuredWidth();


            // Same test as onLayout but against the spec's width; line_width excludes padding,
            // which is added once after the loop.
            if (child_width + line_width + params.leftMargin + params.rightMargin + getPaddingLeft() + getPaddingRight() > widthSize) {
                width = Math.max(line_width, width);
                height += line_height;
                line_width = child_width + params.leftMargin + params.rightMargin;
                line_height = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            }else {
                line_height = Math.max(line_height, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
                line_width += child_width + params.leftMargin + params.rightMargin;
            }

            // The last row is never closed by a wrap, so its width and height are added here.
            if (i == count - 1) {
                width = Math.max(width, line_width);
                height = height + line_height;
            }


        }

        // Continuing the example, rows of 200 and 100 px give width 200 + 20 = 220. With no
        // children, width and height are just the padding.
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // An EXACTLY spec wins over the computed size; otherwise the wrapped content size is used.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize
                : width, (heightMode == MeasureSpec.EXACTLY) ? heightSize
                : height);

    }
}
