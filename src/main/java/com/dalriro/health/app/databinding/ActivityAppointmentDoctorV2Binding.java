/*
 * Gives typed access to the views and the view-model variable of the doctor schedule layout. A
 * concrete subclass, chosen by layout id through the merged mapper, passes every view into the
 * protected constructor and implements setViewModel. The static inflate and bind methods are the
 * entry points that create it. Callers read views from the public fields instead of looking them
 * up, and hand the AppointmentDoctorV2ViewModel in through setViewModel.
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
 * The doctor's schedule page (R.layout.activity_appointment_doctor_v2): the doctor's card (avatar, flag, name, languages, expertise, follow), the pinned schedule list and the floating language and service buttons.
 */
public abstract class ActivityAppointmentDoctorV2Binding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnLanguage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnService;

  @NonNull
  public final com.dalriro.health.app.widget.header.CommonHeader commonHeader;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout constraintDoctor;

  @NonNull
  public final com.dalriro.health.app.widget.DraggableView dragView;

  @NonNull
  public final android.widget.FrameLayout flTop;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView doctorAvatar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView igLanguageBg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nationalityImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView igServiceBg;

  @NonNull
  public final android.widget.FrameLayout llFocus;

  @NonNull
  public final com.dalriro.health.app.ui.appointment.weight.RecyclerPinnedView recPinned;

  @NonNull
  public final android.widget.TextView tvAboutDoctor;

  @NonNull
  public final android.widget.TextView doctorNameText;

  @NonNull
  public final android.widget.TextView expertiseText;

  @NonNull
  public final android.widget.TextView followText;

  @NonNull
  public final android.widget.TextView langText;

  @NonNull
  public final android.view.View viewBg;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns whatever was
   * stored last.
   */
  @Nullable
  protected com.dalriro.health.app.ui.appointment.viewModel.AppointmentDoctorV2ViewModel mViewModel;

  /**
   * The concrete subclass passes the views positionally in this order, so adding, removing or
   * reordering a view means changing that call too. The first three arguments go straight to
   * ViewDataBinding.
   */
  protected ActivityAppointmentDoctorV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      androidx.appcompat.widget.AppCompatImageView btnLanguage,
      androidx.appcompat.widget.AppCompatImageView btnService,
      com.dalriro.health.app.widget.header.CommonHeader commonHeader,
      androidx.coordinatorlayout.widget.CoordinatorLayout constraintDoctor,
      com.dalriro.health.app.widget.DraggableView dragView,
      android.widget.FrameLayout flTop,
      com.google.android.material.imageview.ShapeableImageView doctorAvatar,
      androidx.appcompat.widget.AppCompatImageView igLanguageBg,
      androidx.appcompat.widget.AppCompatImageView nationalityImage,
      androidx.appcompat.widget.AppCompatImageView igServiceBg,
      android.widget.FrameLayout llFocus,
      com.dalriro.health.app.ui.appointment.weight.RecyclerPinnedView recPinned,
      android.widget.TextView tvAboutDoctor,
      android.widget.TextView doctorNameText,
      android.widget.TextView expertiseText,
      android.widget.TextView followText,
      android.widget.TextView langText,
      android.view.View viewBg) {
    // The superclass constructor has to run before any field is assigned, as Java requires of a
    // super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnLanguage = btnLanguage;
    this.btnService = btnService;
    this.commonHeader = commonHeader;
    this.constraintDoctor = constraintDoctor;
    this.dragView = dragView;
    this.flTop = flTop;
    this.doctorAvatar = doctorAvatar;
    this.igLanguageBg = igLanguageBg;
    this.nationalityImage = nationalityImage;
    this.igServiceBg = igServiceBg;
    this.llFocus = llFocus;
    this.recPinned = recPinned;
    this.tvAboutDoctor = tvAboutDoctor;
    this.doctorNameText = doctorNameText;
    this.expertiseText = expertiseText;
    this.followText = followText;
    this.langText = langText;
    this.viewBg = viewBg;
  }

  /**
   * Abstract here, so what setting a model triggers lies with the subclass, while getViewModel
   * only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable com.dalriro.health.app.ui.appointment.viewModel.AppointmentDoctorV2ViewModel ViewModel);

  @Nullable
  public com.dalriro.health.app.ui.appointment.viewModel.AppointmentDoctorV2ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAppointmentDoctorV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns its binding. If root is given, it supplies
    // layout params, and attachToRoot decides whether the new view is also added to it.
    return ViewDataBinding.<ActivityAppointmentDoctorV2Binding>inflateInternal(inflater, R.layout.activity_appointment_doctor_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppointmentDoctorV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes get no params to apply to, so the caller
    // sets them when adding the view.
    return ViewDataBinding.<ActivityAppointmentDoctorV2Binding>inflateInternal(inflater, R.layout.activity_appointment_doctor_v2, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated activity_appointment_doctor_v2; the cast relies on the
   * mapper returning this type for that layout id.
   */
  public static ActivityAppointmentDoctorV2Binding bind(@NonNull View view) {
    return (ActivityAppointmentDoctorV2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_appointment_doctor_v2);
  }
}
