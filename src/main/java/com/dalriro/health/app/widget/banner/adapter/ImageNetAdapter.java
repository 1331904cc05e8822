/*
 * Shows each banner bean's network image on a page built in code. createHolder makes a
 * centre-cropped ImageView wrapped in an ImageHolder, and bindView loads the bean's image into it
 * through GlideUtil with banner_default as the placeholder.
 */
package com.dalriro.health.app.widget.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.BannerBean;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.widget.banner.viewholder.ImageHolder;

import java.util.List;

/**
 * Banner pages showing each {@link BannerBean}'s image from the network.
 */
public class ImageNetAdapter extends BannerAdapter<BannerBean, ImageHolder> {

    public ImageNetAdapter() {
        // No list means no items until setData or setDatas is called.
        this(null);
    }

    public ImageNetAdapter(List<BannerBean> datas) {
        super(datas);
    }

    public void setData(List<BannerBean> datas) {
        setDatas(datas);
    }

    @Override
    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Centre crop fills the page and cuts off whatever does not fit.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void bindView(ImageHolder holder, BannerBean data, int position, int size) {
        GlideUtil.loadImageWithRadiusAndPlaceholder(data.getImage(), holder.image, R.drawable.banner_default, 0);
    }
}
