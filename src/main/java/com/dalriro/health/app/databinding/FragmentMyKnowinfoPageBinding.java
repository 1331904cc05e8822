/*
 * Declares the binding for the fragment_my_knowinfo_page layout: four exposed views, a bindable
 * BaseStateViewModel, and static helpers that inflate that layout or bind an already inflated
 * view. Being abstract, it leaves setViewModel and the binding of data to views to a subclass;
 * unlike the bill binding, it offers no getter for the view model.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMyKnowinfoPageBinding extends ViewDataBinding {
  @NonNull
  public final EmptyFamilyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBill;

  @NonNull
  public final Space space;

  /**
   * Held for the subclass's setViewModel; it is protected and has no public getter here.
   */
  @Bindable
  protected BaseStateViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes.
   */
  protected FragmentMyKnowinfoPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyFamilyView emptyView, SmartRefreshLayout refreshLayout,
      RecyclerView rvBill, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvBill = rvBill;
    this.space = space;
  }

  public abstract void setViewModel(@Nullable BaseStateViewModel viewModel);

    @NonNull
    public static FragmentMyKnowinfoPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyKnowinfoPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyKnowinfoPageBinding>inflateInternal(inflater, R.layout.fragment_my_knowinfo_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyKnowinfoPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyKnowinfoPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root's layout params from the XML are not applied.
        return ViewDataBinding.<FragmentMyKnowinfoPageBinding>inflateInternal(inflater, R.layout.fragment_my_knowinfo_page, null, false, component);
    }

    public static FragmentMyKnowinfoPageBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyKnowinfoPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class build the binding that belongs to
        // fragment_my_knowinfo_page.
        return (FragmentMyKnowinfoPageBinding) bind(component, view, R.layout.fragment_my_knowinfo_page);
    }
}
