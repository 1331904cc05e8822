/*
 * Binds the dialog_feedback_success layout, rooted in a ConstraintLayout, to two ImageViews, three
 * TextViews including btnOk, and a plain contentBg view. The one-argument inflate delegates with a
 * null parent and no attaching. The three-argument form inflates, attaches if asked and calls
 * bind. bind resolves the six ids in a fixed order and either returns a binding from the private
 * constructor or throws a NullPointerException naming the first missing id.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class DialogFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Held as TextView, so a btn_ok declared as any TextView subclass, such as Button, passes the
   * cast in bind.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView content;

  /**
   * A plain View that bind does not cast, so only its presence is checked.
   */
  @NonNull
  public final View contentBg;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView title;

  private DialogFeedbackSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView btnOk, @NonNull TextView content, @NonNull View contentBg,
      @NonNull ImageView img, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnOk = btnOk;
    this.content = content;
    this.contentBg = contentBg;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; attaching happens below so that bind
    // always receives that root.
    View root = inflater.inflate(R.layout.dialog_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackSuccessBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in the order bg, btn_ok, content, content_bg, img, title, and the first null
    // breaks out with id naming it. So a missing img is reported even if title is missing too.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_bg;
      View contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogFeedbackSuccessBinding((ConstraintLayout) rootView, bg, btnOk, content,
          contentBg, img, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
