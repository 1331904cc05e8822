/*
 * Declares the binding type for the key_word_tag layout, exposing its single TextView, and offers
 * static inflate and bind entry points. Every overload funnels into
 * ViewDataBinding.inflateInternal or bind with the layout id, and the shorter overloads fill in
 * DataBindingUtil's default component.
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
import androidx.databinding.ViewDataBinding;

public abstract class KeyWordTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected KeyWordTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

    @NonNull
    public static KeyWordTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the caller's parent and attach flag on unchanged; only the component is
        // defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KeyWordTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<KeyWordTagBinding>inflateInternal(inflater, R.layout.key_word_tag, root, attachToRoot, component);
    }

    @NonNull
    public static KeyWordTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KeyWordTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<KeyWordTagBinding>inflateInternal(inflater, R.layout.key_word_tag, null, false, component);
    }

    public static KeyWordTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KeyWordTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from the key_word_tag layout.
        return (KeyWordTagBinding) bind(component, view, R.layout.key_word_tag);
    }
}
