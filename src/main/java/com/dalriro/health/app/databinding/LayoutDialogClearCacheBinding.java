/*
 * Wraps the clear-cache dialog layout, a LinearLayout root with one AppCompatTextView found by id
 * tv_cache_size. inflate creates the view tree and passes it to bind, which looks up the text view
 * and either builds the binding or throws if the view is absent.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutDialogClearCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cacheSizeText;

  private LayoutDialogClearCacheBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cacheSizeText) {
    this.rootView = rootView;
    this.cacheSizeText = cacheSizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still shapes the layout params;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_dialog_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogClearCacheBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cache_size;
      AppCompatTextView cacheSizeText = rootView.findViewById(id);
      if (cacheSizeText == null) {
        break missingId;
      }
      return new LayoutDialogClearCacheBinding((LinearLayout) rootView, cacheSizeText);
    }
    // getResourceName gives the full resource name of the id that failed, and the exception
    // message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
