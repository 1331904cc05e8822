/*
 * Binds recommended goods into cards laid out for two columns. Each card gets a computed width, a
 * square image and a minimum height. The old price is struck through and hidden when it is missing
 * or zero, the sell point is hidden when empty, and the goods status becomes a localized label.
 */
package com.dalriro.health.app.ui.home.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.data.bean.VideoDetailResponse;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.MoneyUtils;

import org.jetbrains.annotations.NotNull;

public class GoodAdapter extends BaseQuickAdapter<VideoDetailResponse.GoodsRecommend, BaseViewHolder> {

    protected GoodAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, VideoDetailResponse.GoodsRecommend goodsRecommend) {
        FrameLayout fl = holder.getView(R.id.fl_good);
        ViewGroup.LayoutParams layoutParams = fl.getLayoutParams();
        // Half of the screen width less 44dp. On a 1080px screen at 3px per dp this is (1080 -
        // 132) / 2 = 474px.
        layoutParams.width = (int) ((DensityUtils.screenWidth() - DensityUtils.dp(44)) / 2);
        fl.setLayoutParams(layoutParams);

        ImageView good = holder.getView(R.id.iv_good);
        ViewGroup.LayoutParams goodLayoutParams = good.getLayoutParams();
        // The image height equals the card width, so the image is square.
        goodLayoutParams.height = (int) ((DensityUtils.screenWidth() - DensityUtils.dp(44)) / 2);
        good.setLayoutParams(goodLayoutParams);
        // Image height plus 102dp for the text area. In the example above: 474 + 150 + 156 =
        // 780px.
        int minHeight = (int) (goodLayoutParams.height + DensityUtils.dp(50) + DensityUtils.dp(52));
        holder.getView(R.id.good_layout).setMinimumHeight(minHeight);

        GlideUtil.loadImageWithRadius(goodsRecommend.getPicUrl(), good, 4);
        TextView price = holder.getView(R.id.tv_price_old);
        TextPaint textPaint = price.getPaint();
        // setFlags replaces all paint flags, leaving only anti-aliasing and strike-through.
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        String originPrice = MoneyUtils.formatYuan(goodsRecommend.getOrigin());
        // Hidden when the formatted price is empty or "0". The text is still set below, so a
        // hidden view holds "¥" plus that value.
        if (!TextUtils.isEmpty(originPrice) && !TextUtils.equals(originPrice, "0")) {
            price.setVisibility(View.VISIBLE);
        } else {
            price.setVisibility(View.GONE);
        }
        price.setText("¥" + originPrice);
        holder.setText(R.id.tv_sale_title, goodsRecommend.getGoodsName());
        if (TextUtils.isEmpty(goodsRecommend.getSellPoint())) {
            holder.setVisible(R.id.tv_sale_detail, false);
        } else {
            holder.setVisible(R.id.tv_sale_detail, true);
        }
        holder.setText(R.id.tv_sale_detail, goodsRecommend.getSellPoint());
        holder.setText(R.id.tv_price_now, "¥" + MoneyUtils.formatYuan(goodsRecommend.getGoodsPrice()));
        // Status 0, 1 and 2 each set a label. Any other value leaves whatever text the recycled
        // view already held.
        switch (goodsRecommend.getGoodsStatus()) {
            case 1:
                holder.setText(R.id.tv_status, getContext().getString(R.string.i18n_sold_out_tips_01)
                );
                break;
            case 0:
                holder.setText(R.id.tv_status, getContext().getString(R.string.i18n_buy_goods_tips_01)
                );
                break;
            case 2:
                holder.setText(R.id.tv_status, getContext().getString(R.string.i18n_sold_out_tips_02)
                );
                break;
        }
    }
}
