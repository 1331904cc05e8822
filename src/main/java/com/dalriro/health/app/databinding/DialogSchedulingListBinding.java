/*
 * Declares the close icon, schedule list, add-sign text and no-data text for the
 * dialog_scheduling_list layout, leaving rebinding to a ViewDataBinding subclass. All inflate
 * overloads reach ViewDataBinding.inflateInternal with this layout id, and both bind overloads
 * reach ViewDataBinding's bind with the same id. Overloads without a component use
 * DataBindingUtil's default component, and the runtime supplies the concrete instance, such as
 * DialogSchedulingListBindingImpl.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.report.widget.MaxHeightRecyclerView;

public abstract class DialogSchedulingListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MaxHeightRecyclerView rvSchedule;

  @NonNull
  public final TextView tvApptAddSign;

  @NonNull
  public final AppCompatTextView tvNoData;

  /**
   * The parameter order is not slot order: DialogSchedulingListBindingImpl passes slots 2, 4, 3
   * and 5 for closeIcon, rvSchedule, tvApptAddSign and tvNoData. Changing the parameter order
   * therefore requires matching changes to those casts.
   */
  protected DialogSchedulingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, MaxHeightRecyclerView rvSchedule, TextView tvApptAddSign,
      AppCompatTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.rvSchedule = rvSchedule;
    this.tvApptAddSign = tvApptAddSign;
    this.tvNoData = tvNoData;
  }

    @NonNull
    public static DialogSchedulingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is passed through, so with true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSchedulingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSchedulingListBinding>inflateInternal(inflater, R.layout.dialog_scheduling_list, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSchedulingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSchedulingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with no parent and no attach.
        return ViewDataBinding.<DialogSchedulingListBinding>inflateInternal(inflater, R.layout.dialog_scheduling_list, null, false, component);
    }

    /**
     * Binds an already-inflated dialog_scheduling_list view, using the default component.
     */
    public static DialogSchedulingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSchedulingListBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSchedulingListBinding) bind(component, view, R.layout.dialog_scheduling_list);
    }
}
