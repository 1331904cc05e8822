/*
 * Binds a layout made of a single TextView, which is both the root and the mrnText field. inflate
 * inflates it without attaching, optionally adds it to a parent, then passes the result to bind.
 * bind checks for null and wraps the same view twice.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutMrnMasterViewBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView mrnText;

  private LayoutMrnMasterViewBinding(@NonNull TextView root, @NonNull TextView mrnText) {
    this.root = root;
    this.mrnText = mrnText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  /**
   * This delegates with no parent and no attach, so the caller is left to place the returned root
   * somewhere.
   */
  @NonNull
  public static LayoutMrnMasterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMrnMasterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mrn_master_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMrnMasterViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, because the root itself is the text view. mrnText and getRoot()
    // therefore return the same object, and a non-TextView root fails this cast with a
    // ClassCastException.
    TextView mrnText = (TextView) rootView;

    return new LayoutMrnMasterViewBinding((TextView) rootView, mrnText);
  }
}
