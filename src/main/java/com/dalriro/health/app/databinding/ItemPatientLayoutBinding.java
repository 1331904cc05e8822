/*
 * Declares the data-binding contract for the patient list item: eight typed view references plus
 * static factories that inflate or bind R.layout.item_patient_layout. Each inflate overload ends
 * in ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind with that
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Rebinding is left to a subclass such as ItemPatientLayoutBindingImpl, which supplies the views
 * through the protected constructor.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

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
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemPatientLayoutBindingImpl passes 0.
   */
  protected ItemPatientLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGender, AppCompatImageView ivSelector, ImageFilterView ivUserHeader,
      LinearLayout layoutMrn, LinearLayout layoutRelation, AppCompatTextView tvPatientCode,
      AppCompatTextView tvPatientName, AppCompatTextView tvRelation) {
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

    @NonNull
    public static ItemPatientLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: when it is true, the inflated view is added
        // to root, so root must then be non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPatientLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The library creates the binding it maps to this layout id, and the result is cast to
        // this type.
        return ViewDataBinding.<ItemPatientLayoutBinding>inflateInternal(inflater, R.layout.item_patient_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPatientLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPatientLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the view gets no parent layout params.
        return ViewDataBinding.<ItemPatientLayoutBinding>inflateInternal(inflater, R.layout.item_patient_layout, null, false, component);
    }

    public static ItemPatientLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPatientLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library returns a binding of this type for the given layout id.
        return (ItemPatientLayoutBinding) bind(component, view, R.layout.item_patient_layout);
    }
}
