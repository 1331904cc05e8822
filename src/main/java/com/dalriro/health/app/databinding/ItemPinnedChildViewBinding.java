/*
 * Gives typed access to the four TextViews of the item_pinned_child_view layout and the ways to
 * obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_pinned_child_view. Every bind overload casts the result of ViewDataBinding.bind
 * for that layout. The overloads without a component pass DataBindingUtil.getDefaultComponent(). A
 * concrete subclass supplies the four views, in constructor order, from the views it maps by id.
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
 * One schedule day of the pinned list.
 */
public abstract class ItemPinnedChildViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvType;

  @NonNull
  public final android.widget.TextView tvWeek;

  /**
   * Parameter order is fixed: the subclass passes its mapped views 1 to 4 as tvDate, tvDay, tvType
   * and tvWeek, so any reordering here must be mirrored in its super call.
   */
  protected ItemPinnedChildViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDate, android.widget.TextView tvDay, android.widget.TextView tvType, android.widget.TextView tvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvType = tvType;
    this.tvWeek = tvWeek;
  }

  @NonNull
  public static ItemPinnedChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinnedChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPinnedChildViewBinding>inflateInternal(inflater, R.layout.item_pinned_child_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row gets no layout params until it is added to a container.
   */
  @NonNull
  public static ItemPinnedChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinnedChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPinnedChildViewBinding>inflateInternal(inflater, R.layout.item_pinned_child_view, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from item_pinned_child_view, using the default
   * component.
   */
  public static ItemPinnedChildViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPinnedChildViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPinnedChildViewBinding)bind(component, view, R.layout.item_pinned_child_view);
  }
}
