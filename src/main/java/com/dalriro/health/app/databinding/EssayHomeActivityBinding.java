/*
 * Binds the essay_home_activity layout, whose root is a LinearLayout, to eleven typed children.
 * These include an AppBarLayout, CoordinatorLayout, SmartRefreshLayout, ViewPager2 and the app's
 * own tab and header widgets. inflate produces the view tree and defers to bind, which looks up
 * each id under the root in a fixed sequence and stops at the first failure. Only when every
 * lookup succeeds does the private constructor run, storing each view in a final field so the
 * binding stays fixed for its lifetime.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class EssayHomeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final IconFont ifCategory;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvEssayTop;

  @NonNull
  public final LinearLayout searchLlSearch;

  @NonNull
  public final TextView searchTvSearch;

  @NonNull
  public final ZYTabLayout tabLayout;

  /**
   * A plain View, so only generic View operations apply to it.
   */
  @NonNull
  public final View vGradient;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Parameter order matches the field declarations and the order of lookups in bind. Swapping two
   * arguments of the same type, such as rootView and searchLlSearch, would still compile but would
   * bind the wrong views.
   */
  private EssayHomeActivityBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CommonHeader header,
      @NonNull IconFont ifCategory, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvEssayTop, @NonNull LinearLayout searchLlSearch,
      @NonNull TextView searchTvSearch, @NonNull ZYTabLayout tabLayout, @NonNull View vGradient,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.ifCategory = ifCategory;
    this.refreshLayout = refreshLayout;
    this.rvEssayTop = rvEssayTop;
    this.searchLlSearch = searchLlSearch;
    this.searchTvSearch = searchTvSearch;
    this.tabLayout = tabLayout;
    this.vGradient = vGradient;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EssayHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created standalone, and the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssayHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the LinearLayout root. Adding it to
    // parent is a separate step below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.essay_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssayHomeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findViewById searches the root and all its descendants, so a view nested inside
    // coordinatorLayout or appBarLayout is still found from here.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.if_category;
      IconFont ifCategory = rootView.findViewById(id);
      if (ifCategory == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_essay_top;
      RecyclerView rvEssayTop = rootView.findViewById(id);
      if (rvEssayTop == null) {
        break missingId;
      }

      id = R.id.search_ll_search;
      LinearLayout searchLlSearch = rootView.findViewById(id);
      if (searchLlSearch == null) {
        break missingId;
      }

      id = R.id.search_tv_search;
      TextView searchTvSearch = rootView.findViewById(id);
      if (searchTvSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ZYTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = rootView.findViewById(id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; another root type raises
      // ClassCastException rather than the missing-view exception.
      return new EssayHomeActivityBinding((LinearLayout) rootView, appBarLayout, coordinatorLayout,
          header, ifCategory, refreshLayout, rvEssayTop, searchLlSearch, searchTvSearch, tabLayout,
          vGradient, viewpager);
    }
    // For example, if only tabLayout is missing, id was last set to R.id.tabLayout, so the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
