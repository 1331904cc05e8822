/*
 * Implements ViewBinding for the activity_rn_debug layout by looking up five child views by id and
 * keeping them in final fields next to the root ConstraintLayout. inflate builds the view tree and
 * hands it to bind. bind either returns a binding with every view filled in or throws when a
 * required view is absent.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityRnDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvEnvName;

  @NonNull
  public final View vStatus;

  private ActivityRnDebugBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull CommonHeader header, @NonNull FrameLayout topLayout, @NonNull TextView tvEnvName,
      @NonNull View vStatus) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.topLayout = topLayout;
    this.tvEnvName = tvEnvName;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRnDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRnDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root rather than
    // parent, then attaches by hand; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rn_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRnDebugBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a single exit: a failed lookup breaks out with id still
    // naming the view it was seeking.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_env_name;
      TextView tvEnvName = rootView.findViewById(id);
      if (tvEnvName == null) {
        break missingId;
      }

      id = R.id.v_status;
      View vStatus = rootView.findViewById(id);
      if (vStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails with
      // ClassCastException.
      return new ActivityRnDebugBinding((ConstraintLayout) rootView, content, header, topLayout,
          tvEnvName, vStatus);
    }
    // getResourceName turns the id into its full resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
