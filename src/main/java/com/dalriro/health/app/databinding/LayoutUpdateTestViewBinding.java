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
 * Update test page.
 */
public abstract class LayoutUpdateTestViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llUpdateContent;

  @NonNull
  public final android.widget.TextView tvDownloadOk;

  @NonNull
  public final android.widget.TextView tvProValue;

  @NonNull
  public final android.widget.TextView tvProcessTips;

  @NonNull
  public final android.widget.TextView tvUpdate;

  @NonNull
  public final android.widget.TextView tvUpdateError;

  @NonNull
  public final android.widget.TextView tvVersion;

  protected LayoutUpdateTestViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llUpdateContent, android.widget.TextView tvDownloadOk, android.widget.TextView tvProValue, android.widget.TextView tvProcessTips, android.widget.TextView tvUpdate, android.widget.TextView tvUpdateError, android.widget.TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUpdateContent = llUpdateContent;
    this.tvDownloadOk = tvDownloadOk;
    this.tvProValue = tvProValue;
    this.tvProcessTips = tvProcessTips;
    this.tvUpdate = tvUpdate;
    this.tvUpdateError = tvUpdateError;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static LayoutUpdateTestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpdateTestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUpdateTestViewBinding>inflateInternal(inflater, R.layout.layout_update_test_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpdateTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpdateTestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutUpdateTestViewBinding>inflateInternal(inflater, R.layout.layout_update_test_view, null, false, component);
  }

  public static LayoutUpdateTestViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUpdateTestViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUpdateTestViewBinding)bind(component, view, R.layout.layout_update_test_view);
  }
}
