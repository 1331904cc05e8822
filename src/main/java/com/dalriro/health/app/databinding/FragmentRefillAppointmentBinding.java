/*
 * Declares the data-binding base for the refill appointment list layout: a RecyclerView, a
 * SmartRefreshLayout and two EmptyFamilyView states, plus a bindable RefillApptFragmentViewModel.
 * getViewModel returns the field directly, while setViewModel is abstract and left to a subclass.
 * The inflate and bind overloads without a component supply DataBindingUtil's default component,
 * then pass R.layout.fragment_refill_appointment to ViewDataBinding.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ui.prescription.refill.viewmodel.RefillApptFragmentViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRefillAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView apptRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /** Shown for state 2: the patient has no refill appointments. */
  @NonNull
  public final EmptyFamilyView rlEmptyContainer;

  /** Shown for state 3: the patient's records are not authorised; its button asks for access. */
  @NonNull
  public final EmptyFamilyView includeRefillOverview;

  @Bindable
  protected RefillApptFragmentViewModel mViewModel;

  /**
   * Protected; subclasses pass in the mapped views and the number of observable slots they use.
   */
  protected FragmentRefillAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView apptRecycler, SmartRefreshLayout refreshLayout,
      EmptyFamilyView rlEmptyContainer, EmptyFamilyView includeRefillOverview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apptRecycler = apptRecycler;
    this.refreshLayout = refreshLayout;
    this.rlEmptyContainer = rlEmptyContainer;
    this.includeRefillOverview = includeRefillOverview;
  }

  @Nullable
  public RefillApptFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so storing the model and any rebind are up to the subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable RefillApptFragmentViewModel viewModel);

    @NonNull
    public static FragmentRefillAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With the default component, the given root supplies layout params, and attachToRoot
        // decides whether the view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRefillAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRefillAppointmentBinding>inflateInternal(inflater, R.layout.fragment_refill_appointment, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRefillAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRefillAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attaching: the returned root is detached and gets no layout params
        // from a parent.
        return ViewDataBinding.<FragmentRefillAppointmentBinding>inflateInternal(inflater, R.layout.fragment_refill_appointment, null, false, component);
    }

    public static FragmentRefillAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRefillAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to fragment_refill_appointment.
        return (FragmentRefillAppointmentBinding) bind(component, view, R.layout.fragment_refill_appointment);
    }
}
