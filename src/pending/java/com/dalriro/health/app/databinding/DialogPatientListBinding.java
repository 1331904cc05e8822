package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.report.widget.MaxHeightRecyclerView;

/**
 * Abstract data-binding base for the patient list dialog. It exposes the views that have IDs, and
 * the generated subclass supplies the binding logic.
 */
public abstract class DialogPatientListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAddPatient;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaxHeightRecyclerView rvPatient;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The Impl passes 0.
   */
  protected DialogPatientListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnAddPatient, AppCompatImageView ivClose,
      MaxHeightRecyclerView rvPatient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPatient = btnAddPatient;
    this.ivClose = ivClose;
    this.rvPatient = rvPatient;
  }
}
