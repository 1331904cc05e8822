/*
 * Typed inflate and bind entry points for R.layout.pop_select_v2, a second style of selection
 * pop-up. Every overload ends in ViewDataBinding's inflateInternal or bind with this layout id,
 * which makes the cast to this type valid. The overloads without a component pass
 * DataBindingUtil's default one. No child views are held, so getRoot() is the way to reach them.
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
 * Selection pop-up, second style.
 */
public abstract class PopSelectV2Binding extends ViewDataBinding {
  /**
   * Only subclasses call this; the field count is passed unchanged to ViewDataBinding.
   */
  protected PopSelectV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopSelectV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether root receives the view. If it is false, root still supplies
   * layout parameters when given.
   */
  @NonNull
  @Deprecated
  public static PopSelectV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopSelectV2Binding>inflateInternal(inflater, R.layout.pop_select_v2, root, attachToRoot, component);
  }

  @NonNull
  public static PopSelectV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * null and false give detached content with no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static PopSelectV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopSelectV2Binding>inflateInternal(inflater, R.layout.pop_select_v2, null, false, component);
  }

  public static PopSelectV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a pop_select_v2 tree, because bind picks the binding by that layout
   * id.
   */
  @Deprecated
  public static PopSelectV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (PopSelectV2Binding)bind(component, view, R.layout.pop_select_v2);
  }
}
