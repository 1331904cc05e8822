/*
 * Gives access to bindings for layout_self_sign_tips_view by inflating into a parent, inflating
 * detached, or binding an existing view. The non-deprecated overloads forward the default binding
 * component to the deprecated ones, which call inflateInternal or bind. No view fields or
 * variables are declared here.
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
 * Tips of the self check-in page.
 */
public abstract class LayoutSelfSignTipsViewBinding extends ViewDataBinding {
  protected LayoutSelfSignTipsViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSelfSignTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelfSignTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The attached and parent-aware inflate paths end here; the layout id must match the one in
    // the detached overload and in bind.
    return ViewDataBinding.<LayoutSelfSignTipsViewBinding>inflateInternal(inflater, R.layout.layout_self_sign_tips_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelfSignTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelfSignTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container before it
    // is laid out with parent parameters.
    return ViewDataBinding.<LayoutSelfSignTipsViewBinding>inflateInternal(inflater, R.layout.layout_self_sign_tips_view, null, false, component);
  }

  public static LayoutSelfSignTipsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelfSignTipsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the sign tips layout.
    return (LayoutSelfSignTipsViewBinding)bind(component, view, R.layout.layout_self_sign_tips_view);
  }
}
