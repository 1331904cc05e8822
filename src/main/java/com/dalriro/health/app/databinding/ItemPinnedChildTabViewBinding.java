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
 * Child tab row of the pinned schedule list.
 */
public abstract class ItemPinnedChildTabViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recChild;

  @NonNull
  public final android.view.ViewGroup tabGroup;

  protected ItemPinnedChildTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recChild, android.view.ViewGroup tabGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recChild = recChild;
    this.tabGroup = tabGroup;
  }

  @NonNull
  public static ItemPinnedChildTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinnedChildTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPinnedChildTabViewBinding>inflateInternal(inflater, R.layout.item_pinned_child_tab_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPinnedChildTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinnedChildTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPinnedChildTabViewBinding>inflateInternal(inflater, R.layout.item_pinned_child_tab_view, null, false, component);
  }

  public static ItemPinnedChildTabViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPinnedChildTabViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPinnedChildTabViewBinding)bind(component, view, R.layout.item_pinned_child_tab_view);
  }
}
