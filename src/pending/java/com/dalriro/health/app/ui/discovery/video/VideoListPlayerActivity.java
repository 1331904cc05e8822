/*
 * Plays a swipeable list of videos, starting at the video named in the JSON "parameters" intent
 * extra, and keeps adding later pages as the user reaches the end. The view model returns list
 * pages, detail, follow and collect results through LiveData observers registered in
 * getMainViewModel. Each result updates the adapter item at its position, and it also updates the
 * on-screen buttons when that item is the current one. lastVideoId holds the id of the last loaded
 * video and is passed to each load call. Follow and collect actions run inside a login check, and
 * the network, load-more and screen-mode listeners are static classes that hold the activity
 * weakly.
 */
package com.dalriro.health.app.ui.discovery.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.discovery.dialog.RecommendBottomDialog;
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo;
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfoWithIndex;
import com.dalriro.health.app.ui.discovery.video.listener.VideoOperationListener;
import com.dalriro.health.app.ui.discovery.video.utils.NetWatchdog;
import com.dalriro.health.app.ui.discovery.video.utils.VideoScreenMode;
import com.dalriro.health.app.ui.discovery.video.view.VideoListPlayerView;
import com.dalriro.health.app.ui.discovery.video.viewmodel.VideoViewModel;
import com.dalriro.health.app.utils.Constants;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.ShareUtils;
import com.dalriro.health.app.utils.StatusBarUtil;
import com.dalriro.health.app.utils.ToastUtils;
import com.dalriro.health.app.utils.WeChatHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放器
 */
public class VideoListPlayerActivity extends BaseActivity {
    /**
     * The current list state; it is replaced as a whole when a related list is picked in the
     * recommendation dialog.
     */
    private VideoInfoWithIndex videoInfo;
    private VideoListPlayerView playerView;
    private NetWatchdog netWatchdog;
    public VideoViewModel viewModel;
    /**
     * Set at start-up, when a recommended list replaces the current one, and on every non-empty
     * page, then sent with the next load-more request.
     */
    private int lastVideoId;
    public ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before the intent data is read, because loadIntentData hands that
        // data to playerView; listeners are bound last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_player);
        StatusBarUtil.setDarkStatusBarIcons(this, false);
        StatusBarUtil.makeStatusBarTransparent(this);
        StatusBarUtil.applyStatusBarColor(this, 0xFFFFFF);
        initView();
        loadIntentData();
        bindListeners();
    }

    private void loadIntentData() {
        String jsonData = getIntent().getStringExtra("parameters");
        if (!TextUtils.isEmpty(jsonData)) {
            videoInfo = (VideoInfoWithIndex) GsonUtils.INSTANCE.fromJson(jsonData, VideoInfoWithIndex.class);
            // currentIndex becomes the index of the first entry whose id equals videoId, and is
            // left as parsed when no entry matches.
            for (int i = 0; i < videoInfo.getVideoList().size(); i++) {
                if (videoInfo.getVideoList().get(i).getId() == videoInfo.getVideoId()) {
                    videoInfo.setCurrentIndex(i);
                    break;
                }
            }
        }
        if (playerView != null && videoInfo.getVideoList()!=null) {
            playerView.setData(videoInfo);
        }

        // Relies on viewModel having been assigned in getMainViewModel and on a non-empty list,
        // because the last element is read without a check.
        viewModel.setPaging(videoInfo.getPosition(), videoInfo.getPageSize());
        lastVideoId = videoInfo.getVideoList().get(videoInfo.getVideoList().size() - 1).getId();
    }


    private void bindListeners() {
        netWatchdog = new NetWatchdog(this);
        netWatchdog.setNetworkCallback(new NetworkCallbackHandler(this));
        netWatchdog.setNetworkStateListener(new NetworkStateHandler(this));
        playerView.setOnRefreshDataListener(new LoadMoreHandler(this));
        playerView.setOrientationChangeListener(new ScreenModeHandler(this));
        backButton.setOnClickListener(view -> onBackPressed());
        playerView.setOnOperationListener(new VideoOperationListener() {
            @Override
            public void onFollowClick(int position, boolean isFollow) {
                // For a logged-out user the toggle is reverted at once; the request itself is made
                // only inside the login-checked block.
                if(!Session.INSTANCE.isLoggedIn()){
                    playerView.setFollowState(!isFollow);
                }

                Session.INSTANCE.checkLoginActivityBlock(
                        VideoListPlayerActivity.this,
                        true,
                        () -> {
                            ToastUtils.showToast(App.getInstance(), getString(isFollow ? R.string.i18n_focus_tips_01 : R.string.i18n_follow_tips_05));
                            VideoInfo videoInfo = VideoListPlayerActivity.this.videoInfo.getVideoList().get(position);
                            // isFollow is sent as 1 or 0 together with position; the follow
                            // observer uses the result's position to pick which item to update.
                            viewModel.handleFollow(videoInfo.getAuthorType(), videoInfo.getAuthorId(), isFollow ? 1 : 0, null, position);
                            return null;
                        }
                );
            }

            @Override
            public void onRecommendClick(String videoId) {
                // Falls back to the app's web language code when the list carries none.
                String langCode = !TextUtils.isEmpty(videoInfo.getLangCode()) ? videoInfo.getLangCode() : LanguageUtils.getWebCode();
                RecommendBottomDialog recommendBottomDialog = new RecommendBottomDialog(videoId,langCode);
                recommendBottomDialog.setClickProcess((type, recommended) -> {
                    // Type 1 swaps in the whole recommended list and resets paging and
                    // lastVideoId; type 2 only reports a click for the chosen video.
                    if (type == 1) {
                        if (playerView != null && recommended.getVideoList()!=null) {
                            videoInfo = recommended;
                            videoInfo.setChannelName("相关推荐");
                            viewModel.setPaging(videoInfo.getPosition(), videoInfo.getPageSize());
                            // An empty recommended list leaves the previous lastVideoId in place.
                            if (!recommended.getVideoList().isEmpty()) {
                                lastVideoId = recommended.getVideoList().get(recommended.getVideoList().size() - 1).getId();
                            }
                            playerView.resetViewWithData(recommended);
                            // Checks that currentIndex is inside the list before reporting a click
                            // for the video at that index.
                            if (recommended.getCurrentIndex() < recommended.getVideoList().size()) {
                                VideoInfo currentVideoInfo = recommended.getVideoList().get(recommended.getCurrentIndex());
                                viewModel.reportStatistics(Constants.VideoOperateType.CLICK.getType(), currentVideoInfo.getId(), null, null);
                            }
                        }
                    } else if (type == 2) {
                        // 推荐视频点击
                        viewModel.reportStatistics(Constants.VideoOperateType.CLICK.getType(), recommended.getVideoId(), null, null);
                    }
                    return null;
                });
                recommendBottomDialog.show(getSupportFragmentManager(),
                        "recommend");
            }

            @Override
            public void onShareClick(VideoInfo videoInfo) {
                ShareUtils.INSTANCE.shareToCurrentActivity("4", (v, index, shareBean) -> {
                    // The link is the web host followed by the ShareVideo path pattern, filled
                    // with the language code, the video id and the environment.
                    String url = EnvConfig.Companion.getEnvConfig().getWeb().getWebAppHost() +
                            String.format(Constants.Path.ShareVideo.getPath(),
                                    LanguageUtils.getWebCode(),
                                    videoInfo.getId(),
                                    EnvConfig.Companion.getEnvConfig().getEnv());
                    // The lambda's videoInfo is the shared video and hides the field, so the
                    // channel id is read from the list state through VideoListPlayerActivity.this;
                    // it is appended only when positive.
                    String finalUrl = VideoListPlayerActivity.this.videoInfo.getChannelId() > 0 ?
                            url + "&channelId=" + VideoListPlayerActivity.this.videoInfo.getChannelId() :
                            url;

                    WeChatHelper.getInstance().shareImageFromUrl(
                            0,
                            finalUrl,
                            videoInfo.getTitle(),
                            null,
                            videoInfo.getCoverImageUrl(),
                            shareBean.getShareScene()
                    );
                    // Share scene 0 is reported as srcType 1, and any other scene as 2.
                    int srcType = shareBean.getShareScene() != 0 ? 2 : 1;
                    viewModel.reportStatistics(
                            Constants.VideoOperateType.SHARE.getType(),
                            videoInfo.getId(),
                            VideoListPlayerActivity.this.videoInfo.getChannelId(),
                            srcType
                    );
                });
            }

            @Override
            public void onCollectClick(int position, boolean isCollect) {
                if(!Session.INSTANCE.isLoggedIn()){
                    playerView.setCollectionState(!isCollect);
                }

                Session.INSTANCE.checkLoginActivityBlock(
                        VideoListPlayerActivity.this,
                        true,
                        () -> {
                            ToastUtils.showToast(App.getInstance(), getString(isCollect ? R.string.i18n_collection_success : R.string.i18n_wHNHkVyb_1662702007480_info));
                            Map<String, String> params = new HashMap<>();
                            // action is "1" when isCollect is true and "0" otherwise; the video id
                            // is taken from the list entry at position.
                            params.put("action", isCollect ? "1" : "0");
                            params.put("clientType", "1");
                            params.put("videoId", String.valueOf(videoInfo.getVideoList().get(position).getId()));
                            params.put("channelId", String.valueOf(videoInfo.getChannelId()) );
                            viewModel.handleCollect(params, position);
                            return null;
                        }
                );
            }
        });

        // Picking a video loads its detail, and the detail observer then refreshes that position's
        // follow and collect flags.
        playerView.setSelectVideoListener((videoId, position) -> viewModel.loadVideoDetail(videoId, position));
        playerView.setOnStatisticsListener((key, operateType, channelId, srcType) -> viewModel.reportStatistics(operateType, key, channelId, srcType));
    }


    /**
     * Chooses the loader by list type: 1 loads by channel, 2 loads items related to the current
     * video, 3 the collection list and 4 the doctor recommendation list. The list observer
     * dismisses the loading indicator for these types, and any other type dismisses it here
     * because no request is made.
     */
    private void loadMoreVideos() {
        showLoading();
        int type = videoInfo.getVideoListType();
        switch (type) {
            case 1:
                viewModel.loadVideoList(videoInfo.getChannelId(), videoInfo.getLangCode(), lastVideoId, videoInfo.getRecordId(), videoInfo.getRecommendType());
                break;
            case 2:
                viewModel.loadRecommendList(String.valueOf(playerView.getCurrentVideoInfo().getId()), videoInfo.getLangCode(), lastVideoId);
                break;
            case 3:
                viewModel.loadMyCollection(videoInfo.getLangCode(), lastVideoId);
                break;
            case 4:
                viewModel.loadDoctorRecommendList(videoInfo.getLangCode(), lastVideoId);
                break;
            default:
                dismissLoading();
                break;
        }
    }

    private void showNoNetworkToast() {
        ToastUtils.showToast(this, getString(R.string.i18n_dIcjDusS_1662631029840_info));
    }

    private void showNetworkErrorToast() {
        ToastUtils.showToast(this, getString(R.string.i18n_1jHIFg3N_1630649907515_info));
    }

    private void onNetworkStateChanged(boolean isAvailable) {

    }

    private void onNetworkReconnected() {

    }

    private void onNetworkWeak() {

    }


    private void initView() {
        playerView = findViewById(R.id.list_player_view);
        backButton = findViewById(R.id.iv_back);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back returns the player to portrait instead of leaving the activity.
        if (playerView.getCurrentScreenMode() == VideoScreenMode.Full) {
            playerView.changedToPortrait(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            // onPause and onStop both mark the player as in the background, and onResume clears
            // the flag.
            playerView.setOnBackground(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to this activity, a logged-in user's current video detail is reloaded so the
        // follow and collect flags reflect the session.
        if( Session.INSTANCE.isLoggedIn() && playerView.getCurrentVideoInfo() !=null ){
            viewModel.loadVideoDetail(playerView.getCurrentVideoInfo().getId(),playerView.getCurrentPosition());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.setOnBackground(false);
        }
        if (netWatchdog != null) {
            // Network watching runs only while the activity is visible: it starts here and stops
            // in onStop.
            netWatchdog.startWatching();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.setOnBackground(true);
        }
        if (netWatchdog != null) {
            netWatchdog.stopWatching();
        }
    }

    @Nullable
    @Override
    protected ViewModel getMainViewModel() {
        // Creates the view model and registers every observer before returning it; loadIntentData
        // and the click handlers use viewModel, so this has to run first.
        viewModel = ViewModelProviders.of(this).get(VideoViewModel.class);
        viewModel.getCollectLiveData().observe(this, result -> {
            // The result's position indexes the adapter data directly and true is stored as 1; the
            // button changes only when that item is the current one.
            playerView.getRecyclerViewAdapter().getData().get(result.getPosition()).setIfCollect(result.getState() ? 1 : 0);
            if (result.getPosition() == playerView.getCurrentPosition()) {
                playerView.setCollectionState(result.getState());
            }
        });
        viewModel.getFollowLiveData().observe(this, result -> {
            playerView.getRecyclerViewAdapter().getData().get(result.getPosition()).setIfFollow(result.getState() ? 1 : 0);
            if (result.getPosition() == playerView.getCurrentPosition()) {
                playerView.setFollowState(result.getState());
            }
        });
        viewModel.getDetailLiveData().observe(this, result -> {
            // A detail result overwrites both flags of the item at its position, and syncs both
            // buttons when that item is the current one, with 1 meaning on.
            playerView.getRecyclerViewAdapter().getData().get(result.getPosition()).setIfFollow(result.getVideoInfo().getIfFollow());
            playerView.getRecyclerViewAdapter().getData().get(result.getPosition()).setIfCollect(result.getVideoInfo().getIfCollect());
            if (result.getPosition() == playerView.getCurrentPosition()) {
                playerView.setFollowState(result.getVideoInfo().getIfFollow() == 1);
                playerView.setCollectionState(result.getVideoInfo().getIfCollect() == 1);
            }
        });
        viewModel.getListLiveData().observe(this, videoInfos -> {
            if (videoInfos != null && videoInfos.size() > 0) {
                // Only a non-empty page moves lastVideoId and is appended, but the loading
                // indicator is dismissed in either case.
                lastVideoId = videoInfos.get(videoInfos.size() - 1).getId();
                playerView.addMoreData(videoInfos, videoInfo.getPageSize());
            }
            dismissLoading();
        });
        return viewModel;
    }

    /**
     * Shows the back button only in Small screen mode and hides it in every other mode.
     */
    private static class ScreenModeHandler implements VideoListPlayerView.OrientationChangeListener {
        private final WeakReference<VideoListPlayerActivity> activityRef;

        public ScreenModeHandler(VideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onOrientationChanged(boolean isAutoChange, VideoScreenMode screenMode) {
            VideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                if (screenMode == VideoScreenMode.Small) {
                    activity.backButton.setVisibility(View.VISIBLE);
                } else {
                    activity.backButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Like the other handlers, it holds the activity weakly and does nothing once the activity has
     * been collected.
     */
    private static class LoadMoreHandler implements VideoListPlayerView.RefreshDataListener {
        private WeakReference<VideoListPlayerActivity> activityRef;

        public LoadMoreHandler(VideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLoadMore() {
            VideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.loadMoreVideos();
            }
        }
    }


    /**
     * A no-network event shows a toast, while weak-network and reconnect events are forwarded to
     * the activity's handler methods.
     */
    private static class NetworkCallbackHandler implements NetWatchdog.NetworkCallback {
        private WeakReference<VideoListPlayerActivity> activityRef;

        public NetworkCallbackHandler(VideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNoNetwork() {
            VideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.showNoNetworkToast();
            }
        }

        @Override
        public void onWeakNetwork() {
            VideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetworkWeak();
            }
        }

        @Override
        public void onNetworkReconnected() {
            VideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetworkReconnected();
            }
        }
    }

    /**
     * Forwards availability changes to the activity, and shows a toast on a network error.
     */
    private static class NetworkStateHandler implements NetWatchdog.NetworkStateListener {
        private final WeakReference<VideoListPlayerActivity> activityRef;

        public NetworkStateHandler(VideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNetworkStateChanged(boolean isAvailable) {
            VideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetworkStateChanged(isAvailable);
            }
        }

        @Override
        public void onNetworkError() {
            VideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.showNetworkErrorToast();
            }
        }
    }
}
