/*
 * Holds final references to the views of layout_report_page_tips and provides the factories that
 * create this binding. The inflate overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with the layout id. bind does the same through
 * ViewDataBinding.bind for a tree that already exists. The protected constructor, called by the
 * subclass the library selects, is the only place the fields are set.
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
 * Page of the report tips dialog.
 */
public abstract class LayoutReportPageTipsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final com.dalriro.health.app.widget.ZYTabLayout tabReportTip;

  @NonNull
  public final android.widget.TextView tvKnow;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPagerReportTips;

  /**
   * Parameter order fixes which view lands in which field; _localFieldCount goes to the base class
   * to size its observed-field slots.
   */
  protected LayoutReportPageTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose, com.dalriro.health.app.widget.ZYTabLayout tabReportTip,
      android.widget.TextView tvKnow, androidx.viewpager2.widget.ViewPager2 viewPagerReportTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tabReportTip = tabReportTip;
    this.tvKnow = tvKnow;
    this.viewPagerReportTips = viewPagerReportTips;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only lends layout
   * parameters and may be null.
   */
  @NonNull
  public static LayoutReportPageTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReportPageTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReportPageTipsBinding>inflateInternal(inflater, R.layout.layout_report_page_tips, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReportPageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReportPageTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutReportPageTipsBinding>inflateInternal(inflater, R.layout.layout_report_page_tips, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_report_page_tips.
   */
  public static LayoutReportPageTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReportPageTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutReportPageTipsBinding)bind(component, view, R.layout.layout_report_page_tips);
  }
}
