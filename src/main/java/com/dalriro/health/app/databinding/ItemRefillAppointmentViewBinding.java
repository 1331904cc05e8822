/*
 * Gives typed access to the eight child views of the item_refill_appointment_view layout: six
 * TextViews, a RecyclerView and a plain View. It also offers the usual ways to inflate or bind the
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_refill_appointment_view, and both bind overloads cast ViewDataBinding.bind for
 * that layout. The forms without a component use DataBindingUtil.getDefaultComponent(). A concrete
 * subclass supplies the views in constructor order from its id mapping.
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
 * One refill appointment.
 */
public abstract class ItemRefillAppointmentViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView deptName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView medicineRv;

  @NonNull
  public final android.widget.TextView timesNumber;

  @NonNull
  public final android.widget.TextView validEndDate;

  /** Greys the card out on the finished tab. */
  @NonNull
  public final View viewCancelBg;

  @NonNull
  public final android.widget.TextView btnShowDetail;

  @NonNull
  public final android.widget.TextView btnShowMrnCode;

  @NonNull
  public final android.widget.TextView btnToAppt;

  /**
   * Parameter order matches the subclass's mapped slots 1 to 8, from deptName through btnToAppt. A
   * TextView passed in the wrong position would be stored under another field's name without any
   * cast failing.
   */
  protected ItemRefillAppointmentViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView deptName, androidx.recyclerview.widget.RecyclerView medicineRv, android.widget.TextView timesNumber, android.widget.TextView validEndDate,
      View viewCancelBg, android.widget.TextView btnShowDetail, android.widget.TextView btnShowMrnCode, android.widget.TextView btnToAppt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deptName = deptName;
    this.medicineRv = medicineRv;
    this.timesNumber = timesNumber;
    this.validEndDate = validEndDate;
    this.viewCancelBg = viewCancelBg;
    this.btnShowDetail = btnShowDetail;
    this.btnShowMrnCode = btnShowMrnCode;
    this.btnToAppt = btnToAppt;
  }

  /**
   * When attachToRoot is false, the parent only lends layout params; the default component is
   * filled in.
   */
  @NonNull
  public static ItemRefillAppointmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRefillAppointmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRefillAppointmentViewBinding>inflateInternal(inflater, R.layout.item_refill_appointment_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout params until it is added to a
   * container.
   */
  @NonNull
  public static ItemRefillAppointmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRefillAppointmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRefillAppointmentViewBinding>inflateInternal(inflater, R.layout.item_refill_appointment_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_refill_appointment_view, using the default component.
   */
  public static ItemRefillAppointmentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRefillAppointmentViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRefillAppointmentViewBinding)bind(component, view, R.layout.item_refill_appointment_view);
  }
}
