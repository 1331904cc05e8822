/*
 * Holds typed references to the views of R.layout.essay_single_layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and passes it to bind.
 * bind looks up eight views by id under the root, casts the root to ConstraintLayout and builds
 * the holder. Callers may also call bind directly on a view that is already inflated. A missing
 * view stops construction with a NullPointerException naming the first absent id, so no holder is
 * built with a null field.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

/**
 * Instances come only from the static factories, because the constructor is private, and each
 * field is final and set once.
 */
public final class EssaySingleLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorHeader;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView ivEssay;

  @NonNull
  public final FrameLayout ivEssayLayout;

  @NonNull
  public final LinearLayout readLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEssayTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Only stores the views bind found; it performs no lookups or checks, so bind alone provides the
   * non-null guarantee.
   */
  private EssaySingleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorHeader, @NonNull TextView authorName, @NonNull ImageView ivEssay,
      @NonNull FrameLayout ivEssayLayout, @NonNull LinearLayout readLayout,
      @NonNull TextView tvCount, @NonNull TextView tvEssayTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.authorHeader = authorHeader;
    this.authorName = authorName;
    this.ivEssay = ivEssay;
    this.ivEssayLayout = ivEssayLayout;
    this.readLayout = readLayout;
    this.tvCount = tvCount;
    this.tvEssayTitle = tvEssayTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static EssaySingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssaySingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root instead of the parent.
    // The parent is still passed so that layout params are resolved against it.
    View root = inflater.inflate(R.layout.essay_single_layout, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssaySingleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id already set to that view,
    // skipping the return. For example, if author_name is absent, id holds R.id.author_name when
    // the block exits.
    missingId: {
      id = R.id.author_header;
      // findViewById searches rootView itself and all of its descendants.
      ImageView authorHeader = rootView.findViewById(id);
      if (authorHeader == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.iv_essay;
      ImageView ivEssay = rootView.findViewById(id);
      if (ivEssay == null) {
        break missingId;
      }

      id = R.id.iv_essay_layout;
      FrameLayout ivEssayLayout = rootView.findViewById(id);
      if (ivEssayLayout == null) {
        break missingId;
      }

      id = R.id.read_layout;
      LinearLayout readLayout = rootView.findViewById(id);
      if (readLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_essay_title;
      TextView tvEssayTitle = rootView.findViewById(id);
      if (tvEssayTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even after
      // every lookup has succeeded.
      return new EssaySingleLayoutBinding((ConstraintLayout) rootView, authorHeader, authorName,
          ivEssay, ivEssayLayout, readLayout, tvCount, tvEssayTitle, tvTime);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message; every
    // break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
