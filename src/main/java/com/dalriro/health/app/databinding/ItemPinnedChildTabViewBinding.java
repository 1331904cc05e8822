/*
 * Holds the seventeen views of item_pinned_child_tab_view. They are a header with a title, a
 * location-size text and a close control, a tab RecyclerView, call tips, and a reminder block with
 * detail and call texts. There are also an empty-state text, a child RecyclerView, an open control
 * with its label and chevron, and a bottom view. The class only stores these references and
 * declares no bindable values. Each static inflate or bind overload ends in the library's
 * inflateInternal or bind with this layout id, and the forms without a component supply the
 * default one.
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
 * Hospital row of the pinned schedule list: its header, department tabs, tips and schedule list.
 */
public abstract class ItemPinnedChildTabViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvLocationSize;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llClose;

  @NonNull
  public final android.widget.LinearLayout llRecChild;

  /**
   * A RecyclerView shows nothing until the caller sets a layout manager and an adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tabGroup;

  @NonNull
  public final android.widget.TextView tvCallTips01;

  @NonNull
  public final android.widget.LinearLayout layoutApptRemind;

  @NonNull
  public final android.widget.TextView tvRemindDetail;

  @NonNull
  public final android.widget.TextView tvCall;

  @NonNull
  public final android.widget.TextView tvCallTips;

  @NonNull
  public final android.widget.TextView tvNoData;

  /**
   * Needs its own adapter and layout manager, separate from tabGroup's.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recChild;

  @NonNull
  public final android.widget.LinearLayout llOpen;

  @NonNull
  public final android.widget.TextView tvOpen;

  @NonNull
  public final android.widget.ImageView ivChevron;

  @NonNull
  public final android.view.View viewBottom;

  /**
   * The seventeen parameters follow the field list in order; neighbours of the same type, such as
   * tvCall and tvCallTips, could be swapped without a compile error.
   */
  protected ItemPinnedChildTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.TextView tvLocationSize,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llClose,
      android.widget.LinearLayout llRecChild,
      androidx.recyclerview.widget.RecyclerView tabGroup,
      android.widget.TextView tvCallTips01,
      android.widget.LinearLayout layoutApptRemind,
      android.widget.TextView tvRemindDetail,
      android.widget.TextView tvCall,
      android.widget.TextView tvCallTips,
      android.widget.TextView tvNoData,
      androidx.recyclerview.widget.RecyclerView recChild,
      android.widget.LinearLayout llOpen,
      android.widget.TextView tvOpen,
      android.widget.ImageView ivChevron,
      android.view.View viewBottom) {
    // The base constructor receives the component, root and observable-field count before the view
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvLocationSize = tvLocationSize;
    this.ivClose = ivClose;
    this.llClose = llClose;
    this.llRecChild = llRecChild;
    this.tabGroup = tabGroup;
    this.tvCallTips01 = tvCallTips01;
    this.layoutApptRemind = layoutApptRemind;
    this.tvRemindDetail = tvRemindDetail;
    this.tvCall = tvCall;
    this.tvCallTips = tvCallTips;
    this.tvNoData = tvNoData;
    this.recChild = recChild;
    this.llOpen = llOpen;
    this.tvOpen = tvOpen;
    this.ivChevron = ivChevron;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public static ItemPinnedChildTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component path to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinnedChildTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root at once; false uses root only to resolve layout
    // params.
    return ViewDataBinding.<ItemPinnedChildTabViewBinding>inflateInternal(inflater, R.layout.item_pinned_child_tab_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPinnedChildTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPinnedChildTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params from the XML are not resolved until it is added to
    // a container.
    return ViewDataBinding.<ItemPinnedChildTabViewBinding>inflateInternal(inflater, R.layout.item_pinned_child_tab_view, null, false, component);
  }

  public static ItemPinnedChildTabViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPinnedChildTabViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this type, so the view must be the root of item_pinned_child_tab_view.
    return (ItemPinnedChildTabViewBinding)bind(component, view, R.layout.item_pinned_child_tab_view);
  }
}
