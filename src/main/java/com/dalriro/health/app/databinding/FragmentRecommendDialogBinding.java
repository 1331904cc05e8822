/*
 * Declares the data-binding base for the recommend dialog layout, with three view fields and
 * static factories. Each inflate or bind overload without a component delegates to the one that
 * takes DataBindingUtil's default component. That overload passes
 * R.layout.fragment_recommend_dialog to ViewDataBinding's inflateInternal or bind.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRecommendDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView videoRecommendList;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Protected, so subclasses such as the Impl build it; _localFieldCount is the number of
   * observable slots the subclass uses.
   */
  protected FragmentRecommendDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeButton, RecyclerView videoRecommendList,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.videoRecommendList = videoRecommendList;
    this.titleView = titleView;
  }

    @NonNull
    public static FragmentRecommendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRecommendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot keeps LayoutInflater's meaning: with true, the new tree is added to root,
        // and root may be null.
        return ViewDataBinding.<FragmentRecommendDialogBinding>inflateInternal(inflater, R.layout.fragment_recommend_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRecommendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<FragmentRecommendDialogBinding>inflateInternal(inflater, R.layout.fragment_recommend_dialog, null, false, component);
    }

    public static FragmentRecommendDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecommendDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_recommend_dialog.
        return (FragmentRecommendDialogBinding) bind(component, view, R.layout.fragment_recommend_dialog);
    }
}
