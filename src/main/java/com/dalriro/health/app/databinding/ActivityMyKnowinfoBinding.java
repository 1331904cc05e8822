/*
 * Declares the typed handle for the activity_my_knowinfo layout: eight non-null view references
 * plus a bindable BaseStateViewModel that a concrete subclass turns into view updates. Callers get
 * an instance through inflate or bind, both of which go through ViewDataBinding using the default
 * binding component unless one is passed. They then call setViewModel so the subclass can start
 * reading the model and refreshing the views.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class ActivityMyKnowinfoBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final PatientSelectRecyclerView patientSelectView;

  @NonNull
  public final ZYTabLayout tabLayout;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayoutCompat listLayout;

  @NonNull
  public final ViewPager2 viewpager;

  @Bindable
  protected BaseStateViewModel mViewModel;

  /**
   * Only subclasses build this, passing views already resolved from the inflated layout;
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
   * tracks.
   */
  protected ActivityMyKnowinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeader commonHeader, LinearLayout contentLayout, EmptyFamilyView emptyFamilyView,
      PatientSelectRecyclerView patientSelectView, ZYTabLayout tabLayout, View viewLine,
      LinearLayoutCompat listLayout, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeader = commonHeader;
    this.contentLayout = contentLayout;
    this.emptyFamilyView = emptyFamilyView;
    this.patientSelectView = patientSelectView;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.listLayout = listLayout;
    this.viewpager = viewpager;
  }

  /**
   * Left abstract so the concrete binding decides which views react to the model; a null model is
   * accepted.
   */
  public abstract void setViewModel(@Nullable BaseStateViewModel viewModel);

    /**
     * Inflates activity_my_knowinfo with the default binding component; attachToRoot follows the
     * usual LayoutInflater meaning for the given root.
     */
    @NonNull
    public static ActivityMyKnowinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyKnowinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyKnowinfoBinding>inflateInternal(inflater, R.layout.activity_my_knowinfo, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * hierarchy itself.
     */
    @NonNull
    public static ActivityMyKnowinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyKnowinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyKnowinfoBinding>inflateInternal(inflater, R.layout.activity_my_knowinfo, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_my_knowinfo, using the default binding
     * component.
     */
    public static ActivityMyKnowinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyKnowinfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyKnowinfoBinding) bind(component, view, R.layout.activity_my_knowinfo);
    }
}
