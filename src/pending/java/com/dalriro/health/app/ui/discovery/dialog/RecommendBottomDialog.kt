/*
 * Shows related content for one video in a dialog with a two-column staggered grid, paged through
 * PagingViewModel. The view initializer builds the adapter and its load-more module, registers the
 * observers in observeData, and then requests the first refresh. Refresh and load-more both call
 * fetchRecommendList with the page and size the view model passes. The first page replaces the
 * list and later pages are appended, while two flag streams steer the load-more footer. A tap
 * passes the item to the setClickProcess callback, opens article content, and closes the dialog.
 */
package com.dalriro.health.app.ui.discovery.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.databinding.FragmentRecommendDialogBinding
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfoWithIndex
import com.dalriro.health.app.ui.discovery.video.bean.VideoRecommendListRequest
import com.dalriro.health.app.utils.TextBoldUtils
import com.dalriro.health.app.viewmodel.PagingViewModel
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.EmptyAndErrorView
import com.dalriro.health.app.widget.dialog.AbstractDialogFragment
import com.dalriro.health.app.widget.dialog.WindowParam

@WindowParam(ratio = 0.682266f)
class RecommendBottomDialog(private val videoId: String = "", private val langCode: String = "") :
    AbstractDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The video id, language and callback are not saved, so a copy the system restores from
        // saved state is closed instead of shown empty.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Scoped to this fragment by viewModels, so each dialog instance has its own PagingViewModel.
     */
    private val pagingViewModel by viewModels<PagingViewModel<VideoInfo>>()


    private lateinit var adapter: VideoRecommendAdapter
    private lateinit var mLoadMoreModule: BaseLoadMoreModule
    /**
     * Requests one page of recommendations for videoId and langCode with an empty list argument.
     * Its (page, size) signature is what refresh and loadMore take as a function reference.
     */
    private fun fetchRecommendList(currentPage: Int, pageSize: Int) =
        RetrofitHelper.getInstance().apiService.getVideoRecommendList(
            VideoRecommendListRequest(videoId, arrayListOf(), langCode),
            currentPage,
            pageSize
        ).compose(RetrofitHelper.processResult())

    override fun onPrepare(arguments: Bundle?) {
        setLayoutProvider { R.layout.fragment_recommend_dialog }
        setViewInitializer {
            bindBinding<FragmentRecommendDialogBinding>(it) {
                close.setOnClickListener { dismissAllowingStateLoss() }
                TextBoldUtils.setBold(tvTitle)
                // Cells have varying heights, and GAP_HANDLING_NONE stops the layout manager from
                // moving items between the two columns to fill gaps.
                val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                rvVideoRecommend.layoutManager = layoutManager
                adapter = VideoRecommendAdapter(R.layout.item_video_recommend_layout).apply {
                    loadMoreModule.run {
                        isEnableLoadMore = true
                        // Load more is not triggered while the first page does not fill the list.
                        // With preLoadNumber 4, the next page is requested once the list scrolls
                        // to within four items of its end.
                        isEnableLoadMoreIfNotFullPage = false
                        preLoadNumber = 4
                    }
                    // Kept in a field because observeData changes the load-more state outside this
                    // apply block.
                    mLoadMoreModule = this.loadMoreModule
                    mLoadMoreModule.setOnLoadMoreListener {
                        pagingViewModel.loadMore(::fetchRecommendList)
                    }
                }
                rvVideoRecommend.adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    val videoItem = adapter.data[position]
                    if (videoItem.contentType == 1) {
                        val videoPlayList =
                            adapter.data.filter { it.contentType == 1 }
                        // Falls back to the first video when the clicked one is not found
                        var index = 0
                        for (i in videoPlayList.indices) {
                            if (videoPlayList[i].id == videoItem.id) {
                                index = i
                                break
                            }
                        }
                        // The callback gets the clicked item's index within the video-only list,
                        // that list, the view model's page size and the dialog's language.
                        clickProcess?.invoke(
                            videoItem.contentType, VideoInfoWithIndex(
                                index,
                                videoPlayList,
                                2,
                                pagingViewModel.pageSizeN,
                                langCode
                            )
                        )
                    } else if (videoItem.contentType == 2) {
                        // graphicJumpType 1 opens the in-app image-text page with the item id and
                        // the item's own language code. Type 2 opens the item's URL titled with
                        // its title and reports an open event. Any other value opens nothing.
                        if (videoItem.graphicJumpType == 1) {
                            val extra = Bundle().apply {
                                putInt("id", videoItem.id)
                                putString("langCode", videoItem.videoLangCode)
                                putString("showTitleBar", "NO")
                            }
                            WebAppNavigator.startWebApp(
                                WebAppId.DISCOVERY,
                                "/image-text",
                                extra
                            )
                        } else if (videoItem.graphicJumpType == 2) {
                            val extra = Bundle().apply {
                                putString("defaultTitle", videoItem.title)
                            }
                            WebAppNavigator.openUrl(videoItem.graphicJumpUrl, extra)
                            AppLogger.reportEventPairs(
                                "health_openContent",
                                "contentType" to videoItem.contentType,
                                "contentId" to videoItem.id,
                                "contentTitle" to videoItem.title,
                                "langCode" to langCode,
                                "channelId" to 0,
                                "channelName" to "相关推荐",
                                "graphicJumpType" to videoItem.graphicJumpType
                            )
                        }
                        // For articles, the callback gets only the item id, whatever the jump
                        // type.
                        clickProcess?.invoke(
                            videoItem.contentType, VideoInfoWithIndex().apply {
                                videoId = videoItem.id
                            }
                        )
                    }
                    // The dialog closes after every tap, including items whose contentType is
                    // neither 1 nor 2.
                    dismissAllowingStateLoss()
                }
                // observeData reads adapter and mLoadMoreModule, so it has to run after both are
                // assigned above. The observers are also registered before the first refresh is
                // requested.
                observeData()
                pagingViewModel.refresh(::fetchRecommendList)
            }
        }
    }

    /**
     * Set through setClickProcess. When it is null, taps still open content and close the dialog,
     * but nothing is reported back.
     */
    private var clickProcess: ((type: Int, value: VideoInfoWithIndex) -> Unit)? = null

    /**
     * Returns this so it can be chained onto the constructor. It needs to be set before the user
     * can tap an item.
     */
    fun setClickProcess(clickProcess: (type: Int, value: VideoInfoWithIndex) -> Unit): RecommendBottomDialog {
        this.clickProcess = clickProcess
        return this
    }


    fun observeData() {
        // Observed with the fragment as lifecycle owner. A successful first page replaces the
        // list, and null or empty data also sets the empty view.
        pagingViewModel.refreshData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    adapter.setList(it.data)
                    if (it.data.isNullOrEmpty()) {
                        adapter.setEmptyView(EmptyAndErrorView(context).apply { showEmpty() })
                    }
                }

                Status.ERROR -> {
                    // A failed first page sets the error view but leaves the current items in
                    // place.
                    adapter.setEmptyView(EmptyAndErrorView(context).apply { showError() })
                }

                else -> {
                }
            }
        }
        pagingViewModel.loadMoreData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A later page is appended to the list; null data appends nothing.
                    adapter.addData(it.data ?: arrayListOf())
                }

                Status.ERROR -> {
                    // Marks the page as failed in the load-more footer instead of ending paging.
                    mLoadMoreModule.loadMoreFail()
                }

                else -> {
                }
            }
        }
        pagingViewModel.enableLoadMoreN.observe(this) {
            // The view model decides whether scrolling may request more pages.
            mLoadMoreModule.isEnableLoadMore = it
        }
        pagingViewModel.loadMoreEndN.observe(this) {
            // true ends paging, and loadMoreEnd(true) hides the end footer. false marks the
            // current page as done so the next one can be requested.
            if (it) {
                mLoadMoreModule.loadMoreEnd(true)
            } else {
                mLoadMoreModule.loadMoreComplete()
            }
        }
    }


}
