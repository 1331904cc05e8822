/*
 * Binds the drop filter pop view layout: a ConstraintLayout root with a mask view, a
 * MaxHeightRecyclerView named recFilter and a view named viewLineTop. bind resolves the three
 * views by id and fails with the missing view's resource name if any is absent. The inflate
 * overloads create the layout and route it through bind.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutCommonDropFilterPopViewBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.view.View mask;

    @NonNull
    public final com.dalriro.health.app.ui.report.widget.MaxHeightRecyclerView recFilter;

    @NonNull
    public final android.view.View viewLineTop;

    @NonNull
    public static LayoutCommonDropFilterPopViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the view it was looking for.
        missingId: {
            id = R.id.mask;
            android.view.View mask = rootView.findViewById(id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.rec_filter;
            com.dalriro.health.app.ui.report.widget.MaxHeightRecyclerView recFilter = rootView.findViewById(id);
            if (recFilter == null) {
                break missingId;
            }

            id = R.id.view_line_top;
            android.view.View viewLineTop = rootView.findViewById(id);
            if (viewLineTop == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a missing view is reported
            // before a wrong root type.
            return new LayoutCommonDropFilterPopViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, mask,
                    recFilter, viewLineTop);
        }
        // getResourceName turns the numeric id into its package, type and entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

        @NonNull
        public static LayoutCommonDropFilterPopViewBinding inflate(@NonNull LayoutInflater inflater) {
            // Uses no parent and no attachment, so the root gets no layout params from a parent
            // and the caller adds it wherever needed.
            return inflate(inflater, null, false);
        }
        @NonNull
        public static LayoutCommonDropFilterPopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            View rootView = inflater.inflate(R.layout.layout_common_drop_filter_pop_view, parent, false);
                    if (attachToParent) {
                        parent.addView(rootView);
                    }
            return bind(rootView);
        }
    private LayoutCommonDropFilterPopViewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull android.view.View mask,
            @NonNull com.dalriro.health.app.ui.report.widget.MaxHeightRecyclerView recFilter,
            @NonNull android.view.View viewLineTop) {
        this.rootView = rootView;
        this.mask = mask;
        this.recFilter = recFilter;
        this.viewLineTop = viewLineTop;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

}
