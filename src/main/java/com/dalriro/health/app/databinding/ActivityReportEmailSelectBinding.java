package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Holds the views of the report email selection screen. There are no bindable variables.
 */
public abstract class ActivityReportEmailSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final RecyclerView recReportSelect;

  @NonNull
  public final TextView tvTitle;

  protected ActivityReportEmailSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSure, CommonHeader commonHeader,
      RecyclerView recReportSelect, TextView tvTitle) {
    // No observed fields; the views are fixed after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.commonHeader = commonHeader;
    this.recReportSelect = recReportSelect;
    this.tvTitle = tvTitle;
  }
}
