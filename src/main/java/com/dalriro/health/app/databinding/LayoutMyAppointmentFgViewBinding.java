/*
 * Defines the data binding type for the appointment list screen. It exposes the list, the refresh
 * container and two empty-state views, and holds a MyAppointmentFgViewModel. Construction always
 * passes through ViewDataBinding. Every inflate overload ends in inflateInternal with this layout,
 * and both bind overloads end in the library bind lookup, which returns the concrete subclass
 * registered for the layout. The abstract setViewModel is implemented by that subclass, and it
 * drives which views are shown. getViewModel simply returns what was last set.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentFgViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LayoutMyAppointmentFgViewBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recAppointment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyFamilyView emptyView;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @Bindable
  protected MyAppointmentFgViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The fields are
   * assigned only from views the subclass has already pulled from its bindings array.
   */
  protected LayoutMyAppointmentFgViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recAppointment, SmartRefreshLayout refreshLayout, EmptyFamilyView emptyView,
      EmptyFamilyView emptyFamilyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recAppointment = recAppointment;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.emptyFamilyView = emptyFamilyView;
  }

  /**
   * Implementations store the model and schedule a rebind. Passing null leaves the screen with no
   * state, which the subclass treats as hiding all its state-dependent views.
   */
  public abstract void setViewModel(@Nullable MyAppointmentFgViewModel viewModel);

  @Nullable
  public MyAppointmentFgViewModel getViewModel() {
    return mViewModel;
  }

    @NonNull
    public static LayoutMyAppointmentFgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // This overload uses the process-wide default DataBindingComponent, so callers need no
        // component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMyAppointmentFgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with the given attach behaviour and returns the
        // binding the library creates for its root view.
        return ViewDataBinding.<LayoutMyAppointmentFgViewBinding>inflateInternal(inflater, R.layout.layout_my_appointment_fg_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMyAppointmentFgViewBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent here, so the returned root is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMyAppointmentFgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutMyAppointmentFgViewBinding>inflateInternal(inflater, R.layout.layout_my_appointment_fg_view, null, false, component);
    }

    public static LayoutMyAppointmentFgViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMyAppointmentFgViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from layout_my_appointment_fg_view,
        // whose registered binding is a subclass of this type.
        return (LayoutMyAppointmentFgViewBinding) bind(component, view, R.layout.layout_my_appointment_fg_view);
    }
}
