/*
 * Exposes the icon and text views of item_call_select_view as public final fields. There are no
 * bindable variables, so callers fill both views directly. Every inflate and bind overload
 * resolves to inflateInternal or the base bind with this layout id, and the non-deprecated ones
 * supply DataBindingUtil's default component.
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
 * One option row of the call-type pop-up.
 */
public abstract class ItemCallSelectViewBinding extends ViewDataBinding {
  /**
   * No binding expression sets this view; callers assign the image directly.
   */
  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView valueText;

  /**
   * The subclass passes these views in from the array that mapBindings builds, at the slots given
   * by their ids.
   */
  protected ItemCallSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconView, android.widget.TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.valueText = valueText;
  }

  @NonNull
  public static ItemCallSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCallSelectViewBinding>inflateInternal(inflater, R.layout.item_call_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCallSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return ViewDataBinding.<ItemCallSelectViewBinding>inflateInternal(inflater, R.layout.item_call_select_view, null, false, component);
  }

  public static ItemCallSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCallSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding mapper resolves this layout id to a subclass of this
    // class.
    return (ItemCallSelectViewBinding)bind(component, view, R.layout.item_call_select_view);
  }
}
