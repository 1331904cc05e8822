/*
 * Holds direct references to the discovery screen layout: a LinearLayout root holding a header, a
 * pull-to-refresh container, a coordinator with an app bar, a banner, tabs and a ViewPager2, plus
 * an included search view. inflate builds the layout and hands its root to bind. bind looks up
 * each view by id in a fixed order and wraps the included search layout in its own binding. It
 * then either builds the holder through the private constructor or throws, naming the first id it
 * could not find.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.banner.Banner;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This field holds a nested binding for the included search view layout rather than a plain
   * View, so that layout's children are reached through this object.
   */
  @NonNull
  public final SearchViewLayoutBinding searchViewLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CommonHeader header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SearchViewLayoutBinding searchViewLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.searchViewLayout = searchViewLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent. A true
    // attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_view_layout;
      View searchViewLayout = rootView.findViewById(id);
      if (searchViewLayout == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding straight away, before tabLayout and
      // viewpager are looked up, so whatever that call does happens ahead of those two checks.
      SearchViewLayoutBinding binding_searchViewLayout = SearchViewLayoutBinding.bind(searchViewLayout);

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The id here is spelled viewpager, in lower case, while the field is viewPager. Renaming
      // either one does not rename the other.
      id = R.id.viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException after all the lookups have succeeded.
      return new FragmentDiscoveryBinding((LinearLayout) rootView, appBarLayout, banner,
          coordinatorLayout, header, refreshLayout, binding_searchViewLayout, tabLayout, viewPager);
    }
    // id still holds the last id assigned before the break. For example, a missing banner gives a
    // message naming banner's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
