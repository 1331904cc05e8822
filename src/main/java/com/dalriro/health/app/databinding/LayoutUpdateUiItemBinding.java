/*
 * Offers inflate and bind methods that produce a typed binding for R.layout.layout_update_ui_item,
 * one line of the update dialog. Every path ends in ViewDataBinding's inflateInternal or bind with
 * this layout id. That id is what makes the cast to this type valid. The overloads without a
 * component use DataBindingUtil's default one. No child views are stored, so a caller reaches them
 * through getRoot().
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
 * One line of the update dialog.
 */
public abstract class LayoutUpdateUiItemBinding extends ViewDataBinding {
  /**
   * Called only by subclasses; the field count is passed on unchanged to ViewDataBinding.
   */
  protected LayoutUpdateUiItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutUpdateUiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only lends layout parameters; when true, the line is added to
   * root, which suits adding rows to a container.
   */
  @NonNull
  @Deprecated
  public static LayoutUpdateUiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUpdateUiItemBinding>inflateInternal(inflater, R.layout.layout_update_ui_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpdateUiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gives a view with no parent and no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static LayoutUpdateUiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutUpdateUiItemBinding>inflateInternal(inflater, R.layout.layout_update_ui_item, null, false, component);
  }

  public static LayoutUpdateUiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a layout_update_ui_item tree, as the binding is chosen by that
   * layout id.
   */
  @Deprecated
  public static LayoutUpdateUiItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUpdateUiItemBinding)bind(component, view, R.layout.layout_update_ui_item);
  }
}
