/*
 * Holds typed references to the views of item_email_mdc_content_layout and a MedCertRecord slot.
 * The views are a check box, label and value texts for the apply reason, apply time and sign date,
 * an operator remark and a status label. The static inflate and bind calls create a concrete
 * binding for that layout, or attach one to an existing view, through the library's default
 * component. A subclass supplies the click-listener setter, and the constructor only stores the
 * views it is given.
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
 * One certificate record with a check box in the e-mail chooser.
 */
public abstract class ItemEmailMdcContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.TextView applyReasonsText;

  @NonNull
  public final android.widget.TextView applyReasonsLabel;

  @NonNull
  public final android.widget.TextView applyTimeText;

  @NonNull
  public final android.widget.TextView applyTimeLabel;

  @NonNull
  public final android.widget.TextView operatorRemarkText;

  @NonNull
  public final android.widget.TextView statusLabel;

  @NonNull
  public final android.widget.TextView signDateText;

  @NonNull
  public final android.widget.TextView signDateLabel;

  /**
   * Bindable record field; nothing in this class assigns or reads it.
   */
  @Bindable
  protected MedCertRecord mMedCertRecord;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the nine views are
   * assigned exactly as passed, in the declared order, with no null checks.
   */
  protected ItemEmailMdcContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkBox, android.widget.TextView applyReasonsText, android.widget.TextView applyReasonsLabel, android.widget.TextView applyTimeText, android.widget.TextView applyTimeLabel, android.widget.TextView operatorRemarkText, android.widget.TextView statusLabel, android.widget.TextView signDateText, android.widget.TextView signDateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.applyReasonsText = applyReasonsText;
    this.applyReasonsLabel = applyReasonsLabel;
    this.applyTimeText = applyTimeText;
    this.applyTimeLabel = applyTimeLabel;
    this.operatorRemarkText = operatorRemarkText;
    this.statusLabel = statusLabel;
    this.signDateText = signDateText;
    this.signDateLabel = signDateLabel;
  }

  /**
   * Abstract, so the concrete binding decides what it does with the listener; the annotation
   * allows null.
   */
  public abstract void setLn(@Nullable View.OnClickListener ln);

  @NonNull
  public static ItemEmailMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the component that DataBindingUtil holds as the default, so callers avoid the
    // deprecated four-argument signature.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmailMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with root null, the layout's own root
    // layout params are not resolved against a parent.
    return ViewDataBinding.<ItemEmailMdcContentLayoutBinding>inflateInternal(inflater, R.layout.item_email_mdc_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmailMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmailMdcContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemEmailMdcContentLayoutBinding>inflateInternal(inflater, R.layout.item_email_mdc_content_layout, null, false, component);
  }

  public static ItemEmailMdcContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmailMdcContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_email_mdc_content_layout; the library's result is cast to
    // this type.
    return (ItemEmailMdcContentLayoutBinding)bind(component, view, R.layout.item_email_mdc_content_layout);
  }
}
