/*
 * Holds final references to the views of layout_select_pop_item_view and supplies the factories
 * that create or attach the binding. Overloads without a component read
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_select_pop_item_view. The fields are assigned once in the protected constructor
 * from views the subclass has located.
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
 * The call-type pop-up.
 */
public abstract class LayoutSelectPopItemViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView popTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOptions;

  @NonNull
  public final android.widget.TextView tvFirst;

  @NonNull
  public final android.view.View viewLine;

  /**
   * popTitle and tvFirst are both TextViews, so only the argument order keeps them apart;
   * _localFieldCount sizes the base class's observed-field slots.
   */
  protected LayoutSelectPopItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView popTitle, androidx.recyclerview.widget.RecyclerView rvOptions, android.widget.TextView tvFirst, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popTitle = popTitle;
    this.rvOptions = rvOptions;
    this.tvFirst = tvFirst;
    this.viewLine = viewLine;
  }

  /**
   * With a null root, the inflated root's layout_* attributes are not applied; with attachToRoot
   * true, the tree is added to root.
   */
  @NonNull
  public static LayoutSelectPopItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectPopItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectPopItemViewBinding>inflateInternal(inflater, R.layout.layout_select_pop_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectPopItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectPopItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectPopItemViewBinding>inflateInternal(inflater, R.layout.layout_select_pop_item_view, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_select_pop_item_view.
   */
  public static LayoutSelectPopItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id selecting a LayoutSelectPopItemViewBinding subclass.
   */
  @Deprecated
  public static LayoutSelectPopItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSelectPopItemViewBinding)bind(component, view, R.layout.layout_select_pop_item_view);
  }
}
