/*
 * Binds the dialog_confirm layout, rooted in a ConstraintLayout, to typed fields for three
 * buttons, a FrameLayout content area, a close image, two divider views and a title TextView. The
 * three-argument inflate inflates the layout, attaches it only on request, and passes the root to
 * bind. bind looks each id up in order. It then either builds the binding through the private
 * constructor or throws a NullPointerException naming the first id not found. There is no
 * single-argument inflate here, so callers pass a parent, possibly null, and an attach flag.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogLeft;

  @NonNull
  public final Button btnDialogOk;

  @NonNull
  public final Button btnDialogRight;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as plain View because bind applies no cast to it, so any view class under iv_divider is
   * accepted.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final View ivDividerV;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDialogLeft,
      @NonNull Button btnDialogOk, @NonNull Button btnDialogRight,
      @NonNull FrameLayout contentLayout, @NonNull AppCompatImageView ivClose,
      @NonNull View ivDivider, @NonNull View ivDividerV, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogOk = btnDialogOk;
    this.btnDialogRight = btnDialogRight;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.ivDivider = ivDivider;
    this.ivDividerV = ivDividerV;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of the parent; attaching is
    // done explicitly below, so bind always gets the root.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out here with id still set to that lookup's id, and later ids are
    // skipped. For example, if iv_close is absent, the three buttons and content_layout are found
    // and the error names iv_close.
    missingId: {
      id = R.id.btn_dialog_left;
      Button btnDialogLeft = (Button) rootView.findViewById(id);
      if (btnDialogLeft == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      Button btnDialogOk = (Button) rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.btn_dialog_right;
      Button btnDialogRight = (Button) rootView.findViewById(id);
      if (btnDialogRight == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = (FrameLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      // No cast here, so only absence can make this step fail.
      View ivDivider = rootView.findViewById(id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.iv_divider_v;
      View ivDividerV = rootView.findViewById(id);
      if (ivDividerV == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new DialogConfirmBinding((ConstraintLayout) rootView, btnDialogLeft, btnDialogOk,
          btnDialogRight, contentLayout, ivClose, ivDivider, ivDividerV, tvDialogTitle);
    }
    // Reached only through a break; the resource name tells which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
