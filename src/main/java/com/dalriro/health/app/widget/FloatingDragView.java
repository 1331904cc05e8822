/*
 * Image view the user can drag within its parent and that slides to the nearer horizontal edge on
 * release. On down it records the finger position and the parent size. Moves within the paging
 * touch slop are ignored until dragging starts; after that every move shifts the view by the
 * finger's delta, clamped to the parent bounds. On up it animates to the left or right edge, and
 * while dragging it consumes events so the image's own click handling does not run.
 */
package com.dalriro.health.app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewConfigurationCompat;

public class FloatingDragView extends AppCompatImageView {

    //父窗体尺寸
    private int parentHeight;
    private int parentWidth;
    private int touchSlop;//最小移动距离，超过这个值才算移动
    private int lastRawX;//上次移动位置
    private int lastRawY;
    private boolean dragging;//移动中

    public FloatingDragView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingDragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingDragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paging touch slop is larger than the ordinary touch slop, so small jitters during a
        // tap do not start a drag.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    // 拖动事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                //重置
                dragging = false;
                // Stops ancestors such as scrolling containers from taking the gesture away while
                // the view is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                //父窗体尺寸未知时不拖动
                if (parentHeight <= 0 || parentWidth <= 0) {
                    dragging = false;
                    break;
                }
                //计算偏移量
                int dRawX = rawX - lastRawX;
                int dRawY = rawY - lastRawY;
                //计算偏差长度
                int movingDis = (int) Math.sqrt(dRawX * dRawX + dRawY * dRawY);
                //判定轨迹
                if (!dragging && (movingDis == 0 || movingDis <= touchSlop)) {
                    dragging = false;
                    break;
                } else {
                    dragging = true;
                }
                //移动控件
                float tempX = getX() + dRawX;
                float tempY = getY() + dRawY;
                //碰撞检测
                if (tempX < 0) {
                    tempX = 0;
                }else if (tempX > parentWidth - getWidth()) {
                    tempX = parentWidth - getWidth();
                }
                if (tempY < 0) {
                    tempY = 0;
                } else if (tempY + getHeight() > parentHeight) {
                    tempY = parentHeight - getHeight();
                }
                setX(tempX);
                setY(tempY);
                //重置
                lastRawX = rawX;
                lastRawY = rawY;
                break;

            case MotionEvent.ACTION_UP:
                // When not dragging, super.onTouchEvent receives the up and clears the pressed
                // state itself.
                if (isDragging()) {
                    setPressed(false);
                }
                //回正
                settleToEdge(rawX);
                break;

        }
        // Returning true without calling super while dragging keeps the up from being treated as a
        // click.
        return isDragging() || super.onTouchEvent(event);
    }

    private boolean isDragging() {
        return dragging;
    }

    private boolean isAtLeftEdge() {
        return getX() == 0;
    }

    private boolean isAtRightEdge() {
        return getX() == parentWidth - getWidth();
    }

    private void settleToEdge(int rawX) {
        // Both are true only when the view is exactly as wide as its parent, leaving nowhere to
        // slide.
        if (isAtLeftEdge() && isAtRightEdge()) {
            return;
        }

        // Compares the finger's raw screen x with half the parent width; the right branch animates
        // by the remaining distance to x = parentWidth - getWidth(), the left branch animates x
        // down to 0, both over 500 ms with deceleration.
        if (rawX >= parentWidth / 2) {
            animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX())
                    .start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }
}
