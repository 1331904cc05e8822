/*
 * Binds the essay_detail_header layout to ten typed child views, one of them a Tencent SDK WebView
 * rather than the platform one. inflate creates the view tree without attaching it and hands the
 * root to bind. bind checks each id in a fixed order and returns a binding only when all ten views
 * are present; otherwise it throws a NullPointerException naming the first missing id. The root
 * view must be a ConstraintLayout for the final cast to succeed.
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
import com.tencent.smtt.sdk.WebView;

public final class EssayDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutLayout;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView btnFollow;

  /**
   * Held as a plain View, so callers can only use generic View methods, such as visibility, on it.
   */
  @NonNull
  public final View endLine;

  /**
   * Typed as com.tencent.smtt.sdk.WebView, so the essay_content entry must be that class, or the
   * typed findViewById assignment fails with ClassCastException.
   */
  @NonNull
  public final WebView essayContent;

  @NonNull
  public final TextView essayTime;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvEssayTitle;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvReferenceEssay;

  private EssayDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutLayout, @NonNull TextView authorName, @NonNull TextView btnFollow,
      @NonNull View endLine, @NonNull WebView essayContent, @NonNull TextView essayTime,
      @NonNull ImageView ivHeader, @NonNull TextView tvEssayTitle, @NonNull TextView tvFrom,
      @NonNull TextView tvReferenceEssay) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.authorName = authorName;
    this.btnFollow = btnFollow;
    this.endLine = endLine;
    this.essayContent = essayContent;
    this.essayTime = essayTime;
    this.ivHeader = ivHeader;
    this.tvEssayTitle = tvEssayTitle;
    this.tvFrom = tvFrom;
    this.tvReferenceEssay = tvReferenceEssay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EssayDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout parameters
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssayDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the header root, which bind needs. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.essay_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssayDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so if both btn_follow and tv_from are absent, id still
    // holds R.id.btn_follow when the block is left, and that name is reported.
    missingId: {
      id = R.id.about_layout;
      TextView aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.end_line;
      View endLine = rootView.findViewById(id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.essay_content;
      WebView essayContent = rootView.findViewById(id);
      if (essayContent == null) {
        break missingId;
      }

      id = R.id.essay_time;
      TextView essayTime = rootView.findViewById(id);
      if (essayTime == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_essay_title;
      TextView tvEssayTitle = rootView.findViewById(id);
      if (tvEssayTitle == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_reference_essay;
      TextView tvReferenceEssay = rootView.findViewById(id);
      if (tvReferenceEssay == null) {
        break missingId;
      }

      return new EssayDetailHeaderBinding((ConstraintLayout) rootView, aboutLayout, authorName,
          btnFollow, endLine, essayContent, essayTime, ivHeader, tvEssayTitle, tvFrom,
          tvReferenceEssay);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
