/*
 * Holds the views of item_my_advice_layout: two constraint-layout sections and a time icon. It
 * also holds an arrow image and texts for the bill cost, name and number, department, episode
 * type, a pay action, hospital and visit date. It declares no bindable fields and gives only typed
 * access to these views, which it gets through inflate or bind with the default component.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * Bill row of item_my_advice_layout; fields and order from ItemMyAdviceLayoutBindingImpl's super
 * call, named after their layout ids.
 */
public abstract class ItemMyAdviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout billItemDown;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout billItemUp;

  @NonNull
  public final com.dalriro.health.app.widget.IconFont ifTime;

  @NonNull
  public final android.widget.ImageView tvArrowRight;

  @NonNull
  public final android.widget.TextView tvBillCost;

  @NonNull
  public final android.widget.TextView tvBillName;

  @NonNull
  public final android.widget.TextView tvBillNumber;

  @NonNull
  public final android.widget.TextView tvDepartmentName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEpisodeType;

  @NonNull
  public final android.widget.TextView tvGoPay;

  @NonNull
  public final android.widget.TextView tvHospitalName;

  @NonNull
  public final android.widget.TextView tvVisitDate;

  /**
   * Twelve views follow the three base-class arguments; each is stored unchanged in the field of
   * the same name.
   */
  protected ItemMyAdviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout billItemDown,
      androidx.constraintlayout.widget.ConstraintLayout billItemUp,
      com.dalriro.health.app.widget.IconFont ifTime,
      android.widget.ImageView tvArrowRight,
      android.widget.TextView tvBillCost,
      android.widget.TextView tvBillName,
      android.widget.TextView tvBillNumber,
      android.widget.TextView tvDepartmentName,
      androidx.appcompat.widget.AppCompatTextView tvEpisodeType,
      android.widget.TextView tvGoPay,
      android.widget.TextView tvHospitalName,
      android.widget.TextView tvVisitDate) {
    // Passes the binding component, root and observable-field count to ViewDataBinding; only then
    // are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.billItemDown = billItemDown;
    this.billItemUp = billItemUp;
    this.ifTime = ifTime;
    this.tvArrowRight = tvArrowRight;
    this.tvBillCost = tvBillCost;
    this.tvBillName = tvBillName;
    this.tvBillNumber = tvBillNumber;
    this.tvDepartmentName = tvDepartmentName;
    this.tvEpisodeType = tvEpisodeType;
    this.tvGoPay = tvGoPay;
    this.tvHospitalName = tvHospitalName;
    this.tvVisitDate = tvVisitDate;
  }

  @NonNull
  public static ItemMyAdviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated row is added to root
    // right away.
    return ViewDataBinding.<ItemMyAdviceLayoutBinding>inflateInternal(inflater, R.layout.item_my_advice_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMyAdviceLayoutBinding bind(@NonNull View view) {
    // Valid only on a view that is the root of item_my_advice_layout; the library's result is cast
    // to this type.
    return (ItemMyAdviceLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_advice_layout);
  }
}
