/*
 * Declares the typed handle for the fragment_mdc_content_layout view tree: nine view fields set
 * once through the constructor, a bindable view model, and static factories that either inflate
 * the layout or attach to an already inflated root. The factories go through ViewDataBinding,
 * which creates the concrete binding for that layout; that binding fills the fields and turns view
 * model state into view visibility. Callers use inflate for a new tree or bind for an existing
 * root, then set the view model.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.widget.filter.CommonDropFilterView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.filter.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMdcContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CommonDropFilterView departmentFilter;

  @NonNull
  public final CommonDropFilterView timeFilter;

  /**
   * Read by the concrete binding's rebind pass; it stays null until setViewModel is called, and a
   * null model makes every derived state read as false.
   */
  @Bindable
  protected BaseStateViewModel mViewModel;

  /**
   * The argument order differs from the field order, so each view is assigned by name; the
   * subclass supplies the views from its mapped view array.
   */
  protected FragmentMdcContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LoadingView loadingView, CommonDropFilterView departmentFilter,
      CommonDropFilterView timeFilter, RecyclerView recyclerView, Space spaceView,
      SmartRefreshLayout swipeRefreshLayout, ConstraintLayout contentLayout, EmptyFamilyView emptyFamilyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.departmentFilter = departmentFilter;
    this.timeFilter = timeFilter;
    this.recyclerView = recyclerView;
    this.spaceView = spaceView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentLayout = contentLayout;
    this.emptyFamilyView = emptyFamilyView;
  }

  public abstract void setViewModel(@Nullable BaseStateViewModel viewModel);

  public abstract void setLn(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static FragmentMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component, so most
        // callers never pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding for that layout cast to this type.
        return ViewDataBinding.<FragmentMdcContentLayoutBinding>inflateInternal(inflater, R.layout.fragment_mdc_content_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentMdcContentLayoutBinding>inflateInternal(inflater, R.layout.fragment_mdc_content_layout, null, false, component);
    }

    public static FragmentMdcContentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMdcContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; bind returns the binding registered for that
        // layout id, which this cast narrows.
        return (FragmentMdcContentLayoutBinding) bind(component, view, R.layout.fragment_mdc_content_layout);
    }
}
