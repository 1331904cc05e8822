/*
 * Declares the data-binding base for the appt_dpt_item layout: the views its variants share, the
 * bindable hidden and detail values, and static factories. The factories inflate or bind through
 * ViewDataBinding, which supplies the concrete subclass for the layout. Generated subclasses fill
 * the view fields and turn variable changes into view updates.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity;

public abstract class ApptDptItemBinding extends ViewDataBinding {
  /**
   * Nullable because not every variant of the layout has this view: one subclass passes null here
   * while the other supplies a View.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Bindable state written by the subclasses' setters and read when their bindings run.
   */
  @Bindable
  protected boolean mHidden;

  @Bindable
  protected ReservationDetailActivity.ReservationDetailItem mDetail;

  protected ApptDptItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatTextView title, AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setHidden(boolean hidden);

    @NonNull
    public static ApptDptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ApptDptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which binding class inflateInternal builds for the inflated view.
        return ViewDataBinding.<ApptDptItemBinding>inflateInternal(inflater, R.layout.appt_dpt_item, root, attachToRoot, component);
    }

    @NonNull
    public static ApptDptItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ApptDptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ApptDptItemBinding>inflateInternal(inflater, R.layout.appt_dpt_item, null, false, component);
    }

    public static ApptDptItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ApptDptItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated appt_dpt_item view and casts the result to this type.
        return (ApptDptItemBinding) bind(component, view, R.layout.appt_dpt_item);
    }
}
