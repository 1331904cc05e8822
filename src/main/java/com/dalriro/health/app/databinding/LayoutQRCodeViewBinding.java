/*
 * Holds direct references to the seventeen views of layout_q_r_code_view and creates or attaches
 * that binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_q_r_code_view, and both bind overloads go through ViewDataBinding.bind with the
 * same layout id, so the concrete subclass the library selects for that layout is what comes back.
 * The overloads without a component argument read DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones that take it. The view fields are final and set once by the
 * protected constructor, which a subclass calls with views already found in the inflated tree.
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
 * Declaration QR code card (QRCodeFragment); fields and order from LayoutQRCodeViewBindingImpl's super call.
 */
public abstract class LayoutQRCodeViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonUpdateDeclaration;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView igSex;

  @NonNull
  public final android.widget.ImageView imageClose;

  @NonNull
  public final android.widget.ImageView imageQrCode;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llSex;

  @NonNull
  public final android.widget.RelativeLayout relativeFailurePrompt;

  @NonNull
  public final android.widget.RelativeLayout relativeQrCode;

  @NonNull
  public final android.widget.TextView textDate;

  @NonNull
  public final android.widget.TextView textFailurePrompt;

  @NonNull
  public final android.widget.TextView textPatientCode;

  @NonNull
  public final android.widget.TextView textPatientName;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textUpdateDatetime;

  @NonNull
  public final android.widget.TextView tvSex;

  @NonNull
  public final android.view.View viewDivider;

  @NonNull
  public final android.view.View viewQRCodeBg;

  /**
   * Each parameter is stored in the field of the same name, so a subclass must pass the views in
   * exactly this order; _localFieldCount is handed to the base class, which sizes its
   * observed-field slots from it.
   */
  protected LayoutQRCodeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button buttonUpdateDeclaration, android.widget.FrameLayout rootLayout, androidx.appcompat.widget.AppCompatImageView igSex, android.widget.ImageView imageClose, android.widget.ImageView imageQrCode, androidx.appcompat.widget.LinearLayoutCompat llSex, android.widget.RelativeLayout relativeFailurePrompt, android.widget.RelativeLayout relativeQrCode, android.widget.TextView textDate, android.widget.TextView textFailurePrompt, android.widget.TextView textPatientCode, android.widget.TextView textPatientName, android.widget.TextView textTitle, android.widget.TextView textUpdateDatetime, android.widget.TextView tvSex, android.view.View viewDivider, android.view.View viewQRCodeBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdateDeclaration = buttonUpdateDeclaration;
    this.rootLayout = rootLayout;
    this.igSex = igSex;
    this.imageClose = imageClose;
    this.imageQrCode = imageQrCode;
    this.llSex = llSex;
    this.relativeFailurePrompt = relativeFailurePrompt;
    this.relativeQrCode = relativeQrCode;
    this.textDate = textDate;
    this.textFailurePrompt = textFailurePrompt;
    this.textPatientCode = textPatientCode;
    this.textPatientName = textPatientName;
    this.textTitle = textTitle;
    this.textUpdateDatetime = textUpdateDatetime;
    this.tvSex = tvSex;
    this.viewDivider = viewDivider;
    this.viewQRCodeBg = viewQRCodeBg;
  }

  /**
   * root becomes the parent only when attachToRoot is true, otherwise it just supplies layout
   * parameters; the default component is whatever was last set through
   * DataBindingUtil.setDefaultComponent, or null if nothing was set.
   */
  @NonNull
  public static LayoutQRCodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated entry that takes the component as Object; inflateInternal inflates the layout and
   * builds the binding for this layout id.
   */
  @NonNull
  @Deprecated
  public static LayoutQRCodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutQRCodeViewBinding>inflateInternal(inflater, R.layout.layout_q_r_code_view, root, attachToRoot, component);
  }

  /**
   * With no parent, the XML layout_* attributes of the layout's root are not applied, so callers
   * that need them should use the overload with a ViewGroup.
   */
  @NonNull
  public static LayoutQRCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutQRCodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutQRCodeViewBinding>inflateInternal(inflater, R.layout.layout_q_r_code_view, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_q_r_code_view; the returned binding wraps that
   * existing tree instead of inflating a new one.
   */
  public static LayoutQRCodeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id selecting a LayoutQRCodeViewBinding subclass.
   */
  @Deprecated
  public static LayoutQRCodeViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutQRCodeViewBinding)bind(component, view, R.layout.layout_q_r_code_view);
  }
}
