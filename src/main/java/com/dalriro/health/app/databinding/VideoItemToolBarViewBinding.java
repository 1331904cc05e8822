/*
 * Binds the toolbar layout of a video item: a ConstraintLayout root with appointment and follow
 * text views, a more icon and a divider. Both inflate methods inflate
 * R.layout.video_item_tool_bar_view and pass its root to bind. bind fetches four views by id and
 * throws NullPointerException naming the first one that is absent.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;

public final class VideoItemToolBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appointmentText;

  @NonNull
  public final IconFont moreIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView followText;

  /**
   * Parameters run icon, appointment, follow, divider. appointmentText and followText are both
   * TextView, so swapping them in bind would compile and attach each field to the other view.
   */
  private VideoItemToolBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFont moreIcon, @NonNull TextView appointmentText, @NonNull TextView followText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.appointmentText = appointmentText;
    this.moreIcon = moreIcon;
    this.dividerView = dividerView;
    this.followText = followText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static VideoItemToolBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemToolBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; when requested, attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.video_item_tool_bar_view, parent, false);
    // A null parent together with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemToolBarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run if_more, tv_appointment, tv_follow, v_divider. id holds the current one, so a
    // break reports exactly that view.
    missingId: {
      id = R.id.if_more;
      IconFont moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_appointment;
      TextView appointmentText = rootView.findViewById(id);
      if (appointmentText == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VideoItemToolBarViewBinding((ConstraintLayout) rootView, moreIcon, appointmentText,
          followText, dividerView);
    }
    // The readable resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
