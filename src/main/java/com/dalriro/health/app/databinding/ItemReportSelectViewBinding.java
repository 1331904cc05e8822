/*
 * Gives typed access to the ten child views of the item_report_select_view layout: two
 * AppCompatImageViews, a LinearLayout, six TextViews and a DashLineView. It offers a single
 * inflate method and a single bind method, both fixed to DataBindingUtil.getDefaultComponent().
 * inflate goes through ViewDataBinding.inflateInternal, and bind casts ViewDataBinding.bind for
 * R.layout.item_report_select_view.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * Report row of the e-mail selection (ReportSelectItemAdapter); fields and order from
 * ItemReportSelectViewBindingImpl's super call, named as the adapter reads them.
 */
public abstract class ItemReportSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView selectCheckBox;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView itemImage;

  @NonNull
  public final android.widget.LinearLayout llReportContent;

  @NonNull
  public final android.widget.TextView tvDepartmentName;

  @NonNull
  public final android.widget.TextView tvPhysicalContent;

  @NonNull
  public final android.widget.TextView tvPhysicalTime;

  @NonNull
  public final android.widget.TextView tvReportName;

  @NonNull
  public final android.widget.TextView tvReportProjectName;

  @NonNull
  public final android.widget.TextView tvReportTime;

  @NonNull
  public final com.dalriro.health.app.widget.DashLineView viewLine;

  /**
   * The ten views are stored in argument order from selectCheckBox to viewLine. A subclass must
   * pass them in this order, since six share the TextView type and a swap would not fail any cast.
   */
  protected ItemReportSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView selectCheckBox,
      androidx.appcompat.widget.AppCompatImageView itemImage,
      android.widget.LinearLayout llReportContent,
      android.widget.TextView tvDepartmentName,
      android.widget.TextView tvPhysicalContent,
      android.widget.TextView tvPhysicalTime,
      android.widget.TextView tvReportName,
      android.widget.TextView tvReportProjectName,
      android.widget.TextView tvReportTime,
      com.dalriro.health.app.widget.DashLineView viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCheckBox = selectCheckBox;
    this.itemImage = itemImage;
    this.llReportContent = llReportContent;
    this.tvDepartmentName = tvDepartmentName;
    this.tvPhysicalContent = tvPhysicalContent;
    this.tvPhysicalTime = tvPhysicalTime;
    this.tvReportName = tvReportName;
    this.tvReportProjectName = tvReportProjectName;
    this.tvReportTime = tvReportTime;
    this.viewLine = viewLine;
  }

  /**
   * There is no overload without a parent or with an explicit component; pass null as root to
   * inflate the row unattached.
   */
  @NonNull
  public static ItemReportSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemReportSelectViewBinding>inflateInternal(inflater, R.layout.item_report_select_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding ViewDataBinding.bind returns for item_report_select_view, using the
   * default component.
   */
  public static ItemReportSelectViewBinding bind(@NonNull View view) {
    return (ItemReportSelectViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_report_select_view);
  }
}
