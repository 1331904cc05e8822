/*
 * Declares the typed view fields and the bindable view model for the pre-charge layout, which
 * mixes a patient selector, a list, a refresh container and loading and empty-state views. The
 * concrete subclass fills the fields from the inflated hierarchy and implements setViewModel.
 * Every inflate and bind overload here funnels into the library's inflateInternal or bind, using
 * the layout's resource ID. The overloads without a component pass the library's default
 * component.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.filter.LoadingView;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPreChargeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeader header;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final EmptyFamilyView emptyView;

  @NonNull
  public final Space space;

  @NonNull
  public final PatientSelectRecyclerView patientRecycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final androidx.legacy.widget.Space layoutSpace;

  @NonNull
  public final SmartRefreshLayout swiper;

  @NonNull
  public final EmptyFamilyView secondEmptyView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * The model that the subclass reads when it computes visibility; it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected BaseStateViewModel mViewModel;

  /**
   * The subclass supplies each view already resolved, together with the count of observable fields
   * that it tracks, and the base class receives the component, root and that count.
   */
  protected ActivityPreChargeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeader header, LoadingView loadingView, EmptyFamilyView emptyView, Space space,
      PatientSelectRecyclerView patientRecycler, RecyclerView recyclerView,
      androidx.legacy.widget.Space layoutSpace, SmartRefreshLayout swiper,
      EmptyFamilyView secondEmptyView, LinearLayoutCompat linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.space = space;
    this.patientRecycler = patientRecycler;
    this.recyclerView = recyclerView;
    this.layoutSpace = layoutSpace;
    this.swiper = swiper;
    this.secondEmptyView = secondEmptyView;
    this.linearLayout = linearLayout;
  }

  /**
   * ActivityPreChargeLayoutBindingImpl implements this by storing the model, marking it dirty and
   * requesting a rebind.
   */
  public abstract void setViewModel(@Nullable BaseStateViewModel viewModel);

  @Nullable
  public BaseStateViewModel getViewModel() {
    return mViewModel;
  }

    @NonNull
    public static ActivityPreChargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the library's default binding component; the four-argument overload is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPreChargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with the given parent and attach flag, then returns
        // the binding created for it.
        return ViewDataBinding.<ActivityPreChargeLayoutBinding>inflateInternal(inflater, R.layout.activity_pre_charge_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPreChargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attach, but done through the
        // component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPreChargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root is created detached.
        return ViewDataBinding.<ActivityPreChargeLayoutBinding>inflateInternal(inflater, R.layout.activity_pre_charge_layout, null, false, component);
    }

    public static ActivityPreChargeLayoutBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPreChargeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast, so the binding made for this layout must be a subclass of this type,
        // as ActivityPreChargeLayoutBindingImpl is.
        return (ActivityPreChargeLayoutBinding) bind(component, view, R.layout.activity_pre_charge_layout);
    }
}
