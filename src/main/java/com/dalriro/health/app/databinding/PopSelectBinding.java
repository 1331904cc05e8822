/*
 * Typed inflate and bind entry points for R.layout.pop_select, the selection pop-up. Each overload
 * ends in ViewDataBinding's inflateInternal or bind with this layout id, which is why the casts to
 * this type hold. The short forms pass DataBindingUtil's default component. No child views are
 * exposed, so callers use getRoot().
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
 * Selection pop-up.
 */
public abstract class PopSelectBinding extends ViewDataBinding {
  /**
   * Used only by subclasses; the field count is handed to ViewDataBinding unchanged.
   */
  protected PopSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters whenever it is given, and it receives the view only if
   * attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopSelectBinding>inflateInternal(inflater, R.layout.pop_select, root, attachToRoot, component);
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the pop-up content is created detached.
   */
  @NonNull
  @Deprecated
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopSelectBinding>inflateInternal(inflater, R.layout.pop_select, null, false, component);
  }

  public static PopSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view that is the root of a pop_select tree.
   */
  @Deprecated
  public static PopSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopSelectBinding)bind(component, view, R.layout.pop_select);
  }
}
