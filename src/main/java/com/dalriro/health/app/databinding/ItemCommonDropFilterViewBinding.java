/*
 * Declares the filter-name text view of item_common_drop_filter_view and one bindable FilterModel,
 * whose setter a concrete subclass implements. Every inflate and bind overload ends in
 * inflateInternal or the base bind with this layout id. The overloads without a component use
 * DataBindingUtil's default component, and the deprecated ones accept one from the caller.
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
 * One row of the common drop-down filter.
 */
public abstract class ItemCommonDropFilterViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFilterName;

  /**
   * Null until setItem stores a model. getItem reads this field back.
   */
  @Bindable
  protected com.dalriro.health.app.widget.filter.FilterModel mItem;

  /**
   * The subclass passes in the text view from the array that mapBindings builds.
   */
  protected ItemCommonDropFilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvFilterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFilterName = tvFilterName;
  }

  /**
   * The concrete subclass implements this to store the model and mark it for the next binding
   * pass.
   */
  public abstract void setItem(@Nullable com.dalriro.health.app.widget.filter.FilterModel item);

  @Nullable
  public com.dalriro.health.app.widget.filter.FilterModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCommonDropFilterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonDropFilterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonDropFilterViewBinding>inflateInternal(inflater, R.layout.item_common_drop_filter_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonDropFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonDropFilterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached; the caller adds the returned root.
    return ViewDataBinding.<ItemCommonDropFilterViewBinding>inflateInternal(inflater, R.layout.item_common_drop_filter_view, null, false, component);
  }

  public static ItemCommonDropFilterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonDropFilterViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding mapper resolves this layout id to a subclass of this
    // class.
    return (ItemCommonDropFilterViewBinding)bind(component, view, R.layout.item_common_drop_filter_view);
  }
}
