/*
 * Declares the abstract data binding for the report fragment layout: a RecyclerView inside a
 * SmartRefreshLayout, a spacer and two EmptyFamilyView fields, plus a bindable ReportFgViewModel.
 * A subclass fills the view fields through the constructor and implements setViewModel. The
 * inflate and bind overloads without a component add DataBindingUtil.getDefaultComponent() and
 * forward to deprecated versions, which resolve the layout by R.layout.layout_report_fg_view.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ui.report.viewModel.ReportFgViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LayoutReportFgViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final EmptyFamilyView emptyFamilySecondary;

  @Bindable
  protected ReportFgViewModel mViewModel;

  /**
   * The view arguments arrive already resolved; the order is recyclerView, refreshLayout, spacer,
   * then the primary and secondary empty views.
   */
  protected LayoutReportFgViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, Space spacer,
      EmptyFamilyView emptyFamilyView, EmptyFamilyView emptyFamilySecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.spacer = spacer;
    this.emptyFamilyView = emptyFamilyView;
    this.emptyFamilySecondary = emptyFamilySecondary;
  }

  /**
   * Accepts null, which leaves the binding without a view model.
   */
  public abstract void setViewModel(@Nullable ReportFgViewModel viewModel);

    @NonNull
    public static LayoutReportFgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component and keeps root and attachToRoot unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutReportFgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutReportFgViewBinding>inflateInternal(inflater, R.layout.layout_report_fg_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutReportFgViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutReportFgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the report layout is inflated detached.
        return ViewDataBinding.<LayoutReportFgViewBinding>inflateInternal(inflater, R.layout.layout_report_fg_view, null, false, component);
    }

    public static LayoutReportFgViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutReportFgViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from layout_report_fg_view, since the
        // lookup is keyed by that layout id.
        return (LayoutReportFgViewBinding) bind(component, view, R.layout.layout_report_fg_view);
    }
}
