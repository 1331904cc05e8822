/*
 * Declares the view handles and the bindable MedicationInquiryBean for the medication-inquiry item
 * layout, and leaves value binding to the subclass. The static inflate and bind methods create or
 * attach an instance for R.layout.item_medication_inquiry_layout through ViewDataBinding. The
 * constructor only records the view references it is given. Callers set data through the subclass
 * setters, which turn the bean into section visibility and header texts.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.bean.mine.MedicationInquiryBean;
import com.dalriro.health.app.ui.appointment.weight.ShapeStatusView;
import com.dalriro.health.app.widget.NoTouchRecyclerView;

public abstract class ItemMedicationInquiryLayoutBinding extends ViewDataBinding {
  /**
   * One ConstraintLayout per drug section. The subclass shows or hides backDrugLayout,
   * historyLayout, noDrugLayout and receivedLayout according to their lists.
   */
  @NonNull
  public final ConstraintLayout backDrugLayout;

  /**
   * One footer per list section (back, history, pending and received). No bound expression in the
   * subclass touches these footers, so callers set them directly.
   */
  @NonNull
  public final LinearLayoutCompat backFooter;

  @NonNull
  public final LinearLayoutCompat historyFooter;

  @NonNull
  public final LinearLayoutCompat pendingFooter;

  @NonNull
  public final LinearLayoutCompat receivedFooter;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final AppCompatImageView mrnIcon;

  @NonNull
  public final ConstraintLayout noDrugLayout;

  @NonNull
  public final ConstraintLayout receivedLayout;

  /**
   * No bound expression attaches adapters or data to these lists, so callers must supply both.
   */
  @NonNull
  public final NoTouchRecyclerView backDrugList;

  @NonNull
  public final NoTouchRecyclerView historyDrugList;

  @NonNull
  public final NoTouchRecyclerView pendingDrugList;

  @NonNull
  public final NoTouchRecyclerView receivedDrugList;

  @NonNull
  public final TextView episodeTypeText;

  /**
   * The subclass binds nothing to the three status views; callers fill them.
   */
  @NonNull
  public final ShapeStatusView backStatusView;

  @NonNull
  public final TextView deptNameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ShapeStatusView pendingStatusView;

  @NonNull
  public final ShapeStatusView receivedStatusView;

  @NonNull
  public final TextView showMrnText;

  @NonNull
  public final AppCompatTextView episodeDateText;

  @NonNull
  public final View dividerLine;

  /**
   * Shared between the subclass setter and executeBindings. Null is allowed: it yields null texts
   * and keeps every list section visible.
   */
  @Bindable
  protected MedicationInquiryBean medicationInquiry;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive in declared field order and are stored as given.
   */
  protected ItemMedicationInquiryLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout backDrugLayout, LinearLayoutCompat backFooter,
      LinearLayoutCompat historyFooter, LinearLayoutCompat pendingFooter,
      LinearLayoutCompat receivedFooter, ConstraintLayout historyLayout, AppCompatImageView mrnIcon,
      ConstraintLayout noDrugLayout, ConstraintLayout receivedLayout,
      NoTouchRecyclerView backDrugList, NoTouchRecyclerView historyDrugList,
      NoTouchRecyclerView pendingDrugList, NoTouchRecyclerView receivedDrugList,
      TextView episodeTypeText, ShapeStatusView backStatusView, TextView deptNameText,
      TextView detailText, ShapeStatusView pendingStatusView, ShapeStatusView receivedStatusView,
      TextView showMrnText, AppCompatTextView episodeDateText, View dividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backDrugLayout = backDrugLayout;
    this.backFooter = backFooter;
    this.historyFooter = historyFooter;
    this.pendingFooter = pendingFooter;
    this.receivedFooter = receivedFooter;
    this.historyLayout = historyLayout;
    this.mrnIcon = mrnIcon;
    this.noDrugLayout = noDrugLayout;
    this.receivedLayout = receivedLayout;
    this.backDrugList = backDrugList;
    this.historyDrugList = historyDrugList;
    this.pendingDrugList = pendingDrugList;
    this.receivedDrugList = receivedDrugList;
    this.episodeTypeText = episodeTypeText;
    this.backStatusView = backStatusView;
    this.deptNameText = deptNameText;
    this.detailText = detailText;
    this.pendingStatusView = pendingStatusView;
    this.receivedStatusView = receivedStatusView;
    this.showMrnText = showMrnText;
    this.episodeDateText = episodeDateText;
    this.dividerLine = dividerLine;
  }

  /**
   * Abstract so that each subclass decides whether a listener is used; the subclass shown here
   * ignores it.
   */
  public abstract void setLn(@Nullable View.OnClickListener clickListener);

    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    @NonNull
    public static ItemMedicationInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but with an explicit component passed to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ItemMedicationInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMedicationInquiryLayoutBinding>inflateInternal(inflater, R.layout.item_medication_inquiry_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no parent layout parameters are applied to the root.
     */
    @NonNull
    public static ItemMedicationInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMedicationInquiryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMedicationInquiryLayoutBinding>inflateInternal(inflater, R.layout.item_medication_inquiry_layout, null, false, component);
    }

    /**
     * Wraps an already inflated view using the default component.
     */
    public static ItemMedicationInquiryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes that the view came from R.layout.item_medication_inquiry_layout.
     */
    @Deprecated
    public static ItemMedicationInquiryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMedicationInquiryLayoutBinding) bind(component, view, R.layout.item_medication_inquiry_layout);
    }
}
