/*
 * Base binding for one drop-down filter row in the item_drop_filter_view layout. It holds the
 * row's container, its name TextView and a divider view, plus a bindable FilterModel. The static
 * inflate overloads inflate that layout, and bind(View) attaches to a view that was already
 * inflated. Each path ends in ViewDataBinding, so the concrete subclass that implements setFilter
 * does the text update. Overloads without a component argument pass DataBindingUtil's default
 * component.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.filter.FilterModel;

public abstract class ItemDropFilterViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final View viewLine;

  /**
   * The last FilterModel passed to setFilter, and what getFilter returns as is; it stays null
   * until a model is set.
   */
  @Bindable
  protected FilterModel mFilter;

  protected ItemDropFilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, TextView tvFilterName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvFilterName = tvFilterName;
    this.viewLine = viewLine;
  }

  @Nullable
  public FilterModel getFilter() {
    return mFilter;
  }

  /**
   * Implementations store the model and schedule a rebind instead of writing to the views at once,
   * so the text changes on the next binding pass.
   */
  public abstract void setFilter(@Nullable FilterModel filter);

    @NonNull
    public static ItemDropFilterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDropFilterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id makes the library inflate item_drop_filter_view and return the binding
        // built for it. With attachToRoot false, the caller adds the returned root view itself.
        return ViewDataBinding.<ItemDropFilterViewBinding>inflateInternal(inflater, R.layout.item_drop_filter_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDropFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDropFilterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view's layout attributes have no
        // container to resolve against until the caller adds it somewhere.
        return ViewDataBinding.<ItemDropFilterViewBinding>inflateInternal(inflater, R.layout.item_drop_filter_view, null, false, component);
    }

    public static ItemDropFilterViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDropFilterViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view already inflated from item_drop_filter_view. The
        // cast holds only for views of that layout.
        return (ItemDropFilterViewBinding) bind(component, view, R.layout.item_drop_filter_view);
    }
}
