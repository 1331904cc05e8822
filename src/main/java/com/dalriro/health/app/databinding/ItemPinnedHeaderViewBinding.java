/*
 * Binding handle for item_pinned_header_view, which exposes no child views or variables beyond the
 * root. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.item_pinned_header_view. The bind overloads cast ViewDataBinding.bind for the same
 * layout. Where no component is given, DataBindingUtil.getDefaultComponent() is passed.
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
 * Header row of the pinned list.
 */
public abstract class ItemPinnedHeaderViewBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments, since the subclass hands over no child views.
   */
  protected ItemPinnedHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPinnedHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout params; with
   * attachToRoot true the row is added to it.
   */
  @NonNull
  @Deprecated
  public static ItemPinnedHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPinnedHeaderViewBinding>inflateInternal(inflater, R.layout.item_pinned_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPinnedHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinnedHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPinnedHeaderViewBinding>inflateInternal(inflater, R.layout.item_pinned_header_view, null, false, component);
  }

  /**
   * For a view already inflated from item_pinned_header_view.
   */
  public static ItemPinnedHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPinnedHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPinnedHeaderViewBinding)bind(component, view, R.layout.item_pinned_header_view);
  }
}
