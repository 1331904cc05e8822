/*
 * Wraps the family patient layout, whose ConstraintLayout root doubles as familyCircle and holds
 * eleven child views: two ImageViews named imageAdd and imageMyFamily, six FlingImageView
 * instances, two arrow tip ImageViews and a relation TextView. bind walks the eleven ids in a
 * fixed order, storing each in id before its lookup so that a failed one can be named in the
 * NullPointerException it throws. inflate produces the tree without attaching it, adds it to
 * parent only on request, and then calls bind.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.mine.v2.FlingImageView;

public final class LayoutFamilyPatientViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so getRoot() and this field return the same root
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout familyCircle;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageMyFamily;

  /**
   * The six imgAngle fields are all FlingImageView, and each comes from its own img_angle id.
   */
  @NonNull
  public final FlingImageView imgAngle045;

  @NonNull
  public final FlingImageView imgAngle105;

  @NonNull
  public final FlingImageView imgAngle165;

  @NonNull
  public final FlingImageView imgAngle225;

  @NonNull
  public final FlingImageView imgAngle285;

  @NonNull
  public final FlingImageView imgAngle345;

  @NonNull
  public final ImageView imgArrowTip01;

  @NonNull
  public final ImageView imgArrowTip02;

  @NonNull
  public final TextView textRelation;

  /**
   * Arguments are positional and many share a type, such as the six FlingImageViews and the four
   * ImageViews, so a swapped pair compiles and binds the wrong view.
   */
  private LayoutFamilyPatientViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout familyCircle, @NonNull ImageView imageAdd,
      @NonNull ImageView imageMyFamily, @NonNull FlingImageView imgAngle045,
      @NonNull FlingImageView imgAngle105, @NonNull FlingImageView imgAngle165,
      @NonNull FlingImageView imgAngle225, @NonNull FlingImageView imgAngle285,
      @NonNull FlingImageView imgAngle345, @NonNull ImageView imgArrowTip01,
      @NonNull ImageView imgArrowTip02, @NonNull TextView textRelation) {
    this.rootView = rootView;
    this.familyCircle = familyCircle;
    this.imageAdd = imageAdd;
    this.imageMyFamily = imageMyFamily;
    this.imgAngle045 = imgAngle045;
    this.imgAngle105 = imgAngle105;
    this.imgAngle165 = imgAngle165;
    this.imgAngle225 = imgAngle225;
    this.imgAngle285 = imgAngle285;
    this.imgAngle345 = imgAngle345;
    this.imgArrowTip01 = imgArrowTip01;
    this.imgArrowTip02 = imgArrowTip02;
    this.textRelation = textRelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyPatientViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_family_patient_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyPatientViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as the familyCircle, so it needs no lookup or id check.
      ConstraintLayout familyCircle = (ConstraintLayout) rootView;

      id = R.id.image_add;
      // Lookups search the whole subtree under the root, not just its direct children.
      ImageView imageAdd = rootView.findViewById(id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_my_family;
      ImageView imageMyFamily = rootView.findViewById(id);
      if (imageMyFamily == null) {
        break missingId;
      }

      id = R.id.img_angle_045;
      // If img_angle_045 is missing, id still holds R.id.img_angle_045 at the break, so the
      // message names that id even when later views are missing too.
      FlingImageView imgAngle045 = rootView.findViewById(id);
      if (imgAngle045 == null) {
        break missingId;
      }

      id = R.id.img_angle_105;
      FlingImageView imgAngle105 = rootView.findViewById(id);
      if (imgAngle105 == null) {
        break missingId;
      }

      id = R.id.img_angle_165;
      FlingImageView imgAngle165 = rootView.findViewById(id);
      if (imgAngle165 == null) {
        break missingId;
      }

      id = R.id.img_angle_225;
      FlingImageView imgAngle225 = rootView.findViewById(id);
      if (imgAngle225 == null) {
        break missingId;
      }

      id = R.id.img_angle_285;
      FlingImageView imgAngle285 = rootView.findViewById(id);
      if (imgAngle285 == null) {
        break missingId;
      }

      id = R.id.img_angle_345;
      FlingImageView imgAngle345 = rootView.findViewById(id);
      if (imgAngle345 == null) {
        break missingId;
      }

      // The ids img_arrow_tip01 and img_arrow_tip02 map to imgArrowTip01 and imgArrowTip02.
      id = R.id.img_arrow_tip01;
      ImageView imgArrowTip01 = rootView.findViewById(id);
      if (imgArrowTip01 == null) {
        break missingId;
      }

      id = R.id.img_arrow_tip02;
      ImageView imgArrowTip02 = rootView.findViewById(id);
      if (imgArrowTip02 == null) {
        break missingId;
      }

      id = R.id.text_relation;
      TextView textRelation = rootView.findViewById(id);
      if (textRelation == null) {
        break missingId;
      }

      // The root was already cast for familyCircle, so this second cast cannot fail here.
      return new LayoutFamilyPatientViewBinding((ConstraintLayout) rootView, familyCircle, imageAdd,
          imageMyFamily, imgAngle045, imgAngle105, imgAngle165, imgAngle225, imgAngle285,
          imgAngle345, imgArrowTip01, imgArrowTip02, textRelation);
    }
    // Reached only after a break; getResourceName turns the failing id into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partial binding, so every field is non-null
    // once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
