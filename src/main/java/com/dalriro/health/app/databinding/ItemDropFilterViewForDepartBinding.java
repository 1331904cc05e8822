package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.filter.FilterModel;

/**
 * Binding for a department filter row: title, subtitle and remark text views, plus extra and line
 * views that get no bound value.
 */
public abstract class ItemDropFilterViewForDepartBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout extra1Wrapper;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final View lineView;

  @Bindable
  protected FilterModel mFilter;

  /**
   * Only the selected state of the subtitle and remark views depends on this; it never affects
   * their text.
   */
  @Bindable
  protected boolean mShowExtra;

  protected ItemDropFilterViewForDepartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, FrameLayout extra1Wrapper, TextView subtitleText,
      ConstraintLayout rootLayout, TextView remarkText, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.extra1Wrapper = extra1Wrapper;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
    this.remarkText = remarkText;
    this.lineView = lineView;
  }

  public abstract void setFilter(@Nullable FilterModel filter);

  public abstract void setShowExtra(boolean showExtra);
}
