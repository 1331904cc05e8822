/*
 * Exposes four views of item_choose_email as public final fields: an arrow image, a nested records
 * list, an expand label and a visit-info label. There are no bindable variables, so callers fill
 * and wire these views themselves. Every inflate and bind overload ends in inflateInternal or the
 * base bind with this layout id, and the non-deprecated ones pass DataBindingUtil's default
 * component.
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
 * One visit with its certificates in the e-mail chooser.
 */
public abstract class ItemChooseEmailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArrow;

  /**
   * A nested list. Its adapter and layout manager are not set by this binding, so the caller must
   * supply them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecords;

  @NonNull
  public final android.widget.TextView tvExpand;

  @NonNull
  public final android.widget.TextView tvVisitInfo;

  /**
   * The subclass passes these views in from the array that mapBindings builds, in the slot order
   * defined by its id table.
   */
  protected ItemChooseEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivArrow, androidx.recyclerview.widget.RecyclerView rvRecords, android.widget.TextView tvExpand, android.widget.TextView tvVisitInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.rvRecords = rvRecords;
    this.tvExpand = tvExpand;
    this.tvVisitInfo = tvVisitInfo;
  }

  @NonNull
  public static ItemChooseEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both entry points share
    // one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChooseEmailBinding>inflateInternal(inflater, R.layout.item_choose_email, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached; the caller adds the returned root.
    return ViewDataBinding.<ItemChooseEmailBinding>inflateInternal(inflater, R.layout.item_choose_email, null, false, component);
  }

  public static ItemChooseEmailBinding bind(@NonNull View view) {
    // Routes through the deprecated overload, which performs the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding mapper resolves this layout id to a subclass of this
    // class.
    return (ItemChooseEmailBinding)bind(component, view, R.layout.item_choose_email);
  }
}
