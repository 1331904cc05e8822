/*
 * Gives typed access to the views of the appointment-confirm layout, together with the
 * ApptConfirmViewModel that the layout's expressions read. Unlike a plain view binding, nothing is
 * looked up here. The inflate overloads go through ViewDataBinding.inflateInternal, and bind goes
 * through the inherited static bind with the layout id. The data binding library maps that id to
 * the concrete subclass, which fills in every view reference through the constructor. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), and the overloads that
 * take a component explicitly are deprecated.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalriro.health.app.ui.appointment.ApptConfirmViewModel;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Data binding class for R.layout.activity_appointment_confirm. The concrete subclass supplies the
 * view references and implements setViewModel.
 */
public abstract class ActivityAppointmentConfirmBinding extends ViewDataBinding {
  /**
   * Set through setViewModel. Layout expressions read this model, and null is accepted by the
   * setter.
   */
  @Bindable
  protected ApptConfirmViewModel mViewModel;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final AppCompatEditText etChiefComplaint;

  /**
   * Despite the iv prefix, this field and every other iv...Label field are AppCompatTextView. The
   * only ImageView-typed fields are dateArrow, nameArrow, ivPatientArrow, doctorAvatar and
   * hospitalLogo.
   */
  @NonNull
  public final AppCompatTextView ivApptDescLabel;

  @NonNull
  public final AppCompatTextView discountAmountText;

  @NonNull
  public final AppCompatImageView dateArrow;

  @NonNull
  public final AppCompatTextView ivApptTimeLabel;

  @NonNull
  public final AppCompatImageView nameArrow;

  @NonNull
  public final AppCompatTextView ivApptTypeLabel;

  @NonNull
  public final AppCompatTextView ivDateLabel;

  @NonNull
  public final AppCompatTextView ivDepartmentLabel;

  /**
   * doctorAvatar and hospitalLogo are ShapeableImageView from the Material library, so shape
   * styling can be set on them directly.
   */
  @NonNull
  public final ShapeableImageView doctorAvatar;

  @NonNull
  public final AppCompatTextView ivHospitalLabel;

  @NonNull
  public final AppCompatTextView ivInsuranceLabel;

  @NonNull
  public final ShapeableImageView hospitalLogo;

  @NonNull
  public final AppCompatImageView ivPatientArrow;

  @NonNull
  public final AppCompatTextView ivPatientLabel;

  @NonNull
  public final AppCompatTextView ivVisitLabel;

  @NonNull
  public final ConstraintLayout layoutApptDetail;

  @NonNull
  public final ConstraintLayout layoutApptInfo;

  @NonNull
  public final ConstraintLayout layoutApptRemind;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * scrollView is a NestedScrollView and works with nested scrolling children, such as the two
   * RecyclerViews below.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout layoutDoctorInfo;

  @NonNull
  public final LinearLayout layoutVisit;

  /**
   * No adapter or layout manager is assigned to rvInsurance or rvPayType anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvInsurance;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final AppCompatTextView payText;

  @NonNull
  public final AppCompatTextView tvApptDescLabel;

  @NonNull
  public final AppCompatTextView tvApptRemind;

  @NonNull
  public final AppCompatTextView tvApptSettlementLabel;

  @NonNull
  public final AppCompatTextView tvApptTime;

  @NonNull
  public final AppCompatTextView tvApptTimeLabel;

  @NonNull
  public final AppCompatTextView tvApptType;

  @NonNull
  public final AppCompatTextView tvApptTypeLabel;

  @NonNull
  public final AppCompatTextView serviceText;

  @NonNull
  public final AppCompatTextView tvDateLabel;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView tvDepartmentLabel;

  /**
   * tvFirstVisit, tvMaxLength, tvReturnVisit and tvTextCount are plain TextView, not
   * AppCompatTextView. Code that stores them must use the wider type.
   */
  @NonNull
  public final TextView tvFirstVisit;

  @NonNull
  public final AppCompatTextView tvHospitalLabel;

  @NonNull
  public final AppCompatTextView submitText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView langText;

  @NonNull
  public final TextView tvMaxLength;

  @NonNull
  public final AppCompatTextView refundAmountText;

  @NonNull
  public final AppCompatTextView tvPatient;

  @NonNull
  public final AppCompatTextView tvPatientLabel;

  @NonNull
  public final AppCompatTextView tvRemindDetail;

  @NonNull
  public final TextView tvReturnVisit;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final AppCompatTextView tvVisitLabel;

  @NonNull
  public final AppCompatTextView tvVisitRemind;

  /**
   * The divider fields are plain View, so only View methods such as setVisibility are available on
   * them without a cast.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final View v2FirstDivider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View v2SecondDivider;

  @NonNull
  public final View v2ThirdDivider;

  @NonNull
  public final View vFirstDivider;

  @NonNull
  public final View vSecondDivider;

  @NonNull
  public final View vThirdDivider;

  /**
   * The constructor is protected, so only the concrete subclass calls it. _bindingComponent, _root
   * and _localFieldCount pass straight to ViewDataBinding, where _localFieldCount is the number of
   * observable local fields the binding tracks. The view references are then stored as given, with
   * no checks.
   */
  protected ActivityAppointmentConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, CommonHeader header,
      AppCompatEditText etChiefComplaint, AppCompatTextView ivApptDescLabel, AppCompatTextView discountAmountText,
      AppCompatImageView dateArrow, AppCompatTextView ivApptTimeLabel, AppCompatImageView nameArrow,
      AppCompatTextView ivApptTypeLabel, AppCompatTextView ivDateLabel, AppCompatTextView ivDepartmentLabel,
      ShapeableImageView doctorAvatar, AppCompatTextView ivHospitalLabel,
      AppCompatTextView ivInsuranceLabel, ShapeableImageView hospitalLogo,
      AppCompatImageView ivPatientArrow, AppCompatTextView ivPatientLabel, AppCompatTextView ivVisitLabel,
      ConstraintLayout layoutApptDetail, ConstraintLayout layoutApptInfo,
      ConstraintLayout layoutApptRemind, ConstraintLayout layoutBottom,
      NestedScrollView scrollView, FrameLayout layoutDoctorInfo, LinearLayout layoutVisit,
      RecyclerView rvInsurance, RecyclerView rvPayType, AppCompatTextView payText,
      AppCompatTextView tvApptDescLabel, AppCompatTextView tvApptRemind, AppCompatTextView tvApptSettlementLabel,
      AppCompatTextView tvApptTime, AppCompatTextView tvApptTimeLabel, AppCompatTextView tvApptType,
      AppCompatTextView tvApptTypeLabel, AppCompatTextView serviceText, AppCompatTextView tvDateLabel,
      AppCompatTextView noticeText, AppCompatTextView tvDepartmentLabel, TextView tvFirstVisit,
      AppCompatTextView tvHospitalLabel, AppCompatTextView submitText, AppCompatTextView cancelText,
      AppCompatTextView langText, TextView tvMaxLength, AppCompatTextView refundAmountText,
      AppCompatTextView tvPatient, AppCompatTextView tvPatientLabel, AppCompatTextView tvRemindDetail,
      TextView tvReturnVisit, TextView tvTextCount, AppCompatTextView tvVisitLabel,
      AppCompatTextView tvVisitRemind, View divider3, View v2FirstDivider, View divider1, View v2SecondDivider, View v2ThirdDivider,
      View vFirstDivider, View vSecondDivider, View vThirdDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.header = header;
    this.etChiefComplaint = etChiefComplaint;
    this.ivApptDescLabel = ivApptDescLabel;
    this.discountAmountText = discountAmountText;
    this.dateArrow = dateArrow;
    this.ivApptTimeLabel = ivApptTimeLabel;
    this.nameArrow = nameArrow;
    this.ivApptTypeLabel = ivApptTypeLabel;
    this.ivDateLabel = ivDateLabel;
    this.ivDepartmentLabel = ivDepartmentLabel;
    this.doctorAvatar = doctorAvatar;
    this.ivHospitalLabel = ivHospitalLabel;
    this.ivInsuranceLabel = ivInsuranceLabel;
    this.hospitalLogo = hospitalLogo;
    this.ivPatientArrow = ivPatientArrow;
    this.ivPatientLabel = ivPatientLabel;
    this.ivVisitLabel = ivVisitLabel;
    this.layoutApptDetail = layoutApptDetail;
    this.layoutApptInfo = layoutApptInfo;
    this.layoutApptRemind = layoutApptRemind;
    this.layoutBottom = layoutBottom;
    this.scrollView = scrollView;
    this.layoutDoctorInfo = layoutDoctorInfo;
    this.layoutVisit = layoutVisit;
    this.rvInsurance = rvInsurance;
    this.rvPayType = rvPayType;
    this.payText = payText;
    this.tvApptDescLabel = tvApptDescLabel;
    this.tvApptRemind = tvApptRemind;
    this.tvApptSettlementLabel = tvApptSettlementLabel;
    this.tvApptTime = tvApptTime;
    this.tvApptTimeLabel = tvApptTimeLabel;
    this.tvApptType = tvApptType;
    this.tvApptTypeLabel = tvApptTypeLabel;
    this.serviceText = serviceText;
    this.tvDateLabel = tvDateLabel;
    this.noticeText = noticeText;
    this.tvDepartmentLabel = tvDepartmentLabel;
    this.tvFirstVisit = tvFirstVisit;
    this.tvHospitalLabel = tvHospitalLabel;
    this.submitText = submitText;
    this.cancelText = cancelText;
    this.langText = langText;
    this.tvMaxLength = tvMaxLength;
    this.refundAmountText = refundAmountText;
    this.tvPatient = tvPatient;
    this.tvPatientLabel = tvPatientLabel;
    this.tvRemindDetail = tvRemindDetail;
    this.tvReturnVisit = tvReturnVisit;
    this.tvTextCount = tvTextCount;
    this.tvVisitLabel = tvVisitLabel;
    this.tvVisitRemind = tvVisitRemind;
    this.divider3 = divider3;
    this.v2FirstDivider = v2FirstDivider;
    this.divider1 = divider1;
    this.v2SecondDivider = v2SecondDivider;
    this.v2ThirdDivider = v2ThirdDivider;
    this.vFirstDivider = vFirstDivider;
    this.vSecondDivider = vSecondDivider;
    this.vThirdDivider = vThirdDivider;
  }

  public abstract void setViewModel(@Nullable ApptConfirmViewModel viewModel);

  @Nullable
  public ApptConfirmViewModel getViewModel() {
    // This returns whatever is stored in mViewModel, which stays null until setViewModel stores a
    // value.
    return mViewModel;
  }

  @NonNull
  public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was last passed to DataBindingUtil.setDefaultComponent,
    // and it may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the root's XML layout parameters are
    // not applied.
    return ViewDataBinding.<ActivityAppointmentConfirmBinding>inflateInternal(inflater, com.dalriro.health.app.R.layout.activity_appointment_confirm, null, false, component);
  }

    @NonNull
    public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // This delegates with the default component, so all callers of the three-argument form
        // share the same component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only if attachToRoot is true.
        // Either way it returns the binding for the layout's own root, not for root.
        return ViewDataBinding.<ActivityAppointmentConfirmBinding>inflateInternal(inflater, R.layout.activity_appointment_confirm, root, attachToRoot, component);
    }

    public static ActivityAppointmentConfirmBinding bind(@NonNull View view) {
        // This binds an existing view with the default component. The view must come from
        // R.layout.activity_appointment_confirm.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppointmentConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // This call resolves to the inherited three-argument ViewDataBinding.bind, not to this
        // two-argument overload, so there is no recursion. The library creates the binding
        // registered for this layout id, and the cast narrows it to this type.
        return (ActivityAppointmentConfirmBinding) bind(component, view, R.layout.activity_appointment_confirm);
    }
}
