/*
 * Holds direct references to the views of the activity_my_bill layout, with no data binding or
 * observers. inflate creates the layout and hands its root to bind. bind looks up twelve child
 * views by id in a fixed order and either builds the binding or throws at the first id it cannot
 * find. The root itself must be a ConstraintLayout, since bind casts it.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.filter.CommonDropFilterView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Beyond its view references it holds no state, and nothing in it updates the views after bind.
 */
public final class ActivityMyBillBinding implements ViewBinding {

    /**
     * This is the view that was passed to bind, and getRoot() returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonHeader commonHeader;

    /**
     * The three filters are found under ids drop_date, drop_department and drop_type, so these
     * field names differ from their ids.
     */
    @NonNull
    public final CommonDropFilterView dateFilter;

    @NonNull
    public final CommonDropFilterView departmentFilter;

    @NonNull
    public final CommonDropFilterView typeFilter;

    @NonNull
    public final ConstraintLayout filterContainer;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Space layoutSpace;

    @NonNull
    public final EmptyFamilyView noFamilyView;

    @NonNull
    public final PatientSelectRecyclerView patientRecycler;

    @NonNull
    public final ZYTabLayout tabLayout;

    @NonNull
    public final LinearLayoutCompat topViewBg;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private; instances come only from bind, after every view has been found.
     */
    private ActivityMyBillBinding(@NonNull ConstraintLayout rootView, @NonNull CommonHeader commonHeader,
                                  @NonNull CommonDropFilterView dateFilter, @NonNull CommonDropFilterView departmentFilter,
                                  @NonNull CommonDropFilterView typeFilter, @NonNull ConstraintLayout filterContainer,
                                  @NonNull LinearLayout contentLayout, @NonNull Space layoutSpace,
                                  @NonNull EmptyFamilyView noFamilyView, @NonNull PatientSelectRecyclerView patientRecycler,
                                  @NonNull ZYTabLayout tabLayout, @NonNull LinearLayoutCompat topViewBg,
                                  @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.commonHeader = commonHeader;
        this.dateFilter = dateFilter;
        this.departmentFilter = departmentFilter;
        this.typeFilter = typeFilter;
        this.filterContainer = filterContainer;
        this.contentLayout = contentLayout;
        this.layoutSpace = layoutSpace;
        this.noFamilyView = noFamilyView;
        this.patientRecycler = patientRecycler;
        this.tabLayout = tabLayout;
        this.topViewBg = topViewBg;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and the caller must
     * attach getRoot() itself.
     */
    @NonNull
    public static ActivityMyBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates without attaching, so the call returns the layout's own root rather than
        // parent; parent, when given, still supplies layout params. Adding the view by hand
        // afterwards keeps bind working on the right view.
        View root = inflater.inflate(R.layout.activity_my_bill, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that holds these ids, not only one made by inflate.
     */
    @NonNull
    public static ActivityMyBillBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and reaches the error code, with id
        // still holding the id that failed.
        missingId: {
            // Lookups run in this order and stop at the first miss; ids after a missing one are
            // never checked.
            id = R.id.common_header;
            CommonHeader commonHeader = rootView.findViewById(id);
            if (commonHeader == null) {
                break missingId;
            }

            id = R.id.drop_date;
            CommonDropFilterView dateFilter = rootView.findViewById(id);
            if (dateFilter == null) {
                break missingId;
            }

            id = R.id.drop_department;
            CommonDropFilterView departmentFilter = rootView.findViewById(id);
            if (departmentFilter == null) {
                break missingId;
            }

            id = R.id.drop_type;
            CommonDropFilterView typeFilter = rootView.findViewById(id);
            if (typeFilter == null) {
                break missingId;
            }

            id = R.id.filter_container;
            ConstraintLayout filterContainer = rootView.findViewById(id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.layout_space;
            Space layoutSpace = rootView.findViewById(id);
            if (layoutSpace == null) {
                break missingId;
            }

            id = R.id.no_family;
            EmptyFamilyView noFamilyView = rootView.findViewById(id);
            if (noFamilyView == null) {
                break missingId;
            }

            id = R.id.patient_recycler;
            PatientSelectRecyclerView patientRecycler = rootView.findViewById(id);
            if (patientRecycler == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            ZYTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_view_bg;
            LinearLayoutCompat topViewBg = rootView.findViewById(id);
            if (topViewBg == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new ActivityMyBillBinding((ConstraintLayout) rootView, commonHeader, dateFilter,
                    departmentFilter, typeFilter, filterContainer, contentLayout, layoutSpace, noFamilyView,
                    patientRecycler, tabLayout, topViewBg, viewpager);
        }
        // getResourceName returns the full package:type/entry name. For example, a missing
        // drop_department produces a message ending in id/drop_department.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
