/*
 * Wraps the dialog_progress layout as a loading icon and a message text under a ConstraintLayout
 * root. inflate inflates detached, optionally adds the view to a parent, and passes the root to
 * bind. bind finds pb_loading, then tv_message, and throws NullPointerException naming the first
 * id it cannot find.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final TextView messageText;

  private DialogProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loadingIcon, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is requested, so the
    // value returned is the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that the error below can name the view that was
      // missing.
      id = R.id.pb_loading;
      AppCompatImageView loadingIcon = rootView.findViewById(R.id.pb_loading);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = rootView.findViewById(R.id.tv_message);
      if (messageText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogProgressBinding((ConstraintLayout) rootView, loadingIcon, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
