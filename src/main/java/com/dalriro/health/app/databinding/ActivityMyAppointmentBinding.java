/*
 * Declares the binding type for the activity_my_appointment layout. It holds the six views that
 * subclasses bind and a bindable MyAppointmentViewModel field, and it offers static inflate and
 * bind helpers that create the binding for that layout.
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

import com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Abstract; ActivityMyAppointmentBindingImpl supplies the view updates and the setViewModel
 * setter.
 */
public abstract class ActivityMyAppointmentBinding extends ViewDataBinding {

    @NonNull
    public final CommonHeader commonHeader;

    @NonNull
    public final EmptyFamilyView emptyFamilyView;

    @NonNull
    public final PatientSelectRecyclerView patientRecycler;

    @NonNull
    public final ZYTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPagerReport;

    @NonNull
    public final View viewTop;

    /**
     * Set through the subclass's setViewModel, which also schedules a rebind; assigning the field
     * directly does not.
     */
    @Bindable
    protected MyAppointmentViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the subclass passes
     * 1, for its tab-state LiveData.
     */
    protected ActivityMyAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CommonHeader commonHeader, EmptyFamilyView emptyFamilyView, PatientSelectRecyclerView patientRecycler,
                                           ZYTabLayout tabLayout, ViewPager2 viewPagerReport, View viewTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonHeader = commonHeader;
        this.emptyFamilyView = emptyFamilyView;
        this.patientRecycler = patientRecycler;
        this.tabLayout = tabLayout;
        this.viewPagerReport = viewPagerReport;
        this.viewTop = viewTop;
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, the inflated layout is
     * added to root.
     */
    @NonNull
    public static ActivityMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_my_appointment and returns the binding
        // created for it.
        return ViewDataBinding.<ActivityMyAppointmentBinding>inflateInternal(inflater, R.layout.activity_my_appointment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static ActivityMyAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyAppointmentBinding>inflateInternal(inflater, R.layout.activity_my_appointment, null, false, component);
    }

    /**
     * Binds to a view that is already inflated. The view is expected to be the root of
     * activity_my_appointment, because that layout id is what the lookup uses.
     */
    public static ActivityMyAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyAppointmentBinding) bind(component, view, R.layout.activity_my_appointment);
    }
}
