/*
 * Gives typed access to five AppCompatTextViews of the item_refill_drug_view layout, plus the
 * inflate and bind entry points. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.item_refill_drug_view, and each bind overload casts ViewDataBinding.bind for that
 * layout. Where no component is passed, DataBindingUtil.getDefaultComponent() is used. A concrete
 * subclass hands the views in through the protected constructor.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * One drug of a refill order (R.layout.item_refill_drug_view): the order's status badge, then the
 * drug's name, amount label and value and specification.
 */
public abstract class ItemRefillDrugViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvDrugName;

  @NonNull
  public final AppCompatTextView tvDrugNumber;

  @NonNull
  public final AppCompatTextView tvDrugNumberValue;

  @NonNull
  public final AppCompatTextView tvDrugSpec;

  /**
   * The five views are stored in argument order, tvStatus first and tvDrugSpec last, so a subclass
   * must pass them in exactly that order. All five share one type, so a swap would not fail any
   * cast. No variable is declared, so the binding only carries views.
   */
  protected ItemRefillDrugViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvStatus, AppCompatTextView tvDrugName, AppCompatTextView tvDrugNumber,
      AppCompatTextView tvDrugNumberValue, AppCompatTextView tvDrugSpec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
    this.tvDrugName = tvDrugName;
    this.tvDrugNumber = tvDrugNumber;
    this.tvDrugNumberValue = tvDrugNumberValue;
    this.tvDrugSpec = tvDrugSpec;
  }

  @NonNull
  public static ItemRefillDrugViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument form forwards here with the default component. A non-null root with
   * attachToRoot false only lends layout params.
   */
  @NonNull
  @Deprecated
  public static ItemRefillDrugViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRefillDrugViewBinding>inflateInternal(inflater, R.layout.item_refill_drug_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRefillDrugViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRefillDrugViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRefillDrugViewBinding>inflateInternal(inflater, R.layout.item_refill_drug_view, null, false, component);
  }

  public static ItemRefillDrugViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both bind forms land here, and the result is cast to this type.
   */
  @Deprecated
  public static ItemRefillDrugViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRefillDrugViewBinding)bind(component, view, R.layout.item_refill_drug_view);
  }
}
