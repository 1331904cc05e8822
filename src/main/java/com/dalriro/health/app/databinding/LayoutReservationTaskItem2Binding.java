/*
 * Holds final references to the two text views of layout_reservation_task_item2 and provides the
 * inflate and bind factories for that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * One task of a reservation.
 */
public abstract class LayoutReservationTaskItem2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView tvTask;

  /**
   * Both views are TextViews, so the order of the two arguments alone decides which one becomes
   * statusText and which becomes tvTask.
   */
  protected LayoutReservationTaskItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView statusText, android.widget.TextView tvTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.tvTask = tvTask;
  }

  /**
   * With attachToRoot false, root may be null or may only supply layout parameters for the new
   * view; with true, the view is added to it.
   */
  @NonNull
  public static LayoutReservationTaskItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReservationTaskItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReservationTaskItem2Binding>inflateInternal(inflater, R.layout.layout_reservation_task_item2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReservationTaskItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReservationTaskItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutReservationTaskItem2Binding>inflateInternal(inflater, R.layout.layout_reservation_task_item2, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_reservation_task_item2.
   */
  public static LayoutReservationTaskItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReservationTaskItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutReservationTaskItem2Binding)bind(component, view, R.layout.layout_reservation_task_item2);
  }
}
