/*
 * Holds typed references to the views of the dialog_check_in_mrn_code layout, whose root is a
 * FrameLayout, so callers can reach views such as patientName, mrnText, qrCode and barcode without
 * repeated lookups. Both inflate overloads end in bind. bind looks up fifteen child views by id in
 * a fixed order and hands them, with the root, to the private constructor. If any id is not found,
 * bind throws a NullPointerException naming that resource, and no binding is created. All fields
 * are final and set once, so a binding always refers to the view tree it was built from.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

/**
 * Instances come only from bind, because the constructor is private, so every public view field
 * has passed a non-null check there.
 */
public final class DialogCheckInMrnCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView barcode;

  @NonNull
  public final ConstraintLayout checkInTips;

  @NonNull
  public final AppCompatTextView checkInTips1;

  @NonNull
  public final AppCompatTextView checkInTips2;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout dialogVisitCode;

  @NonNull
  public final LinearLayoutCompat gender;

  @NonNull
  public final AppCompatImageView iconCheckInTips;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatTextView mrnText;

  @NonNull
  public final AppCompatTextView patientName;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final AppCompatTextView tvGender;

  /**
   * Only stores the references; all validation happens in bind before this runs.
   */
  private DialogCheckInMrnCodeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView barcode, @NonNull ConstraintLayout checkInTips,
      @NonNull AppCompatTextView checkInTips1, @NonNull AppCompatTextView checkInTips2,
      @NonNull AppCompatImageView close, @NonNull ConstraintLayout content,
      @NonNull AppCompatTextView date, @NonNull ConstraintLayout dialogVisitCode,
      @NonNull LinearLayoutCompat gender, @NonNull AppCompatImageView iconCheckInTips,
      @NonNull AppCompatImageView ivGender, @NonNull AppCompatTextView mrnText,
      @NonNull AppCompatTextView patientName, @NonNull AppCompatImageView qrCode,
      @NonNull AppCompatTextView tvGender) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.checkInTips = checkInTips;
    this.checkInTips1 = checkInTips1;
    this.checkInTips2 = checkInTips2;
    this.close = close;
    this.content = content;
    this.date = date;
    this.dialogVisitCode = dialogVisitCode;
    this.gender = gender;
    this.iconCheckInTips = iconCheckInTips;
    this.ivGender = ivGender;
    this.mrnText = mrnText;
    this.patientName = patientName;
    this.qrCode = qrCode;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the root detached.
   */
  @NonNull
  public static DialogCheckInMrnCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckInMrnCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // given parent still supplies layout params; attaching by hand below keeps bind receiving the
    // dialog root.
    View root = inflater.inflate(R.layout.dialog_check_in_mrn_code, parent, false);
    // A true flag requires a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, but that root must be a FrameLayout or the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static DialogCheckInMrnCodeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Any missing view breaks out of this labeled block, which skips the return, so control
    // reaches the throw with id still holding the failing id. Example: if check_in_tips2 is
    // absent, barcode, check_in_tips and check_in_tips1 are found, id is left as
    // R.id.check_in_tips2, and the later ids are never searched.
    missingId: {
      id = R.id.barcode;
      // findViewById searches the root and its descendants; a view of another class under this id
      // fails the cast with ClassCastException rather than the missing-view error.
      AppCompatImageView barcode = (AppCompatImageView) rootView.findViewById(id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.check_in_tips;
      ConstraintLayout checkInTips = (ConstraintLayout) rootView.findViewById(id);
      if (checkInTips == null) {
        break missingId;
      }

      id = R.id.check_in_tips1;
      AppCompatTextView checkInTips1 = (AppCompatTextView) rootView.findViewById(id);
      if (checkInTips1 == null) {
        break missingId;
      }

      id = R.id.check_in_tips2;
      AppCompatTextView checkInTips2 = (AppCompatTextView) rootView.findViewById(id);
      if (checkInTips2 == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = (AppCompatTextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dialog_visit_code;
      ConstraintLayout dialogVisitCode = (ConstraintLayout) rootView.findViewById(id);
      if (dialogVisitCode == null) {
        break missingId;
      }

      id = R.id.gender;
      LinearLayoutCompat gender = (LinearLayoutCompat) rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.icon_check_in_tips;
      AppCompatImageView iconCheckInTips = (AppCompatImageView) rootView.findViewById(id);
      if (iconCheckInTips == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      AppCompatImageView ivGender = (AppCompatImageView) rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.mrn_text;
      AppCompatTextView mrnText = (AppCompatTextView) rootView.findViewById(id);
      if (mrnText == null) {
        break missingId;
      }

      id = R.id.patient_name;
      AppCompatTextView patientName = (AppCompatTextView) rootView.findViewById(id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatImageView qrCode = (AppCompatImageView) rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      AppCompatTextView tvGender = (AppCompatTextView) rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      return new DialogCheckInMrnCodeBinding((FrameLayout) rootView, barcode, checkInTips,
          checkInTips1, checkInTips2, close, content, date, dialogVisitCode, gender, iconCheckInTips,
          ivGender, mrnText, patientName, qrCode, tvGender);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.dalriro.health.app:id/check_in_tips2, so the message identifies the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
