/*
 * Binds the essay_mult_layout layout, rooted at a ConstraintLayout, to seven typed children, such
 * as an author image, title and time texts, and an image RecyclerView. inflate builds the tree
 * unattached and passes the root to bind. bind resolves the ids one after another and either
 * constructs the binding or throws a NullPointerException that names the first missing id.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class EssayMultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorHeader;

  /**
   * Typed as AppCompatTextView, so the author_name entry in this layout must resolve to that class
   * or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final AppCompatTextView authorName;

  @NonNull
  public final LinearLayout readLayout;

  @NonNull
  public final RecyclerView rvEssayImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEssayTitle;

  @NonNull
  public final TextView tvTime;

  private EssayMultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorHeader, @NonNull AppCompatTextView authorName,
      @NonNull LinearLayout readLayout, @NonNull RecyclerView rvEssayImage,
      @NonNull TextView tvCount, @NonNull TextView tvEssayTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.authorHeader = authorHeader;
    this.authorName = authorName;
    this.readLayout = readLayout;
    this.rvEssayImage = rvEssayImage;
    this.tvCount = tvCount;
    this.tvEssayTitle = tvEssayTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EssayMultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, leaving the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssayMultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the result is the layout's own root. When
    // attachToParent is true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.essay_mult_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssayMultLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with author_header present and read_layout missing, id moves through author_header
    // and author_name, then stops at read_layout, which is the id the message reports.
    missingId: {
      id = R.id.author_header;
      ImageView authorHeader = rootView.findViewById(id);
      if (authorHeader == null) {
        break missingId;
      }

      id = R.id.author_name;
      AppCompatTextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.read_layout;
      LinearLayout readLayout = rootView.findViewById(id);
      if (readLayout == null) {
        break missingId;
      }

      id = R.id.rv_essay_image;
      RecyclerView rvEssayImage = rootView.findViewById(id);
      if (rvEssayImage == null) {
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

      // Reached only when all seven lookups returned non-null views, and the cast then needs the
      // root to be a ConstraintLayout.
      return new EssayMultLayoutBinding((ConstraintLayout) rootView, authorHeader, authorName,
          readLayout, rvEssayImage, tvCount, tvEssayTitle, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
