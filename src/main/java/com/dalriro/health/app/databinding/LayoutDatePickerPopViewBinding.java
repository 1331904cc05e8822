/*
 * Declares the typed binding for the date-picker pop layout: a FrameLayout container, a
 * DatePickerView and a plain background View, all fixed at construction. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.layout_date_picker_pop_view, and the
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The bind
 * overloads wrap a view that is already inflated instead of inflating a new one.
 */
package com.dalriro.health.app.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.calendar.DatePickerView;

public abstract class LayoutDatePickerPopViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DatePickerView datePicker;

  @NonNull
  public final View bgView;

  /**
   * Subclasses pass the views already found in the layout; _localFieldCount is the number of
   * observable fields they watch.
   */
  protected LayoutDatePickerPopViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, DatePickerView datePicker, View bgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.datePicker = datePicker;
    this.bgView = bgView;
  }

  @NonNull
  public static LayoutDatePickerPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDatePickerPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is inflated standalone, and the caller
    // must add binding.getRoot() to a parent itself.
    return ViewDataBinding.<LayoutDatePickerPopViewBinding>inflateInternal(inflater, R.layout.layout_date_picker_pop_view, null, false, component);
  }

    @NonNull
    public static LayoutDatePickerPopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDatePickerPopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDatePickerPopViewBinding>inflateInternal(inflater, R.layout.layout_date_picker_pop_view, root, attachToRoot, component);
    }

    public static LayoutDatePickerPopViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDatePickerPopViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's layout yields a binding of another
        // type.
        return (LayoutDatePickerPopViewBinding) bind(component, view, R.layout.layout_date_picker_pop_view);
    }
}
