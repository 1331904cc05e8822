/*
 * Binds the home section whose ids carry the dalriro_power prefix. Under a ConstraintLayout root
 * it holds two AppCompatImageViews, four TextViews in the power block, two ConstraintLayout panels
 * each with a title and a description text, and a video thumbnail image. The constructor is
 * private, so the static bind is the only way to build an instance. bind either fills every final
 * field with a view found under the root or throws.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutHomeDalriroPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDepartmentBottomRight;

  @NonNull
  public final AppCompatImageView ivMedical;

  @NonNull
  public final TextView dalriroPowerText;

  @NonNull
  public final TextView dalriroPowerValue;

  @NonNull
  public final TextView dalriroPowerSubtitle;

  @NonNull
  public final TextView dalriroPowerAction;

  /**
   * layoutDepartment and layoutMedicalDistribution are separate ConstraintLayouts found by id, not
   * the root. Their title and description texts are held in the layoutTv fields below.
   */
  @NonNull
  public final ConstraintLayout layoutDepartment;

  @NonNull
  public final ConstraintLayout layoutMedicalDistribution;

  @NonNull
  public final AppCompatTextView layoutTvDepartment;

  @NonNull
  public final AppCompatTextView layoutTvDeptDesc;

  @NonNull
  public final AppCompatTextView layoutTvMedical;

  @NonNull
  public final AppCompatTextView layoutTvMedicalDesc;

  /**
   * This is a plain ImageView, while the other two images are AppCompatImageView. Each declared
   * type must be the layout's widget class or a supertype of it, or the lookup's implicit cast
   * fails.
   */
  @NonNull
  public final ImageView videoThumbImage;

  /**
   * Receives views that bind has already checked for null. The argument order must match the
   * parameter list exactly: several neighbouring parameters share a type, so a swap would compile
   * but bind the wrong view.
   */
  private LayoutHomeDalriroPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDepartmentBottomRight, @NonNull AppCompatImageView ivMedical,
      @NonNull TextView dalriroPowerText, @NonNull TextView dalriroPowerValue,
      @NonNull TextView dalriroPowerSubtitle, @NonNull TextView dalriroPowerAction,
      @NonNull ConstraintLayout layoutDepartment,
      @NonNull ConstraintLayout layoutMedicalDistribution,
      @NonNull AppCompatTextView layoutTvDepartment, @NonNull AppCompatTextView layoutTvDeptDesc,
      @NonNull AppCompatTextView layoutTvMedical, @NonNull AppCompatTextView layoutTvMedicalDesc,
      @NonNull ImageView videoThumbImage) {
    this.rootView = rootView;
    this.ivDepartmentBottomRight = ivDepartmentBottomRight;
    this.ivMedical = ivMedical;
    this.dalriroPowerText = dalriroPowerText;
    this.dalriroPowerValue = dalriroPowerValue;
    this.dalriroPowerSubtitle = dalriroPowerSubtitle;
    this.dalriroPowerAction = dalriroPowerAction;
    this.layoutDepartment = layoutDepartment;
    this.layoutMedicalDistribution = layoutMedicalDistribution;
    this.layoutTvDepartment = layoutTvDepartment;
    this.layoutTvDeptDesc = layoutTvDeptDesc;
    this.layoutTvMedical = layoutTvMedical;
    this.layoutTvMedicalDesc = layoutTvMedicalDesc;
    this.videoThumbImage = videoThumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Thirteen views are looked up in order, and the first null stops the search with its id kept for the
   * error message. Every view is required, so removing any of them from the layout makes bind
   * throw rather than return a partial binding. The root must be a ConstraintLayout or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static LayoutHomeDalriroPowerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This sequence of lookups decides which id the exception reports when several are gone; it
      // happens to follow the field order.
      id = R.id.iv_department_bottom_right;
      AppCompatImageView ivDepartmentBottomRight = rootView.findViewById(id);
      if (ivDepartmentBottomRight == null) {
        break missingId;
      }

      id = R.id.iv_medical;
      AppCompatImageView ivMedical = rootView.findViewById(id);
      if (ivMedical == null) {
        break missingId;
      }

      // To the compiler these four TextView lookups are interchangeable. Giving one of them
      // another of the four ids would still compile and silently bind that other view.
      id = R.id.dalriro_power_text;
      TextView dalriroPowerText = rootView.findViewById(id);
      if (dalriroPowerText == null) {
        break missingId;
      }

      id = R.id.dalriro_power_value;
      TextView dalriroPowerValue = rootView.findViewById(id);
      if (dalriroPowerValue == null) {
        break missingId;
      }

      id = R.id.dalriro_power_subtitle;
      TextView dalriroPowerSubtitle = rootView.findViewById(id);
      if (dalriroPowerSubtitle == null) {
        break missingId;
      }

      id = R.id.dalriro_power_action;
      TextView dalriroPowerAction = rootView.findViewById(id);
      if (dalriroPowerAction == null) {
        break missingId;
      }

      // The two panel containers come before their inner texts here, so a layout that drops a
      // whole panel reports the container's id rather than a text id.
      id = R.id.layout_department;
      ConstraintLayout layoutDepartment = rootView.findViewById(id);
      if (layoutDepartment == null) {
        break missingId;
      }

      id = R.id.layout_medical_distribution;
      ConstraintLayout layoutMedicalDistribution = rootView.findViewById(id);
      if (layoutMedicalDistribution == null) {
        break missingId;
      }

      id = R.id.layout_tv_department;
      AppCompatTextView layoutTvDepartment = rootView.findViewById(id);
      if (layoutTvDepartment == null) {
        break missingId;
      }

      id = R.id.layout_tv_dept_desc;
      AppCompatTextView layoutTvDeptDesc = rootView.findViewById(id);
      if (layoutTvDeptDesc == null) {
        break missingId;
      }

      id = R.id.layout_tv_medical;
      AppCompatTextView layoutTvMedical = rootView.findViewById(id);
      if (layoutTvMedical == null) {
        break missingId;
      }

      id = R.id.layout_tv_medical_desc;
      AppCompatTextView layoutTvMedicalDesc = rootView.findViewById(id);
      if (layoutTvMedicalDesc == null) {
        break missingId;
      }

      id = R.id.video_thumb_image;
      ImageView videoThumbImage = rootView.findViewById(id);
      if (videoThumbImage == null) {
        break missingId;
      }

      return new LayoutHomeDalriroPowerBinding((ConstraintLayout) rootView, ivDepartmentBottomRight,
          ivMedical, dalriroPowerText, dalriroPowerValue, dalriroPowerSubtitle, dalriroPowerAction,
          layoutDepartment, layoutMedicalDistribution,
          layoutTvDepartment, layoutTvDeptDesc, layoutTvMedical, layoutTvMedicalDesc, videoThumbImage);
    }
    // Example: if only video_thumb_image is removed, twelve lookups succeed. The thirteenth sets
    // id to R.id.video_thumb_image and breaks out, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
