/*
 * Shows one video's detail page: it plays the video, shows the publisher, and lists related
 * content under a header with collect, share and product controls. onCreate reads a JSON
 * "parameters" extra, starts the player with its url, builds the views, and then asks
 * VideoViewModel for the detail when a content id is present. When the detail arrives, its
 * observer fills the player thumb, publisher row and header, and requests related content. Follow
 * and collect state live in two booleans that are seeded from the detail, flipped by the view
 * model's state observers, and sent to ContentChangeNotifier.
 */
package com.dalriro.health.app.ui.video.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.ShareBean
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.VideoDetailResponse
import com.dalriro.health.app.databinding.ActivityVideoDetailBinding
import com.dalriro.health.app.databinding.VideoRelativeRecommendHeaderBinding
import com.dalriro.health.app.delegate.ContentActionDelegate
import com.dalriro.health.app.delegate.ContentChangeNotifier
import com.dalriro.health.app.delegate.VideoPlayListDelegate
import com.dalriro.health.app.helper.AvatarLoader
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.listener.MyItemClickListener
import com.dalriro.health.app.ui.video.VideoViewModel
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.Constants
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.ShareUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.viewmodel.PagingViewModel
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.header.CommonHeaderListener
import org.json.JSONObject
import xyz.doikki.videoplayer.player.VideoView

class VideoDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoDetailBinding
    /**
     * Local copies of the server's collect and follow flags. Click handlers send the opposite
     * value, 0 when currently set and 1 otherwise, and the state observers flip these after each
     * response.
     */
    private var collected = false
    private var followed = false
    private lateinit var viewModel: VideoViewModel
    private lateinit var relativeAdapter: RelativeRecommendAdapter
    /**
     * Stays null until the detail observer runs, so handlers that use ?. do nothing when tapped
     * before the detail loads.
     */
    private var videoDetail: VideoDetailResponse? = null
    /**
     * Filled by parseParameters and left empty when the extra is absent. An empty contentId skips
     * the detail load in onCreate.
     */
    private var videoUrl: String = ""
    private var contentId: String = ""
    private var categoryName: String = ""
    private lateinit var headerBinding: VideoRelativeRecommendHeaderBinding
    private val pagingViewModel: PagingViewModel<Content> by viewModels()
    /**
     * Handed to relativeAdapter as its data in initView. The recommend observer appends to it and
     * then refreshes the adapter.
     */
    private val recommendList = mutableListOf<Content>()

    /**
     * Created on first access, which is initPlayer during onCreate.
     */
    private val videoDelegate: VideoPlayListDelegate by lazy {
        VideoPlayListDelegate()
    }

    /**
     * Creates the view model and registers every observer before returning it. viewModel is
     * assigned only here, so this must have run before onCreate loads data or any click handler
     * uses viewModel.
     */
    override fun getMainViewModel(): ViewModel {
        viewModel = ViewModelProvider(this).get(VideoViewModel::class.java)
        viewModel.videoDetail.observe(this, Observer {
            videoDetail = it
            if (videoDetail != null) {
                // Requests page 1 of 10 related items for categoryName, which may be empty, and
                // this video's id.
                viewModel.loadRecommendContent(categoryName, videoDetail!!.id.toString(), 1, 10)
            }

            // Copies the detail into a Content for the player delegate. clickCount and contentType
            // are forced with !!, so a detail lacking either throws here.
            val content = Content().apply {
                id = it.id
                clickCount = it.clickCount!!.toInt()
                title = it.title
                introduction = it.introduction
                appt = it.appt
                followed = it.followed
                collected = it.collected
                _coverPictureUrl = it._coverPictureUrl
                authorType = it.authorType
                authorId = it.authorId
                contentType = it.contentType!!
            }

            videoDelegate.setCurrentContent(content)
            content.title?.let { title ->
                videoDelegate.setTitle(title)
            }
            // Uses the first cover picture, or null when the list is missing or empty.
            binding.player.setThumb(it.coverPictureUrl?.firstOrNull()?.url)

            // 设置当前内容
            videoDelegate.setCurrentContent(content)

            // These seed followed and collected from the new detail, so each later emission resets
            // the local flags to server state.
            bindPublisher(it)
            bindHeader(it)
        })

        viewModel.recommendContent.observe(this, Observer {
            // A null records list leaves the data unchanged. Every emission appends, so repeated
            // loads add to what is already shown.
            it.records?.let { records -> recommendList.addAll(records) }
            relativeAdapter.notifyDataSetChanged()
        })

        // Ignores the emitted value and only flips followed, so each emission counts as one
        // successful toggle. For example, followed is false, a tap sends 1, the response flips
        // followed to true, the button shows the followed style, and notifyChange gets 1.
        viewModel.getFollowState().observe(this, Observer {
            followed = !followed
            updateFollowButton(followed)
            // This local contentId hides the field of the same name and holds the author id.
            val contentId = viewModel.videoDetail.value?.authorId
            val isFollowed = followed
            ContentChangeNotifier.notifyContentChanged(
                1,
                contentId,
                if (isFollowed) 1 else 0,
                videoDetail?.authorType
            )
            if (followed) {
                Toast.makeText(this, resources.getString(R.string.i18n_focus_tips_01), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, resources.getString(R.string.i18n_follow_tips_05), Toast.LENGTH_SHORT).show()
            }
        })
        // Works like the follow observer: each emission flips collected, then the header icon,
        // label, toast, toolbar and notifier all follow the new value.
        viewModel.getCollectState().observe(this, Observer {
            collected = !collected
            headerBinding.collectIcon.isSelected = collected
            if (!collected) {
                headerBinding.collectText.text = resources.getString(R.string.i18n_favorites)
                Toast.makeText(this, resources.getString(R.string.i18n_collection_cancel_tips_01), Toast.LENGTH_SHORT).show()
            } else {
                headerBinding.collectText.text = resources.getString(R.string.i18n_collection_tips_01)
                Toast.makeText(this, resources.getString(R.string.i18n_collection_success), Toast.LENGTH_SHORT).show()
            }
            // If videoDetail is null, the toolbar gets the string "null" as the click count.
            binding.toolbar.setData(videoDetail?.clickCount.toString(), collected, videoDetail)
            // 通知内容收藏状态变化
            val contentId = viewModel.videoDetail.value?.authorId
            val isCollected = collected
            ContentChangeNotifier.notifyContentChanged(
                2,
                contentId,
                if (isCollected) 1 else 0,
                videoDetail?.authorType
            )
        })
        viewModel.setLifecycleOwner(this)

        // 监听分页数据加载完成
        pagingViewModel.loadMoreData.observe(this, androidx.lifecycle.Observer {
            // SUCCESS appends the page, or nothing when data is null. ERROR marks the load-more as
            // failed. Any other status is ignored.
            when (it.status) {
                com.dalriro.health.app.bean.Status.SUCCESS -> {
                    relativeAdapter.addData(it.data ?: arrayListOf())
                }
                com.dalriro.health.app.bean.Status.ERROR -> {
                    relativeAdapter.loadMoreModule.loadMoreFail()
                }
                else -> {}
            }
        })

        // 监听加载更多结束
        pagingViewModel.loadMoreEndN.observe(this, androidx.lifecycle.Observer {
            // true ends paging. false completes this page so the adapter can ask for the next one.
            if (it) {
                relativeAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                relativeAdapter.loadMoreModule.loadMoreComplete()
            }
        })

        // 监听加载更多开关
        pagingViewModel.enableLoadMoreN.observe(this, androidx.lifecycle.Observer {
            relativeAdapter.loadMoreModule.isEnableLoadMore = it
        })

        return viewModel
    }

    /**
     * collected treats any positive value as collected, while the icon is selected only when the
     * value is exactly 1. The !! throws if videoDetail or its collected value is null.
     */
    private fun bindHeader(response: VideoDetailResponse) {
        collected = videoDetail?.collected!! > 0
        headerBinding.videoTitleText.text = response.title
        headerBinding.videoSubTitleText.text = response.introduction
        headerBinding.collectIcon.isSelected = response.collected == 1
        if (response.collected!! > 0) {
            headerBinding.collectText.text = resources.getString(R.string.i18n_collection_tips_01)
        } else {
            headerBinding.collectText.text = resources.getString(R.string.i18n_favorites)
        }
        // Sends the id, converted to Int and then to text, with 0 when currently collected and 1
        // otherwise. The collectState observer then flips the flag.
        headerBinding.collectLayout.setOnClickListener {
            videoDetail?.id?.let {
                viewModel.collectVideo(it.toInt().toString(), if (collected) 0 else 1)
            }
        }

        // The two share buttons differ only in the scene value, 0 or 1, passed to shareVideo.
        headerBinding.wechatLayout.setOnClickListener {
            shareVideo(0, response)
        }

        headerBinding.momentLayout.setOnClickListener {
            shareVideo(1, response)
        }

        val productAdapter = ProductAdapter()
        // goodsRecommend is forced with !!, so a detail without it throws before the product list
        // is built.
        productAdapter.setNewInstance(videoDetail?.goodsRecommend?.toMutableList()!!)
        headerBinding.productList.addItemDecoration(createDividerDecoration())
        headerBinding.productList.layoutManager = LinearLayoutManager(this)
        headerBinding.productList.adapter = productAdapter

        headerBinding.productList.addOnItemTouchListener(object :
            MyItemClickListener(headerBinding.productList) {
            // Opens the "youzanPage" route with a JSON object holding the tapped product's
            // goodsDetailUrl.
            override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                val position = vh?.adapterPosition
                val map = HashMap<String, Any?>().apply {
                    put("url", productAdapter.data[position!!].goodsDetailUrl)
                }
                RNAppNewModule.startActivityForRouter(
                    App.instance,
                    "youzanPage",
                    Gson().toJson(map)
                )
            }
        })

        if (headerBinding.root.parent == null) {
            relativeAdapter.addHeaderView(headerBinding.root)
        }
    }

    /**
     * Attaches the player and starts playback at once. A tap on the container runs attachPlayer
     * again, which puts the view back if it was removed.
     */
    private fun initPlayer() {
        videoDelegate.init(this, true)
        binding.player.setIconEyeVisibility(View.GONE)

        // 自动添加并播放
        attachPlayer()

        binding.playerContainer.setOnClickListener {
            attachPlayer()
        }
    }

    private fun attachPlayer() {
        // Adds the delegate's VideoView at index 0 only when the first child is not already a
        // VideoView, so repeated calls from clicks and onResume do not stack views.
        if (binding.playerContainer.getChildAt(0) !is VideoView) {
            binding.playerContainer.addView(videoDelegate.videoView, 0)
        }
        videoDelegate.playSingleVideo(videoUrl, binding.player)
    }

    /**
     * Every divider has size 1. The predicate passed to visibilityProvider is true for position 0, for the last
     * row when a footer exists, and for any row while relativeAdapter has no data. For example,
     * with 5 items and a footer, positions 0 and 4 give true. The predicate always reads
     * relativeAdapter, even on the product list.
     */
    private fun createDividerDecoration(): HorizontalDividerItemDecoration {
        val builder = HorizontalDividerItemDecoration.Builder(this)
            .sizeProvider(FlexibleDividerDecoration.SizeProvider { _, _ -> 1 })
            .visibilityProvider(FlexibleDividerDecoration.VisibilityProvider { position, _ ->
                (position == relativeAdapter.data.size - 1 && relativeAdapter.hasFooterLayout()) || relativeAdapter.data.size == 0 || position == 0
            })
            .drawable(R.drawable.rv_hor_line)
            .margin(DensityUtils.dp2px(16f).toInt(), DensityUtils.dp2px(16f).toInt())
        return builder.build()
    }

    private fun shareVideo(shareScene: Int, response: VideoDetailResponse) {
        // The share link is h5Host followed by the ShareVideo path, formatted with the web
        // language code and the video id.
        val url = EnvConfig.getConfig().web.h5Host + String.format(
            Constants.Path.ShareVideo.path, LanguageUtils.getWebCode(), response.id
        )
        WeChatHelper.getInstance()
            .shareImageFromUrl(
                0,
                url,
                response.title,
                response.introduction,
                response.coverPictureUrl?.firstOrNull()?.url,
                shareScene
            )
    }

    /**
     * true shows the followed text with the disabled-style background and muted color. false shows
     * the follow prompt in the primary color.
     */
    private fun updateFollowButton(followed: Boolean) {
        if (followed) {
            binding.followButton.text = resources.getString(R.string.i18n_follow_tips_01)
            binding.followButton.background =
                ContextCompat.getDrawable(this, R.drawable.line_unenable_14_bg)
            binding.followButton.setTextColor(ContextCompat.getColor(this, R.color.black_20))
        } else {
            binding.followButton.text = resources.getString(R.string.i18n_focus)
            binding.followButton.background =
                ContextCompat.getDrawable(this, R.drawable.book_selector)
            binding.followButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
    }

    private fun bindPublisher(response: VideoDetailResponse) {
        binding.publishNameText.text = response.authorName
        response.authorType?.let {
            AvatarLoader.showAvatar(this, response.authorPictureUrl, it.toInt(), binding.avatarImage)
        }
        // releaseTime is read as epoch millis and shown as yyyy-MM-dd. A null releaseTime leaves
        // the date text null.
        binding.publishDateText.text = response.releaseTime?.let {
            DateUtils.formatDate(
                it.toLong(), "yyyy-MM-dd"
            )
        }
        // Only a value of exactly 1 counts as followed.
        followed = response.followed == 1
        updateFollowButton(response.followed == 1)
        binding.toolbar.setData(
            response.clickCount.toString(), response.collected == 1, response
        )

        // Toolbar item 3 is shown only when appt is positive.
        binding.toolbar.setVisible(3, response.appt > 0)
    }

    /**
     * Expects a JSON string in which "url" and "contentId" are required and "categoryName" is
     * optional. A missing required key throws, and the exception is logged. Fields assigned before
     * the throw keep their values, so a url without a contentId plays the video but never loads
     * the detail.
     */
    fun parseParameters() {
        try {
            val parameters = intent.getStringExtra("parameters")
            if (!TextUtils.isEmpty(parameters)) {
                val jsonObject = JSONObject(parameters)
                videoUrl = jsonObject.getString("url")
                contentId = jsonObject.getString("contentId")
                if (jsonObject.has("categoryName")) {
                    categoryName = jsonObject.getString("categoryName")
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
    }

    fun initView() {
        binding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                videoDelegate.release()
                finish()
            }

            override fun onRightClick() {
            }
        })

        // Does nothing until the detail, with its authorType, has loaded. It sends 0 to unfollow
        // when already followed and 1 otherwise.
        binding.followButton.setOnClickListener {
            videoDetail?.authorType?.let {
                viewModel.followUser(
                    it.toInt(),
                    videoDetail?.authorId,
                    if (followed) 0 else 1
                )
            }
        }

        headerBinding = VideoRelativeRecommendHeaderBinding.inflate(layoutInflater)
        // In onCreate's order the detail has not arrived yet, so this binds only if initView runs
        // after a detail is set.
        videoDetail?.let {
            bindHeader(it)
        }

        relativeAdapter = RelativeRecommendAdapter()
        relativeAdapter.setNewInstance(recommendList)
        relativeAdapter.addHeaderView(headerBinding.root)
        // Each load-more request pages by this video's contentId.
        relativeAdapter.loadMoreModule.setOnLoadMoreListener {
            pagingViewModel.loadMore { current, size ->
                viewModel.fetchRecommendList(mapOf("contentId" to contentId, "current" to current.toString(), "size" to size.toString()))
            }
        }
        binding.relativeRecommendList.layoutManager = LinearLayoutManager(this)
        binding.relativeRecommendList.adapter = relativeAdapter
        binding.relativeRecommendList.addItemDecoration(createDividerDecoration())
        binding.relativeRecommendList.addOnItemTouchListener(object :
            MyItemClickListener(binding.relativeRecommendList) {
            override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                val contentJsonObject = JSONObject()
                // The header view takes the first adapter position
                val position = vh?.adapterPosition?.minus(1)
                if (position!! >= 0) {
                    // Opens another detail page with the same "contentId" and "url" keys that
                    // parseParameters reads.
                    contentJsonObject.put("contentId", relativeAdapter.data[position].id)
                    contentJsonObject.put("url", relativeAdapter.data[position].videoLink)
                    RNAppNewModule.startActivityForRouter(
                        this@VideoDetailActivity,
                        "videoDetailPage",
                        contentJsonObject.toString()
                    )
                }
            }
        })

        binding.toolbar.setMenuClick { type, item ->
            when (type) {
                // Does the same collect toggle as the header's collect button.
                1 -> {
                    videoDetail?.id?.let {
                        viewModel.collectVideo(
                            it.toInt().toString(),
                            if (collected) 0 else 1
                        )
                    }
                }
                // Opens the share sheet with "3" and shares to whichever scene the user picks. The
                // title and introduction are forced with !!.
                2 -> {
                    ShareUtils.shareToCurrentActivity(
                        "3",
                        object : ItemClickListener<ShareBean> {
                            override fun onItemClick(
                                view: View?,
                                position: Int,
                                shareBean: ShareBean
                            ) {
                                val url =
                                    EnvConfig.getConfig().web.h5Host + String.format(
                                        Constants.Path.ShareVideo.path,
                                        LanguageUtils.getWebCode(),
                                        videoDetail?.id
                                    )
                                WeChatHelper.getInstance()
                                    .shareImageFromUrl(
                                        0,
                                        url,
                                        videoDetail!!.title,
                                        videoDetail!!.introduction,
                                        videoDetail?.coverPictureUrl?.firstOrNull()?.url,
                                        shareBean.shareScene
                                    )
                            }
                        })
                }
                // Builds a Content holding only the author fields and opens that author's page.
                3 -> {
                    val content = Content().apply {
                        authorId = videoDetail?.authorId
                        authorType = videoDetail?.authorType
                        authorName = videoDetail?.authorName
                    }
                    ContentActionDelegate().openAuthor(content)
                }
            }
        }

        // Opens the author detail using only authorType and authorId, which are null before the
        // detail loads.
        binding.avatarImage.setOnClickListener {
            val content = Content().apply {
                authorType = videoDetail?.authorType
                authorId = videoDetail?.authorId
            }
            ContentActionDelegate().openAuthorDetail(content)
        }
    }

    override fun onBackPressed() {
        // The player delegate handles back first. The activity closes only when the delegate
        // reports it did not use the event.
        if (!videoDelegate.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * The order matters. parseParameters sets videoUrl before initPlayer plays it. initView
     * creates headerBinding and relativeAdapter, which the detail observers use, before the load
     * is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 初始化参数
        parseParameters()

        // 初始化播放器
        initPlayer()

        // 初始化视图
        initView()

        // 加载数据
        if (!TextUtils.isEmpty(contentId)) {
            // With no contentId nothing is loaded, and the page keeps only the player.
            viewModel.loadVideoDetail(contentId)
        }
    }

    override fun onDestroy() {
        // Removes the player views from the container first, then releases the delegate's players
        // and clears its activity reference before the superclass teardown.
        binding.playerContainer.removeAllViews()
        videoDelegate.releaseSinglePlayer()
        videoDelegate.release()
        videoDelegate.clearActivity()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the activity leaves the foreground.
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Reattaches and restarts playback if the VideoView was removed. Otherwise it resumes the
        // existing player.
        if (binding.playerContainer.getChildAt(0) !is VideoView) {
            attachPlayer()
        } else {
            binding.player.start()
        }
    }
}
