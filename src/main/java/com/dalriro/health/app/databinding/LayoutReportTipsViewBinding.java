/*
 * Holds final references to the five text views of layout_report_tips_view and provides the
 * inflate and bind factories for that layout. Overloads without a component read
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_report_tips_view.
 * The fields are set only by the protected constructor, which the subclass calls after locating
 * the views.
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
 * Report tips page.
 */
public abstract class LayoutReportTipsViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvChild1;

  @NonNull
  public final android.widget.TextView tvGroup1;

  @NonNull
  public final android.widget.TextView tvGroup2;

  @NonNull
  public final android.widget.TextView tvGroup4;

  @NonNull
  public final android.widget.TextView tvGroup5;

  /**
   * All five parameters share one type, so a subclass passing them in another order compiles and
   * runs but puts the wrong text view in each field.
   */
  protected LayoutReportTipsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvChild1, android.widget.TextView tvGroup1, android.widget.TextView tvGroup2, android.widget.TextView tvGroup4, android.widget.TextView tvGroup5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChild1 = tvChild1;
    this.tvGroup1 = tvGroup1;
    this.tvGroup2 = tvGroup2;
    this.tvGroup4 = tvGroup4;
    this.tvGroup5 = tvGroup5;
  }

  /**
   * With a null root, the layout_* attributes of the inflated root are not applied; with
   * attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static LayoutReportTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReportTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReportTipsViewBinding>inflateInternal(inflater, R.layout.layout_report_tips_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReportTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReportTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutReportTipsViewBinding>inflateInternal(inflater, R.layout.layout_report_tips_view, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_report_tips_view.
   */
  public static LayoutReportTipsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReportTipsViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutReportTipsViewBinding)bind(component, view, R.layout.layout_report_tips_view);
  }
}
