package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the date picker change view. It holds the report time TextView and the
 * observable field count given by the subclass.
 */
public abstract class LayoutDatePickerChangeViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvReportTime;

  protected LayoutDatePickerChangeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvReportTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReportTime = tvReportTime;
  }
}
