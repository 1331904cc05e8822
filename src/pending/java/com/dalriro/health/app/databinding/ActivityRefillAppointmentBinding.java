package com.dalriro.health.app.databinding;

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

/**
 * Data binding base for the refill-appointment screen bound to RefillApptActivityViewModel; a
 * generated subclass supplies the views from its bindings array.
 */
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
  public final ViewPager2 viewPager;

  @NonNull
  public final View bottomDivider;

  /**
   * Bindable, so a subclass setter must notify the variable change for expressions to rebind.
   */
  @Bindable
  protected RefillApptActivityViewModel mViewModel;

  /**
   * The local field count sizes how many observables a subclass can register for change callbacks.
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
    this.viewPager = viewPager;
    this.bottomDivider = bottomDivider;
  }
}
