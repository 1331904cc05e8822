/*
 * Typed base for the item_self_sign_view binding. It holds nine views found by id: two ImageViews,
 * one ShapeStatusView and six TextViews. It declares no variables, so callers fill these views
 * directly. The static inflate and bind methods pass the default binding component to the
 * library's inflateInternal or bind for this layout.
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
 * One of today's appointments in the self sign-in list.
 */
public abstract class ItemSelfSignViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView igNational;

  @NonNull
  public final android.widget.ImageView ivHead;

  /**
   * An app view type from the appointment package, not a platform widget; the subclass casts slot
   * 3 to it.
   */
  @NonNull
  public final com.dalriro.health.app.ui.appointment.weight.ShapeStatusView statusView;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvDeptName;

  /**
   * Held as a TextView, so any click behaviour comes from the caller, not from this binding.
   */
  @NonNull
  public final android.widget.TextView tvEditBtn;

  @NonNull
  public final android.widget.TextView tvLocation;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Views arrive in the order of the subclass's id-to-slot table, slots 1 through 9. Adding or
   * removing a view means changing both this list and that table.
   */
  protected ItemSelfSignViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView igNational, android.widget.ImageView ivHead, com.dalriro.health.app.ui.appointment.weight.ShapeStatusView statusView, android.widget.TextView tvAddress, android.widget.TextView tvDeptName, android.widget.TextView tvEditBtn, android.widget.TextView tvLocation, android.widget.TextView tvName, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.igNational = igNational;
    this.ivHead = ivHead;
    this.statusView = statusView;
    this.tvAddress = tvAddress;
    this.tvDeptName = tvDeptName;
    this.tvEditBtn = tvEditBtn;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemSelfSignViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelfSignViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ItemSelfSignViewBinding>inflateInternal(inflater, R.layout.item_self_sign_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelfSignViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelfSignViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ItemSelfSignViewBinding>inflateInternal(inflater, R.layout.item_self_sign_view, null, false, component);
  }

  public static ItemSelfSignViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelfSignViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_self_sign_view.
    return (ItemSelfSignViewBinding)bind(component, view, R.layout.item_self_sign_view);
  }
}
