/*
 * Declares the abstract data binding for the pinned view layout: public final fields for the
 * header group, two tab containers, an arrow, two RecyclerViews and two text views, set by a
 * subclass constructor. Each inflate and bind overload without a component argument forwards to
 * its deprecated counterpart with DataBindingUtil.getDefaultComponent(). Those counterparts call
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_pinned_view and let the data
 * binding library supply the concrete class for that layout id.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutPinnedViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout headerGroup;

  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayoutCompat tabLayout;

  @NonNull
  public final RecyclerView pinnedList;

  @NonNull
  public final RecyclerView tabGroup;

  @NonNull
  public final TextView locationSize;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The view arguments
   * arrive already resolved and are stored as given.
   */
  protected LayoutPinnedViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerGroup, LinearLayout tab, AppCompatImageView arrow,
      LinearLayoutCompat tabLayout, RecyclerView pinnedList, RecyclerView tabGroup,
      TextView locationSize, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerGroup = headerGroup;
    this.tab = tab;
    this.arrow = arrow;
    this.tabLayout = tabLayout;
    this.pinnedList = pinnedList;
    this.tabGroup = tabGroup;
    this.locationSize = locationSize;
    this.title = title;
  }

    @NonNull
    public static LayoutPinnedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the process-wide default binding component, so callers need not choose one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPinnedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass straight through to inflateInternal, which inflates the
        // layout and returns the binding for its root.
        return ViewDataBinding.<LayoutPinnedViewBinding>inflateInternal(inflater, R.layout.layout_pinned_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPinnedViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload below, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPinnedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the layout is inflated detached from any parent.
        return ViewDataBinding.<LayoutPinnedViewBinding>inflateInternal(inflater, R.layout.layout_pinned_view, null, false, component);
    }

    public static LayoutPinnedViewBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPinnedViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by R.layout.layout_pinned_view, and the cast relies on the view
        // having been inflated from that layout.
        return (LayoutPinnedViewBinding) bind(component, view, R.layout.layout_pinned_view);
    }
}
