/*
 * Both touch hooks return false. The list itself therefore never intercepts or consumes a touch
 * and cannot be scrolled by dragging, and a touch no row handles goes back up to the parent.
 */
package com.dalriro.health.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that takes no touches: its rows only show, and taps go to the views around it.
 */
public class NoTouchRecyclerView extends RecyclerView {

  public NoTouchRecyclerView(@NonNull Context context) {
    super(context);
  }

  public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NoTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    // false leaves events to the rows, unlike RecyclerView's default, which intercepts to start a
    // scroll.
    return false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent e) {
    // Returning false for the down also means no later events of that gesture arrive here.
    return false;
  }
}
