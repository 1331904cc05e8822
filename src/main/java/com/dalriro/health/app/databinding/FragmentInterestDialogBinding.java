package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.discovery.dialog.AutoPollRecyclerView;

/**
 * Binding for the interest dialog layout; it holds view references only and declares no bindable
 * variables, so nothing here is updated from data.
 */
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
   * The view arguments arrive already cast by the subclass, in the order closeIcon, recommendList,
   * enterButton, subtitle, title; swapping two of the same type would compile but bind the wrong
   * views.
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
}
