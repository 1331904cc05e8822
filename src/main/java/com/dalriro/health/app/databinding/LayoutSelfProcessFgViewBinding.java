/*
 * Declares typed fields for a list screen's empty-state view, recycler and refresh container, plus
 * the view model slot, and leaves setViewModel to the subclass that reacts to it. Callers get an
 * instance from inflate or bind, both tied to layout_self_process_fg_view and the default binding
 * component, and then set the view model; until then getViewModel returns null.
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
import com.dalriro.health.app.ui.sign.viewModel.SelfProcessFgViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The self declaration list: the patient's declaration records in a pull-to-refresh list, or the empty view.
 */
public abstract class LayoutSelfProcessFgViewBinding extends ViewDataBinding {
  @NonNull
  public final EmptyFamilyView emptyFamilyViewTwo;

  @NonNull
  public final RecyclerView recAppointment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written only through setViewModel, so the subclass can flag it dirty and rerun the visibility
   * bindings from it.
   */
  @Bindable
  protected SelfProcessFgViewModel mViewModel;

  protected LayoutSelfProcessFgViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyFamilyView emptyFamilyViewTwo, RecyclerView recAppointment, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyFamilyViewTwo = emptyFamilyViewTwo;
    this.recAppointment = recAppointment;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable SelfProcessFgViewModel viewModel);

  @Nullable
  public SelfProcessFgViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutSelfProcessFgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned binding's root itself.
    return ViewDataBinding.<LayoutSelfProcessFgViewBinding>inflateInternal(inflater, R.layout.layout_self_process_fg_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSelfProcessFgViewBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from layout_self_process_fg_view; a view from another
    // layout has a different binding class.
    return (LayoutSelfProcessFgViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_self_process_fg_view);
  }
}
