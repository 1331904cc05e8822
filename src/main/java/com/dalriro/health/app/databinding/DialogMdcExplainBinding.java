package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * A data binding rather than a view binding, so it extends ViewDataBinding. It is abstract, and
 * construction and variable binding are left to subclasses that call this constructor.
 */
public abstract class DialogMdcExplainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * The three arguments go unchanged to ViewDataBinding, and the views are stored as given.
   */
  protected DialogMdcExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView title, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.message = message;
  }
}
