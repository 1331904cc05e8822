/*
 * Gives typed access to seventeen views of item_my_appointment_view. These include the time icon
 * and text, a status view, name, department and address texts, and a button row with edit, pay,
 * questionnaire and update buttons. The rest are background and divider views. The static
 * factories inflate the layout, or bind an existing root, through the default binding component.
 * The class declares no bindable fields, so its only state is these final view references.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * One appointment of my appointments (R.layout.item_my_appointment_view): time, status, doctor, department, clinic and the row's buttons.
 */
public abstract class ItemMyAppointmentViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flDet;

  @NonNull
  public final com.dalriro.health.app.widget.IconFont iconTime;

  @NonNull
  public final androidx.constraintlayout.utils.widget.ImageFilterView ifIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView igNational;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llBtn;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvDeptName;

  @NonNull
  public final android.widget.TextView tvEditBtn;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPayBtn;

  @NonNull
  public final android.widget.TextView tvQuestionnaireBtn;

  /**
   * Declared as ShapeStatusView rather than TextView, so code that reaches it gets that widget's
   * type.
   */
  @NonNull
  public final com.dalriro.health.app.ui.appointment.weight.ShapeStatusView tvStatus;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUpdateBtn;

  @NonNull
  public final android.view.View viewCancelBg;

  @NonNull
  public final android.view.View viewLine;

  @NonNull
  public final android.view.View viewPayLine;

  /**
   * All seventeen views are stored in parameter order, and none is checked for null.
   */
  protected ItemMyAppointmentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flDet,
      com.dalriro.health.app.widget.IconFont iconTime,
      androidx.constraintlayout.utils.widget.ImageFilterView ifIcon,
      androidx.appcompat.widget.AppCompatImageView igNational,
      androidx.appcompat.widget.LinearLayoutCompat llBtn,
      android.widget.TextView tvAddress,
      android.widget.TextView tvDeptName,
      android.widget.TextView tvEditBtn,
      android.widget.TextView tvName,
      android.widget.TextView tvPayBtn,
      android.widget.TextView tvQuestionnaireBtn,
      com.dalriro.health.app.ui.appointment.weight.ShapeStatusView tvStatus,
      android.widget.TextView tvTime,
      android.widget.TextView tvUpdateBtn,
      android.view.View viewCancelBg,
      android.view.View viewLine,
      android.view.View viewPayLine) {
    // Base-class setup must run first, as Java requires, before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flDet = flDet;
    this.iconTime = iconTime;
    this.ifIcon = ifIcon;
    this.igNational = igNational;
    this.llBtn = llBtn;
    this.tvAddress = tvAddress;
    this.tvDeptName = tvDeptName;
    this.tvEditBtn = tvEditBtn;
    this.tvName = tvName;
    this.tvPayBtn = tvPayBtn;
    this.tvQuestionnaireBtn = tvQuestionnaireBtn;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUpdateBtn = tvUpdateBtn;
    this.viewCancelBg = viewCancelBg;
    this.viewLine = viewLine;
    this.viewPayLine = viewPayLine;
  }

  @NonNull
  public static ItemMyAppointmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates and binds in one step through the default component; root and attachToRoot behave
    // as they do in LayoutInflater.
    return ViewDataBinding.<ItemMyAppointmentViewBinding>inflateInternal(inflater, R.layout.item_my_appointment_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyAppointmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: no parent, not attached, and the same default component.
    return ViewDataBinding.<ItemMyAppointmentViewBinding>inflateInternal(inflater, R.layout.item_my_appointment_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMyAppointmentViewBinding bind(@NonNull View view) {
    // Calls ViewDataBinding.bind explicitly and casts the result, so the view must be the root of
    // item_my_appointment_view.
    return (ItemMyAppointmentViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_appointment_view);
  }
}
