package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the keyword tag layout. It holds the one TextView, and the field count passed
 * up says how many observable fields it tracks.
 */
public abstract class KeyWordTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected KeyWordTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
