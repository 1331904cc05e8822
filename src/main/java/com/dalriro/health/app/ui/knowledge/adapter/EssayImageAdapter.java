/*
 * Lays out an essay's cover pictures as rounded image cells. Each cell is sized from the screen
 * width and from how many pictures the list holds. picMode chooses the width budget: mode 1 takes
 * 34dp off the screen width, and any other value uses the full screen width. Each image URL gets
 * the multi-picture size suffix from PictureSizeUtils.
 */
package com.dalriro.health.app.ui.knowledge.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.PictureSizeUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EssayImageAdapter extends BaseQuickAdapter<Content.CoverPicture, BaseViewHolder> {

    /**
     * The default of 2 means the full screen width is used.
     */
    private int picMode = 2;

    public EssayImageAdapter(int layoutResId, @Nullable List<Content.CoverPicture> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Content.CoverPicture item) {
        FrameLayout layout = helper.getView(R.id.essay_image_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        int maxWidth = picMode == 1 ? (int) (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(34)) : DensityUtils.getScreenWidth();
        // Example on a 1080px screen at density 3 in mode 2. With two pictures the width is (1080
        // - 132) / 2 = 474 and the height is 474 * 101 / 153 = 312 after integer division. With
        // three pictures the width is (1080 - 168) / 3 = 304 and the height is 304 * 76 / 100 =
        // 231. Any other count keeps the layout's existing size.
        if (getData().size() == 2) {
            params.width = (int) ((maxWidth - DensityUtils.dpToPx(44)) / 2f);
            params.height = params.width * 101 / 153;
        } else if (getData().size() == 3) {
            params.width = (int) ((maxWidth - DensityUtils.dpToPx(56)) / 3f);
            params.height = params.width * 76 / 100;
        }
        layout.setLayoutParams(params);
        ImageView essay_image = helper.getView(R.id.essay_image);
        // A null item only skips the image load; its cell is still sized above.
        if (item != null){
            GlideUtil.loadImageWithRadius(item.getUrl() + PictureSizeUtils.getPictureSizeSuffix(PictureSizeUtils.PictureSize.TYPE_ARTICLE_MULTIPLE),essay_image,4);
        }
    }

    public void setPicMode(int picMode) {
        this.picMode = picMode;
    }
}
