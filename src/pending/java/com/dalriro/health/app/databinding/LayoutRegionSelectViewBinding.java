package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.region.RegionWheelView;

/**
 * Data-binding base for the region picker, with the three RegionWheelView columns and the cancel,
 * title and confirm controls.
 */
public abstract class LayoutRegionSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final RegionWheelView cityWheel;

  @NonNull
  public final RegionWheelView provinceWheel;

  @NonNull
  public final RegionWheelView regionWheel;

  /**
   * Parameters are alphabetical rather than in screen order, so subclasses must pass views
   * matching each name.
   */
  protected LayoutRegionSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelButton, AppCompatTextView confirmButton,
      AppCompatTextView titleView, RegionWheelView cityWheel, RegionWheelView provinceWheel,
      RegionWheelView regionWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.cityWheel = cityWheel;
    this.provinceWheel = provinceWheel;
    this.regionWheel = regionWheel;
  }
}
