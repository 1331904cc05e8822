/*
 * Holds four views of item_patient_select_view: a shapeable avatar image, a red-point marker
 * widget, and name and status texts. The static inflate and bind methods supply the layout id and,
 * unless given one, the default binding component. The forms that take a component are deprecated,
 * and the others delegate to them.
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
 * One patient of the horizontal patient selector: avatar, relation label, name and unread dot.
 */
public abstract class ItemPatientSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imageAvatar;

  @NonNull
  public final com.dalriro.health.app.widget.treasurebox.RedPointTreasure redPointTreasure;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Stores the four views in the order given; with no bindable variables, the count argument is
   * the only binding state passed up.
   */
  protected ItemPatientSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView imageAvatar, com.dalriro.health.app.widget.treasurebox.RedPointTreasure redPointTreasure, android.widget.TextView tvName, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.redPointTreasure = redPointTreasure;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemPatientSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so there is a single
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPatientSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns a concrete binding for this layout that is already bound to the inflated root.
    return ViewDataBinding.<ItemPatientSelectViewBinding>inflateInternal(inflater, R.layout.item_patient_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPatientSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPatientSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and not attached, so the caller adds the root to its container.
    return ViewDataBinding.<ItemPatientSelectViewBinding>inflateInternal(inflater, R.layout.item_patient_select_view, null, false, component);
  }

  public static ItemPatientSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPatientSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_patient_select_view.
    return (ItemPatientSelectViewBinding)bind(component, view, R.layout.item_patient_select_view);
  }
}
