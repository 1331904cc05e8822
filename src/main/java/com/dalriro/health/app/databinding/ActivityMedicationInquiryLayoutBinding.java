/*
 * Declares the binding type for the medication-inquiry layout: it holds final references to
 * thirteen views and a bindable view-model field, and its static inflate and bind methods pass the
 * layout id to ViewDataBinding, which returns the matching concrete binding. Callers inflate or
 * bind first, then hand over a view model through setViewModel, which the subclass implements to
 * store it and schedule a rebind. getViewModel returns whatever was last set, or null before any
 * call.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ui.medication.MedicationInquiryViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.filter.CommonDropFilterView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.filter.LoadingView;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMedicationInquiryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final PatientSelectRecyclerView patientSelectRecyclerView;

  @NonNull
  public final CommonDropFilterView popDepartmentView;

  @NonNull
  public final CommonDropFilterView popStateView;

  @NonNull
  public final CommonDropFilterView popTimeView;

  @NonNull
  public final RecyclerView rvMedicationInquiry;

  @NonNull
  public final Space space;

  @NonNull
  public final SmartRefreshLayout swiper;

  /**
   * The area that the subclass shows or hides together with filterLayout, both following the
   * has-family value.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A second empty-state view, separate from emptyFamilyView; the subclass shows it when a family
   * exists and nothing loads, and also pushes a status code to it.
   */
  @NonNull
  public final EmptyFamilyView emptyFamilyAlt;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @Bindable
  protected MedicationInquiryViewModel mViewModel;

  /**
   * The views arrive already cast from the array mapBindings filled; this parameter order, not the
   * layout order, fixes which slot feeds which field. _localFieldCount is how many observable
   * fields the subclass may register.
   */
  protected ActivityMedicationInquiryLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonHeader commonHeader, LoadingView loadingView,
      EmptyFamilyView emptyFamilyView, PatientSelectRecyclerView patientSelectRecyclerView,
      CommonDropFilterView popDepartmentView, CommonDropFilterView popStateView,
      CommonDropFilterView popTimeView, RecyclerView rvMedicationInquiry, Space space,
      SmartRefreshLayout swiper, ConstraintLayout constraintLayout,
      EmptyFamilyView emptyFamilyAlt, LinearLayoutCompat filterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeader = commonHeader;
    this.loadingView = loadingView;
    this.emptyFamilyView = emptyFamilyView;
    this.patientSelectRecyclerView = patientSelectRecyclerView;
    this.popDepartmentView = popDepartmentView;
    this.popStateView = popStateView;
    this.popTimeView = popTimeView;
    this.rvMedicationInquiry = rvMedicationInquiry;
    this.space = space;
    this.swiper = swiper;
    this.constraintLayout = constraintLayout;
    this.emptyFamilyAlt = emptyFamilyAlt;
    this.filterLayout = filterLayout;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null is accepted and
   * clears every bound value on the next pass.
   */
  public abstract void setViewModel(@Nullable MedicationInquiryViewModel viewModel);

  @Nullable
  public MedicationInquiryViewModel getViewModel() {
    return mViewModel;
  }

    @NonNull
    public static ActivityMedicationInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, the usual entry point when no custom
        // component is installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMedicationInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_medication_inquiry_layout, attaching it to root only
        // when attachToRoot is true, and returns the binding for the new hierarchy.
        return ViewDataBinding.<ActivityMedicationInquiryLayoutBinding>inflateInternal(inflater, R.layout.activity_medication_inquiry_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMedicationInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMedicationInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated views stay detached and get
        // no layout params from a parent.
        return ViewDataBinding.<ActivityMedicationInquiryLayoutBinding>inflateInternal(inflater, R.layout.activity_medication_inquiry_layout, null, false, component);
    }

    public static ActivityMedicationInquiryLayoutBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMedicationInquiryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_medication_inquiry_layout; the
        // layout id is what selects the binding class.
        return (ActivityMedicationInquiryLayoutBinding) bind(component, view, R.layout.activity_medication_inquiry_layout);
    }
}
