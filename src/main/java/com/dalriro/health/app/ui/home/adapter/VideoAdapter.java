/*
 * Renders home video cards as a multi-item list, with type 1 for content cards and type -1 for a
 * more card. convert sizes the card frame first, then branches on type: content cards get a square
 * cover, title, author, avatar and follow state, while the more card only gets a taller image. The
 * payload overload repeats the full bind.
 */
package com.dalriro.health.app.ui.home.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.PictureSizeUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public VideoAdapter() {
        super();
        addItemType(1, R.layout.video_home_item);
        addItemType(-1, R.layout.video_home_more_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MultiItemEntity item) {

        FrameLayout fl_Video = holder.getView(R.id.fl_video);
        ViewGroup.LayoutParams flLayoutParams = fl_Video.getLayoutParams();
        // Half of the screen width minus 44dp: on a 1080px screen at density 3, (1080 - 132) / 2 =
        // 474px, reused below for image heights.
        int screen = (int)((DensityUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 2);
        flLayoutParams.width = screen;
        fl_Video.setLayoutParams(flLayoutParams);

        int viewType = item.getItemType();
        switch (viewType){
            case 1:
                if (item instanceof Content) {
                    Content content = (Content) item;
                    ImageView iv_Video = holder.getView(R.id.iv_video);
                    ViewGroup.LayoutParams ivLayoutParams = iv_Video.getLayoutParams();

                    ivLayoutParams.height = screen;
                    iv_Video.setLayoutParams(ivLayoutParams);
                    ImageView iv_Author = holder.getView(R.id.iv_author);

                    // The cover loads only when the URL list has a non-null first entry, with the
                    // video home size suffix appended to its URL.
                    if (content.getCoverPictureUrl() != null && content.getCoverPictureUrl().size() > 0 && content.getCoverPictureUrl().get(0) != null) {
                        GlideUtil.loadImage(getContext(), content.getCoverPictureUrl().get(0).getUrl() + PictureSizeUtils.getPictureSizeSuffix(PictureSizeUtils.PictureSize.TYPE_VIDEO_HOME), iv_Video);
                    }
                    holder.setText(R.id.tv_title, content.getTitle());
                    holder.setText(R.id.tv_author_name, content.getAuthorName());
                    loadAuthorAvatar(content.getAuthorPictureUrl(), content.getAuthorType(), iv_Author);
                    // Only a followed value of 1 shows the followed text in black_75; other values
                    // show the follow action in the primary color.
                    if (content.getFollowed() == 1) {
                        holder.setText(R.id.tv_follow, getContext().getString(R.string.i18n_follow_tips_01));
                        holder.setTextColorRes(R.id.tv_follow, R.color.black_75);
                    } else {
                        holder.setText(R.id.tv_follow, getContext().getString(R.string.i18n_focus));
                        holder.setTextColorRes(R.id.tv_follow, R.color.colorPrimary);
                    }
                }
                break;
            case -1:
                ImageView iv_Video = holder.getView(R.id.iv_video);
                // The cast needs iv_video's parent in the more layout to be a FrameLayout, or it
                // throws ClassCastException.
                FrameLayout.LayoutParams ivLayoutParams = (FrameLayout.LayoutParams) iv_Video.getLayoutParams();

                // 46dp taller than a content cover: 474 + 138 = 612px at density 3.
                ivLayoutParams.height = screen
                        + (int) DensityUtils.dp2px(46);
                iv_Video.setLayoutParams(ivLayoutParams);
               }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MultiItemEntity item, @NotNull List<?> payloads) {
        // Payloads are not applied piecemeal; the whole item is rebound after the base call.
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    /**
     * Types 1 and 2 load the path through GlideUtil.loadImageCrop, using a fixed default URL when
     * it is null or empty; type 3 sets a local drawable, and any other type leaves the view
     * unchanged.
     */
    public void loadAuthorAvatar(String path, int authorType, ImageView imageView) {
        switch (authorType) {
            case 1:
                if (TextUtils.isEmpty(path))
                    path = "https://static.example/prod/default_doctor.png";
                GlideUtil.loadImageCrop(getContext(), path, imageView);
                break;
            case 2:
                if (TextUtils.isEmpty(path))
                    path = "https://static.example/default_department%402x.png";
                GlideUtil.loadImageCrop(getContext(), path, imageView);
                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_hosptial_default_head);
                break;
        }
    }
}
