/*
 * Declares the single nameText view and two bindable values, an ItemInfo and a click listener, for
 * the item_menu_ui layout. ItemMenuUiBindingImpl performs the binding. The static inflate and bind
 * methods create instances for R.layout.item_menu_ui through ViewDataBinding, using the default
 * component unless one is passed.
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

import com.dalriro.health.app.bean.ItemInfo;

public abstract class ItemMenuUiBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  /**
   * Read by the subclass to fill nameText. A null value gives null text.
   */
  @Bindable
  protected ItemInfo itemInfo;

  /**
   * Written only through setLn. The subclass attaches it to nameText.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected ItemMenuUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  /**
   * setLn is the setter for clickListener. The subclass marks it dirty and requests a rebind.
   */
  public abstract void setLn(@Nullable View.OnClickListener clickListener);

    /**
     * Uses the default component. With attachToRoot true, the row is added to root.
     */
    @NonNull
    public static ItemMenuUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMenuUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMenuUiBinding>inflateInternal(inflater, R.layout.item_menu_ui, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMenuUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMenuUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMenuUiBinding>inflateInternal(inflater, R.layout.item_menu_ui, null, false, component);
    }

    /**
     * Wraps a view already inflated from R.layout.item_menu_ui; the cast in the two-argument form
     * depends on that.
     */
    public static ItemMenuUiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMenuUiBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMenuUiBinding) bind(component, view, R.layout.item_menu_ui);
    }
}
