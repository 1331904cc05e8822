/*
 * Abstract data binding for the notification tips layout that exposes its text view as
 * mOpenNotificationText. Each inflate and bind factory ends in ViewDataBinding with
 * R.layout.layout_notification_tips. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated versions that take one.
 * Subclasses hand the text view to the protected constructor.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

public abstract class LayoutNotificationTipsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView mOpenNotificationText;

  protected LayoutNotificationTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView mOpenNotificationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mOpenNotificationText = mOpenNotificationText;
  }

  @NonNull
  public static LayoutNotificationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view, and when attachToRoot is true the
    // inflated layout is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   */
  @Deprecated
  @NonNull
  public static LayoutNotificationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNotificationTipsBinding>inflateInternal(inflater, R.layout.layout_notification_tips, root, attachToRoot, component);
  }

    @NonNull
    public static LayoutNotificationTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutNotificationTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout parameters apply to
        // the root view.
        return ViewDataBinding.<LayoutNotificationTipsBinding>inflateInternal(inflater, R.layout.layout_notification_tips, null, false, component);
    }

    public static LayoutNotificationTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNotificationTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from layout_notification_tips and casts the result to this
        // type.
        return (LayoutNotificationTipsBinding) bind(component, view, R.layout.layout_notification_tips);
    }
}
