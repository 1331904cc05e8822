/*
 * Builds a row by inflating the shared shimmer container as the item view and then inflating the
 * given layout and adding it as a child.
 */
package com.dalriro.health.app.widget.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;

public class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public ShimmerViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        super(inflater.inflate(R.layout.viewholder_shimmer, parent, false));

        ViewGroup itemView = (ViewGroup) this.itemView;
        View child = inflater.inflate(layoutId, itemView, false);
        // The child's params are generated against the container and copied onto it, so the row
        // takes the placeholder's size. Null params leave the container's own params.
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

        if (layoutParams != null) {
            itemView.setLayoutParams(layoutParams);
        }

        itemView.addView(child);
    }

}
