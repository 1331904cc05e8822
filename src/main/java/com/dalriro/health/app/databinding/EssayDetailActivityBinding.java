/*
 * Binds the essay_detail_activity layout to four typed child views. inflate builds the view tree
 * and passes its root to bind, which looks up each child by id and either constructs the binding
 * or throws, naming the first absent view. All fields are final and set once in the private
 * constructor, so an instance keeps the views found at bind time.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.BottomToolView;
import com.dalriro.health.app.widget.EmptyAndErrorView;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class EssayDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomToolView bottomToolLayout;

  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final EmptyAndErrorView errorLayout;

  @NonNull
  public final RecyclerView rvEssayContent;

  /**
   * Called only from bind after every lookup has succeeded, so none of the five arguments is null.
   */
  private EssayDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomToolView bottomToolLayout, @NonNull CommonHeader commonHeader,
      @NonNull EmptyAndErrorView errorLayout, @NonNull RecyclerView rvEssayContent) {
    this.rootView = rootView;
    this.bottomToolLayout = bottomToolLayout;
    this.commonHeader = commonHeader;
    this.errorLayout = errorLayout;
    this.rvEssayContent = rvEssayContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EssayDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is built standalone and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssayDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, not the
    // parent. Attaching then happens by hand below, and a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.essay_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssayDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_tool_layout;
      BottomToolView bottomToolLayout = rootView.findViewById(id);
      if (bottomToolLayout == null) {
        break missingId;
      }

      id = R.id.common_header;
      CommonHeader commonHeader = rootView.findViewById(id);
      if (commonHeader == null) {
        break missingId;
      }

      id = R.id.error_layout;
      EmptyAndErrorView errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.rv_essay_content;
      RecyclerView rvEssayContent = rootView.findViewById(id);
      if (rvEssayContent == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, and any other root type
      // raises ClassCastException here.
      return new EssayDetailActivityBinding((ConstraintLayout) rootView, bottomToolLayout,
          commonHeader, errorLayout, rvEssayContent);
    }
    // For example, if bottom_tool_layout is found but common_header is not, id holds
    // R.id.common_header and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
