/*
 * Declares the data-binding class for the dialog_mdc_explain layout, holding an icon image plus
 * title and message TextViews on top of ViewDataBinding. It is abstract. Every inflate and bind
 * overload routes through ViewDataBinding's inflateInternal or bind with the layout id, and the
 * instance returned is a concrete subclass chosen by the data binding library. Overloads without a
 * component argument use DataBindingUtil's default component; those taking one are deprecated.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMdcExplainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * Passes the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then stores the three views.
   */
  protected DialogMdcExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView title, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.message = message;
  }

    @NonNull
    public static DialogMdcExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMdcExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_mdc_explain into root according to attachToRoot and
        // returns the binding for it.
        return ViewDataBinding.<DialogMdcExplainBinding>inflateInternal(inflater, R.layout.dialog_mdc_explain, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMdcExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMdcExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixed to a null root and no attaching.
        return ViewDataBinding.<DialogMdcExplainBinding>inflateInternal(inflater, R.layout.dialog_mdc_explain, null, false, component);
    }

    public static DialogMdcExplainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMdcExplainBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind maps the view to its binding for this layout id, and the
        // cast narrows the result to this type.
        return (DialogMdcExplainBinding) bind(component, view, R.layout.dialog_mdc_explain);
    }
}
