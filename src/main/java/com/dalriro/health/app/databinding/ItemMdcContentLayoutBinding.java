/*
 * Keeps references to the views of item_mdc_content_layout, plus a bindable MedCertRecord field.
 * The views are an action text, tag and value texts for the apply reason, apply time, check reason
 * and sign date, a status text and a send-email text. Every static inflate and bind overload ends
 * in one of two library calls keyed by R.layout.item_mdc_content_layout. The forms without a
 * component argument pass the default component, and the forms that take one are deprecated.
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
import com.dalriro.health.app.bean.mine.MedCertRecord;

/**
 * One certificate record under a visit in the certificate list: the action text (mdcItemCheck), the
 * record's labelled lines, its status tag and the send-by-email text.
 */
public abstract class ItemMdcContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView mdcItemCheck;

  @NonNull
  public final android.widget.TextView mdcItemApplyReason;

  @NonNull
  public final android.widget.TextView mdcItemApplyReasonTag;

  @NonNull
  public final android.widget.TextView mdcItemApplyTime;

  @NonNull
  public final android.widget.TextView mdcItemApplyTimeTag;

  @NonNull
  public final android.widget.TextView mdcItemCheckReason;

  @NonNull
  public final android.widget.TextView mdcItemCheckReasonTag;

  @NonNull
  public final android.widget.TextView mdcItemSignDate;

  @NonNull
  public final android.widget.TextView mdcItemSignDateTag;

  @NonNull
  public final android.widget.TextView tvMdcStatus;

  @NonNull
  public final android.widget.TextView tvSendEmail;

  /**
   * Bindable record field that nothing in this class assigns or reads.
   */
  @Bindable
  protected MedCertRecord mMedCertRecord;

  /**
   * The eleven views are stored exactly as passed; swapping two TextView arguments would still
   * compile but would put data in the wrong view.
   */
  protected ItemMdcContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mdcItemCheck, android.widget.TextView mdcItemApplyReason, android.widget.TextView mdcItemApplyReasonTag, android.widget.TextView mdcItemApplyTime, android.widget.TextView mdcItemApplyTimeTag, android.widget.TextView mdcItemCheckReason, android.widget.TextView mdcItemCheckReasonTag, android.widget.TextView mdcItemSignDate, android.widget.TextView mdcItemSignDateTag, android.widget.TextView tvMdcStatus, android.widget.TextView tvSendEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mdcItemCheck = mdcItemCheck;
    this.mdcItemApplyReason = mdcItemApplyReason;
    this.mdcItemApplyReasonTag = mdcItemApplyReasonTag;
    this.mdcItemApplyTime = mdcItemApplyTime;
    this.mdcItemApplyTimeTag = mdcItemApplyTimeTag;
    this.mdcItemCheckReason = mdcItemCheckReason;
    this.mdcItemCheckReasonTag = mdcItemCheckReasonTag;
    this.mdcItemSignDate = mdcItemSignDate;
    this.mdcItemSignDateTag = mdcItemSignDateTag;
    this.tvMdcStatus = tvMdcStatus;
    this.tvSendEmail = tvSendEmail;
  }

  /**
   * Abstract; the concrete binding decides which view receives the listener.
   */
  public abstract void setLn(@Nullable View.OnClickListener ln);

  @NonNull
  public static ItemMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step: the inflated root is matched to this layout id and a
    // concrete binding is created for it.
    return ViewDataBinding.<ItemMdcContentLayoutBinding>inflateInternal(inflater, R.layout.item_mdc_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false, so the caller attaches the returned root later.
    return ViewDataBinding.<ItemMdcContentLayoutBinding>inflateInternal(inflater, R.layout.item_mdc_content_layout, null, false, component);
  }

  public static ItemMdcContentLayoutBinding bind(@NonNull View view) {
    // Same default-component delegation as inflate, but for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMdcContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_mdc_content_layout.
    return (ItemMdcContentLayoutBinding)bind(component, view, R.layout.item_mdc_content_layout);
  }
}
