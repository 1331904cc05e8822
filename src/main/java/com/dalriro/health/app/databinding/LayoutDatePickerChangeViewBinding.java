/*
 * Declares the binding type for the layout_date_picker_change_view layout, exposing its
 * tvReportTime TextView, with static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the overloads without a
 * component pass DataBindingUtil's default one.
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
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDatePickerChangeViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvReportTime;

  /**
   * Subclasses pass the located TextView here along with the root and their count of observed
   * local fields.
   */
  protected LayoutDatePickerChangeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvReportTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReportTime = tvReportTime;
  }

    @NonNull
    public static LayoutDatePickerChangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Keeps the caller's parent and attach flag; only the component argument is defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDatePickerChangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDatePickerChangeViewBinding>inflateInternal(inflater, R.layout.layout_date_picker_change_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDatePickerChangeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDatePickerChangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the returned root has no parent layout params until
        // the caller adds it.
        return ViewDataBinding.<LayoutDatePickerChangeViewBinding>inflateInternal(inflater, R.layout.layout_date_picker_change_view, null, false, component);
    }

    public static LayoutDatePickerChangeViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDatePickerChangeViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so the view must come from
        // layout_date_picker_change_view.
        return (LayoutDatePickerChangeViewBinding) bind(component, view, R.layout.layout_date_picker_change_view);
    }
}
