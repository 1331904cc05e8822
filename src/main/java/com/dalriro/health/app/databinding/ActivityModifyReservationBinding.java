/*
 * Declares the view fields and the model slot shared by the appointment-change screen's layout
 * bindings, and leaves the actual writing of values to a subclass. Every inflate and bind overload
 * resolves to ViewDataBinding's inflateInternal or bind with the activity_modify_reservation
 * layout. When the caller supplies no binding component, the overload fills in DataBindingUtil's
 * default one. The object returned is the concrete subclass that the data binding library maps to
 * the inflated layout, and callers handle it only through this abstract type. The subclass reads
 * the model field whenever it recomputes the values it shows.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalriro.health.app.ui.mine.appt.ModifyReservationModel;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Public final view fields are filled once by the subclass constructor and never reassigned, so
 * callers can hold them for the binding's whole lifetime.
 */
public abstract class ActivityModifyReservationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final ShapeableImageView doctorAvatar;

  @NonNull
  public final AppCompatImageView doctorNationalityIcon;

  @NonNull
  public final ConstraintLayout tipsLayout;

  @NonNull
  public final LinearLayoutCompat apptTimeLayout;

  @NonNull
  public final LinearLayoutCompat hospitalLayout;

  @NonNull
  public final LinearLayoutCompat llSelectDate;

  @NonNull
  public final LinearLayoutCompat timeLayout;

  @NonNull
  public final AppCompatTextView apptRemindText;

  @NonNull
  public final TextView langText;

  @NonNull
  public final TextView doctorTitleText;

  @NonNull
  public final AppCompatTextView tipsText;

  @NonNull
  public final View doctorBgView;

  @NonNull
  public final View doctorBottomView;

  @NonNull
  public final View topView;

  @Bindable
  protected ModifyReservationModel model;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; every view
   * argument arrives already looked up and cast by the subclass, in this parameter order.
   */
  protected ActivityModifyReservationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomContainer, CommonHeader header,
      FrameLayout topContainer, ShapeableImageView doctorAvatar,
      AppCompatImageView doctorNationalityIcon, ConstraintLayout tipsLayout,
      LinearLayoutCompat apptTimeLayout, LinearLayoutCompat hospitalLayout,
      LinearLayoutCompat llSelectDate, LinearLayoutCompat timeLayout,
      AppCompatTextView apptRemindText, TextView langText, TextView doctorTitleText,
      AppCompatTextView tipsText, View doctorBgView, View doctorBottomView, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.header = header;
    this.topContainer = topContainer;
    this.doctorAvatar = doctorAvatar;
    this.doctorNationalityIcon = doctorNationalityIcon;
    this.tipsLayout = tipsLayout;
    this.apptTimeLayout = apptTimeLayout;
    this.hospitalLayout = hospitalLayout;
    this.llSelectDate = llSelectDate;
    this.timeLayout = timeLayout;
    this.apptRemindText = apptRemindText;
    this.langText = langText;
    this.doctorTitleText = doctorTitleText;
    this.tipsText = tipsText;
    this.doctorBgView = doctorBgView;
    this.doctorBottomView = doctorBottomView;
    this.topView = topView;
  }

    @NonNull
    public static ActivityModifyReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component so that callers without a custom component get the
        // one set app-wide through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityModifyReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the library maps to it; with
        // attachToRoot false, root only supplies layout parameters and the view is not added to
        // it.
        return ViewDataBinding.<ActivityModifyReservationBinding>inflateInternal(inflater, R.layout.activity_modify_reservation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityModifyReservationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the resulting root has no parent layout parameters until
        // something adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityModifyReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false yields a detached hierarchy, matching the
        // single-argument overload.
        return ViewDataBinding.<ActivityModifyReservationBinding>inflateInternal(inflater, R.layout.activity_modify_reservation, null, false, component);
    }

    public static ActivityModifyReservationBinding bind(@NonNull View view) {
        // Binds an existing view rather than inflating one, again with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModifyReservationBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for this layout id and view; the cast narrows the
        // result back to this type, so view must come from activity_modify_reservation.
        return (ActivityModifyReservationBinding) bind(component, view, R.layout.activity_modify_reservation);
    }
}
