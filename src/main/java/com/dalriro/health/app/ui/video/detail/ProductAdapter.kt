/*
 * Binds recommended goods from a video detail response into product_item rows. Both text views
 * show goodsName, and the picture at picUrl is loaded with Glide and scaled with a center-crop
 * transform.
 */
package com.dalriro.health.app.ui.video.detail

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.VideoDetailResponse

class ProductAdapter : BaseQuickAdapter<VideoDetailResponse.GoodsRecommend, BaseViewHolder>(
    R.layout.product_item) {
    override fun convert(holder: BaseViewHolder, item: VideoDetailResponse.GoodsRecommend) {
        holder.setText(R.id.tv_product_title, item.goodsName)
        // The subtitle view shows the goods name as well, so both lines of text are the same.
        holder.setText(R.id.tv_product_sub_title, item.goodsName)
        // The CenterCrop transform fills the ImageView and trims whatever overflows, instead of
        // letting the image be letterboxed.
        Glide.with(context).load(item.picUrl).apply(RequestOptions.bitmapTransform(CenterCrop()))
            .into(holder.getView<View>(R.id.iv_product) as ImageView)
    }
}
