/*
 * Dragging is built on the parent-to-child touch dispatch. onInterceptTouchEvent records the down
 * point and watches moves; once the finger travels beyond the touch slop, it claims the gesture.
 * After that, onTouchEvent moves the view by each move's delta. Raw screen coordinates are used
 * because the view itself moves under the finger, and moveBy clamps each new position into the
 * drag rectangle.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A container the user can drag around inside a rectangle (in parent coordinates). Moves shorter
 * than the touch slop stay taps and reach the children; a drag is intercepted and moves the view.
 */
public class DraggableView extends FrameLayout {

  /**
   * Scaled touch slop in pixels for this display.
   */
  private final int touchSlop;
  @Nullable
  private Rect draggableRect;
  private float downRawX;
  private float downRawY;
  private float lastRawX;
  private float lastRawY;
  private boolean dragging;

  public DraggableView(@NonNull Context context) {
    this(context, null);
  }

  public DraggableView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DraggableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /** The area the view may be dragged in, in its parent's coordinates; null means the parent. */
  public void setDraggableRect(@Nullable Rect rect) {
    draggableRect = rect;
  }

  @Nullable
  public Rect getDraggableRect() {
    return draggableRect;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downRawX = lastRawX = ev.getRawX();
        downRawY = lastRawY = ev.getRawY();
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Distance is measured in a straight line from the down point: with a slop of 8, a move of
        // 6 right and 6 down (about 8.5) starts a drag.
        if (Math.hypot(ev.getRawX() - downRawX, ev.getRawY() - downRawY) > touchSlop) {
          dragging = true;
          // Stops ancestors such as scroll containers from taking the gesture once dragging
          // begins.
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        break;
      default:
        break;
    }
    // Returning true takes the rest of the gesture away from the child.
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      // This is reached when no child consumed the down, so the view is dragged directly, with no
      // slop check.
      case MotionEvent.ACTION_DOWN:
        downRawX = lastRawX = ev.getRawX();
        downRawY = lastRawY = ev.getRawY();
        return true;
      case MotionEvent.ACTION_MOVE:
        // Each move uses the delta since the previous event rather than since the down, so a clamp
        // at an edge does not build up: moving back off the edge moves the view at once.
        moveBy(ev.getRawX() - lastRawX, ev.getRawY() - lastRawY);
        lastRawX = ev.getRawX();
        lastRawY = ev.getRawY();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        return true;
      default:
        return super.onTouchEvent(ev);
    }
  }

  private void moveBy(float dx, float dy) {
    Rect bounds = draggableRect;
    // Without a set rectangle, the parent's current size is used; when the parent is not a View,
    // no clamp applies.
    if (bounds == null && getParent() instanceof android.view.View) {
      android.view.View parent = (android.view.View) getParent();
      bounds = new Rect(0, 0, parent.getWidth(), parent.getHeight());
    }
    float x = getX() + dx;
    float y = getY() + dy;
    if (bounds != null) {
      // Keeps the whole view inside the bounds: for bounds 0 to 1080 and width 200, x = 950
      // becomes 880. When the view is wider than the rectangle, max wins and x stays at the left
      // edge.
      x = Math.max(bounds.left, Math.min(x, bounds.right - getWidth()));
      y = Math.max(bounds.top, Math.min(y, bounds.bottom - getHeight()));
    }
    setX(x);
    setY(y);
  }
}
