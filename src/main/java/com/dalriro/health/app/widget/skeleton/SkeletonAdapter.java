/*
 * Adapter that shows a configured number of placeholder rows with no data bound to them. It
 * inflates either one layout or a repeating cycle of layouts, and when shimmer is on it wraps each
 * row in a shimmer container and starts the animation on bind. The fields are read at create and
 * bind time, so setter changes affect only rows created or bound afterwards.
 */
package com.dalriro.health.app.widget.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int itemCount;
    private int layoutId;
    /**
     * When non-empty, these layouts repeat by position, and each layout resource id also serves as
     * the view type.
     */
    private int[] viewTypeLayouts;
    private int shimmerColor;
    private boolean shimmerEnabled;
    private int shimmerDuration;
    private int shimmerAngle;


    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLayoutReference(int layoutReference) {
        this.layoutId = layoutReference;
    }

    public void setArrayOfLayoutReferences(int[] layoutReferences) {
        this.viewTypeLayouts = layoutReferences;
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
    }

    public void shimmer(boolean shimmerEnabled) {
        this.shimmerEnabled = shimmerEnabled;
    }

    public void setShimmerDuration(int shimmerDuration) {
        this.shimmerDuration = shimmerDuration;
    }

    public void setShimmerAngle(int shimmerAngle) {
        this.shimmerAngle = shimmerAngle;
    }

    private boolean hasLayoutIds() {
        return viewTypeLayouts != null && viewTypeLayouts.length != 0;
    }

    public int getLayoutForPosition(int position) {
        // Positions cycle through the array, so with three layouts position 4 uses index 1.
        return hasLayoutIds() ? viewTypeLayouts[position % viewTypeLayouts.length] : layoutId;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Without an array, every row shares the default view type 0.
        return hasLayoutIds() ? getLayoutForPosition(position) : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (shimmerEnabled) {
            // The cast requires the row's container to be a ShimmerLayout, so shimmer must have
            // been on when the row was created.
            ShimmerLayout shimmerLayout = (ShimmerLayout) holder.itemView;
            shimmerLayout.setShimmerAnimationDuration(shimmerDuration);
            shimmerLayout.setShimmerAngle(shimmerAngle);
            shimmerLayout.setShimmerColor(shimmerColor);
            shimmerLayout.startShimmerAnimation();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (hasLayoutIds()) {
            // With an array, the view type is itself a layout id, and it overwrites the
            // single-layout field that the lines below use.
            this.layoutId = viewType;
        }
        if (shimmerEnabled) {
            return new ShimmerViewHolder(layoutInflater, parent, layoutId);
        } else {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(layoutInflater.inflate(layoutId, parent, false)) {
            };
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids are unique per row but change when rows shift.
        return position;
    }
}
