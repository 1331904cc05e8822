/*
 * Gives typed access to nineteen child views of the item_report_view layout and one bindable
 * variable, a ReportModel, which each concrete subclass receives through setReportModel. The only
 * inflate and bind methods use DataBindingUtil.getDefaultComponent(). inflate goes through
 * ViewDataBinding.inflateInternal, and bind casts ViewDataBinding.bind for
 * R.layout.item_report_view. Callers read views through the public final fields and pass data in
 * only through the setter.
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
 * Report row (ReportItemAdapter); fields and order from ItemReportViewBindingImpl's super call,
 * named as the adapter and the Impl read them.
 */
public abstract class ItemReportViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLog;

  @NonNull
  public final android.widget.FrameLayout tvReportState;

  @NonNull
  public final android.widget.LinearLayout clReportContent;

  @NonNull
  public final android.view.View vCheck;

  @NonNull
  public final android.widget.TextView tvDepartmentName;

  @NonNull
  public final android.widget.TextView tvDoctorComment;

  @NonNull
  public final android.widget.TextView tvEmailReport;

  @NonNull
  public final android.widget.TextView tvEstimatedCompletionTime;

  @NonNull
  public final android.widget.TextView tvMoreBtn;

  @NonNull
  public final android.widget.TextView tvOpenFilm;

  @NonNull
  public final android.widget.TextView tvOpenProcess;

  @NonNull
  public final android.widget.TextView tvOpenReport;

  @NonNull
  public final android.widget.TextView tvPhysicalContent;

  @NonNull
  public final android.widget.TextView tvPhysicalTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvReportName;

  @NonNull
  public final android.widget.TextView tvReportProjectName;

  @NonNull
  public final android.widget.TextView tvReportTime;

  @NonNull
  public final android.widget.TextView tvReportTips;

  @NonNull
  public final com.dalriro.health.app.widget.DashLineView viewLine;

  @Bindable
  protected com.dalriro.health.app.bean.report.ReportModel mReportModel;

  /**
   * Nineteen views are stored in argument order from ivLog to viewLine. Most are TextViews, so a
   * subclass that swaps two of them gets no cast error, only views under the wrong names.
   */
  protected ItemReportViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivLog,
      android.widget.FrameLayout tvReportState,
      android.widget.LinearLayout clReportContent,
      android.view.View vCheck,
      android.widget.TextView tvDepartmentName,
      android.widget.TextView tvDoctorComment,
      android.widget.TextView tvEmailReport,
      android.widget.TextView tvEstimatedCompletionTime,
      android.widget.TextView tvMoreBtn,
      android.widget.TextView tvOpenFilm,
      android.widget.TextView tvOpenProcess,
      android.widget.TextView tvOpenReport,
      android.widget.TextView tvPhysicalContent,
      android.widget.TextView tvPhysicalTime,
      androidx.appcompat.widget.AppCompatTextView tvReportName,
      android.widget.TextView tvReportProjectName,
      android.widget.TextView tvReportTime,
      android.widget.TextView tvReportTips,
      com.dalriro.health.app.widget.DashLineView viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLog = ivLog;
    this.tvReportState = tvReportState;
    this.clReportContent = clReportContent;
    this.vCheck = vCheck;
    this.tvDepartmentName = tvDepartmentName;
    this.tvDoctorComment = tvDoctorComment;
    this.tvEmailReport = tvEmailReport;
    this.tvEstimatedCompletionTime = tvEstimatedCompletionTime;
    this.tvMoreBtn = tvMoreBtn;
    this.tvOpenFilm = tvOpenFilm;
    this.tvOpenProcess = tvOpenProcess;
    this.tvOpenReport = tvOpenReport;
    this.tvPhysicalContent = tvPhysicalContent;
    this.tvPhysicalTime = tvPhysicalTime;
    this.tvReportName = tvReportName;
    this.tvReportProjectName = tvReportProjectName;
    this.tvReportTime = tvReportTime;
    this.tvReportTips = tvReportTips;
    this.viewLine = viewLine;
  }

  public abstract void setReportModel(@Nullable com.dalriro.health.app.bean.report.ReportModel reportModel);

  /**
   * This is the only inflate overload. It always passes the default component, and the new
   * binding's model stays unset until setReportModel is called.
   */
  @NonNull
  public static ItemReportViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemReportViewBinding>inflateInternal(inflater, R.layout.item_report_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for item_report_view, again with the
   * default component; the view must come from that layout.
   */
  public static ItemReportViewBinding bind(@NonNull View view) {
    return (ItemReportViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_report_view);
  }
}
