package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/** Binding of fragment_main_vip_ly: the views its screen looks up by id. */
public abstract class FragmentMainVipLyBinding extends ViewDataBinding {
  @NonNull
  public final com.dalriro.health.app.widget.header.CommonHeader header;

  @NonNull
  public final com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView patientRecycler;

  @NonNull
  public final com.dalriro.health.app.widget.filter.EmptyFamilyView emptyView;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vipContentList;

  @NonNull
  public final android.widget.TextView vipMoreTips;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView moreVipList;

  @Bindable
  protected com.dalriro.health.app.ui.mine.vip.VipBusinessViewModel mViewModel;

  protected FragmentMainVipLyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dalriro.health.app.widget.header.CommonHeader header, com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView patientRecycler, com.dalriro.health.app.widget.filter.EmptyFamilyView emptyView, androidx.core.widget.NestedScrollView scrollView, androidx.recyclerview.widget.RecyclerView vipContentList, android.widget.TextView vipMoreTips, androidx.recyclerview.widget.RecyclerView moreVipList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.patientRecycler = patientRecycler;
    this.emptyView = emptyView;
    this.scrollView = scrollView;
    this.vipContentList = vipContentList;
    this.vipMoreTips = vipMoreTips;
    this.moreVipList = moreVipList;
  }

  public abstract void setViewModel(@Nullable com.dalriro.health.app.ui.mine.vip.VipBusinessViewModel viewModel);

  @Nullable
  public com.dalriro.health.app.ui.mine.vip.VipBusinessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainVipLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMainVipLyBinding>inflateInternal(inflater, R.layout.fragment_main_vip_ly, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainVipLyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentMainVipLyBinding>inflateInternal(inflater, R.layout.fragment_main_vip_ly, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainVipLyBinding bind(@NonNull View view) {
    return (FragmentMainVipLyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main_vip_ly);
  }
}
