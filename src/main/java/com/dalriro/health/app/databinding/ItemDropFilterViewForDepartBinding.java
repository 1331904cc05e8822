/*
 * Base binding for the department variant of the drop-down filter row, laid out in
 * item_drop_filter_view_for_depart. Inside a ConstraintLayout it has title, subtitle and remark
 * TextViews, an extra1Wrapper frame and a divider. It carries two bindable values, a FilterModel
 * and a showExtra flag, whose abstract setters the concrete subclass implements to update the
 * views. Static inflate and bind overloads create or attach the binding through ViewDataBinding.
 * The variants without a component argument use DataBindingUtil's default component.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.filter.FilterModel;

public abstract class ItemDropFilterViewForDepartBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout extra1Wrapper;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final View viewLine;

  /**
   * The FilterModel last given to setFilter, read back by getFilter; it stays null until a model
   * is set.
   */
  @Bindable
  protected FilterModel mFilter;

  /**
   * The flag last given to setShowExtra. As a primitive field it reads false until a value is set.
   */
  @Bindable
  protected boolean mShowExtra;

  protected ItemDropFilterViewForDepartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, FrameLayout extra1Wrapper, TextView subtitleText,
      ConstraintLayout rootLayout, TextView remarkText, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.extra1Wrapper = extra1Wrapper;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
    this.remarkText = remarkText;
    this.viewLine = viewLine;
  }

  @Nullable
  public FilterModel getFilter() {
    return mFilter;
  }

  public boolean getShowExtra() {
    return mShowExtra;
  }

  /**
   * Implementations are expected to record the change and request a rebind, leaving the view
   * writes to the binding pass.
   */
  public abstract void setFilter(@Nullable FilterModel filter);

  /**
   * Takes a primitive, so a value passed in through setVariable must be a non-null Boolean that
   * can be unboxed.
   */
  public abstract void setShowExtra(boolean showExtra);

    @NonNull
    public static ItemDropFilterViewForDepartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDropFilterViewForDepartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The library inflates item_drop_filter_view_for_depart. It adds the view to root only
        // when attachToRoot is true; otherwise root serves only for layout params.
        return ViewDataBinding.<ItemDropFilterViewForDepartBinding>inflateInternal(inflater, R.layout.item_drop_filter_view_for_depart, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDropFilterViewForDepartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDropFilterViewForDepartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving the caller to place the returned root
        // view.
        return ViewDataBinding.<ItemDropFilterViewForDepartBinding>inflateInternal(inflater, R.layout.item_drop_filter_view_for_depart, null, false, component);
    }

    public static ItemDropFilterViewForDepartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDropFilterViewForDepartBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from item_drop_filter_view_for_depart.
        return (ItemDropFilterViewForDepartBinding) bind(component, view, R.layout.item_drop_filter_view_for_depart);
    }
}
