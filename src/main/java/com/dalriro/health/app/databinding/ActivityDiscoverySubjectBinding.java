/*
 * Gives typed access to the header, the SmartRefreshLayout and the RecyclerView of the
 * discovery-subject layout, which has a ConstraintLayout root. inflate builds the layout and
 * passes the tree to bind. bind looks up header, refreshLayout and rv in that order, and either
 * builds the instance or throws with the resource name of the first id not found.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDiscoverySubjectBinding implements ViewBinding {
    
    /**
     * The view passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    
    @NonNull
    public final CommonHeader header;
    
    /**
     * Pull-to-refresh container from the SmartRefreshLayout library.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    
    @NonNull
    public final RecyclerView rv;
    
    private ActivityDiscoverySubjectBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CommonHeader header,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rv) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static ActivityDiscoverySubjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityDiscoverySubjectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to the flag below.
        View root = inflater.inflate(R.layout.activity_discovery_subject, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityDiscoverySubjectBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the exception names the failing view.
        int id;
        // Leaves the block with the id of the first view that is not found
        missingId: {
            // Checked first, so if header and rv are both absent, only header is reported.
            id = R.id.header;
            CommonHeader header = (CommonHeader) rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv;
            RecyclerView rv = (RecyclerView) rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityDiscoverySubjectBinding((ConstraintLayout) rootView, header, refreshLayout, rv
            );
        }
        // Only reached through break missingId; the numeric id is turned into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
