package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.report.widget.MaxHeightRecyclerView;

/**
 * Abstract data-binding base for the scheduling list dialog. Note that the constructor takes the
 * list before the sign text, which differs from the slot order.
 */
public abstract class DialogSchedulingListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MaxHeightRecyclerView scheduleList;

  @NonNull
  public final TextView apptAddSignText;

  @NonNull
  public final AppCompatTextView noDataText;

  /**
   * The argument order must match the subclass's cast order: slot 2 is the close icon, 4 the list,
   * 3 the sign text, and 5 the no-data text.
   */
  protected DialogSchedulingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, MaxHeightRecyclerView scheduleList, TextView apptAddSignText,
      AppCompatTextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.scheduleList = scheduleList;
    this.apptAddSignText = apptAddSignText;
    this.noDataText = noDataText;
  }
}
