package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for a layout whose only bound view is a TextView; subclasses supply that view
 * through the constructor.
 */
public abstract class FlexboxDoctorItemBinding extends ViewDataBinding {


  @NonNull
  public final TextView textView;



  protected FlexboxDoctorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
