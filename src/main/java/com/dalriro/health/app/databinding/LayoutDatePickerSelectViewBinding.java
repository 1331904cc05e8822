/*
 * Declares the typed binding for the date-picker select layout, holding a CalendarView from the
 * com.haibin.calendarview library, two AppCompatImageView icons and a TextView title. Inflation
 * goes through ViewDataBinding.inflateInternal with R.layout.layout_date_picker_select_view, and
 * the overloads without a component argument supply DataBindingUtil.getDefaultComponent(). bind
 * wraps a view inflated elsewhere and returns the binding for that layout.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

public abstract class LayoutDatePickerSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatImageView prevIcon;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order matters here: prevIcon and nextIcon share a type, so swapping them would
   * compile and silently bind the wrong icon.
   */
  protected LayoutDatePickerSelectViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, AppCompatImageView prevIcon,
      AppCompatImageView nextIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.prevIcon = prevIcon;
    this.nextIcon = nextIcon;
    this.titleText = titleText;
  }

    @NonNull
    public static LayoutDatePickerSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, root becomes the new view's parent; when it is false, root
        // may still be given so the view gets layout params that fit it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDatePickerSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDatePickerSelectViewBinding>inflateInternal(inflater, R.layout.layout_date_picker_select_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDatePickerSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDatePickerSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutDatePickerSelectViewBinding>inflateInternal(inflater, R.layout.layout_date_picker_select_view, null, false, component);
    }

    public static LayoutDatePickerSelectViewBinding bind(@NonNull View view) {
        // Uses the default component, which may be null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDatePickerSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDatePickerSelectViewBinding) bind(component, view, R.layout.layout_date_picker_select_view);
    }
}
