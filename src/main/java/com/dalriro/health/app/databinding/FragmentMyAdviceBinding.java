/*
 * Declares the data-binding type for fragment_my_advice: final references to the header, content
 * layout, empty-family view, patient selector list, tab layout, two plain views and the
 * ViewPager2, plus an AdviceViewModel slot that a subclass fills through setViewModel. Every
 * static inflate or bind overload ends in ViewDataBinding's inflateInternal or bind with that
 * layout id, using DataBindingUtil's default component when the caller gives none. A concrete
 * subclass such as FragmentMyAdviceBindingImpl supplies the views and reacts to the view model.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.ui.mine.advice.AdviceViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class FragmentMyAdviceBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final PatientSelectRecyclerView patientSelectList;

  @NonNull
  public final ZYTabLayout tabLayout;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final ViewPager2 viewpager;

  @Bindable
  protected AdviceViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass watches;
   * FragmentMyAdviceBindingImpl passes 3.
   */
  protected FragmentMyAdviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeader commonHeader, LinearLayout contentLayout, EmptyFamilyView emptyFamilyView,
      PatientSelectRecyclerView patientSelectList, ZYTabLayout tabLayout, View v1, View v2,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeader = commonHeader;
    this.contentLayout = contentLayout;
    this.emptyFamilyView = emptyFamilyView;
    this.patientSelectList = patientSelectList;
    this.tabLayout = tabLayout;
    this.v1 = v1;
    this.v2 = v2;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable AdviceViewModel viewModel);

    @NonNull
    public static FragmentMyAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyAdviceBinding>inflateInternal(inflater, R.layout.fragment_my_advice, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyAdviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the returned view is not attached to any parent.
        return ViewDataBinding.<FragmentMyAdviceBinding>inflateInternal(inflater, R.layout.fragment_my_advice, null, false, component);
    }

    public static FragmentMyAdviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyAdviceBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from fragment_my_advice instead of inflating a new one.
        return (FragmentMyAdviceBinding) bind(component, view, R.layout.fragment_my_advice);
    }
}
