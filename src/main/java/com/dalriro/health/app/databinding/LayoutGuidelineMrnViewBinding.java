/*
 * Binds the guideline MRN layout. bind looks up eight child views by id under a ConstraintLayout
 * root and passes them, with the root, to the private constructor only when all eight are found. A
 * missing view becomes a NullPointerException that names its resource, so a layout edit that drops
 * or renames an id fails when bind runs rather than at the first use of the field.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutGuidelineMrnViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView igBarCode;

  @NonNull
  public final AppCompatImageView igSex;

  @NonNull
  public final AppCompatTextView mrnText;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTips;

  private LayoutGuidelineMrnViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView igBarCode, @NonNull AppCompatImageView igSex,
      @NonNull AppCompatTextView mrnText, @NonNull AppCompatImageView qrCode,
      @NonNull TextView tvBirth, @NonNull TextView tvName, @NonNull TextView tvSex,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.igBarCode = igBarCode;
    this.igSex = igSex;
    this.mrnText = mrnText;
    this.qrCode = qrCode;
    this.tvBirth = tvBirth;
    this.tvName = tvName;
    this.tvSex = tvSex;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidelineMrnViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block sends every failed lookup to one shared error path; control cannot fall
    // off the end, because the block finishes with a return.
    missingId: {
      id = R.id.ig_bar_code;
      // findViewById searches rootView and its descendants. Its result is cast to the declared
      // type here, so an id that points to a different widget class throws ClassCastException.
      AppCompatImageView igBarCode = rootView.findViewById(id);
      if (igBarCode == null) {
        break missingId;
      }

      id = R.id.ig_sex;
      AppCompatImageView igSex = rootView.findViewById(id);
      if (igSex == null) {
        break missingId;
      }

      id = R.id.mrn_text;
      AppCompatTextView mrnText = rootView.findViewById(id);
      if (mrnText == null) {
        break missingId;
      }

      id = R.id.qr_code;
      AppCompatImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type throws
      // ClassCastException only when all eight children are present.
      return new LayoutGuidelineMrnViewBinding((ConstraintLayout) rootView, igBarCode, igSex,
          mrnText, qrCode, tvBirth, tvName, tvSex, tvTips);
    }
    // Example: if only tv_sex is absent, id still holds R.id.tv_sex here. getResourceName turns it
    // into the package:id/tv_sex form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
