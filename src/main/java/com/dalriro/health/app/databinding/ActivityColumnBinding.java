/*
 * Gives typed access to the flow layout, header and title text of the column layout, which has a
 * ConstraintLayout root. inflate builds the layout and hands the tree to bind. bind looks up
 * column_layout, common_header and tv_title in that order, and either builds the instance or
 * throws with the name of the first id not found.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.YhFlowLayout;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityColumnBinding implements ViewBinding {
    
    /**
     * Same view bind received; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    
    @NonNull
    public final YhFlowLayout columnLayout;
    
    @NonNull
    public final CommonHeader header;
    
    @NonNull
    public final TextView titleText;
    
    private ActivityColumnBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull YhFlowLayout columnLayout,
            @NonNull CommonHeader header,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.columnLayout = columnLayout;
        this.header = header;
        this.titleText = titleText;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityColumnBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; whether to attach is decided by the flag.
        View root = inflater.inflate(R.layout.activity_column, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityColumnBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so that a break reports the right view.
        int id;
        // Leaves the block with the id of the first view that is not found
        missingId: {
            // If both column_layout and tv_title are absent, only column_layout is reported,
            // because it is checked first.
            id = R.id.column_layout;
            YhFlowLayout columnLayout = (YhFlowLayout) rootView.findViewById(id);
            if (columnLayout == null) {
                break missingId;
            }
            id = R.id.common_header;
            CommonHeader header = (CommonHeader) rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityColumnBinding((ConstraintLayout) rootView, columnLayout, header, titleText
            );
        }
        // Only reached through break missingId; the numeric id is turned into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
