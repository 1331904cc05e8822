/*
 * Declares the binding for fragment_mdc_choose_main_ly: five child views as final fields, a
 * bindable click listener and static inflate and bind helpers. The helpers without a component
 * argument pass DataBindingUtil's default component to the overloads that take one, and those
 * overloads go through ViewDataBinding with this layout id. The subclass's setLn stores the
 * listener and schedules the rebind that attaches it to actionText.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.widget.header.CommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMdcChooseMainLyBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass's setLn writes this field and its executeBindings reads it. It may be null, in
   * which case actionText gets a null click listener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes 0 as the local field count because nothing in this layout is observed. The
   * views are stored as given.
   */
  protected FragmentMdcChooseMainLyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView actionText, RecyclerView list,
      CommonHeader header, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionText = actionText;
    this.list = list;
    this.header = header;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setLn(@Nullable View.OnClickListener ln);

    /**
     * When attachToRoot is true the inflated view is added to root, so root must then be non-null.
     */
    @NonNull
    public static FragmentMdcChooseMainLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMdcChooseMainLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMdcChooseMainLyBinding>inflateInternal(inflater, R.layout.fragment_mdc_choose_main_ly, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller adds getRoot() to a container itself.
     */
    @NonNull
    public static FragmentMdcChooseMainLyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMdcChooseMainLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMdcChooseMainLyBinding>inflateInternal(inflater, R.layout.fragment_mdc_choose_main_ly, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentMdcChooseMainLyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMdcChooseMainLyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMdcChooseMainLyBinding) bind(component, view, R.layout.fragment_mdc_choose_main_ly);
    }
}
