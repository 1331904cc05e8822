package com.dalriro.health.app.databinding;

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
 * Base binding for the my-appointment screen. The generated Impl assigns these views and fills in
 * viewModel.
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
    public final ViewPager2 viewPager;

    @NonNull
    public final View footerView;

    @Bindable
    protected MyAppointmentViewModel viewModel;

    /**
     * _localFieldCount is the number of LiveData the subclass observes. The Impl passes 1, for
     * tabState.
     */
    protected ActivityMyAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CommonHeader commonHeader, EmptyFamilyView emptyFamilyView, PatientSelectRecyclerView patientRecycler,
                                           ZYTabLayout tabLayout, ViewPager2 viewPager, View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonHeader = commonHeader;
        this.emptyFamilyView = emptyFamilyView;
        this.patientRecycler = patientRecycler;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.footerView = footerView;
    }

}
