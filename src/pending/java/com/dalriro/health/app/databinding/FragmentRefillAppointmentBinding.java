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

/**
 * Holds the list, the refresh layout and two separate EmptyFamilyView instances, all supplied by a
 * subclass through the constructor.
 */
public abstract class FragmentRefillAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final EmptyFamilyView filterEmptyView;

  /**
   * Marked Bindable so changes can be announced through notifyPropertyChanged. It stays null until
   * setViewModel is called, and setViewModel also accepts null.
   */
  @Bindable
  protected RefillApptFragmentViewModel viewModel;

  protected FragmentRefillAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      EmptyFamilyView emptyFamilyView, EmptyFamilyView filterEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyFamilyView = emptyFamilyView;
    this.filterEmptyView = filterEmptyView;
  }

  public abstract void setViewModel(@Nullable RefillApptFragmentViewModel viewModel);

    @NonNull
    public static FragmentRefillAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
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
        return ViewDataBinding.<FragmentRefillAppointmentBinding>inflateInternal(inflater, R.layout.fragment_refill_appointment, null, false, component);
    }

    public static FragmentRefillAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRefillAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRefillAppointmentBinding) bind(component, view, R.layout.fragment_refill_appointment);
    }
}
