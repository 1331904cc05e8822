/*
 * Shows app drawables by resource id: each page is a centre-cropped ImageView made in code, and
 * bindView sets the page's id as its image.
 */
package com.dalriro.health.app.widget.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalriro.health.app.widget.banner.viewholder.ImageHolder;

import java.util.List;

/**
 * Banner pages showing drawables of the app (the VIP rights pictures), given by resource id.
 */
public class VipImageAdapter extends BannerAdapter<Integer, ImageHolder> {

    public VipImageAdapter(List<Integer> datas) {
        super(datas);
    }

    @Override
    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void bindView(ImageHolder holder, Integer data, int position, int size) {
        // Each element must be a drawable resource id of the app.
        holder.image.setImageResource(data);
    }
}
