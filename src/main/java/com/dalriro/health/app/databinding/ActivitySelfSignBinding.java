/*
 * Declares the views of the activity_self_sign layout as public final fields, plus a bindable
 * SelfSignViewModel that ActivitySelfSignBindingImpl reads when it observes the model. Each static
 * inflate and bind overload ends in the ViewDataBinding inflateInternal or bind helper with the
 * activity_self_sign layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.ui.sign.viewModel.SelfSignViewModel;
import com.dalriro.health.app.widget.FloatingDragView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;

public abstract class ActivitySelfSignBinding extends ViewDataBinding {

  @NonNull
  public final FloatingDragView draggableImage;

  @NonNull
  public final com.dalriro.health.app.widget.header.CommonHeader commonHeader;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PatientSelectRecyclerView patientSelectList;

  @NonNull
  public final View divider;

  /**
   * Written by the subclass's setViewModel and read at the start of its executeBindings.
   */
  @Bindable
  protected SelfSignViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers; the
   * view arguments arrive already cast from the bindings array.
   */
  protected ActivitySelfSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingDragView draggableImage, com.dalriro.health.app.widget.header.CommonHeader commonHeader,
      EmptyFamilyView emptyFamilyView, FrameLayout contentFrame,
      PatientSelectRecyclerView patientSelectList, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draggableImage = draggableImage;
    this.commonHeader = commonHeader;
    this.emptyFamilyView = emptyFamilyView;
    this.contentFrame = contentFrame;
    this.patientSelectList = patientSelectList;
    this.divider = divider;
  }

    @NonNull
    public static ActivitySelfSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelfSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed straight through here, whereas the ViewBinding classes in this
        // package inflate unattached and call addView themselves.
        return ViewDataBinding.<ActivitySelfSignBinding>inflateInternal(inflater, R.layout.activity_self_sign, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelfSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelfSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelfSignBinding>inflateInternal(inflater, R.layout.activity_self_sign, null, false, component);
    }

    public static ActivitySelfSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelfSignBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a general ViewDataBinding, so the result is cast to this
        // type.
        return (ActivitySelfSignBinding) bind(component, view, R.layout.activity_self_sign);
    }
}
