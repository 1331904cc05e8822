package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalriro.health.app.utils.DensityUtils;

/**
 * A vertical container that keeps its content below the status bar: with status bar type 0 it
 * pads its top by the status bar height; with type 1 the content runs under the status bar.
 */
public class StatusBarHeightView extends LinearLayout {

  private int statusBarType;

  public StatusBarHeightView(Context context) {
    this(context, null);
  }

  public StatusBarHeightView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(VERTICAL);
    setStatusBarType(0);
  }

  public void setStatusBarType(int statusBarType) {
    this.statusBarType = statusBarType;
    int top = statusBarType == 0 ? DensityUtils.getStatusBarHeight(getContext()) : 0;
    setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
  }

  public int getStatusBarType() {
    return statusBarType;
  }
}
