package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Holds the views of the report comments screen. This layout has no bindable variables.
 */
public abstract class ActivityReportCommentsBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final LinearLayoutCompat llDoctor;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvTime;

  protected ActivityReportCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeader commonHeader, LinearLayoutCompat llDoctor, TextView tvComments,
      TextView tvDoctorName, TextView tvTime) {
    // A local field count of 0 means no LiveData or observable is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeader = commonHeader;
    this.llDoctor = llDoctor;
    this.tvComments = tvComments;
    this.tvDoctorName = tvDoctorName;
    this.tvTime = tvTime;
  }
}
