/*
 * Gives typed access to the search_key_word_tag layout through data binding. Its single TextView
 * is a public final field, and the static inflate and bind methods create a binding or attach one
 * to an existing view. Each overload without a component passes DataBindingUtil's default
 * component to its deprecated twin. That twin hands the layout id to ViewDataBinding, which builds
 * the concrete binding for it.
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
 * One keyword tag.
 */
public abstract class SearchKeyWordTagBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * in the views it found by id.
   */
  protected SearchKeyWordTagBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static SearchKeyWordTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchKeyWordTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchKeyWordTagBinding>inflateInternal(inflater, R.layout.search_key_word_tag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchKeyWordTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchKeyWordTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a view tree
    // itself.
    return ViewDataBinding.<SearchKeyWordTagBinding>inflateInternal(inflater, R.layout.search_key_word_tag, null, false, component);
  }

  public static SearchKeyWordTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchKeyWordTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from search_key_word_tag, since bind looks the
    // binding up by that layout id.
    return (SearchKeyWordTagBinding)bind(component, view, R.layout.search_key_word_tag);
  }
}
