/*
 * Declares the typed view fields and the bindable view model for the refill-appointment layout: a
 * header, a patient selector, an empty view, a tab layout between two dividers, and a ViewPager2.
 * The concrete binding for this layout fills these fields. All inflate and bind overloads pass the
 * layout's resource ID to the library's inflateInternal or bind. Overloads without a component use
 * the library's default component.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.ui.prescription.refill.viewmodel.RefillApptActivityViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class ActivityRefillAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeader header;

  @NonNull
  public final EmptyFamilyView emptyView;

  @NonNull
  public final PatientSelectRecyclerView patientRecycler;

  @NonNull
  public final ZYTabLayout tabLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ViewPager2 viewPagerRefill;

  @NonNull
  public final View bottomDivider;

  @Bindable
  protected RefillApptActivityViewModel mViewModel;

  /**
   * The parameter named viewPager is stored in the field viewPagerRefill, so subclasses pass the
   * pager in that position.
   */
  protected ActivityRefillAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonHeader header, EmptyFamilyView emptyView,
      PatientSelectRecyclerView patientRecycler, ZYTabLayout tabLayout, View topDivider,
      ViewPager2 viewPager, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.emptyView = emptyView;
    this.patientRecycler = patientRecycler;
    this.tabLayout = tabLayout;
    this.topDivider = topDivider;
    this.viewPagerRefill = viewPager;
    this.bottomDivider = bottomDivider;
  }

    @NonNull
    public static ActivityRefillAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component and delegates to the deprecated four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRefillAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates with the given parent and attach flag and returns the binding made for this
        // layout.
        return ViewDataBinding.<ActivityRefillAppointmentBinding>inflateInternal(inflater, R.layout.activity_refill_appointment, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRefillAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation through the component overload, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRefillAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false flag leave the new root unattached.
        return ViewDataBinding.<ActivityRefillAppointmentBinding>inflateInternal(inflater, R.layout.activity_refill_appointment, null, false, component);
    }

    public static ActivityRefillAppointmentBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRefillAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast needs the binding made for this layout to be a subclass of this type.
        return (ActivityRefillAppointmentBinding) bind(component, view, R.layout.activity_refill_appointment);
    }
}
