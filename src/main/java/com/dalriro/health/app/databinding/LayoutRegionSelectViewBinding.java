/*
 * Declares the abstract data binding for the region picker layout. It has cancel, confirm and
 * title text views and three RegionWheelView fields for province, city and region, set once by a
 * subclass constructor. The inflate and bind overloads without a component forward to their
 * deprecated counterparts with DataBindingUtil.getDefaultComponent(). Those counterparts pass
 * R.layout.layout_region_select_view to ViewDataBinding, which supplies the concrete class for
 * that layout id.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.region.RegionWheelView;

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
   * The views arrive already resolved; the parameter order is cancel, confirm, title, then city,
   * province and region wheels, and subclasses must pass them in that order.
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

    @NonNull
    public static LayoutRegionSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default binding component and keeps root and attachToRoot unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRegionSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the region select layout into root and returns the binding for
        // the inflated tree.
        return ViewDataBinding.<LayoutRegionSelectViewBinding>inflateInternal(inflater, R.layout.layout_region_select_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutRegionSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRegionSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and false, so the result is not attached anywhere.
        return ViewDataBinding.<LayoutRegionSelectViewBinding>inflateInternal(inflater, R.layout.layout_region_select_view, null, false, component);
    }

    public static LayoutRegionSelectViewBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRegionSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout id; the cast relies on the view having been inflated
        // from the region select layout.
        return (LayoutRegionSelectViewBinding) bind(component, view, R.layout.layout_region_select_view);
    }
}
