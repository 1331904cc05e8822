/*
 * Gives typed access to the video main screen's views through AndroidX view binding, including a
 * nested binding for an included search layout. inflate builds activity_video_main and passes the
 * tree to bind. bind looks up nine views by id in order, wraps the search_view_layout view with
 * SearchViewLayoutBinding.bind, and then constructs the binding. A missing view ends the lookups
 * and raises a NullPointerException naming its resource.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoMainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CommonHeader header;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final IconFont listIcon;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Holds the SearchViewLayoutBinding that bind creates from the view found under
     * search_view_layout. The included layout's contents are reached through this object, not
     * through a plain view.
     */
    @NonNull
    public final SearchViewLayoutBinding searchViewLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as a plain View, so a view of any class at v_gradient satisfies the lookup.
     */
    @NonNull
    public final View gradientView;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityVideoMainBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout, @NonNull CommonHeader header, @NonNull CoordinatorLayout coordinatorLayout, @NonNull IconFont listIcon, @NonNull SmartRefreshLayout refreshLayout, @NonNull SearchViewLayoutBinding searchViewLayout, @NonNull TabLayout tabLayout, @NonNull View gradientView, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.header = header;
        this.coordinatorLayout = coordinatorLayout;
        this.listIcon = listIcon;
        this.refreshLayout = refreshLayout;
        this.searchViewLayout = searchViewLayout;
        this.tabLayout = tabLayout;
        this.gradientView = gradientView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityVideoMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the tree. Attachment is a separate addView call, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before calling findViewById, so after a break the variable names
        // exactly the first view that was missing.
        missingId:
        {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.ch_header;
            CommonHeader header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.if_list;
            IconFont listIcon = rootView.findViewById(id);
            if (listIcon == null) {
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
            // The nested bind runs before the remaining lookups. If it throws for a view missing
            // inside the include, that error surfaces before tl_tab_layout or any later id is
            // checked.
            SearchViewLayoutBinding binding = SearchViewLayoutBinding.bind(searchViewLayout);

            id = R.id.tl_tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.v_gradient;
            View gradientView = rootView.findViewById(id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout at the top of the layout. The local binding
            // variable fills the searchViewLayout field.
            return new ActivityVideoMainBinding((ConstraintLayout) rootView, appBarLayout, header,
                    coordinatorLayout, listIcon, refreshLayout, binding, tabLayout, gradientView,
                    viewPager);
        }
        // Reached only through a break. The message carries the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
