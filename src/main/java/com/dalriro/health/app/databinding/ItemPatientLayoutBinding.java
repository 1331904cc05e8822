package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the patient item; subclasses supply the views, and the fields are fixed
 * once constructed.
 */
public abstract class ItemPatientLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivSelector;

  @NonNull
  public final ImageFilterView ivUserHeader;

  @NonNull
  public final LinearLayout layoutMrn;

  @NonNull
  public final LinearLayout layoutRelation;

  @NonNull
  public final AppCompatTextView tvPatientCode;

  @NonNull
  public final AppCompatTextView tvPatientName;

  @NonNull
  public final AppCompatTextView tvRelation;

  /**
   * Argument order must match the casts in the subclass constructor, which maps bindings indexes
   * to these views.
   */
  protected ItemPatientLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGender, AppCompatImageView ivSelector, ImageFilterView ivUserHeader,
      LinearLayout layoutMrn, LinearLayout layoutRelation, AppCompatTextView tvPatientCode,
      AppCompatTextView tvPatientName, AppCompatTextView tvRelation) {
    // Passes _localFieldCount to the base; a count of 0 means no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGender = ivGender;
    this.ivSelector = ivSelector;
    this.ivUserHeader = ivUserHeader;
    this.layoutMrn = layoutMrn;
    this.layoutRelation = layoutRelation;
    this.tvPatientCode = tvPatientCode;
    this.tvPatientName = tvPatientName;
    this.tvRelation = tvRelation;
  }
}
