/*
 * Lets a horizontal RecyclerView keep its gestures inside a vertically scrolling parent. Each down
 * event claims the gesture from the ancestors. Each move compares horizontal and vertical travel
 * since the previous event and hands the gesture back to the parent when vertical travel is
 * larger.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class NestedHorizontalRecyclerView extends RecyclerView {

    public NestedHorizontalRecyclerView(@NonNull @NotNull Context context) {
        super(context);
    }

    public NestedHorizontalRecyclerView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedHorizontalRecyclerView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw coordinates of the previous DOWN or MOVE event, so each comparison uses only the latest
     * step rather than the whole gesture.
     */
    int lastX;
    int lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the gesture at the down event keeps ancestors from intercepting before
                // the first move can be judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous move event, or from the DOWN point on
                // the first move.
                int dX = Math.abs(x - lastX);
                int dY = Math.abs(y - lastY);
                // Equal travel keeps the claim. A step of 5px each way stays with this list, while
                // 3px across and 8px down releases the gesture to the parent.
                if (dX < dY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
