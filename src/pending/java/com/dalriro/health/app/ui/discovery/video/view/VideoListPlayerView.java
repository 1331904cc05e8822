/*
 * Runs a vertical, page-by-page video feed in which one shared list player and one inflated player
 * layout are moved into whichever RecyclerView item is selected. setData and addMoreData register
 * each URL with the player under a random UUID, record that id in vidByPosition by adapter
 * position, and hand the items to the adapter. The pager listener drives playback: releaseCurrent
 * detaches the layout from the outgoing page and stops the player, then playAt attaches the layout
 * to the new holder and moves the player to that position's id. The gesture handlers, player
 * callbacks and paging code share the flags paused, onBackground, loadingMore and noMoreData.
 * pausePlayback and resumePlayback keep playerState, the play icon and the current ControlView in
 * step.
 */
package com.dalriro.health.app.ui.discovery.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.dalriro.health.app.R;
import com.dalriro.health.app.logger.AppLogger;
import com.dalriro.health.app.ui.discovery.video.adapter.PagerLayoutManager;
import com.dalriro.health.app.ui.discovery.video.adapter.VideoRecyclerViewAdapter;
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo;
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfoWithIndex;
import com.dalriro.health.app.ui.discovery.video.listener.OnViewPagerListener;
import com.dalriro.health.app.ui.discovery.video.listener.VideoOperationListener;
import com.dalriro.health.app.ui.discovery.video.utils.VideoScreenMode;
import com.dalriro.health.app.utils.AssetUtils;
import com.dalriro.health.app.utils.Constants;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.LogUtils;
import com.dalriro.health.app.utils.ToastUtils;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

//视频播放列表控制类
public class VideoListPlayerView extends FrameLayout {

    /**
     * One player for the whole list; each item is reached by the id stored in vidByPosition rather
     * than by a player of its own.
     */
    private AliListPlayer player;//列表播放器
    /**
     * Assigned only in setData; getCurrentVideoInfo, resetTextureViewLayout and the listeners read
     * items from it by position.
     */
    private List<VideoInfo> videoList;//列表播放数据
    private RecyclerViewEmptySupport recyclerView;//recyclerView
    private PagerLayoutManager layoutManager;//pager layout
    private VideoRecyclerViewAdapter adapter;//recyclerView适配器
    /**
     * Inflated in initPlayerView, added to the selected item's player container by playAt and
     * removed again by releaseCurrent.
     */
    private View playerLayout;//播放视频布局
    private TextureRenderView textureRenderView;//视频View
    private ImageView playIconView;//声明播放小图标
    /**
     * Sized together with textureRenderView in resetTextureViewLayout, so the touch and status
     * area matches the video area.
     */
    private FrameLayout playStatusLayout;
    /**
     * Maps adapter position to the UUID that item's URL was registered under; playAt looks the id
     * up to call moveTo.
     */
    private SparseArray<String> vidByPosition;
    private int channelId;
    private String channelName;
    /**
     * Wraps the TextureView's SurfaceTexture; it is replaced each time a texture becomes available
     * and handed back to the player in onResume.
     */
    Surface mSurface = null;

    private boolean onBackground;        //记录视频列表对于前后台的切换，影响控件显示和是否暂停播放
    private boolean noMoreData;          //服务器无更多数据了
    /**
     * Set true just before loadMore and cleared only by addMoreData or setData, so at most one
     * load request is outstanding at a time.
     */
    private boolean loadingMore;         //正在加载更多数据
    private boolean paused;              //是否暂停播放

    /**
     * ControlView of the selected item; it is nulled when that page is released, which is why
     * every use checks for null.
     */
    private ControlView controlView;    //当前播放控制View
    private GestureDetector gestureDetector;

    /**
     * -1 means no page has been released since the last play; onPageSelected uses it to replay a
     * position that was released and then selected again.
     */
    private int lastReleasedPosition = -1;        //上次释放的position
    private VideoScreenMode screenMode = VideoScreenMode.Small;    //当前全屏或小屏幕模式
    private int currentPosition;   //当前播放视频对应position
    /**
     * Written by playAt, pausePlayback, resumePlayback and releaseCurrent, not by the player's
     * state callback; progress reaches the seek bar only while it is 3.
     */
    private int playerState = 0;   //0：空闲，3：播放中，4：暂停，5：停止
    /**
     * Previous CurrentPosition value from the info listener, used to detect the moment progress
     * crosses 90%.
     */
    private long lastPlayPosition;

    private VideoOperationListener operationListener;         //视频操作对外接口
    private OrientationChangeListener orientationListener;    //实现横竖屏变更对外接口
    private RefreshDataListener refreshListener;              //更新视频列表对外接口
    private SelectVideoListener videoSelectListener;
    private StatisticsListener statisticsListener;

    /**
     * 追加视频数据
     *
     * @param videoLists 视频列表
     * @param totalCount 数量不足时视为没有更多数据
     */
    public void addMoreData(List<VideoInfo> videoLists, int totalCount) {
        // A null list ends paging: the adapter shows its no-more-data state and nothing is
        // registered with the player.
        if (videoLists == null) {
            noMoreData = true;
            adapter.setNoMoreData();
            return;
        }
        // A page shorter than totalCount is taken as the last one. For example, 7 items against a
        // totalCount of 10 sets noMoreData, while a full page of 10 keeps paging on.
        if (videoLists.size() < totalCount) {
            noMoreData = true;
            adapter.setNoMoreData();
        } else {
            noMoreData = false;
        }

        // Keys are computed from the adapter size before addData appends. With 20 existing items,
        // the new ids land at positions 20, 21 and so on, so these two steps must stay in this
        // order.
        for (int i = 0; i < videoLists.size(); i++) {
            String vid = UUID.randomUUID().toString();
            player.addUrl(videoLists.get(i).getVideoUrl(), vid);
            vidByPosition.put(adapter.getData().size() + i, vid);
        }

        // Clears the guard set by the pager listener, so the next near-end page can request more.
        loadingMore = false;
        if (adapter != null) {
            adapter.addData(videoLists);
        }
    }

    /**
     * Adds a vid source to the list player; no position mapping is stored, so playAt never selects
     * it.
     */
    public void addVid(String vid, String vidSts) {
        if (player != null) {
            player.addVid(vid, vidSts);
        }
    }

    /**
     * The field is updated first because the adapter, resetTextureViewLayout and the orientation
     * logic below all read screenMode.
     */
    public void changeScreenMode(VideoScreenMode videoRatioMode, boolean isLandscape) {
        if (videoRatioMode != this.screenMode) {
            this.screenMode = videoRatioMode;
        }

        if (controlView != null) {
            controlView.setScreenModeStatus(videoRatioMode, true);
        }
        adapter.setScreenMode(screenMode, currentPosition);

        Context context = getContext();
        // Orientation is requested only when the context is an Activity. Scrolling is re-enabled
        // first and then disabled again for full screen, so the user cannot page away while in
        // landscape.
        if (context instanceof Activity) {
            layoutManager.setScrollEnabled(true);
            if (videoRatioMode == VideoScreenMode.Full) {
                // true requests reverse landscape; enterFullScreen passes false here, so entering
                // full screen asks for normal landscape.
                if (isLandscape) {
                    ((Activity) context).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    ((Activity) context).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                layoutManager.setScrollEnabled(false);
            } else if (videoRatioMode == VideoScreenMode.Small) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // Resizes the video and event views for the new mode, then refreshes the current item so
        // its controls redraw.
        resetTextureViewLayout(textureRenderView, playStatusLayout, currentPosition);

        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(currentPosition);
        adapter.updateItem((VideoRecyclerViewAdapter.MyViewHolder) viewHolder, currentPosition);
    }

    /**
     * Leaves full screen only when reCalculationRatio is true; the listener is told in either
     * case, with the mode as it now stands.
     */
    public void changedToPortrait(boolean reCalculationRatio) {
        if (screenMode == VideoScreenMode.Full) {
            if (reCalculationRatio) {
                changeScreenMode(VideoScreenMode.Small, false);
            }
        }

        if (orientationListener != null) {
            orientationListener.onOrientationChanged(reCalculationRatio, screenMode);
        }
    }

    /**
     * The surface is detached from the player before it is released, and the player is released
     * last; the view cannot play afterwards.
     */
    public void destroy() {
        if (player != null) {
            player.stop();
            player.setSurface(null);
            if (mSurface != null) {
                mSurface.release();
            }
            player.release();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public VideoScreenMode getCurrentScreenMode() {
        return screenMode;
    }

    /**
     * Returns null when no list has been set or currentPosition lies past its end, for example
     * position 3 in a list of 3.
     */
    public VideoInfo getCurrentVideoInfo() {
        if (videoList != null) {
            if (videoList.size() > currentPosition) {
                return videoList.get(currentPosition);
            }
        }
        return null;
    }

    public VideoRecyclerViewAdapter getRecyclerViewAdapter() {
        return adapter;
    }

    /**
     * Switches playback to a registered id without changing currentPosition or where the player
     * layout is attached.
     */
    public void moveTo(String vid) {
        if (player != null) {
            player.moveTo(vid);
        }
    }

    //处理播放暂停
    public void onPauseClick() {
        // Toggles on the paused flag, not on the player's own state.
        if (paused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    //重新显示展示
    public void onResume() {
        // Rebinds the last surface and asks for a redraw so the frame reappears; it does nothing
        // if no texture was ever available.
        if (player != null) {
            if (mSurface != null) {
                player.setSurface(mSurface);
                player.redraw();
            }
        }
    }

    /**
     * Only small mode with a known, wide video gets a fixed height; every other case fills the
     * parent.
     */
    public void resetTextureViewLayout(View textureViewView, View eventView, int pos) {
        FrameLayout.LayoutParams viewLayout = (FrameLayout.LayoutParams) textureViewView.getLayoutParams();
        FrameLayout.LayoutParams eventViewLayout = (FrameLayout.LayoutParams) eventView.getLayoutParams();
        if (screenMode == VideoScreenMode.Small) {
            if (videoList.get(pos).getVideoHeight() != 0) {
                // The width-to-height ratio is scaled by 100 and truncated, so 177 is about 16:9.
                // A 1920x1080 video gives 177 and takes the fixed height, while 1080x1920 gives 56
                // and fills the parent.
                if ((int) (videoList.get(pos).getVideoWidth() * 100.0f / videoList.get(pos).getVideoHeight()) >= 177) {
                    // The height is the screen height scaled by 656/812, with both converted from
                    // dp, which is about 81% of the screen.
                    viewLayout.height = (int) (DensityUtils.getScreenHeight() * DensityUtils.dp2px(656.0f) / DensityUtils.dp2px(812.0f));
                    eventViewLayout.height = (int) (DensityUtils.getScreenHeight() * DensityUtils.dp2px(656.0f) / DensityUtils.dp2px(812.0f));
                } else {
                    viewLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    eventViewLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                // A zero height would make the ratio a division by zero, so such videos fill the
                // parent.
                viewLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                eventViewLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            viewLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            eventViewLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        textureViewView.setLayoutParams(viewLayout);
        eventView.setLayoutParams(eventViewLayout);
    }

    //重置View
    public void resetViewWithData(VideoInfoWithIndex videoInfoWithIndex) {
        // Playback is released first because releaseCurrent uses the old playerLayout,
        // recyclerView and adapter, which are all replaced below.
        releaseCurrent();
        if (recyclerView != null) {
            View oldRoot = recyclerView;
            // Climbs from the RecyclerView to the child directly under this view, since the
            // inflated layout may wrap it; that top-level child is what gets removed.
            while (oldRoot.getParent() != this && oldRoot.getParent() instanceof View) {
                oldRoot = (View) oldRoot.getParent();
            }
            removeView(oldRoot);
        }
        // The player itself is kept; only the views, pager and adapter are rebuilt, and setData
        // then clears and refills the player's sources.
        initPlayerView();
        initPagerLayout();
        initRecyclerView();
        setData(videoInfoWithIndex);
    }

    //快进
    public void seekTo(int position) {
        // Seeking goes through seekAccurate, which also resumes playback, so a seek unpauses the
        // video.
        if (player == null) {
            return;
        }

        seekAccurate(position);
    }

    public void setCollectionState(boolean isCollected) {
        // Uses the holder at currentPosition and passes its collect view to its ControlView.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(currentPosition);
        ((VideoRecyclerViewAdapter.MyViewHolder) viewHolder).getControlView()
            .setCollectionState(((VideoRecyclerViewAdapter.MyViewHolder) viewHolder).getCollectView(), isCollected);
    }

    /**
     * Starts a fresh list: the player's old sources are cleared and ids are regenerated from
     * position 0.
     */
    public void setData(VideoInfoWithIndex videoInfoWithIndex) {
        List<VideoInfo> videoLists = videoInfoWithIndex.getVideoList();
        channelId = videoInfoWithIndex.getChannelId();
        channelName = videoInfoWithIndex.getChannelName();
        vidByPosition = new SparseArray<String>();
        player.clear();
        for (int i = 0; i < videoLists.size(); i++) {
            String vid = UUID.randomUUID().toString();
            player.addUrl(videoLists.get(i).getVideoUrl(), vid);
            vidByPosition.put(i, vid);
        }

        noMoreData = false;
        loadingMore = false;
        if (adapter != null) {
            adapter.setData(videoLists);
            adapter.notifyDataSetChanged();
            videoList = videoLists;
            // A first page smaller than the page size is treated as the whole list; for example, 4
            // items with a page size of 10 shows no-more-data at once.
            if (videoLists.size() < videoInfoWithIndex.getPageSize()) {
                adapter.setNoMoreData();
            }
        }

        // Only scrolls to the start index; the pager listener's onInitComplete then picks the
        // visible page and plays it.
        layoutManager.scrollToPosition(videoInfoWithIndex.getCurrentIndex());
    }

    public void setFollowState(boolean isFollow) {

        // Same lookup as setCollectionState, updating the follow view instead.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(currentPosition);
        ((VideoRecyclerViewAdapter.MyViewHolder) viewHolder).getControlView()
            .setFollowState(((VideoRecyclerViewAdapter.MyViewHolder) viewHolder).getFollowView(), isFollow);
    }

    /**
     * Background pauses playback; returning to the foreground always calls resumePlayback, which
     * clears paused.
     */
    public void setOnBackground(boolean onBackground) {
        this.onBackground = onBackground;
        if (onBackground) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    public void setOnOperationListener(VideoOperationListener videoOperationListener) {
        this.operationListener = videoOperationListener;
    }

    public void setOnRefreshDataListener(RefreshDataListener refreshDataListener) {
        this.refreshListener = refreshDataListener;
    }

    public void setOnStatisticsListener(StatisticsListener listener) {
        statisticsListener = listener;
    }

    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationListener = orientationChangeListener;
    }

    public void setSelectVideoListener(SelectVideoListener selectVideoListener) {
        this.videoSelectListener = selectVideoListener;
    }

    /**
     * Acts only in full screen: it hides the large info panel if it is shown, otherwise lets the
     * ControlView show it with auto-hide.
     */
    public void switchLargeInfoVisibility() {
        if (controlView == null) {
            return;
        }

        if (screenMode == VideoScreenMode.Small) {
            return;
        }

        if (getLargeInfoVisibility() == View.VISIBLE) {
            controlView.setLargeInfoVisibility(View.GONE);
        } else {
            controlView.openAutoHide();
        }
    }

    //隐藏控制条view控制
    private int getLargeInfoVisibility() {
        // Reports GONE when no item is bound, so callers treat that case as hidden.
        if (controlView == null) {
            return View.GONE;
        } else {
            return controlView.getLargeInfoVisibility();
        }
    }

    /**
     * Rebound to each newly selected ControlView: small mode enters full screen, and full mode
     * returns to portrait.
     */
    private void bindScreenModeClick() {
        controlView.setOnScreenModeClickListener(() -> {
            if (screenMode == VideoScreenMode.Small) {
                enterFullScreen(true);
            } else {
                changedToPortrait(true);
            }
        });
    }

    private void bindSeekListener() {
        controlView.setOnSeekListener(new ControlView.SeekListener() {
            @Override
            public void onSeekProgress(int position) {

            }

            @Override
            public void onSeekStart(int position) {

            }

            // Only the final seek position is acted on; progress and start events are ignored.
            @Override
            public void onSeekStop(int position) {
                if (controlView != null) {
                    controlView.setVideoPosition(position);
                }
                seekTo(position);
            }
        });
    }

    /**
     * Only the landscape request is handled. changeScreenMode receives false, so normal landscape
     * is requested, and then the listener is notified.
     */
    private void enterFullScreen(boolean isLandscape) {
        if (!isLandscape) {
            return;
        }
        changeScreenMode(VideoScreenMode.Full, false);
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(true, screenMode);
        }
    }

    /**
     * If paging is disabled, no pager listener is set, so pages never start or release playback on
     * their own.
     */
    private void initPagerLayout() {
        layoutManager = new PagerLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(true);
        if (!layoutManager.isPagingEnabled()) {
            return;
        }

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The value is -1 when no item is fully visible; currentPosition then keeps its
                // earlier value.
                int currentOffscreenPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (currentOffscreenPosition != -1) {
                    currentPosition = currentOffscreenPosition;
                }

                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelected(videoList.get(currentPosition).getId(), currentPosition);
                }

                // Looks up the raw found position, so with -1 no holder is found and the control
                // bindings are skipped.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(currentOffscreenPosition);
                if (viewHolder != null) {
                    controlView = ((VideoRecyclerViewAdapter.MyViewHolder) viewHolder).getControlView();
                    bindSeekListener();//seek大小控制
                    bindScreenModeClick();//屏幕模式切换
                }

                resetTextureViewLayout(textureRenderView, playStatusLayout, currentPosition);
                /**
                 * 数据快到底时，加载更多
                 */
                if (adapter.getItemCount() - currentOffscreenPosition < 3 && !loadingMore && !noMoreData) {
                    loadingMore = true;
                    loadMore();
                }

                playAt(currentPosition);
                // Reset after playing, so selecting this same page again later is ignored by
                // onPageSelected.
                lastReleasedPosition = -1;
                reportOpenContent();
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                LogUtils.logDebug("xxx", "onPageRelease:" + isNext);
                // Only the playing page is torn down; releases of other pages leave the player
                // alone. The cover is shown again so the item does not keep showing the last
                // frame.
                if (currentPosition == position) {
                    lastReleasedPosition = position;
                    releaseCurrent();
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                    if (viewHolder != null) {
                        ((VideoRecyclerViewAdapter.MyViewHolder) viewHolder).getCoverView().setVisibility(View.VISIBLE);
                    }
                    // Dropped so player callbacks stop updating the released item's controls.
                    controlView = null;
                }
            }

            /**
             * 当item被选中
             * @param position          当前位置
             */
            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                LogUtils.logDebug("xxx", "onPageSelected");
                // Ignores reselecting the page already playing, unless it was released in between,
                // such as a page dragged off and back.
                if (currentPosition == position && lastReleasedPosition != position) {
                    return;
                }
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                if (viewHolder != null) {
                    controlView = ((VideoRecyclerViewAdapter.MyViewHolder) viewHolder).getControlView();
                    bindSeekListener();//seek大小控制
                    bindScreenModeClick();//屏幕模式切换
                }

                int size = adapter.getItemCount();
                // The toast appears only on the last item once the server has no more data.
                if (size == position + 1 && noMoreData) {
                    Toast.makeText(getContext(), "已经是最后一个视频了！", Toast.LENGTH_SHORT).show();
                }
                /**
                 * 数据快到底时，加载更多
                 */
                if ((size - position < 3) && !loadingMore && !noMoreData) {
                    loadingMore = true;
                    loadMore();
                }

                // currentPosition is assigned only after playAt, so while playAt runs it still
                // holds the previous page.
                resetTextureViewLayout(textureRenderView, playStatusLayout, position);
                playAt(position);
                currentPosition = position;
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelected(videoList.get(currentPosition).getId(), currentPosition);
                }
                reportOpenContent();
            }
        });

    }

    private void initPlayer() {

        // These cache settings apply to the player library as a whole and are set before the
        // player is created; the numeric limits are passed as they stand.
        AliPlayerGlobalSettings.enableLocalCache(true, 204800, AssetUtils.getFilesDir(
            getContext(), Environment.DIRECTORY_MOVIES).getAbsolutePath());
        AliPlayerGlobalSettings.setCacheFileClearConfig(43200L, 200L, 1024L);
        player = AliPlayerFactory.createAliListPlayer(getContext());
        player.enableHardwareDecoder(true);
        //是否循环播放
        player.setLoop(true);
        player.setPreloadCount(1);
        PlayerConfig config = player.getConfig();
        //播放进度回调间隔
        config.mPositionTimerIntervalMs = 100;
        config.mClearFrameWhenStop = true;
        config.mMaxBufferDuration = 50000;
        config.mHighBufferDuration = 3000;
        config.mStartBufferDuration = 500;
        player.setConfig(config);

        //准备成功，开始播放
        player.setOnPreparedListener(() -> {
            // Auto-start is held back while the user has paused or the view is in the background;
            // resumePlayback starts the player later.
            if (controlView != null) {
                controlView.setMediaInfo(player.getMediaInfo());
            }
            if (!paused && !onBackground) {
                player.start();
            }
        });

        //第一帧显示，移除展位图
        player.setOnRenderingStartListener(() -> {
            // The cover image stays until the first frame renders, then it is hidden on the
            // current item.
            if (recyclerView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(currentPosition);
                if (viewHolder != null) {
                    ((VideoRecyclerViewAdapter.MyViewHolder) viewHolder).getCoverView().setVisibility(View.GONE);
                }
            }

        });

        //缓冲相关事件
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // During buffering the loading indicator replaces the seek bar; onLoadingEnd swaps
                // them back.
                if (controlView != null) {
                    controlView.setLoadingVisibility(View.VISIBLE);
                    controlView.setSeekBarVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onLoadingEnd() {
                if (controlView != null) {
                    controlView.setLoadingVisibility(View.GONE);
                    controlView.setSeekBarVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {

            }
        });

        //绑定播放器状态
        player.setOnStateChangedListener(newState -> {
            if (controlView != null) {
                // Only state 3 counts as playing; every other state shows the not-playing control
                // state.
                controlView.setPlayState(newState == 3 ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
            }
        });

        //记录视频播放中重要状态
        player.setOnInfoListener(infoBean -> {
            InfoCode code = infoBean.getCode();
            if (code != InfoCode.CacheSuccess && code == InfoCode.CacheError) {
                infoBean.getExtraMsg();
            }
            // CurrentPosition events update the seek bar, but only while playerState is 3.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                long playPosition = infoBean.getExtraValue();
                if (controlView != null && playerState == 3) {
                    controlView.setVideoPosition((int) playPosition);
                }

                // Integer percentages decide completion. With a 60000 ms duration, a last position
                // of 53000 gives 88 and 54100 gives 90, so PLAY_COMPLETE is reported. Because the
                // player loops, the position falls back and the crossing can happen again on the
                // next loop.
                int previousProgress = (int) ((lastPlayPosition * 100) / player.getDuration());
                int progress = (int) ((playPosition * 100) / player.getDuration());
                if (previousProgress < 90 && progress >= 90) {
                    //播放进度越过90%时上报播放完成
                    reportStatistics(videoList.get(currentPosition).getId(),
                        Constants.VideoOperateType.PLAY_COMPLETE.getType(), channelId, 0);
                }

                lastPlayPosition = playPosition;
            }
        });

        //播放器遇到错误
        player.setOnErrorListener((ErrorInfo errorInfo) -> {
            // Errors are only shown as a toast with their code and message; playback is not
            // retried here.
            ToastUtils.showToast(getContext(), errorInfo.getCode() + " --- "
                + errorInfo.getMsg());
        });
    }

    private void initPlayerView() {
        // Inflated without a parent; playAt attaches it to the selected item.
        playerLayout = View.inflate(getContext(), R.layout.layout_list_player_view, null);
        playIconView = playerLayout.findViewById(R.id.iv_play_icon);
        textureRenderView = playerLayout.findViewById(R.id.list_player_textureview);
        playStatusLayout = playerLayout.findViewById(R.id.layout_play_status);

        textureRenderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The previous Surface is released before the new texture is wrapped, so only one
                // Surface is alive at a time.
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = new Surface(surfaceTexture);
                if (player != null) {
                    player.setSurface(mSurface);
                    player.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (player != null) {
                    player.redraw();
                }

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself; mSurface
                // is kept until the next texture arrives or destroy runs.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        /**
         * 添加双击/单击手势，进行播放器控制
         */
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            /**
             * 双击暂停
             */
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles pause only in full screen.
                if (screenMode == VideoScreenMode.Full) {
                    onPauseClick();
                    return super.onDoubleTap(e);
                }
                return super.onDoubleTap(e);
            }

            /**
             * 单击暂停
             */
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only after a double tap has been ruled out. In
                // small mode it toggles pause; in full screen it toggles the info panel.
                if (screenMode == VideoScreenMode.Small) {
                    onPauseClick();
                } else if (screenMode == VideoScreenMode.Full) {
                    switchLargeInfoVisibility();
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is needed for GestureDetector to deliver the later
                // tap events.
                return true;
            }
        });

        playerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the player layout go only to the gesture detector.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void initRecyclerView() {
        // Inflated into this view with attachToRoot true; resetViewWithData later removes this
        // inflated root.
        recyclerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true).findViewById(R.id.list_player_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoRecyclerViewAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Same pause toggle as onPauseClick, fired from the item's play button.
        adapter.setOnPlayButtonClickListener(() -> {
            if (paused) {
                resumePlayback();
            } else {
                pausePlayback();
            }
        });

        // Each item operation is forwarded to the outer listener when one is set.
        adapter.setOnOperationListener(new VideoOperationListener() {
            @Override
            public void onFollowChanged(int videoId, boolean follow) {
                if (operationListener != null) {
                    operationListener.onFollowChanged(videoId, follow);
                }
            }

            @Override
            public void onVideoIdClick(String videoId) {
                if (operationListener != null) {
                    operationListener.onVideoIdClick(videoId);
                }
            }

            @Override
            public void onVideoInfoClick(VideoInfo videoInfo) {
                if (operationListener != null) {
                    operationListener.onVideoInfoClick(videoInfo);
                }
            }

            @Override
            public void onCollectChanged(int videoId, boolean collect) {
                if (operationListener != null) {
                    operationListener.onCollectChanged(videoId, collect);
                }
            }
        });
    }

    private void initViews() {
        // Order matters: initRecyclerView uses the layoutManager built by initPagerLayout, and the
        // surface listener hands new surfaces to the player created first.
        initPlayer();
        initPlayerView();
        initPagerLayout();
        initRecyclerView();
    }

    private void loadMore() {
        // The result must come back through addMoreData, which clears loadingMore.
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    private void pausePlayback() {
        //元数据显示和播放按钮控制
        paused = true;
        playIconView.setVisibility(VISIBLE);
        player.pause();
        playerState = 4;
        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
    }

    private void seekAccurate(int position) {
        // Accurate mode lands on the exact position rather than a nearby keyframe, and playback
        // resumes straight after.
        player.seekTo(position, IPlayer.SeekMode.Accurate);
        resumePlayback();
    }

    private void resumePlayback() {
        paused = false;
        playIconView.setVisibility(GONE);
        player.start();
        playerState = 3;
        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.Playing);
        }
    }

    private void reportStatistics(int videoId, int operateType, int channelId, int duration) {
        // Events are dropped when no listener is set.
        if (statisticsListener != null) {
            statisticsListener.onStatistics(videoId, operateType, channelId, duration);
        }
    }

    private void playAt(int position) {
        if ((position < 0) || (position > videoList.size())) {
            return;
        }

        /**
         * 内容播放
         */
        reportStatistics(videoList.get(position).getId(),
            Constants.VideoOperateType.PLAY.getType(), channelId, 0);

        // Playback is assumed to start, so paused and the icon are reset before the player is
        // switched.
        paused = false;
        playIconView.setVisibility(GONE);
        playerState = 3;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
        //先把playerLayout从原父布局移除，再加到当前holder中
        ViewParent playerParent = playerLayout.getParent();
        if (playerParent instanceof FrameLayout) {
            ((ViewGroup) playerParent).removeView(playerLayout);
        }
        // Added at index 0 so the player sits beneath the item's other children.
        if (viewHolder != null) {
            ((VideoRecyclerViewAdapter.MyViewHolder) viewHolder).getPlayerContainer().addView(playerLayout, 0);
        }

        // In full screen the title is shown again with auto-hide on each new page.
        if (controlView != null && screenMode == VideoScreenMode.Full) {
            controlView.openTitleAutoHide();
        }

        // In the background the layout is still moved, but the player is not switched to the new
        // source.
        if (onBackground) {
            return;
        }

        /**
         * 相关播放控制
         */
        player.moveTo(vidByPosition.get(position));
    }

    private void releaseCurrent() {
        // Detaches the layout, stops the player and unbinds the ControlView's listeners, so a
        // recycled holder no longer drives this player.
        ViewParent playerParent = playerLayout.getParent();
        if (playerParent instanceof FrameLayout) {
            ((FrameLayout) playerParent).removeView(playerLayout);
        }
        player.stop();
        playerState = 5;
        player.setSurface(null);
        if (controlView != null) {
            controlView.setPlayState(ControlView.PlayState.NotPlaying);
            controlView.closeAutoHide();
            controlView.setOnSeekListener(null);
            controlView.setOnScreenModeClickListener(null);
            controlView.reset();
        }

        // Refreshes the item at currentPosition through the adapter after teardown.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(currentPosition);
        adapter.updateItem((VideoRecyclerViewAdapter.MyViewHolder) viewHolder, currentPosition);
    }

    private void reportOpenContent() {
        // Sends an open-content event with the current item's fields and channel; nothing is sent
        // when no item is current.
        try {
            VideoInfo videoInfo = getCurrentVideoInfo();
            if (videoInfo != null) {
                JSONObject params = new JSONObject();
                params.put("contentType", videoInfo.getContentType());
                params.put("contentId", videoInfo.getId());
                params.put("contentTitle", videoInfo.getTitle());
                params.put("langCode", videoInfo.getVideoLangCode());
                params.put("channelId", channelId);
                params.put("channelName", channelName);

                AppLogger.reportEvent("health_openContent", params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Told the id and position of each newly selected video.
     */
    public interface SelectVideoListener {
        void onVideoSelected(int videoId, int position);
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(boolean isLandscape, VideoScreenMode vidPlayerRatio);
    }

    public interface RefreshDataListener {
        void onLoadMore();
    }

    public interface StatisticsListener {
        void onStatistics(int videoId, int operateType, int channelId, int duration);
    }

    /**
     * Same as moveTo(String), but also passes an StsInfo to the player.
     */
    public void moveTo(String vidStr, StsInfo stsInfo) {
        if (player != null) {
            player.moveTo(vidStr, stsInfo);
        }
    }

    public VideoListPlayerView(Context context) {
        // Every constructor builds the player, views, pager and list through initViews.
        super(context);
        initViews();
    }

    public VideoListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
