/*
 * Shows a card whose first child can be dragged sideways and flung off either edge, fading as it
 * moves. Touches go to ViewDragHelper, and DragCallback picks where the child settles on release.
 * computeScroll then advances that settle and, once it ends away from the origin after a drag,
 * calls FloatViewUtils.notifyDismissed. onLayout must run before a drag, since it records the
 * origin and widths the callback reads.
 */
package com.dalriro.health.app.widget;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.customview.widget.ViewDragHelper;

import com.dalriro.health.app.utils.FloatViewUtils;

public class FloatMessageView extends CardView implements FloatViewUtils.FloatViewListener {
    private ViewDragHelper dragHelper;
    private View dragView;
    private Point originPoint;
    /**
     * Set on any position change and cleared when settling ends, so a dismissal is reported at
     * most once per drag and settle.
     */
    private boolean hasDragged;
    private int childWidth;
    private int parentWidth;

    private int paddingLeft;
    private int paddingRight;

    public FloatMessageView(Context context) {
        super(context);
        init();
    }

    public FloatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Sensitivity 1.0 keeps the helper's default touch slop. The view also registers as a
        // FloatViewUtils listener, which resetPosition implements.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        FloatViewUtils.addListener(this);
        originPoint = new Point();
        hasDragged = false;
        childWidth = 0;
        parentWidth = 0;
        paddingLeft = 0;
        paddingRight = 0;
    }

    @Override
    public void resetPosition() {
        // A zero-length animation from 0 to 0 sets translationX to 0 at once. Opacity is restored
        // because dragging fades the child toward 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dragView, "TranslationX", 0f, 0f);
        objectAnimator.setDuration(0);
        objectAnimator.start();
        dragView.offsetLeftAndRight(originPoint.x - dragView.getLeft());
        dragView.setAlpha(1.0f);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // continueSettling returns true while a settle is still moving, so invalidate makes
        // computeScroll run again on the next frame.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        } else if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            if (hasDragged && dragView.getX() != originPoint.x) {
                FloatViewUtils.notifyDismissed();
            }
            hasDragged = false;
        }
    }

    /**
     * 获取被拖拽的子控件
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // dragView is assigned only here, so the child must come from XML inflation before the
        // drag, click setters or reset use it.
        dragView = getChildAt(0);
    }

    /**
     * 决定自己是否拦截事件 true => 拦截
     *
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * 获得 原始的点 left， top
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // These values are recorded again on every layout, so the drag callback's fade and release
        // thresholds use current sizes.
        this.originPoint.x = this.dragView.getLeft();
        this.originPoint.y = this.dragView.getTop();
        this.childWidth = this.dragView.getMeasuredWidth();
        this.parentWidth = this.getMeasuredWidth();
        paddingLeft = this.getPaddingLeft();
        paddingRight = this.getPaddingRight();
    }

    /**
     * 小部件尺寸发生改变的时候调用
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 触摸事件交给 ViewDragHelper 接管
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.dragHelper.processTouchEvent(event);
        // Returning true consumes the whole gesture, so the helper gets the move and up events it
        // needs.
        return true;
    }

    /**
     * 设置被拖拽控件点击事件 信息
     * @param data
     */
    public void setDragedViewClickInformation(Object data) {
        // The child is cast to TextView and the data to CharSequence, so a child or value of
        // another type throws ClassCastException.
        this.dragView.setTag(data);
        ((TextView) this.dragView).setText((CharSequence) data);
    }

    /**
     * 被拖拽的控件点击事件
     *
     * @param clickListener
     */
    public void setDragedViewClickListener(OnClickListener clickListener) {
        this.dragView.setOnClickListener(clickListener);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the origin top pins the child vertically, while the horizontal position
            // follows the finger unclamped.
            return originPoint.y;
        }

        /**
         * 移动范围
         *
         * @param child
         * @return
         */
        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets ViewDragHelper start a horizontal drag from interception even
            // when the child would consume the touch.
            return parentWidth - paddingLeft - paddingRight;
        }

        /**
         * 移动范围
         *
         * @param child
         * @return
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            return super.getViewVerticalDragRange(child);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            hasDragged = true;
            FloatEvaluator evaluator = new FloatEvaluator();
            // The integer halving happens before the float conversion. With parentWidth 1000, half
            // is 500. Then left 250 gives fraction 0.5 and alpha 1 - 0.5 = 0.5, and any |left|
            // over 500 gives alpha 0.
            float halfParentWidth = parentWidth / 2;
            //记录滑动的百分比
            float fraction = evaluator.evaluate(Math.abs(left) > halfParentWidth ? halfParentWidth / halfParentWidth : Math.abs(left) / halfParentWidth, 1, 0);
            //设置渐变
            dragView.setAlpha(fraction);
        }

        /**
         * @param releasedChild 松手的孩子
         * @param xvel
         * @param yvel
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            //判断和原先位置的距离
            int finalLeft = originPoint.x;
            int finalTop = originPoint.y;
            float releasedLeft = releasedChild.getX();
            //判断是哪个控件
            if (releasedChild == dragView) {
                // The thresholds use integer thirds. With childWidth 900, an x over 300, or a
                // fling right faster than 500 px/s while x is positive, settles at the right edge.
                // The mirror case settles at -900, and anything else returns to the origin.
                if (releasedLeft > childWidth / 3
                        || xvel > 500 && releasedLeft > 0) {
                    //飞出右边
                    finalLeft = parentWidth - paddingLeft - paddingRight;
                } else if (releasedLeft < -childWidth / 3
                        || xvel < -500 && releasedLeft < 0) {
                    //飞出左边
                    finalLeft = -childWidth ;
                }

                // settleCapturedViewAt only starts the settle; the invalidate below leads to
                // computeScroll, which moves it forward.
                dragHelper.settleCapturedViewAt(finalLeft, finalTop);
                //重绘
                invalidate();
            }

        }

    }
}
