/*
 * Declares the bill page binding: the empty view, refresh layout, list and space it exposes, the
 * bindable BillViewModel, and static helpers that inflate R.layout.fragment_my_bill or bind an
 * existing view. Subclasses supply setViewModel and the code that moves view model data into the
 * views.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.bill.BillViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMyBillBinding extends ViewDataBinding {
  @NonNull
  public final EmptyFamilyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBill;

  @NonNull
  public final Space space;

  /**
   * Written by the subclass's setViewModel; it stays null until a view model is set.
   */
  @Bindable
  protected BillViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many LiveData slots to track; the recyclerView
   * argument is stored as rvBill.
   */
  protected FragmentMyBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyFamilyView emptyView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvBill = recyclerView;
    this.space = space;
  }

  @Nullable
  public BillViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BillViewModel viewModel);

  @NonNull
  public static FragmentMyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBillBinding>inflateInternal(inflater, R.layout.fragment_my_bill, root, attachToRoot, component);
  }

    @NonNull
    public static FragmentMyBillBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout's root params are not applied and the view is
        // not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyBillBinding>inflateInternal(inflater, R.layout.fragment_my_bill, null, false, component);
    }

    public static FragmentMyBillBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_my_bill; the layout id lets the base class
        // build the matching binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyBillBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMyBillBinding) bind(component, view, R.layout.fragment_my_bill);
    }
}
