/*
 * Fills each banner page from a hospital location bean. createHolder inflates one page layout and
 * the holder finds its picture and three text views once; bindView then loads the thumbnail
 * through GlideUtil, showing banner_default as the placeholder, and copies the name, business
 * hours and distance from the bean into the texts. The position and size that BannerAdapter passes
 * are not used.
 */
package com.dalriro.health.app.widget.banner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.HospitalLocationBean;
import com.dalriro.health.app.utils.GlideUtil;

import java.util.List;

/**
 * Banner pages of the home map's hospital panel: each site's picture, name, opening hours and distance.
 */
public class HospitalImageAdapter extends BannerAdapter<HospitalLocationBean, HospitalImageAdapter.HospitalHolder> {

    public HospitalImageAdapter(List<HospitalLocationBean> datas) {
        super(datas);
    }

    @Override
    public HospitalHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it; BannerAdapter then replaces the layout
        // params so the page fills the pager.
        return new HospitalHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_hospital_item_widget, parent, false));
    }

    @Override
    public void bindView(HospitalHolder holder, HospitalLocationBean data, int position, int size) {
        // The placeholder shows while the thumbnail loads.
        GlideUtil.loadImageWithRadiusAndPlaceholder(data.getThumbnailMedinet(), holder.image, R.drawable.banner_default, 0);
        holder.name.setText(data.getName());
        holder.hours.setText(data.getBusinessHours());
        holder.distance.setText(data.getDistance());
    }

    public static class HospitalHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView hours;
        final TextView distance;

        /**
         * Views are looked up once when the holder is created, so binding a recycled page does no
         * searching.
         */
        HospitalHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_hospital_banner);
            name = itemView.findViewById(R.id.tv_hospital_banner_name);
            hours = itemView.findViewById(R.id.tv_hospital_banner_hours);
            distance = itemView.findViewById(R.id.tv_hospital_banner_distance);
        }
    }
}
