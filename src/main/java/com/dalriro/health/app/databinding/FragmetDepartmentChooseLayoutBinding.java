/*
 * Declares the data-binding base for the department-choose layout. It holds public view fields for
 * the header, two drop filters, two RecyclerViews, loading and empty views and an included
 * IcdCtlLyBinding. It also holds @Bindable slots for an AppointmentViewModel, a
 * DepartmentLimitBean, a DoctorInfoBean and a click listener. A subclass must supply the abstract
 * setters. The static inflate and bind methods go through ViewDataBinding with
 * R.layout.fragmet_department_choose_layout, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.bean.DepartmentLimitBean;
import com.dalriro.health.app.bean.request.DoctorInfoBean;
import com.dalriro.health.app.ui.appointment.AppointmentViewModel;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.filter.DropFilterView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.filter.LoadingView;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class FragmetDepartmentChooseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CommonHeader header;

  /**
   * Binding for an included layout; the constructor registers it as a contained binding of this
   * one.
   */
  @NonNull
  public final IcdCtlLyBinding icdControl;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final DropFilterView departmentFilter;

  @NonNull
  public final DropFilterView doctorFilter;

  @NonNull
  public final View separator;

  @NonNull
  public final RecyclerView doctorList;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final IconFont closeIcon;

  @NonNull
  public final EmptyFamilyView emptyView;

  @Bindable
  protected AppointmentViewModel appointmentViewModel;

  @Bindable
  protected DepartmentLimitBean departmentLimit;

  @Bindable
  protected DoctorInfoBean doctorInfo;

  @Bindable
  protected View.OnClickListener clickListener;

  protected FragmetDepartmentChooseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, CommonHeader header,
      IcdCtlLyBinding icdControl, LoadingView loadingView, RecyclerView recyclerList,
      LinearLayoutCompat filterLayout, TextView titleText, View divider,
      DropFilterView departmentFilter, DropFilterView doctorFilter, View separator,
      RecyclerView doctorList, ConstraintLayout container, IconFont closeIcon,
      EmptyFamilyView emptyView) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.header = header;
    this.icdControl = icdControl;
    // Links the included binding to this one, so its rebinds are driven together with this
    // binding's.
    setContainedBinding(this.icdControl);
    this.loadingView = loadingView;
    this.recyclerList = recyclerList;
    this.filterLayout = filterLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.departmentFilter = departmentFilter;
    this.doctorFilter = doctorFilter;
    this.separator = separator;
    this.doctorList = doctorList;
    this.container = container;
    this.closeIcon = closeIcon;
    this.emptyView = emptyView;
  }

  public abstract void setAppointmentViewModel(
      @Nullable AppointmentViewModel appointmentViewModel);

  public abstract void setDoctorInfo(@Nullable DoctorInfoBean doctorInfoBean);

  public abstract void setLn(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static FragmetDepartmentChooseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetDepartmentChooseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the matching binding; when attachToRoot
        // is true the view is added to root.
        return ViewDataBinding.<FragmetDepartmentChooseLayoutBinding>inflateInternal(inflater, R.layout.fragmet_department_choose_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmetDepartmentChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetDepartmentChooseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the view is detached and gets no layout params from a
        // parent.
        return ViewDataBinding.<FragmetDepartmentChooseLayoutBinding>inflateInternal(inflater, R.layout.fragmet_department_choose_layout, null, false, component);
    }

    public static FragmetDepartmentChooseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmetDepartmentChooseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from this layout; the base bind returns its binding, which is cast to
        // this type.
        return (FragmetDepartmentChooseLayoutBinding) bind(component, view, R.layout.fragmet_department_choose_layout);
    }
}
