/*
 * Declares the binding for the fragment_main_vip_ly layout: eleven child views as final fields, a
 * bindable BaseStateViewModel, and abstract setters for that model and for a click listener, which
 * the subclass implements. The static inflate and bind helpers always pass DataBindingUtil's
 * default component and this layout id to ViewDataBinding. The subclass fills in the views and the
 * view model slot. The model can be read back through getViewModel.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.filter.LoadingView;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class FragmentMainVipLyBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView moreVipList;

  @NonNull
  public final LinearLayout moreTipsContainer;

  @NonNull
  public final PatientSelectRecyclerView patientRecycler;

  @NonNull
  public final EmptyFamilyView emptyView;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final TextView vipMoreTips;

  @NonNull
  public final FrameLayout vipRealContent;

  /**
   * Holds the last model passed to setViewModel and may be null. The subclass reads it on each
   * rebind, and when it is null every LiveData the subclass would read is treated as absent, so
   * all derived flags come out false.
   */
  @Bindable
  protected BaseStateViewModel viewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes. Each view argument is
   * stored as given, in parameter order.
   */
  protected FragmentMainVipLyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, NestedScrollView scrollView, RecyclerView moreVipList,
      LinearLayout moreTipsContainer, PatientSelectRecyclerView patientRecycler,
      EmptyFamilyView emptyView, View headerBackground, RecyclerView vipList, CommonHeader header,
      TextView vipMoreTips, FrameLayout vipRealContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.moreVipList = moreVipList;
    this.moreTipsContainer = moreTipsContainer;
    this.patientRecycler = patientRecycler;
    this.emptyView = emptyView;
    this.headerBackground = headerBackground;
    this.vipList = vipList;
    this.header = header;
    this.vipMoreTips = vipMoreTips;
    this.vipRealContent = vipRealContent;
  }

  /**
   * The subclass stores the model in viewModel, marks it dirty and schedules a rebind, so the
   * views update on the next pass rather than at once.
   */
  public abstract void setViewModel(@Nullable BaseStateViewModel viewModel);

  @Nullable
  public BaseStateViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setLn(@Nullable View.OnClickListener ln);

  /**
   * When attachToRoot is true the inflated view is added to root, so root must then be non-null.
   */
  @NonNull
  public static FragmentMainVipLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMainVipLyBinding>inflateInternal(inflater, R.layout.fragment_main_vip_ly, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent, so the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMainVipLyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentMainVipLyBinding>inflateInternal(inflater, R.layout.fragment_main_vip_ly, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_main_vip_ly. The cast holds only when the base
   * bind returns a binding for that layout.
   */
  public static FragmentMainVipLyBinding bind(@NonNull View view) {
    return (FragmentMainVipLyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main_vip_ly);
  }
}
