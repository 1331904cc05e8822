/*
 * Binds the custom bottom sheet layout: a ConstraintLayout root with an extra content container,
 * an IconFont close view, a title text, a recycler view and an inner ConstraintLayout with id top.
 * bind resolves the five children by id, stopping at the first absent one and throwing with its
 * resource name. inflate creates the layout and passes its root to bind.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutCustomBottomSheetBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat extraContent;

    @NonNull
    public final com.dalriro.health.app.widget.IconFont mClose;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mTvTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * A separate field from rootView, found by R.id.top; findViewById also checks the root itself,
     * so it would be the root only if the root carried that id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout top;

    @NonNull
    public static LayoutCustomBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run extra_content, mClose, mTvTitle, recyclerView, top; id is updated before
        // each, so the one named in the error is the first that failed.
        missingId: {
            id = R.id.extra_content;
            androidx.appcompat.widget.LinearLayoutCompat extraContent = rootView.findViewById(id);
            if (extraContent == null) {
                break missingId;
            }

            id = R.id.mClose;
            com.dalriro.health.app.widget.IconFont mClose = rootView.findViewById(id);
            if (mClose == null) {
                break missingId;
            }

            id = R.id.mTvTitle;
            androidx.appcompat.widget.AppCompatTextView mTvTitle = rootView.findViewById(id);
            if (mTvTitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.top;
            androidx.constraintlayout.widget.ConstraintLayout top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once all five children exist, so a missing
            // child is reported ahead of a wrong root type.
            return new LayoutCustomBottomSheetBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, extraContent,
                    mClose, mTvTitle, recyclerView, top);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

        @NonNull
        public static LayoutCustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflates with the parent only for layout params and attaches manually afterwards; a
            // null parent with attachToParent true throws at addView.
            View rootView = inflater.inflate(R.layout.layout_custom_bottom_sheet, parent, false);
                    if (attachToParent) {
                        parent.addView(rootView);
                    }
            return bind(rootView);
        }
    private LayoutCustomBottomSheetBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.appcompat.widget.LinearLayoutCompat extraContent,
            @NonNull com.dalriro.health.app.widget.IconFont mClose,
            @NonNull androidx.appcompat.widget.AppCompatTextView mTvTitle,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout top) {
        this.rootView = rootView;
        this.extraContent = extraContent;
        this.mClose = mClose;
        this.mTvTitle = mTvTitle;
        this.recyclerView = recyclerView;
        this.top = top;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

}
