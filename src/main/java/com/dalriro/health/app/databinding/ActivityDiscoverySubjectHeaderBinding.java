/*
 * Gives typed access to the views of the discovery-subject header layout: a banner wrapper, the
 * banner image, a horizontal doctor list and three text views, all under a ConstraintLayout root.
 * inflate builds the layout and passes the tree to bind. bind looks up six ids in a fixed order
 * and either builds the instance or throws with the resource name of the first id not found. Some
 * field names differ from their ids, so a maintainer changing the layout must edit the ids used in
 * bind.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.NestedHorizontalRecyclerView;

public final class ActivityDiscoverySubjectHeaderBinding implements ViewBinding {
    
    /**
     * Root view given to bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    
    @NonNull
    public final ConstraintLayout bannerWrap;
    
    /**
     * Found by id iv_banner, not by a name matching the field.
     */
    @NonNull
    public final AppCompatImageView bannerImage;
    
    /**
     * Found by id rvDoctors and cast to NestedHorizontalRecyclerView; a plain RecyclerView with
     * that id would throw ClassCastException.
     */
    @NonNull
    public final NestedHorizontalRecyclerView rvDoctors;
    
    @NonNull
    public final AppCompatTextView tvDoctors;
    
    @NonNull
    public final AppCompatTextView tvTitle;
    
    @NonNull
    public final AppCompatTextView tvTotal;
    
    /**
     * Private; only bind creates instances, after all six views have been found.
     */
    private ActivityDiscoverySubjectHeaderBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout bannerWrap,
            @NonNull AppCompatImageView bannerImage,
            @NonNull NestedHorizontalRecyclerView rvDoctors,
            @NonNull AppCompatTextView tvDoctors,
            @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvTotal) {
        this.rootLayout = rootLayout;
        this.bannerWrap = bannerWrap;
        this.bannerImage = bannerImage;
        this.rvDoctors = rvDoctors;
        this.tvDoctors = tvDoctors;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static ActivityDiscoverySubjectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no parent-derived layout params.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityDiscoverySubjectHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; whether to attach depends on the flag.
        View root = inflater.inflate(R.layout.activity_discovery_subject_header, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityDiscoverySubjectHeaderBinding bind(@NonNull View rootView) {
        // Keeps the current id so a break reports the right view.
        int id;
        // Leaves the block with the id of the first view that is not found
        missingId: {
            // The order is bannerWrap, iv_banner, rvDoctors, tv_doctors, tv_title, tv_total; for
            // example, with iv_banner and tv_total both absent, only iv_banner is named.
            id = R.id.bannerWrap;
            ConstraintLayout bannerWrap = (ConstraintLayout) rootView.findViewById(id);
            if (bannerWrap == null) {
                break missingId;
            }
            id = R.id.iv_banner;
            AppCompatImageView bannerImage = (AppCompatImageView) rootView.findViewById(id);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.rvDoctors;
            NestedHorizontalRecyclerView rvDoctors = (NestedHorizontalRecyclerView) rootView.findViewById(id);
            if (rvDoctors == null) {
                break missingId;
            }
            // Bound to the tvDoctors field; ids mix underscore and camel-case styles, so each must
            // match the layout exactly.
            id = R.id.tv_doctors;
            AppCompatTextView tvDoctors = (AppCompatTextView) rootView.findViewById(id);
            if (tvDoctors == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_total;
            AppCompatTextView tvTotal = (AppCompatTextView) rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityDiscoverySubjectHeaderBinding((ConstraintLayout) rootView, bannerWrap, bannerImage, rvDoctors, tvDoctors, tvTitle, tvTotal
            );
        }
        // Reached only via break, with id set to the first of the six ids that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
