/*
 * Wraps the web app screen's views in a plain view binding: inflate builds the layout and hands
 * its root to bind, which looks up the three child views by id once and stores them, together with
 * the root, in final fields for the caller to use directly.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * The web app screen's views (layout activity_web_app): header, page container and load progress bar.
 */
public final class ActivityWebAppBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it is given to RelativeLayout, so passing a root
   * of another class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View progressBar;

  @NonNull
  public final CommonHeader titleBar;

  @NonNull
  public final FrameLayout webAppContainer;

  private ActivityWebAppBinding(@NonNull RelativeLayout rootView, @NonNull View progressBar,
      @NonNull CommonHeader titleBar, @NonNull FrameLayout webAppContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webAppContainer = webAppContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards still applies parent's
    // layout parameters; when attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_web_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebAppBinding bind(@NonNull View rootView) {
    return new ActivityWebAppBinding((RelativeLayout) rootView,
        rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.title_bar),
        rootView.findViewById(R.id.web_app_container));
  }
}
