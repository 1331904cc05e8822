package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.filter.FilterModel;

/**
 * Binding for a drop filter item; the Impl subclass fills these views and rebinds the title from
 * the bound filter.
 */
public abstract class ItemDropFilterViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View lineView;

  @Bindable
  protected FilterModel mFilter;

  protected ItemDropFilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, TextView titleText, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.lineView = lineView;
  }

  /**
   * Setting null is allowed; the title text is then cleared.
   */
  public abstract void setFilter(@Nullable FilterModel filter);
}
