/*
 * Declares the twelve views of the code card layout as public final fields: one ConstraintLayout,
 * one FrameLayout, five ImageViews and five TextViews. Outside code fills and wires them up, since
 * the layout binds no expressions. Instances come from the inflate overloads, attached to an
 * optional parent or detached, or from bind on an existing view. The non-deprecated overloads pass
 * the default binding component on to the deprecated ones.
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
 * MRN QR and bar code card.
 */
public abstract class LayoutSignCodeViewBinding extends ViewDataBinding {
  /**
   * Each field is set once by the constructor from a view the subclass found by id, and is marked
   * non-null on that basis.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  /**
   * Declared as a TextView, so any click behaviour has to be attached to it from outside this
   * class.
   */
  @NonNull
  public final android.widget.TextView copyMrnButton;

  @NonNull
  public final android.widget.FrameLayout flOutside;

  @NonNull
  public final android.widget.ImageView igSex;

  @NonNull
  public final android.widget.ImageView imgUserInfoVisible;

  @NonNull
  public final android.widget.ImageView ivBarCode;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivQrCode;

  @NonNull
  public final android.widget.TextView mrnText;

  @NonNull
  public final android.widget.TextView tvBirth;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSex;

  /**
   * Views arrive in the alphabetical order of their ids; the subclass passes array slots 1 to 12
   * in that same order, so adding a view means changing this list, the cast list and the id table
   * together.
   */
  protected LayoutSignCodeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clContent, android.widget.TextView copyMrnButton, android.widget.FrameLayout flOutside, android.widget.ImageView igSex, android.widget.ImageView imgUserInfoVisible, android.widget.ImageView ivBarCode, android.widget.ImageView ivClose, android.widget.ImageView ivQrCode, android.widget.TextView mrnText, android.widget.TextView tvBirth, android.widget.TextView tvName, android.widget.TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.copyMrnButton = copyMrnButton;
    this.flOutside = flOutside;
    this.igSex = igSex;
    this.imgUserInfoVisible = imgUserInfoVisible;
    this.ivBarCode = ivBarCode;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.mrnText = mrnText;
    this.tvBirth = tvBirth;
    this.tvName = tvName;
    this.tvSex = tvSex;
  }

  @NonNull
  public static LayoutSignCodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSignCodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every parent-aware inflate ends here, with the same layout id used by the detached overload
    // and by bind.
    return ViewDataBinding.<LayoutSignCodeViewBinding>inflateInternal(inflater, R.layout.layout_sign_code_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSignCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSignCodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root gets no parent layout parameters until the caller
    // adds it.
    return ViewDataBinding.<LayoutSignCodeViewBinding>inflateInternal(inflater, R.layout.layout_sign_code_view, null, false, component);
  }

  public static LayoutSignCodeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSignCodeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_sign_code_view.
    return (LayoutSignCodeViewBinding)bind(component, view, R.layout.layout_sign_code_view);
  }
}
