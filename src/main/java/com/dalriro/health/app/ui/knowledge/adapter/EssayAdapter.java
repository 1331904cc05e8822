/*
 * Binds a mixed list with two row kinds. View type 2 rows are essays drawn by EssayView, and view
 * type 3 rows are goods recommendations with an image, a title and a sell point. Implementing
 * LoadMoreModule gives the adapter the load-more footer that KnowledgeFragment drives. The
 * category name set from outside is passed to each essay row when it is bound.
 */
package com.dalriro.health.app.ui.knowledge.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.data.bean.VideoDetailResponse;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.widget.EssayView;

import org.jetbrains.annotations.NotNull;

public class EssayAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule
{
    /**
     * Stays null until setCategoryName is called, and is passed as-is to every essay row.
     */
    private String categoryName = null;

    public EssayAdapter() {
        addItemType(2, R.layout.essay_item);
        addItemType(3,R.layout.essay_goods_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        // The casts depend on the item type: type 2 items must be Content and type 3 items must be
        // GoodsRecommend, or the cast throws.
        switch (item.getItemType()) {
            case 2:
                Content content = (Content)item;
                EssayView essayView = helper.getView(R.id.essay_view);
                essayView.setType(false,content);
                essayView.setCategoryName(categoryName);
                break;
            case 3:
                VideoDetailResponse.GoodsRecommend goodsRecommend = (VideoDetailResponse.GoodsRecommend) item;
                ImageView iv_goods = helper.getView(R.id.iv_goods);
                // 4 is the corner radius handed to GlideUtil.
                GlideUtil.loadImageWithRadius(goodsRecommend.getPicUrl(),iv_goods,4);
                helper.setText(R.id.tv_goods_title,goodsRecommend.getGoodsName());
                helper.setText(R.id.tv_goods_detail,goodsRecommend.getSellPoint());
                break;
            default:
                break;
        }
    }

    /**
     * Rows already on screen are not redrawn, so only rows bound after this call get the name.
     * KnowledgeFragment sets it before it loads any data.
     */
    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }

}
