/*
 * Declares typed fields for the empty-state view, recycler and refresh container of a list screen,
 * together with the view model slot, and leaves setViewModel abstract for the subclass that reacts
 * to it. Instances come from inflate or bind, both fixed to layout_self_sign_fg_view and the
 * default binding component; getViewModel returns null until a model is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.sign.viewModel.SelfSignFgViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The self sign-in list: today's appointments in a pull-to-refresh list, or the empty view.
 */
public abstract class LayoutSelfSignFgViewBinding extends ViewDataBinding {
  @NonNull
  public final EmptyFamilyView emptyFamilyViewTwo;

  @NonNull
  public final RecyclerView recAppointment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Changed only through setViewModel, which lets the subclass mark it dirty and recompute
   * visibilities.
   */
  @Bindable
  protected SelfSignFgViewModel mViewModel;

  protected LayoutSelfSignFgViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyFamilyView emptyFamilyViewTwo, RecyclerView recAppointment, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyFamilyViewTwo = emptyFamilyViewTwo;
    this.recAppointment = recAppointment;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable SelfSignFgViewModel viewModel);

  @Nullable
  public SelfSignFgViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutSelfSignFgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to root at once; with false, root only
    // lends layout parameters.
    return ViewDataBinding.<LayoutSelfSignFgViewBinding>inflateInternal(inflater, R.layout.layout_self_sign_fg_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSelfSignFgViewBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from layout_self_sign_fg_view.
    return (LayoutSelfSignFgViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_self_sign_fg_view);
  }
}
