/*
 * Binds the dialog_refill_mrn_code layout to a warning icon, an mrn label, a QR image and two tip
 * texts under a ConstraintLayout root. The inflate overloads inflate without attaching, add the
 * view to the parent only when asked, and delegate to bind. bind checks iv_warn, mrn_text,
 * qr_code, tv_pls_tips and tv_tips_show in that order and returns a binding only when all are
 * present; otherwise it throws NullPointerException naming the first id not found.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class DialogRefillMrnCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView warnIcon;

  @NonNull
  public final AppCompatTextView mrnText;

  @NonNull
  public final AppCompatImageView qrCode;

  /**
   * The constructor fills this field from its plsTipsText parameter, and bind reads it from
   * tv_pls_tips.
   */
  @NonNull
  public final AppCompatTextView tvPlsTips;

  @NonNull
  public final AppCompatTextView tipsShowText;

  /**
   * Private, so bind, after its null checks, is the only way to build an instance.
   */
  private DialogRefillMrnCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView warnIcon, @NonNull AppCompatTextView mrnText,
      @NonNull AppCompatImageView qrCode, @NonNull AppCompatTextView plsTipsText,
      @NonNull AppCompatTextView tipsShowText) {
    this.rootView = rootView;
    this.warnIcon = warnIcon;
    this.mrnText = mrnText;
    this.qrCode = qrCode;
    this.tvPlsTips = plsTipsText;
    this.tipsShowText = tipsShowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefillMrnCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefillMrnCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view manually keeps root pointing at the
    // layout itself, since an attached inflate would return the parent.
    View root = inflater.inflate(R.layout.dialog_refill_mrn_code, parent, false);
    if (attachToParent) {
      // With a null parent, a true attachToParent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefillMrnCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_warn;
      AppCompatImageView warnIcon = rootView.findViewById(R.id.iv_warn);
      if (warnIcon == null) {
        break missingId;
      }

      id = R.id.mrn_text;
      AppCompatTextView mrnText = rootView.findViewById(R.id.mrn_text);
      if (mrnText == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatImageView qrCode = rootView.findViewById(R.id.qr_code);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_pls_tips;
      AppCompatTextView plsTipsText = rootView.findViewById(R.id.tv_pls_tips);
      if (plsTipsText == null) {
        break missingId;
      }

      id = R.id.tv_tips_show;
      AppCompatTextView tipsShowText = rootView.findViewById(R.id.tv_tips_show);
      if (tipsShowText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; every view is an
      // AppCompat type, so a mismatch of two of these may still compile.
      return new DialogRefillMrnCodeBinding((ConstraintLayout) rootView, warnIcon, mrnText, qrCode,
          plsTipsText, tipsShowText);
    }
    // Reached only through a break, with id left at the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
