/*
 * Binds a list of VideoInfo entries to item views showing author details, title, cover image, and
 * follow and collect buttons, plus an optional trailing footer row of view type 1. Taps are
 * forwarded to a VideoOperationListener with the item's VideoInfo or its bound position, and the
 * play icon goes to a separate PlayClickListener. A shared screen mode decides each item's
 * thumbnail height and screen-mode button, and setScreenModeAndRefresh rebinds the other rows when
 * it changes. setVideos must supply a non-null list before addVideos appends to it. Partial
 * rebinds use the payload strings collect and follow.
 */
package com.dalriro.health.app.ui.discovery.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo;
import com.dalriro.health.app.ui.discovery.video.listener.VideoOperationListener;
import com.dalriro.health.app.ui.discovery.video.utils.VideoScreenMode;
import com.dalriro.health.app.ui.discovery.video.view.ControlView;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;

import java.util.List;

public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared by all rows; in Small mode wide videos get a reduced thumbnail height, and any other
     * mode gives every row full height.
     */
    private VideoScreenMode screenMode = VideoScreenMode.Small;

    /*  列表数据（视频）  */
    private List<VideoInfo> videos;
    /**
     * Once true, an extra row after the last video is counted, but only while the list is
     * non-empty.
     */
    private boolean hasFooter = false;//第一次进来不展示
    private PlayClickListener playClickListener;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private FrameLayout thumbLayout;
        private FrameLayout playerRoot;
        private ViewGroup rootView;
        private ControlView controlView;
        private AppCompatTextView moreRecommend,share,name,education,follow,collection,moreRecommendHint;
        private AppCompatImageView playStatus,head;

        public MyViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img_thumb);
            thumbLayout = itemView.findViewById(R.id.img_thumb_layout);
            playerRoot = itemView.findViewById(R.id.list_player_root);
            rootView = itemView.findViewById(R.id.root_view);
            controlView = itemView.findViewById(R.id.control_view);
            moreRecommend = itemView.findViewById(R.id.tv_more_recommend);
            playStatus = itemView.findViewById(R.id.iv_play_status);
            share = itemView.findViewById(R.id.tv_share);
            name = itemView.findViewById(R.id.tv_name);
            head = itemView.findViewById(R.id.iv_head);
            education = itemView.findViewById(R.id.tv_education);
            follow = itemView.findViewById(R.id.tv_follow);
            collection = itemView.findViewById(R.id.tv_collection);
            // Same id as moreRecommend, so both fields hold one view, and hiding this hint also
            // hides that clickable button.
            moreRecommendHint = itemView.findViewById(R.id.tv_more_recommend);
        }

        public ViewGroup getRootView() {
            return rootView;
        }

        public ControlView getControlView() {
            return controlView;
        }

        public ImageView getCover() {
            return cover;
        }

        public AppCompatTextView getCollection() {
            return collection;
        }

        public AppCompatTextView getFollow() {
            return follow;
        }
    }

    public VideoRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    private VideoOperationListener itemListener;

    public void setItemListener(VideoOperationListener listener) {
        this.itemListener = listener;
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh.
     */
    public void setVideos(List<VideoInfo> videos) {
        this.videos = videos;
    }
    public void addVideos(List<VideoInfo> videos) {
        // The appended range starts at the old size: with 10 videos and 5 added, size becomes 15
        // and positions 10 to 14 are inserted, pushing any footer to 15.
        this.videos.addAll(videos);
        notifyItemRangeInserted(this.videos.size() - videos.size(), videos.size());
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last counted position, which equals videos.size().
        if (hasFooter && position == getItemCount() - 1)
            return 1;
        else
            return 0;
    }

    @Override
    public int getItemCount() {
        //如果不显示尾巴返回列表的长度，列表无数据时返回0
        if (hasFooter && videos.size() > 0)
            return videos.size() + 1;
        else
            return videos == null ? 0 : videos.size();

    }

    public void updateItemHeight(MyViewHolder holderCurr, int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holderCurr.thumbLayout.getLayoutParams();
        if (screenMode == VideoScreenMode.Small) {
            // A zero height skips the ratio, which avoids dividing by zero, and falls back to full
            // height.
            if (videos.get(position).getVideoHeight() != 0) {
                // Width-to-height ratio times 100, truncated: 1920x1080 gives 177 and meets the
                // threshold, while 1080x1920 gives 56 and gets full height.
                int widthToHeight = (int) (videos.get(position).getVideoWidth() * 100f / videos.get(position).getVideoHeight());
                if (widthToHeight >= 177) {
                    holderCurr.controlView.updateScreenModeBtn(true);
                    //实际播放器竖直高度
                    params.height = (int)(DensityUtils.getScreenHeight() * DensityUtils.dp2px(656) / DensityUtils.dp2px(812));
                } else {
                    holderCurr.controlView.updateScreenModeBtn(false);
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                holderCurr.controlView.updateScreenModeBtn(false);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            holderCurr.controlView.updateScreenModeBtn(false);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holderCurr.thumbLayout.setLayoutParams(params);
    }

    /**
     * Rebinds every row except position itself, so the new mode reaches the other rows' heights
     * and buttons.
     */
    public void setScreenModeAndRefresh(VideoScreenMode screenMode, int position) {
        this.screenMode = screenMode;
        final int size = videos.size();
        //刷新当前项以外的条目
        if (position < size - 1) {
            notifyItemRangeChanged(position + 1, size - (position + 1));
            notifyItemRangeChanged(0, position);
        } else if (position == 0) {
            notifyItemRangeChanged(position + 1, size);
        } else if (position == size - 1) {
            notifyItemRangeChanged(0, size - 1);
        }
    }

    /**
     * 显示底部View
     */
    public void showFooter() {
        hasFooter = true;
        if (videos != null && videos.size() > 0) {
            // The footer goes at index videos.size(), the new last position; with no videos
            // nothing is notified, because the count is unchanged.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            // Footer rows hold a plain BottomViewHolder and bind no data.
            return;
        }
        final MyViewHolder holderCurr = (MyViewHolder) holder;
        final VideoInfo info = videos.get(position);
        final String url = info.getCoverImageUrl();
        GlideUtil.loadImage(context, info.getAuthorHeadImage(),holderCurr.head,R.drawable.default_head_img2);
        holderCurr.name.setText(info.getAuthorName());
        holderCurr.education.setText(info.getDoctorTitle());
        holderCurr.controlView.initTextContent(info.getTitle(), info.getShelfTime());
        // Only author type 1 shows the follow button, and the doctor title if it is non-empty;
        // INVISIBLE keeps the button's space for other authors.
        if (info.getAuthorType() != 1){
            holderCurr.follow.setVisibility(View.INVISIBLE);
            holderCurr.education.setVisibility(View.GONE);
        }else {
            holderCurr.follow.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(info.getDoctorTitle())){
                holderCurr.education.setVisibility(View.GONE);
            }else {
                holderCurr.education.setVisibility(View.VISIBLE);
            }
        }
        holderCurr.moreRecommendHint.setVisibility(info.getIfShowRecommend() == 1 ? View.VISIBLE : View.GONE);
        //按钮的选中状态
        holderCurr.controlView.setCollectionState(holderCurr.collection, info.getIfCollect() == 1);
        holderCurr.controlView.setFollowState(holderCurr.follow, info.getIfFollow() == 1);
        //根据当前的屏幕模式选择更新控制器中的状态
        holderCurr.controlView.setScreenModeStatus(screenMode, false);
        // Height is recomputed on every bind because recycled holders keep the previous item's
        // layout params.
        updateItemHeight(holderCurr, position);
        //加载封面图
        ImageView cover = holderCurr.getCover();
        // The cover loads only for an Activity context that is not finishing, and from API 17 on
        // also not destroyed; any other context leaves the cover as it was.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //Android 4.2及以上可判断activity是否已销毁
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    GlideUtil.loadWithThumbnail(url, cover, android.R.color.black, 0.1f);
                }
            } else {
                if (!activity.isFinishing()) {
                    GlideUtil.loadWithThumbnail(url, cover, android.R.color.black, 0.1f);
                }
            }
        }

        // Listeners are replaced on each bind and capture this bind's info and position, so
        // callbacks report the position from bind time.
        holderCurr.share.setOnClickListener(v -> {
            if (itemListener != null){
                itemListener.onShare(info);
            }
        });

        holderCurr.moreRecommend.setOnClickListener(v -> {
            if (itemListener != null){
                itemListener.onMoreRecommend(String.valueOf(info.getId()));
            }
        });

        holderCurr.playStatus.setOnClickListener(v -> {
            if (playClickListener != null){
                playClickListener.onClick();
            }
        });

        holderCurr.follow.setOnClickListener(v -> {
            // The button flips at once from its own selected state, while the reported value is
            // the opposite of the model's ifFollow flag rather than of the button.
            holderCurr.controlView.setFollowState(holderCurr.follow, !holderCurr.follow.isSelected());
            if (itemListener != null){
                itemListener.onFollow(position,info.getIfFollow() != 1);
            }
        });

        holderCurr.collection.setOnClickListener(v -> {
            // Works like follow: the view toggles immediately, and the reported value comes from
            // the model's ifCollect flag.
            holderCurr.controlView.setCollectionState(holderCurr.collection, !holderCurr.collection.isSelected());
            if (itemListener != null){
                itemListener.onCollect(position,info.getIfCollect() != 1);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows inflate with the parent's context, and video rows with the adapter's
        // context.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_footer_layout, parent, false);
            return new BottomViewHolder(view);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    public void setPlayClickListener(PlayClickListener listener){
        this.playClickListener = listener;
    }

    public interface PlayClickListener{
        void onClick();
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind through the two-argument method.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final MyViewHolder holderCurr = (MyViewHolder) holder;
            final VideoInfo info = videos.get(position);

            // Each payload is compared by its String.valueOf text, values other than collect or
            // follow are ignored, and the button state is re-read from the model.
            for (Object o : payloads) {
                //按payload只刷新对应按钮的状态
                switch (String.valueOf(o)){
                    case "collect":
                        holderCurr.controlView.setCollectionState(holderCurr.collection,info.getIfCollect() == 1);
                        break;
                    case "follow":
                        holderCurr.controlView.setFollowState(holderCurr.follow,info.getIfFollow() == 1);
                        break;
                }

            }
        }
    }

}
