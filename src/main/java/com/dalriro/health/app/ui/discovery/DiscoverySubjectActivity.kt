/*
 * Shows one discovery topic as a scrolling page: a header with the topic banner, title, article
 * count and a horizontal row of experts, followed by a paged mix of video and essay items. The
 * page first fills the header from the "info" parcelable in the intent. It then asks
 * DiscoverySubjectViewModel for the topic detail and runs paging through PagingViewModel, whose
 * fetch callbacks call the topic's page endpoint. The LiveData observers registered in
 * getViewModels move the refresh, load-more and end-of-list states into the multi-type adapter.
 * Clicks go to ContentActionDelegate, and video playback in the list is handed to
 * VideoPlayListDelegate, which also follows the activity lifecycle.
 */
package com.dalriro.health.app.ui.discovery

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.DiscoverySubject
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.databinding.ActivityDiscoverySubjectBinding
import com.dalriro.health.app.databinding.ActivityDiscoverySubjectHeaderBinding
import com.dalriro.health.app.databinding.DialogProgressBinding
import com.dalriro.health.app.delegate.ContentActionDelegate
import com.dalriro.health.app.delegate.ContentChangeNotifier
import com.dalriro.health.app.delegate.VideoPlayListDelegate
import com.dalriro.health.app.helper.AvatarLoader
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.ui.home.adapter.DoctorsAdapter
import com.dalriro.health.app.ui.video.VideoItemToolBarView
import com.dalriro.health.app.utils.DataRepository
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ShapeHelper
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.TimeUtils
import com.dalriro.health.app.viewmodel.PagingViewModel
import com.dalriro.health.app.widget.EssayView
import com.dalriro.health.app.widget.PrepareView
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

class DiscoverySubjectActivity : BaseActivity() {
    private val binding by lazy { ActivityDiscoverySubjectBinding.inflate(layoutInflater) }
    private val headerBinding by lazy { ActivityDiscoverySubjectHeaderBinding.inflate(layoutInflater) }
    private val pagingViewModel by viewModels<PagingViewModel<Content>>()
    private val viewModel by viewModels<DiscoverySubjectViewModel>()
    private val actionDelegate by lazy { ContentActionDelegate() }
    private val videoDelegate by lazy { VideoPlayListDelegate() }
    private val changeDelegate by lazy { ContentChangeNotifier() }
    /**
     * Nullable topic passed in by the caller; every later use goes through safe calls, so a
     * missing extra leaves the header texts empty rather than failing here.
     */
    private val paramsInfo by lazy { intent?.getParcelableExtra<DiscoverySubject>("info") }
    /**
     * Spinner rotation for the loading view: 360 × 10000 degrees over 10,000,000 ms is 3,600,000 /
     * 10,000,000 = 0.36 degrees per ms, one full turn per second, and it repeats without end until
     * cancelled.
     */
    private val mAnimation by lazy {
        val ra = RotateAnimation(
            0f, 360f * 10000,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        ra.repeatCount = Animation.INFINITE
        ra.interpolator = LinearInterpolator()
        ra.duration = 10000000L
        ra.fillAfter = true
        ra
    }

    /**
     * Multi-type list adapter with load-more support: item type 1 inflates the video row and type
     * 2 the essay row, chosen from each Content's itemType.
     */
    private val adapter by lazy {
        object : BaseMultiItemQuickAdapter<Content, BaseViewHolder>(), LoadMoreModule {
            init {
                addItemType(1, R.layout.video_play_item)
                addItemType(2, R.layout.essay_item)
            }

            /**
             * Full bind. The white background is set on every row, and type 1 fills title,
             * duration (0 when absent), play count, author, cover thumbnail from the first cover
             * picture, toolbar and avatar.
             */
            override fun convert(holder: BaseViewHolder, item: Content) {
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
                when (item.itemType) {
                    1 -> {
                        holder.setText(R.id.tv_video_title, item.title)
                            .setText(
                                R.id.tv_video_time,
                                TimeUtils.formatDuration((item.videoDuration ?: 0).toLong())
                            )
                            .setText(
                                R.id.tv_video_play_mum,
                                StringUtils.formatCount(item.clickCount ?: 0)
                            )
                            .setText(
                                R.id.tv_publish_name,
                                item.authorName
                            )
                        val player = holder.getView<PrepareView>(R.id.player)
                        player.setThumb(item.coverPictureUrl?.firstOrNull()?.url)
                        val toolBar =
                            holder.getViewOrNull<VideoItemToolBarView>(R.id.vitbv_toolbar)
                        toolBar?.setData(item)
                        // 头像
                        if (item.authorType == null) holder.setImageDrawable(R.id.iv_avatar, null)
                        item.authorType?.let {
                            AvatarLoader.showAvatar(
                                context,
                                item.authorPictureUrl,
                                it.toInt(),
                                holder.getView<ImageView>(R.id.iv_avatar)
                            )
                        }
                    }

                    // Essay rows hand the whole item to EssayView, which does its own binding.
                    2 -> {
                        val view = holder.getView<EssayView>(R.id.essay_view)
                        view.setType(false, item)
                    }
                }
            }

            /**
             * Partial bind used for payload updates: for video rows, only a payload equal to
             * R.id.tv_follow rebinds the toolbar, so the cover and player are left untouched.
             */
            override fun convert(holder: BaseViewHolder, item: Content, payloads: List<Any>) {
                when (item.itemType) {
                    1 -> {
                        if ((payloads[0] as Int) == R.id.tv_follow) {
                            val toolBar =
                                holder.getViewOrNull<VideoItemToolBarView>(R.id.vitbv_toolbar)
                            toolBar?.setData(item)
                        }
                    }
                }
            }

            // 获取真实数据位置
            fun getItemPosition(viewHolder: BaseViewHolder): Int? {
                // Converts the holder's adapter position to an index into data by removing the
                // header rows. With the one header this page adds, adapter position 3 is data[2];
                // a holder no longer in the adapter yields null, and the callers then do nothing.
                return if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
                    null
                } else {
                    viewHolder.adapterPosition - headerLayoutCount
                }
            }


            /**
             * Toolbar listeners are attached once per created holder, not on each bind. Each click
             * therefore resolves the current data index through getItemPosition at click time, so
             * recycled holders act on the item they now show.
             */
            override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
                super.onItemViewHolderCreated(viewHolder, viewType)
                // Stores the holder on its item view so code that only has the view can get back
                // to the holder.
                viewHolder.itemView.tag = viewHolder
                val toolBar =
                    viewHolder.getViewOrNull<VideoItemToolBarView>(R.id.vitbv_toolbar)

                toolBar?.setListener(object : VideoItemToolBarView.ToolBarListener {
                    override fun onAppointmentClick() {
                        getItemPosition(viewHolder)?.let {
                            actionDelegate.openAuthor(data[it])
                        }
                    }

                    override fun onMoreClick() {
                        getItemPosition(viewHolder)?.let {
                            // Both share callbacks are empty, so nothing on this page reacts to
                            // the share result.
                            actionDelegate.share(
                                this@DiscoverySubjectActivity,
                                data[it],
                                {

                                }) {

                            }
                        }
                    }

                    override fun onFollowClick() {
                        getItemPosition(viewHolder)?.let {
                            actionDelegate.toggleFollow(
                                this@DiscoverySubjectActivity,
                                data[it]
                            ) { }
                        }
                    }

                })
            }

        }
    }

    // 专家
    private val doctorsAdapter by lazy {
        // Expert list in the header, reusing DoctorsAdapter but showing the doctor's
        // expertDescribe on one line in the hospital-name slot.
        object :
            DoctorsAdapter(
                this@DiscoverySubjectActivity,
                ArrayList(),
                R.layout.doctor_item_layout
            ) {
            override fun bindItem(holder: BaseHolder, doctor: Doctor, position: Int) {
                super.bindItem(holder, doctor, position)
                (holder.getView<TextView>(R.id.tv_hospital_name)).setSingleLine()
                holder.setText(
                    R.id.tv_hospital_name,
                    doctor.expertDescribe
                )
            }
        }
    }

    /**
     * Order matters: initView attaches the adapter and registers listeners before loadData starts
     * requests, and the change notifier is bound to the same adapter the list uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        loadData()
        changeDelegate.observeChanges(this, adapter)
    }

    /**
     * Called on first start and on pull-to-refresh. It reloads the topic detail and restarts
     * paging; the callback turns PagingViewModel's page number and size into the string map the
     * endpoint takes.
     */
    private fun loadData() {
        viewModel.loadSubjectDetail(paramsInfo?.id.toString())
        pagingViewModel.refresh { current, size ->
            viewModel.fetchSubjectPage(mutableMapOf(
                "current" to current.toString(),
                "size" to size.toString(),
                "topicId" to paramsInfo?.id.toString()
            ))
        }
    }

    private fun initView() {
        // The experts label starts hidden and is shown only after the detail observer finds at
        // least one doctor.
        headerBinding.tvDoctors.visibility = View.GONE
        binding.refreshLayout.setOnRefreshListener { loadData() }
        binding.header.setCenterText(paramsInfo?.topicName)
        headerBinding.tvTitle.text = paramsInfo?.topicName
        // Replaces the "%{var}" placeholder in the localized string with the topic's content count
        // as a whole number, or with an empty string when the count is missing; the detail
        // observer later redoes this with fresher data.
        headerBinding.tvTotal.text =
            getString(R.string.i18n_articles_tips_01).replace(
                "%{var}",
                paramsInfo?.contentCount?.toInt()?.toString() ?: ""
            )
        headerBinding.tvTotal.background =
            ShapeHelper.create().apply {
                solidColorRes(R.color.colorPrimary)
                cornerRadius(DensityUtils.dp2px(14f))
            }.build()
        GlideUtil.loadImageWithRadius(
            paramsInfo?.topicPictures,
            headerBinding.bannerImage,
            0
        )
        headerBinding.rvDoctors.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        headerBinding.rvDoctors.itemAnimator =
            DefaultItemAnimator()
        headerBinding.rvDoctors.adapter = doctorsAdapter
        // A doctor tap records the doctor's name through DataRepository, then runs the login-gated
        // block. That block serializes the three ids to JSON and opens the "appointmentDoctor"
        // route through RNAppNewModule.
        doctorsAdapter.setItemClickListener(object : ItemClickListener<Doctor> {
            override fun onItemClick(
                v: View,
                position: Int,
                doctor: Doctor
            ) {
                DataRepository.getInstance().requestData(doctor.doctorName, 4)
                Session.checkLoginActivityBlock(
                    this@DiscoverySubjectActivity,
                    true
                ) {
                    val data = mutableMapOf(
                        "hisDoctorId" to doctor.hisDoctorId,
                        "cmsDoctorId" to doctor.doctorId,
                        "cmsDepartmentId" to doctor.cmsDepartmentId
                    )
                    RNAppNewModule.startActivityForRouter(
                        this@DiscoverySubjectActivity,
                        "appointmentDoctor",
                        GsonUtils.toJson(data)
                    )
                }
            }
        })
        adapter.apply {
            // Keeps the header visible while an empty view is shown, so the loading view set
            // during refresh appears under the topic header instead of replacing it.
            headerWithEmptyEnable = true
            addHeaderView(headerBinding.root)
            // Next-page requests send the topic id converted to an integer string, or an empty
            // string when there is no id.
            loadMoreModule.setOnLoadMoreListener {
                pagingViewModel.loadMore { current, size ->
                    viewModel.fetchSubjectPage(
                        mutableMapOf(
                            "current" to current.toString(),
                            "size" to size.toString(),
                            "topicId" to (paramsInfo?.id?.toInt()?.toString() ?: "")
                        )
                    )
                }
            }
            // Only these child ids are passed to the child click listener; a tap elsewhere on a
            // row falls through to the item click listener, which opens the video.
            addChildClickViewIds(R.id.player_container, R.id.tv_publish_name, R.id.iv_avatar)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.player_container -> {// 视频播放
                        videoDelegate.playItem(position)
                    }

                    /**
                     * 作者详情
                     */
                    R.id.tv_publish_name,
                    R.id.iv_avatar -> {
                        // The listener's position is used directly as an index into data, unlike
                        // the toolbar callbacks, which subtract the header count themselves.
                        adapter.data[position].let {
                            actionDelegate.openAuthorDetail(it)
                        }
                    }
                }
            }
            setOnItemClickListener { _, _, position ->
                adapter.data[position].let {
                    actionDelegate.openVideo(it)
                }
            }
        }

        binding.rv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this).run {
                // 条目间隔
                visibilityProvider(object : FlexibleDividerDecoration.VisibilityProvider {
                    // Position 0 is the header row and gets no divider. Once paging has ended, the
                    // divider at position data.size is also hidden; with one header, data rows sit
                    // at 1..size, so with 5 items the divider under the fifth goes away when the
                    // end footer shows.
                    override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
                        // 去掉第一个
                        if (position == 0) return true
                        return adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End && position == adapter.data.size
                    }
                })
                drawable(R.drawable.discovery_list_item_line)
                build()
            })
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.itemAnimator = DefaultItemAnimator()
        binding.rv.adapter = adapter
        // The video delegate is initialised and bound only after the RecyclerView has its layout
        // manager and adapter.
        videoDelegate.init(this)
        videoDelegate.bindRecyclerView(binding.rv)
    }

    /**
     * Returns no main view model; the page's models are exposed through getViewModels instead.
     */
    override fun getMainViewModel(): ViewModel? {
        return null
    }

    /**
     * Registers every LiveData observer against this activity's lifecycle and returns only the
     * subject view model; the paging model is observed here but not included in the list.
     */
    override fun getViewModels(): List<ViewModel> {
        viewModel.subjectDetail.observe(this) { subject ->
            doctorsAdapter.setData(subject.doctors?.toList() ?: ArrayList())
            headerBinding.tvDoctors.visibility =
                if ((doctorsAdapter.data?.size ?: 0) <= 0) View.GONE else View.VISIBLE
            binding.header.setCenterText(subject.topicName)
            headerBinding.tvTitle.text = subject.topicName
            headerBinding.tvTotal.text =
                getString(R.string.i18n_articles_tips_01).replace(
                    "%{var}",
                    subject.contentCount?.toInt()?.toString() ?: ""
                )
        }
        pagingViewModel.refreshData.observe(this) {
            when (it.status) {
                // Success and error both remove the loading view, stop the pull-to-refresh
                // indicator and cancel the spinner. On error the list is cleared, so stale items
                // from a previous topic load do not remain.
                Status.SUCCESS -> {
                    adapter.removeEmptyView()
                    binding.refreshLayout.finishRefresh()
                    mAnimation.cancel()
                    adapter.setList(it.data)
                }

                Status.ERROR -> {
                    adapter.removeEmptyView()
                    binding.refreshLayout.finishRefresh()
                    adapter.setList(ArrayList())
                    mAnimation.cancel()
                }

                // Each loading state inflates a fresh progress view, starts the shared rotation on
                // its icon and installs it as the adapter's empty view. It is widened to full
                // width only when its layout params are ConstraintLayout params.
                Status.LOADING -> {
                    val dialogProgress = DialogProgressBinding
                        .inflate(layoutInflater, binding.root, false)
                    dialogProgress.loadingIcon.startAnimation(mAnimation)
                    dialogProgress.root.run {
                        if (layoutParams is ConstraintLayout.LayoutParams) {
                            (layoutParams as ConstraintLayout.LayoutParams).run {
                                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                                dialogProgress.root.layoutParams = this
                            }
                        }
                    }
                    dialogProgress.messageText.run {
                        text = getString(R.string.i18n_loading_02)
                        visibility = View.VISIBLE
                    }
                    adapter.setEmptyView(dialogProgress.root)
                }

                else -> {}
            }
        }
        pagingViewModel.loadMoreData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Appends the next page, treating a null page as empty; a failed page switches
                    // the footer to its retry state.
                    adapter.addData(it.data ?: ArrayList())
                }

                Status.ERROR -> {
                    adapter.loadMoreModule.loadMoreFail()
                }

                else -> {}
            }
        }
        // true marks the last page and shows the end footer, since false is passed as the gone
        // flag; false just finishes this load so the next one can trigger.
        pagingViewModel.loadMoreEndN.observe(this) {
            if (it) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Covers a first page that is already the last one, so the end footer appears without any
        // load-more call.
        pagingViewModel.refreshAndNoMoreN.observe(this) { flag ->
            if (flag) {
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        return arrayListOf(viewModel)
    }

    /**
     * The list player is released after the activity's own teardown, and pause/reset in
     * onPause/onResume keep playback tied to visibility.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoDelegate.releaseListPlayer()
    }

    override fun onPause() {
        super.onPause()
        videoDelegate.pause()
    }

    override fun onResume() {
        super.onResume()
        videoDelegate.reset()
    }
}
