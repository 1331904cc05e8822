package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the close button, title and list views. A subclass supplies the views and its number of
 * observed fields, which FragmentRecommendDialogBindingImpl passes as 0.
 */
public abstract class FragmentRecommendDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView videoRecommendList;

  @NonNull
  public final AppCompatTextView titleView;

  protected FragmentRecommendDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeButton, RecyclerView videoRecommendList,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.videoRecommendList = videoRecommendList;
    this.titleView = titleView;
  }
}
