/*
 * Exposes three views of one selection pop-up row as final fields, with inflate and bind entry
 * points for R.layout.pop_select_item. The constructor only stores the views it is given, and the
 * subclass decides which view fills which field. Each inflate overload ends in inflateInternal and
 * each bind overload ends in ViewDataBinding's bind, both with this layout id. The overloads
 * without a component use DataBindingUtil's default one.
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
 * One row of the selection pop-up.
 */
public abstract class PopSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView popItem;

  @NonNull
  public final android.view.ViewGroup popItemContainer;

  @NonNull
  public final android.widget.TextView popItemText;

  /**
   * The three views are stored in parameter order. Because popItem and popItemText are both
   * TextViews, swapping them would compile but fill the wrong fields. popItemContainer is typed as
   * ViewGroup, so any container type in the layout fits.
   */
  protected PopSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView popItem, android.view.ViewGroup popItemContainer, android.widget.TextView popItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popItem = popItem;
    this.popItemContainer = popItemContainer;
    this.popItemText = popItemText;
  }

  @NonNull
  public static PopSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the row is added to root; otherwise root only gives layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static PopSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopSelectItemBinding>inflateInternal(inflater, R.layout.pop_select_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates a detached row with no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static PopSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopSelectItemBinding>inflateInternal(inflater, R.layout.pop_select_item, null, false, component);
  }

  public static PopSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of a pop_select_item tree.
   */
  @Deprecated
  public static PopSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopSelectItemBinding)bind(component, view, R.layout.pop_select_item);
  }
}
