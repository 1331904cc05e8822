/*
 * Gives typed access to the eight views of R.layout.essay_single_left_layout. The inflate
 * overloads inflate the tree without attaching it, add it to parent on request, then delegate to
 * bind. bind resolves author_header, author_name, iv_essay, iv_essay_layout, read_layout,
 * tv_count, tv_essay_title and tv_time in that order, then casts the root to ConstraintLayout. If
 * any lookup returns null, construction aborts with a NullPointerException that names that view's
 * resource.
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
 * The private constructor leaves the static factories as the only way to obtain an instance; all
 * references are final.
 */
public final class EssaySingleLeftLayoutBinding implements ViewBinding {
  /**
   * The inflated root, reachable by callers only through getRoot.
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
   * Assigns the already validated views; null checks happen in bind before this runs.
   */
  private EssaySingleLeftLayoutBinding(@NonNull ConstraintLayout rootView,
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
   * Convenience overload: inflates with no parent and leaves the result detached.
   */
  @NonNull
  public static EssaySingleLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssaySingleLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose, so the returned view is the layout root and not the
    // parent. parent is still used for layout params.
    View root = inflater.inflate(R.layout.essay_single_left_layout, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssaySingleLeftLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run inside this labeled block, and a null result breaks out before the return with
    // id naming the failed view. For example, a missing tv_count leaves id equal to R.id.tv_count.
    missingId: {
      id = R.id.author_header;
      // The search covers rootView and everything below it.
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

      // Casting to ConstraintLayout throws ClassCastException when bind is handed a root of
      // another type.
      return new EssaySingleLeftLayoutBinding((ConstraintLayout) rootView, authorHeader, authorName,
          ivEssay, ivEssayLayout, readLayout, tvCount, tvEssayTitle, tvTime);
    }
    // getResourceName yields the full package:id/entry name for the error; id is assigned before
    // every break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
