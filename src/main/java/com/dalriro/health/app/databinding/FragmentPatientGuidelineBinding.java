/*
 * Holds typed references to the patient guideline screen's views, looked up once by id so callers
 * avoid repeated searches. bind checks each required id in turn and either builds the binding or
 * throws a NullPointerException naming the first id not found. The root view itself must be a
 * SmartRefreshLayout, and it also fills the refreshLayout field.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.DraggableView;
import com.dalriro.health.app.widget.NestedHorizontalRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPatientGuidelineBinding implements ViewBinding {

    /**
     * This is the same object as refreshLayout, because bind passes the root for both.
     */
    @NonNull
    private final SmartRefreshLayout rootLayout;

    @NonNull
    public final AppCompatImageView btnLeftScroll;

    @NonNull
    public final AppCompatImageView btnRightScroll;

    @NonNull
    public final AppCompatImageView btnTop;

    @NonNull
    public final FrameLayout dragMrnView;

    @NonNull
    public final DraggableView dragView;

    @NonNull
    public final NestedHorizontalRecyclerView patientFamilyRv;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ZYTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private FragmentPatientGuidelineBinding(@NonNull SmartRefreshLayout rootView, @NonNull AppCompatImageView btnLeftScroll,
            @NonNull AppCompatImageView btnRightScroll, @NonNull AppCompatImageView btnTop,
            @NonNull FrameLayout dragMrnView, @NonNull DraggableView dragView,
            @NonNull NestedHorizontalRecyclerView patientFamilyRv, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ZYTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootView;
        this.btnLeftScroll = btnLeftScroll;
        this.btnRightScroll = btnRightScroll;
        this.btnTop = btnTop;
        this.dragMrnView = dragMrnView;
        this.dragView = dragView;
        this.patientFamilyRv = patientFamilyRv;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPatientGuidelineBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the missing view.
        int id;
        // Labelled block: any break skips the return and falls through to the throw below.
        missingId: {
            id = R.id.btn_left_scroll;
            AppCompatImageView btnLeftScroll = rootView.findViewById(id);
            if (btnLeftScroll == null) {
                break missingId;
            }

            id = R.id.btn_right_scroll;
            AppCompatImageView btnRightScroll = rootView.findViewById(id);
            if (btnRightScroll == null) {
                break missingId;
            }

            id = R.id.btn_top;
            AppCompatImageView btnTop = rootView.findViewById(id);
            if (btnTop == null) {
                break missingId;
            }

            id = R.id.dragMrnView;
            FrameLayout dragMrnView = rootView.findViewById(id);
            if (dragMrnView == null) {
                break missingId;
            }

            id = R.id.dragView;
            DraggableView dragView = rootView.findViewById(id);
            if (dragView == null) {
                break missingId;
            }

            id = R.id.patient_family_rv;
            NestedHorizontalRecyclerView patientFamilyRv = rootView.findViewById(id);
            if (patientFamilyRv == null) {
                break missingId;
            }

            // The root is cast to the refresh layout without any lookup, so a root of another type
            // fails with ClassCastException rather than the missing-id error.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.tabLayout;
            ZYTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all eight looked-up views were found.
            return new FragmentPatientGuidelineBinding(refreshLayout, btnLeftScroll,
                    btnRightScroll, btnTop, dragMrnView, dragView, patientFamilyRv, refreshLayout,
                    tabLayout, viewpager);
        }
        // getResourceName turns the numeric id into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
