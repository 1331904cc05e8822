/*
 * Shows each banner's image in a promotion item with square corners (radius 0). Nothing else is
 * bound and no clicks are handled here.
 */
package com.dalriro.health.app.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.BannerBean;
import com.dalriro.health.app.utils.GlideUtil;

public class PromotionAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    protected PromotionAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BannerBean bannerBean) {
        ImageView ivPromotion = holder.getView(R.id.iv_promotion);
        GlideUtil.loadImageWithRadius(bannerBean.getImage(), ivPromotion, 0);
    }
}
