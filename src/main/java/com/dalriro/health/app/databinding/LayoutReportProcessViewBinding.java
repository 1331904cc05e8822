/*
 * Provides the inflate and bind factories for layout_report_process_view; the binding exposes no
 * view fields, so callers reach its views only through getRoot(). Overloads without a component
 * read DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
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
 * Report progress pop-up.
 */
public abstract class LayoutReportProcessViewBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; _localFieldCount sizes the base class's observed-field
   * slots.
   */
  protected LayoutReportProcessViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When root is null, the layout_* attributes of the inflated root are not applied; with
   * attachToRoot true the tree is added to root.
   */
  @NonNull
  public static LayoutReportProcessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReportProcessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReportProcessViewBinding>inflateInternal(inflater, R.layout.layout_report_process_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReportProcessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReportProcessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutReportProcessViewBinding>inflateInternal(inflater, R.layout.layout_report_process_view, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_report_process_view.
   */
  public static LayoutReportProcessViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id selecting a LayoutReportProcessViewBinding subclass.
   */
  @Deprecated
  public static LayoutReportProcessViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutReportProcessViewBinding)bind(component, view, R.layout.layout_report_process_view);
  }
}
