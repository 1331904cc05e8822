/*
 * Exposes the views of the fragment_interest_dialog layout as final fields (closeIcon,
 * recommendList, enterButton, subtitle and title) and offers static helpers that either inflate
 * that layout or wrap a view already inflated from it. The helpers without a component argument
 * pass DataBindingUtil's default component on to the overloads that take one. Those overloads go
 * through ViewDataBinding's inflateInternal or bind with the same layout id, so every path gives
 * back a binding for this one layout. The constructor only stores the views it is handed.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.discovery.dialog.AutoPollRecyclerView;

public abstract class FragmentInterestDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AutoPollRecyclerView recommendList;

  @NonNull
  public final AppCompatTextView enterButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The subclass calls this with its local observable count and with the views already taken from
   * its mapped bindings array. Each view is stored exactly as passed, in the order of the
   * parameters.
   */
  protected FragmentInterestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, AutoPollRecyclerView recommendList,
      AppCompatTextView enterButton, AppCompatTextView subtitle, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.recommendList = recommendList;
    this.enterButton = enterButton;
    this.subtitle = subtitle;
    this.title = title;
  }

    /**
     * When attachToRoot is true the inflated layout is added to root, so root must then be
     * non-null. Either way the default component from DataBindingUtil is used.
     */
    @NonNull
    public static FragmentInterestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInterestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentInterestDialogBinding>inflateInternal(inflater, R.layout.fragment_interest_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller has to add getRoot() to a
     * container itself.
     */
    @NonNull
    public static FragmentInterestDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInterestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentInterestDialogBinding>inflateInternal(inflater, R.layout.fragment_interest_dialog, null, false, component);
    }

    /**
     * Wraps a view that was inflated from fragment_interest_dialog, using the default component.
     */
    public static FragmentInterestDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInterestDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the base bind returns a binding for the layout id passed here.
        return (FragmentInterestDialogBinding) bind(component, view, R.layout.fragment_interest_dialog);
    }
}
