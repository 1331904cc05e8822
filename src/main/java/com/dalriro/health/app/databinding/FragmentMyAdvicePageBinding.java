/*
 * Declares the data-binding type for fragment_my_advice_page: final references to an empty-family
 * view, a SmartRefreshLayout, a RecyclerView, a Space and a TextView, plus two bindable variables,
 * the AdviceViewModel and an int page index, which a concrete subclass sets through the abstract
 * setters. The static inflate and bind overloads all resolve to ViewDataBinding's inflateInternal
 * or bind with that layout id, falling back to DataBindingUtil's default component when none is
 * passed.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ui.mine.advice.AdviceViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMyAdvicePageBinding extends ViewDataBinding {
  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBill;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView tv;

  @Bindable
  protected AdviceViewModel mViewModel;

  /**
   * Holds 0 until setPageIndex is called, since an int field cannot be null.
   */
  @Bindable
  protected int mPageIndex;

  /**
   * _localFieldCount is how many observable slots the concrete subclass tracks; the views arrive
   * already found in the inflated tree.
   */
  protected FragmentMyAdvicePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyFamilyView emptyFamilyView, SmartRefreshLayout refreshLayout, RecyclerView rvBill,
      Space spacer, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyFamilyView = emptyFamilyView;
    this.refreshLayout = refreshLayout;
    this.rvBill = rvBill;
    this.spacer = spacer;
    this.tv = tv;
  }

  public abstract void setViewModel(@Nullable AdviceViewModel viewModel);

  /**
   * Abstract; the concrete subclass decides how the index affects the views.
   */
  public abstract void setPageIndex(int pageIndex);

    @NonNull
    public static FragmentMyAdvicePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyAdvicePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding, attached to root only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentMyAdvicePageBinding>inflateInternal(inflater, R.layout.fragment_my_advice_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyAdvicePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyAdvicePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view stays unattached, and no parent layout params are applied to its
        // root.
        return ViewDataBinding.<FragmentMyAdvicePageBinding>inflateInternal(inflater, R.layout.fragment_my_advice_page, null, false, component);
    }

    public static FragmentMyAdvicePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyAdvicePageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding made for an existing view from fragment_my_advice_page.
        return (FragmentMyAdvicePageBinding) bind(component, view, R.layout.fragment_my_advice_page);
    }
}
