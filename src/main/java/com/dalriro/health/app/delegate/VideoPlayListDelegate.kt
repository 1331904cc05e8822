/*
 * Plays list videos in one shared VideoView. The player is moved into the tapped RecyclerView row,
 * and it can also be reused for a single video. init must run first: it builds the player, a
 * controller with error, complete, title, VOD and gesture components, and an ellipsis menu in the
 * title bar that acts on the current content. bindRecyclerView must run before playItem. Listeners
 * on the list release the player when its row detaches or scrolls half out of view.
 * playingPosition and content are shared between these paths, and playback progress is remembered
 * per URL by LruProgressManager.
 */
package com.dalriro.health.app.delegate

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.TextUtils
import android.util.LruCache
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.ShareBean
import com.dalriro.health.app.bean.ShareHandleBean
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.Constants
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.utils.ShareUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.widget.IconFont
import com.dalriro.health.app.widget.PrepareView
import com.dalriro.health.app.widget.dialog.adapter.ShareAdapter
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.ProgressManager
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

class VideoPlayListDelegate {

    /**
     * The item the title-bar menu acts on. playItem sets it through setCurrentContent, and the
     * menu click does nothing while it is null.
     */
    var content: Content? = null

    private var lastPlayPosition = 0
    /**
     * -1 means no row is playing. Otherwise it is an index into the adapter's data list, without
     * header rows.
     */
    private var playingPosition = -1 // 列表当前播放的位置
    /**
     * Null until init runs, and most methods dereference it with !!, so init must be called before
     * any of them.
     */
    var videoView: VideoView? = null // 播放器
        private set
    private var controller: StandardVideoController? = null // 控制器
    private var errorView: ErrorView? = null // 播放失败
    private var completeView: CompleteView? = null // 播放完成
    private var titleView: TitleView? = null // 标题
    private var prepareView: PrepareView? = null // 列表封面
    private var recyclerView: RecyclerView? = null
    private var activity: FragmentActivity? = null
    private var actionPending = false
    /**
     * Created only when a menu action first needs it.
     */
    private val actionDelegate by lazy {
        ContentActionDelegate()
    }


    /**
     * 初始化
     */
    fun init(activity: FragmentActivity, enableOrientation: Boolean = false) {
        // Kept for the collect and follow calls, the lifecycle scope of recordPlayCount, and the
        // orientation reset in release.
        this.activity = activity
        videoView = VideoView(activity)
        // Lets a URL that was played before resume from its saved position instead of from zero.
        videoView!!.setProgressManager(LruProgressManager())
        videoView!!.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                //回到空闲状态时，从父布局移除播放器
                if (playState == VideoView.STATE_IDLE) {
                    removeFromParent(videoView)
                    lastPlayPosition = playingPosition
                    playingPosition = -1
                }
            }
        })
        controller = StandardVideoController(activity)
        errorView = ErrorView(activity)
        controller!!.addControlComponent(errorView)
        completeView = CompleteView(activity)
        controller!!.addControlComponent(completeView)
        titleView = TitleView(activity)
        val layout = titleView!!.findViewById<LinearLayout>(R.id.title_container)
        if (layout != null) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            val iconFont = IconFont(activity)
            iconFont.setTextSize(
                    DensityUtils.scaleTextSize(14f)
            )
            iconFont.text = activity.getString(R.string.jh_icon_ellipsis)
            iconFont.setTextColor(Color.WHITE)
            iconFont.gravity = Gravity.CENTER
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            iconFont.layoutParams = layoutParams
            layout.addView(iconFont)
            // Flags stored as 1 become true in ShareHandleBean. appt equal to 0 selects the
            // APPT_TYPE item set, and any other value selects TYPE_ALL.
            iconFont.setOnClickListener {
                content ?: return@setOnClickListener
                val liveContent = content!!
                val data = ShareHandleBean(
                    liveContent.clickCount.toString(), liveContent.collected == 1,
                    liveContent.followed == 1
                )
                ShareUtils.showShareHandleDialog(
                    "", data, false,
                    if (liveContent.appt == 0) ShareAdapter.ItemType.APPT_TYPE else ShareAdapter.ItemType.TYPE_ALL,
                    object : ItemClickListener<ShareBean> {
                        // Picks the action by the id of the tapped view, not by position.
                        override fun onItemClick(v: View, position: Int, item: ShareBean?) {
                            when (v.id) {
                                R.id.appt_layout -> {
                                    actionPending = true
                                    actionDelegate.openAuthor(this@VideoPlayListDelegate.content!!)
                                }
                                R.id.collect_layout -> actionDelegate.toggleCollect(
                                    this@VideoPlayListDelegate.activity!!,
                                    this@VideoPlayListDelegate.content!!
                                ) {
                                    // The local flag flips only when the request succeeds, so on
                                    // failure it keeps matching the server. For example, collected
                                    // 1 becomes 0.
                                    if (it.status == Status.SUCCESS) {
                                        this@VideoPlayListDelegate.content!!.collected =
                                            if (this@VideoPlayListDelegate.content!!.collected == 1) 0 else 1
                                    }
                                }
                                R.id.follow_layout -> actionDelegate.toggleFollow(
                                    this@VideoPlayListDelegate.activity!!,
                                    this@VideoPlayListDelegate.content!!
                                ) {
                                    if (it.status == Status.SUCCESS) {
                                        this@VideoPlayListDelegate.content!!.followed =
                                            if (this@VideoPlayListDelegate.content!!.followed == 1) 0 else 1
                                    }
                                }
                                R.id.friend_share, R.id.wx_share -> {
                                    // This return leaves onItemClick, so without a first cover
                                    // image nothing is shared and actionPending stays unchanged.
                                    val image = this@VideoPlayListDelegate.content!!.coverPictureUrl?.firstOrNull()?.url ?: return
                                    // The link is the H5 host followed by the share path, filled
                                    // in with the web language code and the content id.
                                    val shareLink = EnvConfig.EnvConfigHolder.getInstance().web.h5Host + String.format(
                                        Constants.Path.ShareVideo.path,
                                        LanguageUtils.getWebCode(), content!!.id
                                    )
                                    actionPending = true
                                    // The share scene comes from the tapped ShareBean, so item
                                    // must not be null for these two ids.
                                    WeChatHelper.getInstance().shareImageFromUrl(
                                        0,
                                        shareLink, content!!.title, content!!.introduction,
                                        image, item!!.shareScene
                                    )
                                }
                            }
                        }
                    })
            }
        }
        controller!!.addControlComponent(titleView)
        controller!!.addControlComponent(VodControlView(activity))
        controller!!.addControlComponent(GestureView(activity))
        controller!!.setEnableOrientation(enableOrientation)
        // The controller is attached only after all its components have been added.
        videoView!!.setVideoController(controller) //设置控制器

    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    // playItem inserts the player at index 0 of player_container, so checking
                    // child 0 is enough to find the row that holds it.
                    val layout = view.findViewById<FrameLayout>(R.id.player_container)
                    val child = layout?.getChildAt(0)
                    if (child != null && child == videoView) {
                        // 非全屏时，播放器所在条目移出屏幕即释放
                        if (!videoView!!.isFullScreen) {
                            release()
                        }
                    }
                }
            })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The list must use a LinearLayoutManager, or this cast throws.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val itemView =
                    layoutManager.findViewByPosition(firstVisibleItemPosition)
                        ?: return
                // top is negative once the row scrolls past the top edge. For example, with height
                // 400 and top -250: 250 >= 200, so a playing row is released.
                val visibility = Math.abs(itemView.top)
                val area = itemView.height / 2
                if (visibility >= area) {
                    if (firstVisibleItemPosition == playingPosition) {
                        release()
                        removeFromParent(itemView)
                        // Rebinding the row brings back its cover state after the player is taken
                        // out.
                        recyclerView.adapter?.notifyItemChanged(firstVisibleItemPosition)
                    }

                }
            }
        })
    }

    fun setCurrentContent(video: Content) {
        content = video
    }

    /**
     * Reports one play to the server. Both result and error are ignored, the subscription is
     * disposed with the activity lifecycle, and a null id sends nothing.
     */
    private fun recordPlayCount(id: Int?) {
        if (id != null) {
            RetrofitHelper.getInstance().apiService.incrementContentClick(id.toString())
                .compose(
                    RxSchedulers.schedulersTransformer()
                )
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe({
                }, {

                })
        }
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    fun playItem(position: Int) {
        // The adapter must be a BaseQuickAdapter whose data items are Content. position indexes
        // that data, and headerLayoutCount is added only to find the view holder.
        val adapter = recyclerView!!.adapter as BaseQuickAdapter<*, *>
        val video = adapter.data[position] as Content
        if (video.videoLink.isNullOrEmpty()) return
        //如果当前正在播放的位置和点击的位置相同,说明已经播放过了
        if (playingPosition == position) {
            return
        }
        //如果正在其他位置播放，先释放
        if (playingPosition != -1) {
            // Stops the other row first, so only one row plays at a time.
            release()
        }
        setCurrentContent(video)
        videoView!!.setUrl(video.videoLink)
        video.title?.let { setTitle(it) }
        // Detaches the player from any earlier container before it is added to the new row.
        removeFromParent(videoView)
        // The row must be laid out right now; otherwise no view holder is found and this cast
        // fails.
        val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount) as BaseViewHolder
        //把列表中预置的PrepareView添加到controller中
        prepareView = viewHolder.getView(R.id.player)
        controller!!.addControlComponent(prepareView, true)
        val container = viewHolder.getView<FrameLayout>(R.id.player_container)
        // Index 0 puts the player under the row's other children and matches the check in the
        // detach listener.
        container.addView(videoView, 0)
        //播放之前将VideoView添加到VideoViewManager
        VideoViewManager.instance().add(videoView, "list")
        videoView!!.start()
        // Set only once start has been called, so the early-return check above applies to later
        // taps.
        playingPosition = position
        recordPlayCount(video.id)
    }

    /**
     * Does not touch playingPosition or any list row. The caller supplies the component and must
     * have placed videoView in a layout.
     */
    fun playSingleVideo(videoLink: String, controller: IControlComponent) {
        if (videoLink.isEmpty()) {
            return
        }
        videoView!!.setUrl(videoLink)
        startPlayback(controller, "single")
    }

    private fun startPlayback(controller: IControlComponent, tag: String) {
        // Names the delegate's controller explicitly, because the parameter shadows it.
        this@VideoPlayListDelegate.controller!!.addControlComponent(controller, true)
        VideoViewManager.instance().add(videoView, tag)
        videoView!!.start()
    }

    /**
     * 移除
     *
     * @param view 视图
     */
    fun removeFromParent(view: View?) {
        // Null is ignored, and only FrameLayout parents are detached; other parents keep the view.
        if (view == null) {
            return
        }
        when (val parent = view.parent) {
            is FrameLayout -> {
                parent.removeView(view)
            }
        }
    }

    /**
     * Stores progress keyed by the hash of the URL. A progress of zero deletes the entry, so the
     * next playback starts at the beginning.
     */
    class LruProgressManager : ProgressManager() {
        override fun saveProgress(url: String, progress: Long) {
            if (TextUtils.isEmpty(url)) {
                return
            }
            if (progress == 0L) {
                removeProgress(url)
            } else {
                cache.put(url.hashCode(), progress)
            }
        }

        /**
         * An empty URL, or one with no entry, gives 0.
         */
        override fun getSavedProgress(url: String): Long {
            var progress = 0L
            if (!TextUtils.isEmpty(url)) {
                progress = cache[url.hashCode()] ?: 0L
            }
            return progress
        }

        private fun removeProgress(url: String) {
            cache.remove(url.hashCode())
        }

        companion object {
            /**
             * Held in the companion object, so every instance shares it. It keeps at most 100
             * entries and evicts the least recently used one.
             */
            private val cache = LruCache<Int, Long>(100)
        }
    }

    /**
     * 返回键处理
     */
    fun handleBackPressed(): Boolean {
        // Gives the back press to the player first. A true result means the player handled it.
        return videoView!!.onBackPressed()
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        titleView?.setTitle(title)
    }

    /**
     * 暂停处理
     */
    fun pause() {
        // Pauses only the current row's PrepareView, which stays null until playItem first runs.
        if (prepareView != null) {
            prepareView!!.pause()
        }
    }

    fun reset() {
        if (prepareView != null) {
        }
    }

    fun clearActivity() {
        // After this call, the safe calls in release skip the orientation reset.
        activity = null
    }

    /**
     * 释放资源
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun release() {
        // Releasing moves the player to idle, so the listener set in init also detaches it from
        // its row.
        videoView!!.release()
        if (videoView!!.isFullScreen) {
            videoView!!.stopFullScreen()
        }
        // Always returns the activity to portrait, even if playback ended in landscape fullscreen.
        if (activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Cleared here as well as in the idle listener, so the next playItem treats every row as
        // not playing.
        playingPosition = -1
    }

    /**
     * 释放列表播放器
     */
    fun releaseListPlayer() {
        // Releases whatever VideoViewManager holds under the "list" tag, which playItem registers.
        VideoViewManager.instance().releaseByTag("list")
    }

    fun releaseSinglePlayer() {
        // Releases the player that startPlayback registered under the "single" tag.
        VideoViewManager.instance().releaseByTag("single")
    }

    /**
     * 释放指定页面使用的播放器，必须要给定的tag才能正确释放
     */
    fun releaseByTag(tag: String) {
        // With an empty tag only an error is logged and nothing is released.
        if (!TextUtils.isEmpty(tag)) {
            VideoViewManager.instance().releaseByTag(tag)
        } else {
            AppLogger.logError("tag can not be null or empty")
        }
    }
}
