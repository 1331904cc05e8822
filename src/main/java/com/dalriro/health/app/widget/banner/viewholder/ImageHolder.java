/*
 * RecyclerView holder whose whole item view is an ImageView, cast once in the constructor and kept
 * in image for binding.
 */
package com.dalriro.health.app.widget.banner.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        image = (ImageView) itemView;
    }
}
