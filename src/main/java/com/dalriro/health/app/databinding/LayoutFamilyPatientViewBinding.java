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

/**
 * Binding for the family-patient view: six FlingImageViews named by angle, add and family images,
 * two arrow tips and a relation label.
 */
public final class LayoutFamilyPatientViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView myFamilyImage;

  /**
   * The six angle fields follow their ids, img_angle_045 through img_angle_345, in steps of 60.
   */
  @NonNull
  public final FlingImageView angle045Image;

  @NonNull
  public final FlingImageView angle105Image;

  @NonNull
  public final FlingImageView angle165Image;

  @NonNull
  public final FlingImageView angle225Image;

  @NonNull
  public final FlingImageView angle285Image;

  @NonNull
  public final FlingImageView angle345Image;

  @NonNull
  public final ImageView arrowTip1Image;

  @NonNull
  public final ImageView arrowTip2Image;

  @NonNull
  public final TextView relationText;

  private LayoutFamilyPatientViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView addImage,
      @NonNull ImageView myFamilyImage, @NonNull FlingImageView angle045Image,
      @NonNull FlingImageView angle105Image, @NonNull FlingImageView angle165Image,
      @NonNull FlingImageView angle225Image, @NonNull FlingImageView angle285Image,
      @NonNull FlingImageView angle345Image, @NonNull ImageView arrowTip1Image,
      @NonNull ImageView arrowTip2Image, @NonNull TextView relationText) {
    this.rootView = rootView;
    this.container = container;
    this.addImage = addImage;
    this.myFamilyImage = myFamilyImage;
    this.angle045Image = angle045Image;
    this.angle105Image = angle105Image;
    this.angle165Image = angle165Image;
    this.angle225Image = angle225Image;
    this.angle285Image = angle285Image;
    this.angle345Image = angle345Image;
    this.arrowTip1Image = arrowTip1Image;
    this.arrowTip2Image = arrowTip2Image;
    this.relationText = relationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyPatientViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only on request. A null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_family_patient_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyPatientViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Any null breaks out and is reported by its id.
    missingId: {
      // The root serves as the container, so it needs no lookup or id check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_add;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.image_my_family;
      ImageView myFamilyImage = rootView.findViewById(id);
      if (myFamilyImage == null) {
        break missingId;
      }

      // All six angle views must be FlingImageView instances. The assignment relies on the generic
      // findViewById type.
      id = R.id.img_angle_045;
      FlingImageView angle045Image = rootView.findViewById(id);
      if (angle045Image == null) {
        break missingId;
      }

      id = R.id.img_angle_105;
      FlingImageView angle105Image = rootView.findViewById(id);
      if (angle105Image == null) {
        break missingId;
      }

      id = R.id.img_angle_165;
      FlingImageView angle165Image = rootView.findViewById(id);
      if (angle165Image == null) {
        break missingId;
      }

      id = R.id.img_angle_225;
      FlingImageView angle225Image = rootView.findViewById(id);
      if (angle225Image == null) {
        break missingId;
      }

      id = R.id.img_angle_285;
      FlingImageView angle285Image = rootView.findViewById(id);
      if (angle285Image == null) {
        break missingId;
      }

      id = R.id.img_angle_345;
      FlingImageView angle345Image = rootView.findViewById(id);
      if (angle345Image == null) {
        break missingId;
      }

      // The ids img_arrow_tip01 and img_arrow_tip02 map to arrowTip1Image and arrowTip2Image.
      id = R.id.img_arrow_tip01;
      ImageView arrowTip1Image = rootView.findViewById(id);
      if (arrowTip1Image == null) {
        break missingId;
      }

      id = R.id.img_arrow_tip02;
      ImageView arrowTip2Image = rootView.findViewById(id);
      if (arrowTip2Image == null) {
        break missingId;
      }

      id = R.id.text_relation;
      TextView relationText = rootView.findViewById(id);
      if (relationText == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly, because several parameters share
      // the same type and a swap would still compile.
      return new LayoutFamilyPatientViewBinding((ConstraintLayout) rootView, container, addImage,
          myFamilyImage, angle045Image, angle105Image, angle165Image, angle225Image, angle285Image,
          angle345Image, arrowTip1Image, arrowTip2Image, relationText);
    }
    // The exception names only the first id that failed, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
