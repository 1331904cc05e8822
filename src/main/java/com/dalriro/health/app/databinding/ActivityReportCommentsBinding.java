/*
 * Declares the view fields of the report-comments layout (header, llDoctor row, comments, doctor
 * name and time) and the static factories that create a binding for it. A binding is made either
 * by inflating R.layout.activity_report_comments or by wrapping a view already inflated from it.
 * Every overload funnels into inflateInternal or the base bind with that same layout id, using
 * DataBindingUtil's default component when none is passed.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class ActivityReportCommentsBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final LinearLayoutCompat llDoctor;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives the views already located by the subclass; _localFieldCount tells the base class how
   * many observed fields to track.
   */
  protected ActivityReportCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeader commonHeader, LinearLayoutCompat llDoctor, TextView tvComments,
      TextView tvDoctorName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeader = commonHeader;
    this.llDoctor = llDoctor;
    this.tvComments = tvComments;
    this.tvDoctorName = tvDoctorName;
    this.tvTime = tvTime;
  }

    /**
     * Inflates into root, attaching the result only when attachToRoot is true, and delegates with
     * the default component.
     */
    @NonNull
    public static ActivityReportCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReportCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReportCommentsBinding>inflateInternal(inflater, R.layout.activity_report_comments, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so no parent layout parameters are applied to the
     * root view.
     */
    @NonNull
    public static ActivityReportCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReportCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityReportCommentsBinding>inflateInternal(inflater, R.layout.activity_report_comments, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_report_comments, using the default component.
     */
    public static ActivityReportCommentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReportCommentsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityReportCommentsBinding) bind(component, view, R.layout.activity_report_comments);
    }
}
