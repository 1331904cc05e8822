/*
 * Holds direct references to the discovery list layout's ConstraintLayout root and its six child
 * views, so callers skip repeated lookups. inflate builds the layout and passes its root to bind.
 * bind finds each child by id in a fixed order and then either builds the holder through the
 * private constructor or throws, naming the first id it could not find. Every field is final and
 * set once, so a holder stays tied to the view tree it was bound from.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.NestedHorizontalRecyclerView;

public final class FragmentDiscoveryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articleRv;

  /**
   * This view is found under the id ff_loading. Likewise, moreLayout comes from ll_more and
   * gradientView from v_gradient, so renaming one of those ids means changing its lookup in bind.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final NestedHorizontalRecyclerView groupRv;

  @NonNull
  public final View groupSplitLine;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final View gradientView;

  private FragmentDiscoveryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articleRv, @NonNull FrameLayout loadingLayout,
      @NonNull NestedHorizontalRecyclerView groupRv, @NonNull View groupSplitLine,
      @NonNull LinearLayout moreLayout, @NonNull View gradientView) {
    this.rootView = rootView;
    this.articleRv = articleRv;
    this.loadingLayout = loadingLayout;
    this.groupRv = groupRv;
    this.groupSplitLine = groupSplitLine;
    this.moreLayout = moreLayout;
    this.gradientView = gradientView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, so bind
    // gets the right view, while parent still supplies its layout params. attachToParent may only
    // be true with a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_discovery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryListBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.articleRv;
      RecyclerView articleRv = rootView.findViewById(id);
      if (articleRv == null) {
        break missingId;
      }

      id = R.id.ff_loading;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.groupRv;
      NestedHorizontalRecyclerView groupRv = rootView.findViewById(id);
      if (groupRv == null) {
        break missingId;
      }

      id = R.id.groupSplitLine;
      View groupSplitLine = rootView.findViewById(id);
      if (groupSplitLine == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View gradientView = rootView.findViewById(id);
      if (gradientView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of any other type fails
      // here with ClassCastException, not with the missing-view message.
      return new FragmentDiscoveryListBinding((ConstraintLayout) rootView, articleRv, loadingLayout,
          groupRv, groupSplitLine, moreLayout, gradientView);
    }
    // id still holds the last id set before the break. For example, a layout without ll_more gives
    // a message naming that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
