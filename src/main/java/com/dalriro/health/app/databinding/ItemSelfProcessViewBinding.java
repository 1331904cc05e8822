/*
 * Typed base for the item_self_process_view binding. It holds ten views found by id, one ImageView
 * and nine TextViews, and declares no variables. Because nothing binds these views from data,
 * callers set their text and images through these fields directly. The static inflate and bind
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
 * One patient in the self-declaration list.
 */
public abstract class ItemSelfProcessViewBinding extends ViewDataBinding {
  /**
   * Filled from the view with id image_head; each field below likewise comes from the view whose
   * id matches its name.
   */
  @NonNull
  public final android.widget.ImageView imageHead;

  @NonNull
  public final android.widget.TextView textBirthday;

  @NonNull
  public final android.widget.TextView textImportantTips;

  @NonNull
  public final android.widget.TextView textMrn;

  @NonNull
  public final android.widget.TextView textName;

  @NonNull
  public final android.widget.TextView textRecentDeclaration;

  @NonNull
  public final android.widget.TextView textSecondaryTips;

  @NonNull
  public final android.widget.TextView textStatus;

  @NonNull
  public final android.widget.TextView textSubAccount;

  @NonNull
  public final android.widget.TextView textSubAccountTips;

  /**
   * Views arrive in the same order as the subclass's id-to-slot table, slots 1 through 10. Adding
   * or removing a view means changing both this parameter list and that table.
   */
  protected ItemSelfProcessViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageHead, android.widget.TextView textBirthday, android.widget.TextView textImportantTips, android.widget.TextView textMrn, android.widget.TextView textName, android.widget.TextView textRecentDeclaration, android.widget.TextView textSecondaryTips, android.widget.TextView textStatus, android.widget.TextView textSubAccount, android.widget.TextView textSubAccountTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHead = imageHead;
    this.textBirthday = textBirthday;
    this.textImportantTips = textImportantTips;
    this.textMrn = textMrn;
    this.textName = textName;
    this.textRecentDeclaration = textRecentDeclaration;
    this.textSecondaryTips = textSecondaryTips;
    this.textStatus = textStatus;
    this.textSubAccount = textSubAccount;
    this.textSubAccountTips = textSubAccountTips;
  }

  @NonNull
  public static ItemSelfProcessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelfProcessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return ViewDataBinding.<ItemSelfProcessViewBinding>inflateInternal(inflater, R.layout.item_self_process_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelfProcessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelfProcessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the returned root has no layout parameters from one.
    return ViewDataBinding.<ItemSelfProcessViewBinding>inflateInternal(inflater, R.layout.item_self_process_view, null, false, component);
  }

  public static ItemSelfProcessViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelfProcessViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_self_process_view.
    return (ItemSelfProcessViewBinding)bind(component, view, R.layout.item_self_process_view);
  }
}
