package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalriro.health.app.ui.appointment.ApptConfirmViewModel;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Data binding class for R.layout.activity_appointment_confirm. The concrete subclass supplies the
 * view references and implements setMViewModel.
 */
public abstract class ActivityAppointmentConfirmBinding extends ViewDataBinding {
  /**
   * Set through setMViewModel. Layout expressions read this model, and null is accepted by the
   * setter.
   */
  @Bindable
  protected ApptConfirmViewModel mViewModel;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final ShapeableImageView shapeableImageView1;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final ShapeableImageView shapeableImageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final AppCompatTextView textView12;

  @NonNull
  public final AppCompatTextView textView13;

  @NonNull
  public final AppCompatTextView textView14;

  @NonNull
  public final AppCompatTextView textView15;

  @NonNull
  public final AppCompatTextView textView16;

  @NonNull
  public final AppCompatTextView textView17;

  @NonNull
  public final AppCompatTextView textView18;

  @NonNull
  public final AppCompatTextView textView19;

  @NonNull
  public final AppCompatTextView textView20;

  @NonNull
  public final AppCompatTextView textView21;

  @NonNull
  public final AppCompatTextView textView22;

  @NonNull
  public final AppCompatTextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final AppCompatTextView textView25;

  @NonNull
  public final AppCompatTextView textView26;

  @NonNull
  public final AppCompatTextView textView27;

  @NonNull
  public final AppCompatTextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final AppCompatTextView textView30;

  @NonNull
  public final AppCompatTextView textView31;

  @NonNull
  public final AppCompatTextView textView32;

  @NonNull
  public final AppCompatTextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final AppCompatTextView textView36;

  @NonNull
  public final AppCompatTextView textView37;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Arguments must follow the order the subclass passes them in; several share a type, so swapping
   * two text views still compiles but binds the wrong views.
   */
  protected ActivityAppointmentConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textView1, CommonHeader header,
      AppCompatEditText editText, AppCompatTextView textView2, AppCompatTextView textView3,
      AppCompatImageView imageView1, AppCompatTextView textView4, AppCompatImageView imageView2,
      AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7,
      ShapeableImageView shapeableImageView1, AppCompatTextView textView8,
      AppCompatTextView textView9, ShapeableImageView shapeableImageView2,
      AppCompatImageView imageView3, AppCompatTextView textView10, AppCompatTextView textView11,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
      NestedScrollView scrollView, FrameLayout frameLayout, LinearLayout linearLayout,
      RecyclerView recyclerView1, RecyclerView recyclerView2, AppCompatTextView textView12,
      AppCompatTextView textView13, AppCompatTextView textView14, AppCompatTextView textView15,
      AppCompatTextView textView16, AppCompatTextView textView17, AppCompatTextView textView18,
      AppCompatTextView textView19, AppCompatTextView textView20, AppCompatTextView textView21,
      AppCompatTextView textView22, AppCompatTextView textView23, TextView textView24,
      AppCompatTextView textView25, AppCompatTextView textView26, AppCompatTextView textView27,
      AppCompatTextView textView28, TextView textView29, AppCompatTextView textView30,
      AppCompatTextView textView31, AppCompatTextView textView32, AppCompatTextView textView33,
      TextView textView34, TextView textView35, AppCompatTextView textView36,
      AppCompatTextView textView37, View view1, View view2, View view3, View view4, View view5,
      View view6, View view7, View view8) {
    // _localFieldCount tells ViewDataBinding how many observable fields the layout tracks, so it
    // has to be passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.header = header;
    this.editText = editText;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.imageView1 = imageView1;
    this.textView4 = textView4;
    this.imageView2 = imageView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.shapeableImageView1 = shapeableImageView1;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.shapeableImageView2 = shapeableImageView2;
    this.imageView3 = imageView3;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.scrollView = scrollView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  /**
   * Sets the model used by the layout expressions. Null is allowed and clears what the expressions
   * read from it.
   */
  public abstract void setMViewModel(@Nullable ApptConfirmViewModel mViewModel);

  @NonNull
  public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, so any binding adapters registered there apply
    // to this layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers passing their own binding component. It inflates without a parent and without
   * attaching.
   */
  @Deprecated
  @NonNull
  public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching generated subclass, passing null
    // as parent and false for attaching.
    return ViewDataBinding.<ActivityAppointmentConfirmBinding>inflateInternal(inflater, com.dalriro.health.app.R.layout.activity_appointment_confirm, null, false, component);
  }

    @NonNull
    public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppointmentConfirmBinding>inflateInternal(inflater, R.layout.activity_appointment_confirm, root, attachToRoot, component);
    }

    public static ActivityAppointmentConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppointmentConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAppointmentConfirmBinding) bind(component, view, R.layout.activity_appointment_confirm);
    }
}
