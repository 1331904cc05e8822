/*
 * Declares the four views of the report email selection layout (btnSure, header, report list and
 * title) and the static factories that create this binding. The inflate overloads build
 * R.layout.activity_report_email_select through inflateInternal, optionally inside a parent, while
 * bind wraps a view tree that already exists. Overloads without a component fall back to
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class ActivityReportEmailSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final RecyclerView recReportSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views in after locating them, and the base class keeps
   * _localFieldCount observer slots.
   */
  protected ActivityReportEmailSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSure, CommonHeader commonHeader,
      RecyclerView recReportSelect, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.commonHeader = commonHeader;
    this.recReportSelect = recReportSelect;
    this.tvTitle = tvTitle;
  }

    @NonNull
    public static ActivityReportEmailSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root serves as the parent, and the view is attached to it only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ActivityReportEmailSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReportEmailSelectBinding>inflateInternal(inflater, R.layout.activity_report_email_select, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReportEmailSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    @Deprecated
    public static ActivityReportEmailSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityReportEmailSelectBinding>inflateInternal(inflater, R.layout.activity_report_email_select, null, false, component);
    }

    public static ActivityReportEmailSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base class's result to this type, using the same layout id as inflate.
     */
    @Deprecated
    public static ActivityReportEmailSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityReportEmailSelectBinding) bind(component, view, R.layout.activity_report_email_select);
    }
}
