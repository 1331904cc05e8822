package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.bean.ItemInfo;

/**
 * Holds a single text view. itemInfo supplies its text, and clickListener is attached to that same
 * view.
 */
public abstract class ItemMenuUiBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @Bindable
  protected ItemInfo itemInfo;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ItemMenuUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  /**
   * The listener is stored in the clickListener field and raises variable id 21.
   */
  public abstract void setLn(@Nullable View.OnClickListener clickListener);
}
