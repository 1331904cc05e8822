/*
 * Exposes the eight child views of the update tips dialog as final fields, with inflate and bind
 * entry points for R.layout.layout_update_test_view. The constructor only stores the views it is
 * given. Which view lands in which field is decided by the subclass that maps the tree. Both
 * inflate forms end in inflateInternal with DataBindingUtil's default component, and bind finds
 * the binding by the same layout id.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * Holds the views of the update tips dialog (layout_update_test_view). There are no bindable
 * variables.
 */
public abstract class LayoutUpdateTestViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUpdateContent;

  @NonNull
  public final ProgressBar proValue;

  @NonNull
  public final TextView tvDownloadOk;

  @NonNull
  public final TextView tvProValue;

  @NonNull
  public final TextView tvProcessTips;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateError;

  @NonNull
  public final TextView tvVersion;

  /**
   * Views are assigned strictly by parameter position. Two TextViews passed in swapped order would
   * still compile but fill the wrong fields, so callers must keep this order.
   */
  protected LayoutUpdateTestViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUpdateContent, ProgressBar proValue, TextView tvDownloadOk, TextView tvProValue, TextView tvProcessTips, TextView tvUpdate, TextView tvUpdateError, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUpdateContent = llUpdateContent;
    this.proValue = proValue;
    this.tvDownloadOk = tvDownloadOk;
    this.tvProValue = tvProValue;
    this.tvProcessTips = tvProcessTips;
    this.tvUpdate = tvUpdate;
    this.tvUpdateError = tvUpdateError;
    this.tvVersion = tvVersion;
  }

  /**
   * root gives layout parameters whether or not attachToRoot is set. The view is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static LayoutUpdateTestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutUpdateTestViewBinding>inflateInternal(inflater, R.layout.layout_update_test_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUpdateTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false yield a detached view with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static LayoutUpdateTestViewBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of a layout_update_test_view tree.
    return (LayoutUpdateTestViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_update_test_view);
  }
}
