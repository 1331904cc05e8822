/*
 * Binds the views of the search result layout, a tab bar, a ViewPager2 and a divider, to typed
 * fields. This class has no inflate method; an instance comes only from bind, which
 * ActivitySearchBinding calls on its search_result_layout child.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalriro.health.app.R;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewPager2 searchResultViewpager2;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final View vDivider;

  /**
   * Private; bind passes rootView for both rootView and container, so the two fields refer to the
   * same object.
   */
  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewPager2 searchResultViewpager2,
      @NonNull TabLayout tlTabLayout, @NonNull View vDivider) {
    this.rootView = rootView;
    this.container = container;
    this.searchResultViewpager2 = searchResultViewpager2;
    this.tlTabLayout = tlTabLayout;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // The root itself is stored as container, with no lookup, so a root that is not a
    // ConstraintLayout fails here with ClassCastException.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // As in the parent binding, id is set before each lookup so that a break from the block
      // reports the view that was not found.
      id = R.id.search_result_viewpager2;
      ViewPager2 searchResultViewpager2 = rootView.findViewById(R.id.search_result_viewpager2);
      if (searchResultViewpager2 == null) {
        break missingId;
      }

      id = R.id.tl_tab_layout;
      TabLayout tlTabLayout = rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      return new ActivitySearchResultBinding((ConstraintLayout) rootView, container,
          searchResultViewpager2, tlTabLayout, vDivider);
    }
    // Reached only through a break, and id names the first missing view; the lookups after it are
    // not attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
