/*
 * Typed base for the item_search_tips_view binding. It holds no views by id and has three
 * variables: title and subtitle strings and an Integer count. Each getter returns the value the
 * subclass's setter last stored, or null before any setter has run. The static inflate and bind
 * methods pass the default binding component to the library's inflateInternal or bind for this
 * layout.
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
 * One search suggestion.
 */
public abstract class ItemSearchTipsViewBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected java.lang.String mSubtitle;

  /**
   * A boxed Integer, so a count can be null, unlike a plain int.
   */
  @Bindable
  protected java.lang.Integer mCount;

  /**
   * Takes no view arguments, because no view in this layout is held by id.
   */
  protected ItemSearchTipsViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable java.lang.String subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setCount(@Nullable java.lang.Integer count);

  @Nullable
  public java.lang.Integer getCount() {
    return mCount;
  }

  @NonNull
  public static ItemSearchTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemSearchTipsViewBinding>inflateInternal(inflater, R.layout.item_search_tips_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ItemSearchTipsViewBinding>inflateInternal(inflater, R.layout.item_search_tips_view, null, false, component);
  }

  public static ItemSearchTipsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchTipsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_search_tips_view.
    return (ItemSearchTipsViewBinding)bind(component, view, R.layout.item_search_tips_view);
  }
}
