package com.dalriro.health.app.databinding;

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
}
