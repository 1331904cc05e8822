/*
 * Shows one tab of the discovery screen: a horizontal row of category chips above a paged list of
 * video and essay items. The behaviour that differs per tab comes from a LogicInterface
 * implementation, chosen from the "type" argument. Selecting a chip updates
 * viewModel.classifyCode, whose observer clears the list and calls loadData, which asks logicImpl
 * to refresh pagingViewModel with requestContent as the page loader. requestContent builds the
 * query from the tab's path, its extra parameters and the selected category's name.
 * pagingViewModel's LiveData then drive the list contents, the loading overlay, the empty and
 * error views, the load-more state and the no-more footer.
 */
package com.dalriro.health.app.ui.discovery.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.databinding.DialogProgressBinding
import com.dalriro.health.app.databinding.FragmentDiscoveryListBinding
import com.dalriro.health.app.delegate.ContentActionDelegate
import com.dalriro.health.app.delegate.ContentChangeDelegate
import com.dalriro.health.app.delegate.VideoPlayListDelegate
import com.dalriro.health.app.helper.UserIconHelper
import com.dalriro.health.app.net.BaseException
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.ui.discovery.DiscoveryFragment
import com.dalriro.health.app.ui.knowledge.KnowledgeActivity
import com.dalriro.health.app.ui.video.VideoItemToolBarView
import com.dalriro.health.app.ui.video.VideoMainActivity
import com.dalriro.health.app.utils.DisplayUtils
import com.dalriro.health.app.utils.NumberUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ShapeHelper
import com.dalriro.health.app.utils.TimeUtils
import com.dalriro.health.app.viewmodel.PagingViewModel
import com.dalriro.health.app.widget.EmptyAndErrorView
import com.dalriro.health.app.widget.EssayView
import com.dalriro.health.app.widget.PrepareView
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.dividerDecoration.VerticalDividerItemDecoration

import io.reactivex.rxjava3.core.Observable

class SimpleFragment : BaseFragment() {

    /**
     * Holds the view binding only while the view exists; onCreateView sets it and onDestroyView
     * clears it, so any access outside that window meets a null.
     */
    private var binding: FragmentDiscoveryListBinding? = null
    /**
     * Non-null accessor for binding; it throws a NullPointerException when called before
     * onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    /**
     * viewModels() scopes both view models to this fragment rather than to its view, so their
     * LiveData values outlive a recreated view; onResume relies on that to restore the loading
     * overlay.
     */
    private val viewModel: SimpleFragmentViewModel by viewModels()
    private val pagingViewModel: PagingViewModel<Content> by viewModels()

    /**
     * Spinner for the loading icon: 3,600,000 degrees over 10,000,000 ms is 0.36 degrees per ms,
     * one full turn per second, repeated forever around the view's centre. It is cancelled
     * whenever refresh data arrives and when the view is destroyed.
     */
    private val mAnimation: RotateAnimation by lazy {
        RotateAnimation(
            0f, 3600f * 1000,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
            duration = 10000 * 1000L
            fillAfter = true
        }
    }

    /**
     * Read lazily from the arguments set by newInstance; requireArguments throws if the fragment
     * was built without them.
     */
    private val pageType: Int by lazy {
        requireArguments().getInt("type")
    }
    private val videoDelegate: VideoPlayListDelegate by lazy {
        VideoPlayListDelegate()
    }
    private val actionDelegate: ContentActionDelegate by lazy {
        ContentActionDelegate()
    }
    private val contentChangeDelegate: ContentChangeDelegate by lazy {
        ContentChangeDelegate()
    }

    /**
     * Resolved on first use: 0 maps to AttentionImpl, 1 to SelectionContentLogic, 2 to VideoLogic
     * and 3 to KnowledgeLogic. Any other type throws BaseException at the first access.
     */
    private val logicImpl: LogicInterface by lazy {
        when (pageType) {
            0 -> AttentionImpl()
            1 -> SelectionContentLogic()
            2 -> VideoLogic()
            3 -> KnowledgeLogic()
            else -> throw BaseException("unsupported type !!!")
        }
    }

    /** Behaviour that differs between the page types of the discovery list. */
    interface LogicInterface {
        fun observeContentChange(fragment: SimpleFragment)
        /**
         * Default follow action, passing the item and result block to actionDelegate.
         * AttentionImpl reaches it through super, directly or after its confirmation dialog.
         */
        fun onFollow(fragment: SimpleFragment, item: Content, block: (Resource<Boolean>) -> Unit = {}) {
            fragment.actionDelegate.follow(fragment.viewLifecycleOwner, item, block)
        }
        fun refresh(fragment: SimpleFragment)
        fun initMoreView(fragment: SimpleFragment)
        fun loadMore(fragment: SimpleFragment)
        fun onMoreClick(fragment: SimpleFragment)

        /** Footer shown once there is no more content to load. */
        fun addNoMoreFooter(fragment: SimpleFragment) {
            val textView = TextView(fragment.context)
            textView.text = fragment.getString(R.string.i18n_recommendations_tips_01)
            // Tapping the footer asks the parent DiscoveryFragment, when there is one, to select
            // its page 1; under any other parent the click does nothing.
            textView.setOnClickListener {
                (fragment.parentFragment as? DiscoveryFragment)?.selectPage(1)
            }
            textView.setPadding(
                DisplayUtils.dp2px(16f).toInt(), DisplayUtils.dp2px(32f).toInt(),
                DisplayUtils.dp2px(16f).toInt(), DisplayUtils.dp2px(32f).toInt()
            )
            textView.gravity = Gravity.CENTER

            textView.setBackgroundColor(Color.parseColor("#F5F5F5"))
            textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary))
            // Added through rvAdapter, which can hold several footers. The loadMoreEndN and
            // refreshAndNoMoreN observers remove all footers before calling this, so only one is
            // ever shown.
            fragment.rvAdapter.addFooterView(textView)
        }

        /** Path of the content list request. */
        fun contentPath(): String
        fun emptyTextRes(): Int = R.string.i18n_no_data
        /**
         * Returns a fresh map on each call. requestContent merges it last, so any key here
         * overrides current, size or categoryName of the same name.
         */
        fun extraParams(): MutableMap<String, String> = mutableMapOf()
    }

    /**
     * Tab whose list is requested only for a logged-in session, and which asks for confirmation
     * before a follow action on an item whose followed flag is 1.
     */
    open class AttentionImpl : LogicInterface {

        override fun observeContentChange(fragment: SimpleFragment) {
            fragment.contentChangeDelegate.observe(fragment.viewLifecycleOwner, fragment.rvAdapter)
        }

        override fun onFollow(fragment: SimpleFragment, item: Content, block: (Resource<Boolean>) -> Unit) {
            // A followed value of 1 routes through a confirmation dialog; any other value,
            // including 0, calls the default follow at once.
            if (item.followed == 1) {
                ConfirmDialogFragment.Builder(fragment.requireActivity())
                    .apply {
                        setTitle(fragment.getString(R.string.i18n_follow_tips_02))
                        setCancelText(fragment.getString(R.string.i18n_cancel))
                        setConfirmText(fragment.getString(R.string.i18n_follow_tips_04))
                        setMessage(fragment.getString(R.string.i18n_follow_tips_03))
                        setOnConfirmClickListener {
                            // super is LogicInterface's default onFollow, reached only when the
                            // dialog is confirmed. Cancelling sends no request, and block is never
                            // invoked.
                            super.onFollow(fragment, item) { block(it) }
                        }
                    }
                    .build()
                    .showDialog(fragment.requireActivity().supportFragmentManager)
            } else {
                super.onFollow(fragment, item, block)
            }
        }

        override fun refresh(fragment: SimpleFragment) {
            // Without a login no request is made. The parent's refresh indicator is stopped, the
            // list is emptied and a plain empty view replaces it, so the loading overlay never
            // appears for this tab.
            if (Session.checkLogin()) {
                fragment.pagingViewModel.refresh { currentPage, pageSize ->
                    fragment.requestContent(currentPage, pageSize)
                }
            } else {
                (fragment.parentFragment as? DiscoveryFragment)?.finishRefresh()
                fragment.rvAdapter.setList(arrayListOf())
                val emptyView = EmptyAndErrorView(fragment.context)
                emptyView.showEmpty()
                fragment.rvAdapter.setEmptyView(emptyView)
            }
        }

        /**
         * The "more" entry and its gradient are hidden for this tab; onMoreClick is empty to
         * match.
         */
        override fun initMoreView(fragment: SimpleFragment) {
            fragment.binding!!.moreLayout.visibility = View.GONE
            fragment.binding!!.gradientView.visibility = View.GONE
        }

        override fun loadMore(fragment: SimpleFragment) {
            // The load-more request is wrapped in Session.checkLoginThen, so whether a page is
            // fetched depends on that login check.
            Session.checkLoginThen {
                fragment.pagingViewModel.loadMore { currentPage, pageSize ->
                    fragment.requestContent(currentPage, pageSize)
                }
            }
        }

        override fun onMoreClick(fragment: SimpleFragment) {
        }

        override fun contentPath(): String {
            return "followed-content-page"
        }

        /**
         * Replaces the default empty message that the refreshData observer uses when a successful
         * refresh returns no items.
         */
        override fun emptyTextRes(): Int {
            return R.string.i18n_follow_tips_06
        }
    }

    /**
     * Loads whether or not the user is logged in, and uses its own no-more footer, which has no
     * click action.
     */
    class SelectionContentLogic : LogicInterface {

        override fun observeContentChange(fragment: SimpleFragment) {
            fragment.contentChangeDelegate.observe(fragment.viewLifecycleOwner, fragment.rvAdapter)
        }

        override fun onFollow(fragment: SimpleFragment, item: Content, block: (Resource<Boolean>) -> Unit) {
            fragment.actionDelegate.follow(fragment.viewLifecycleOwner, item, block)
        }

        override fun refresh(fragment: SimpleFragment) {
            fragment.pagingViewModel.refresh { currentPage, pageSize ->
                fragment.requestContent(currentPage, pageSize)
            }
        }

        override fun initMoreView(fragment: SimpleFragment) {
            fragment.binding!!.moreLayout.visibility = View.GONE
            fragment.binding!!.gradientView.visibility = View.GONE
        }

        override fun loadMore(fragment: SimpleFragment) {
            fragment.pagingViewModel.loadMore { currentPage, pageSize ->
                fragment.requestContent(currentPage, pageSize)
            }
        }

        override fun onMoreClick(fragment: SimpleFragment) {
        }

        /**
         * Same padding, gravity and background as the default footer, but with different text and
         * text colour and without the click listener that switches the parent page.
         */
        override fun addNoMoreFooter(fragment: SimpleFragment) {
            val footerView = TextView(fragment.context)
            footerView.setPadding(
                DisplayUtils.dp2px(16f).toInt(), DisplayUtils.dp2px(32f).toInt(),
                DisplayUtils.dp2px(16f).toInt(), DisplayUtils.dp2px(32f).toInt()
            )
            footerView.gravity = Gravity.CENTER
            footerView.text = fragment.getString(R.string.i18n_content_tips_01)
            footerView.setBackgroundColor(Color.parseColor("#F5F5F5"))
            footerView.setTextColor(Color.parseColor("#8C8C8C"))
            fragment.rvAdapter.addFooterView(footerView)
        }

        override fun contentPath(): String {
            return "selection-content-page"
        }
    }

    /**
     * Shares the "content-page" path with KnowledgeLogic; the two are told apart only by the
     * contentType that extraParams adds ("1" here, "2" there). Its "more" entry opens
     * VideoMainActivity.
     */
    private class VideoLogic : LogicInterface {
        override fun observeContentChange(fragment: SimpleFragment) {
            fragment.contentChangeDelegate.observe(fragment.viewLifecycleOwner, fragment.rvAdapter)
        }

        override fun onFollow(fragment: SimpleFragment, item: Content, block: (Resource<Boolean>) -> Unit) {
            fragment.actionDelegate.follow(fragment.viewLifecycleOwner, item, block)
        }

        override fun refresh(fragment: SimpleFragment) {
            fragment.pagingViewModel.refresh { currentPage, pageSize ->
                fragment.requestContent(currentPage, pageSize)
            }
        }

        /**
         * Video and knowledge tabs show the "more" entry; its click listener is set in
         * onViewCreated and ends in onMoreClick.
         */
        override fun initMoreView(fragment: SimpleFragment) {
            fragment.binding!!.moreLayout.visibility = View.VISIBLE
            fragment.binding!!.gradientView.visibility = View.VISIBLE
        }

        override fun loadMore(fragment: SimpleFragment) {
            fragment.pagingViewModel.loadMore { currentPage, pageSize ->
                fragment.requestContent(currentPage, pageSize)
            }
        }

        override fun onMoreClick(fragment: SimpleFragment) {
            fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), VideoMainActivity::class.java))
        }

        override fun contentPath(): String {
            return "content-page"
        }

        override fun extraParams(): MutableMap<String, String> {
            return mutableMapOf("contentType" to "1")
        }
    }


    /**
     * Same as VideoLogic except for contentType "2" and the activity opened from the "more" entry.
     */
    private class KnowledgeLogic : LogicInterface {
        override fun observeContentChange(fragment: SimpleFragment) {
            fragment.contentChangeDelegate.observe(fragment.viewLifecycleOwner, fragment.rvAdapter)
        }

        override fun onFollow(fragment: SimpleFragment, item: Content, block: (Resource<Boolean>) -> Unit) {
            fragment.actionDelegate.follow(fragment.viewLifecycleOwner, item, block)
        }


        override fun refresh(fragment: SimpleFragment) {
            fragment.pagingViewModel.refresh { currentPage, pageSize ->
                fragment.requestContent(currentPage, pageSize)
            }
        }

        override fun initMoreView(fragment: SimpleFragment) {
            fragment.binding!!.moreLayout.visibility = View.VISIBLE
            fragment.binding!!.gradientView.visibility = View.VISIBLE
        }

        override fun loadMore(fragment: SimpleFragment) {
            fragment.pagingViewModel.loadMore { currentPage, pageSize ->
                fragment.requestContent(currentPage, pageSize)
            }
        }

        override fun onMoreClick(fragment: SimpleFragment) {
            fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), KnowledgeActivity::class.java))
        }

        override fun contentPath(): String {
            return "content-page"
        }

        override fun extraParams(): MutableMap<String, String> {
            return mutableMapOf("contentType" to "2")
        }
    }

    /**
     * Page loader handed to pagingViewModel.refresh and loadMore. Example: VideoLogic, page 2,
     * size 20, selected chip named Sleep → path "content-page" with current=2, size=20,
     * categoryName=Sleep, contentType=1.
     */
    private fun requestContent(
        currentPage: Int,
        pageSize: Int
    ): Observable<BaseResponseBody<BasePagingBean<Content>>> {
        val path = logicImpl.contentPath()
        val params = arrayListOf(
            "current" to "$currentPage", "size" to "$pageSize",
            "categoryName" to (groupRvAdapter.data.firstOrNull { it.id == viewModel.classifyCode.value }
                ?.categoryName ?: "")
        ).toMutableMap()
        // Merged last, so a tab-specific key overwrites a base key of the same name.
        params.putAll(logicImpl.extraParams())
        return viewModel.loadTabContentList(path, params)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): SimpleFragment {
            return SimpleFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    /**
     * Registers every LiveData observer against viewLifecycleOwner, so it must run while a view
     * exists. The observers are removed with the view, and must be registered again for a new one.
     */
    override fun createViewModel(): ViewModel {
        // A category change redraws the chips so the selection style follows, drops the current
        // items and footers, and reloads through loadData. This also fires when the observer
        // attaches and classifyCode already holds a value, including null.
        viewModel.classifyCode.observe(viewLifecycleOwner) {
            groupRvAdapter.notifyDataSetChanged()
            rvAdapter.setList(ArrayList<Content>())
            rvAdapter.removeAllFooterView()
            loadData()
        }
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            updateGroups(categories)
        }
        // Every refresh result first hides the loading overlay and stops the spinner. A LOADING
        // result then puts the overlay straight back through showLoading.
        pagingViewModel.refreshData.observe(viewLifecycleOwner) { resource ->
            binding!!.loadingLayout.visibility = View.GONE
            mAnimation.cancel()
            when (resource.status) {
                Status.SUCCESS -> {
                    binding!!.articleRv.visibility = View.VISIBLE
                    (parentFragment as? DiscoveryFragment)?.finishRefresh()
                    rvAdapter.setList(resource.data)
                    // A null or empty page gets an empty view with the tab's emptyTextRes.
                    // setFooterWithEmptyEnable in onViewCreated lets a no-more footer appear
                    // alongside it.
                    if (resource.data.isNullOrEmpty()) {
                        val emptyView = EmptyAndErrorView(context)
                        emptyView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        emptyView.showEmpty(logicImpl.emptyTextRes())
                        rvAdapter.setEmptyView(emptyView)
                    }
                }
                // An error keeps the items already in the adapter and only installs an error view,
                // which the adapter shows while its data list is empty.
                Status.ERROR -> {
                    binding!!.articleRv.visibility = View.VISIBLE
                    (parentFragment as? DiscoveryFragment)?.finishRefresh()
                    val error = EmptyAndErrorView(context)
                    error.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    error.showError()
                    rvAdapter.setEmptyView(error)
                }
                Status.LOADING -> {
                    showLoading()
                }
                else -> {
                }
            }
        }
        // Load-more pages are appended, and a null page appends nothing. A failure puts the
        // load-more view into its failed state.
        pagingViewModel.loadMoreData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    rvAdapter.addData(resource.data ?: arrayListOf())
                }
                Status.ERROR -> {
                    rvAdapter.loadMoreModule.loadMoreFail()
                }
                else -> {
                }
            }
        }



        // True ends paging: the load-more view is hidden (loadMoreEnd with gone = true), old
        // footers are cleared and the tab's no-more footer is added. False marks the page
        // complete, so the next scroll to the bottom can load again.
        pagingViewModel.loadMoreEndN.observe(viewLifecycleOwner) {
            if (it) {
                rvAdapter.loadMoreModule.loadMoreEnd(true)
                rvAdapter.removeAllFooterView()
                logicImpl.addNoMoreFooter(this)
            } else {
                rvAdapter.loadMoreModule.loadMoreComplete()
            }
        }


        // Switches automatic load-more on or off as the paging model reports.
        pagingViewModel.enableLoadMoreN.observe(viewLifecycleOwner) {
            rvAdapter.loadMoreModule.setEnableLoadMore(it)
        }

        // Covers a refresh that already returned the last page. Footers are always cleared first
        // and the no-more footer is re-added only when the flag is true, so repeated refreshes
        // never stack footers.
        pagingViewModel.refreshAndNoMoreN.observe(viewLifecycleOwner) {
            rvAdapter.removeAllFooterView()
            if (it) {
                logicImpl.addNoMoreFooter(this)
            }
        }

        return viewModel
    }

    /**
     * Rebuilds the overlay from scratch on each call; removeAllViews keeps repeated calls, from
     * LOADING results and onResume, from stacking spinners.
     */
    private fun showLoading() {
        binding!!.loadingLayout.removeAllViews()
        // The fragment's root view is passed only so the inflated view gets layout params of the
        // parent's type. attachToRoot is false; the view is added to loadingLayout below.
        val dialogProgress = DialogProgressBinding.inflate(layoutInflater, view as ViewGroup, false)
        dialogProgress.loadingIcon.startAnimation(mAnimation)
        val layoutParams = dialogProgress.root.layoutParams as? ConstraintLayout.LayoutParams
        // When the params are ConstraintLayout params they are set to full width and wrapped
        // height; otherwise the inflated params are kept.
        layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogProgress.root.layoutParams = this
        }
        dialogProgress.messageText.also {
            it.text = getString(R.string.i18n_loading_02)
            it.visibility = View.VISIBLE
        }
        getBinding().loadingLayout.let {
            it.addView(dialogProgress.root)
            it.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the list's space while the overlay shows. The
        // refreshData observer makes it VISIBLE again on success or error.
        getBinding().articleRv.visibility = View.INVISIBLE
    }

    private fun updateGroups(categories: MutableList<CategoryBean>?) {
        groupRvAdapter.setList(categories)
    }

    override fun initView(view: View?) {
    }

    /**
     * onCreateView below inflates FragmentDiscoveryListBinding directly instead of going through a
     * layout id.
     */
    override fun getLayoutId(): Int {
        return -1
    }

    /**
     * Every reload, initial or after a category change, goes through the tab's refresh. For
     * AttentionImpl this skips the request when the user is logged out.
     */
    override fun loadData() {
        logicImpl.refresh(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiscoveryListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    /**
     * Releases the list player and stops the spinner before the binding is dropped; any later
     * binding!! access would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        videoDelegate.releaseListPlayer()
        mAnimation.cancel()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        videoDelegate.pause()

    }

    /**
     * If the view was recreated while a refresh is still in flight, the overlay is rebuilt from
     * the retained LOADING state before the player delegate is reset.
     */
    override fun onResume() {
        super.onResume()
        if (pagingViewModel.refreshData.value?.status == Status.LOADING)
            showLoading()
        videoDelegate.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use binding or rvAdapter, so they run after the view exists; selectPage at
        // the end starts the category load.
        logicImpl.observeContentChange(this)
        logicImpl.initMoreView(this)
        binding!!.moreLayout.setOnClickListener { logicImpl.onMoreClick(this) }
        binding!!.groupRv.addItemDecoration(
            VerticalDividerItemDecoration.Builder(requireContext())
                .apply {
                    sizeProvider(FlexibleDividerDecoration.SizeProvider { _, _ -> DisplayUtils.dp2px(12f).toInt() })
                    drawable(android.R.color.transparent)
                }
                .build()
        )

        // Tapping the selected chip clears the selection, and tapping any other chip selects it.
        // Example: with 5 selected, tapping 5 sets null and tapping 7 sets 7; either change
        // reaches the classifyCode observer and reloads the list. getOrNull ignores a stale
        // position.
        groupRvAdapter.setOnItemClickListener { _, _, position ->
            groupRvAdapter.data.getOrNull(position)?.let { item ->
                item.id.let { id ->
                    if (viewModel.classifyCode.value == null || viewModel.classifyCode.value != id) {
                        viewModel.setClassifyCode(id)
                    } else {
                        viewModel.setClassifyCode(null)
                    }
                }
            }
        }

        binding!!.groupRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding!!.groupRv.itemAnimator = DefaultItemAnimator()
        binding!!.groupRv.adapter = groupRvAdapter

        // Scrolling to the end calls the tab's loadMore, which for AttentionImpl passes through
        // the login check.
        rvAdapter.loadMoreModule.setOnLoadMoreListener { logicImpl.loadMore(this) }
        rvAdapter.setFooterWithEmptyEnable(true)
        // Only these child ids are reported to setOnItemChildClickListener below.
        rvAdapter.addChildClickViewIds(
            R.id.player_container,
            R.id.tv_publish_name,
            R.id.iv_avatar
        )

        rvAdapter.setOnItemChildClickListener { _, clickView, position ->
            when (clickView.id) {
                R.id.player_container -> {
                    // The player container starts inline playback of the clicked position through
                    // videoDelegate; the avatar and publisher name open the author page instead.
                    videoDelegate.playItem(position)
                }
                R.id.iv_avatar,
                R.id.tv_publish_name -> {
                    val item = rvAdapter.data[position]
                    actionDelegate.openAuthorPage(item)
                }
            }

        }

        // Opening an item passes the selected category's name, looked up as in requestContent with
        // the same empty fallback.
        rvAdapter.setOnItemClickListener { _, _, position ->
            actionDelegate.openContent(rvAdapter.data[position], groupRvAdapter.data.firstOrNull {
                it.id == viewModel.classifyCode.value
            }?.categoryName ?: "")
        }

        binding!!.articleRv.layoutManager = LinearLayoutManager(context)
        binding!!.articleRv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .apply {
                    visibilityProvider(object : FlexibleDividerDecoration.VisibilityProvider {
                        override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
                            // Hides the divider under the last item when a footer follows it, and
                            // every divider when the list is empty. Example: 10 items plus the
                            // no-more footer, so position 9 gets no divider and positions 0 to 8
                            // do.
                            return (position == rvAdapter.data.size - 1 && rvAdapter.hasFooterLayout())
                                    || rvAdapter.data.size == 0
                        }
                    })
                    drawable(R.drawable.discovery_list_item_line)
                }
                .build()
        )
        binding!!.articleRv.itemAnimator = DefaultItemAnimator()
        binding!!.articleRv.adapter = rvAdapter
        // The player delegate gets the activity and the list here, before any player_container
        // click can reach playItem.
        videoDelegate.init(requireActivity())
        videoDelegate.bindRecyclerView(binding!!.articleRv)
        selectPage()
    }

    /**
     * Also callable from outside the fragment. The chip row is filled only by the categories
     * observer, so results show as they are posted to viewModel.categories.
     */
    fun selectPage() {
        viewModel.loadCategoryList("1")
    }

    fun scrollToTop() {
        // Uses binding!!, so it may only be called while the view exists.
        binding!!.articleRv.scrollToPosition(0)
    }

    /**
     * Multi-type list adapter in which itemType 1 binds video_play_item and 2 binds essay_item.
     * LoadMoreModule supplies the loadMoreModule used by the observers and onViewCreated.
     */
    private inner class BaseRvAdapter :
        BaseMultiItemQuickAdapter<Content, BaseViewHolder>(), LoadMoreModule {

        init {
            addItemType(1, R.layout.video_play_item)
            addItemType(2, R.layout.essay_item)
        }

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
                        .setText(R.id.tv_video_time, TimeUtils.formatDuration(item.videoDuration ?: 0))
                        .setText(R.id.tv_video_play_mum, NumberUtils.formatCount(item.clickCount))
                        .setText(R.id.tv_publish_name, item.authorName)

                    // The thumbnail is the first cover picture's url, or null when there are no
                    // cover pictures.
                    holder.getView<PrepareView>(R.id.player).setThumb(item.coverPictureUrl?.firstOrNull()?.url)
                    holder.getViewOrNull<VideoItemToolBarView>(R.id.vitbv_toolbar)?.setData(item)
                    // The avatar is loaded only when authorType is set.
                    item.authorType?.let { authorType ->
                        UserIconHelper.loadAvatar(
                            context, item.authorPictureUrl, authorType,
                            holder.getView<ImageView>(R.id.iv_avatar)
                        )
                    }
                }
                2 -> {
                    holder.getView<EssayView>(R.id.essay_view).setType(false, item)
                }
            }
        }

        /**
         * Partial rebind: for a video row whose first payload is R.id.tv_follow only the toolbar
         * is refreshed; any other payload leaves the row as it is.
         */
        override fun convert(holder: BaseViewHolder, item: Content, payloads: List<Any>) {
            if (item.itemType == 1) {
                if (payloads.getOrNull(0) as? Int == R.id.tv_follow) {
                    holder.getViewOrNull<VideoItemToolBarView>(R.id.vitbv_toolbar)?.setData(item)
                }
            }
        }

        /** Position in the data list, or null when the holder is no longer bound. */
        fun dataPosition(viewHolder: BaseViewHolder) = viewHolder.adapterPosition.let {
            // Example: adapterPosition 3 with one header gives data index 2.
            if (it == -1) null else it - headerLayoutCount
        }

        /**
         * Listeners are set once per holder and resolve the position at click time, so a recycled
         * holder always acts on the item currently bound to it. The holder is also stored as its
         * item view's tag.
         */
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            viewHolder.itemView.tag = viewHolder
            viewHolder.getViewOrNull<VideoItemToolBarView>(R.id.vitbv_toolbar)?.apply {
                setListener(object : VideoItemToolBarView.OnToolBarClickListener {
                    override fun onShareClick() {
                        dataPosition(viewHolder)?.let { actionDelegate.share(rvAdapter.data[it]) }
                    }

                    override fun onMoreClick() {
                        dataPosition(viewHolder)?.let {
                            // Both callbacks passed to showMoreDialog are empty here.
                            actionDelegate.showMoreDialog(
                                this@SimpleFragment.viewLifecycleOwner,
                                rvAdapter.data[it],
                                {},
                                {}
                            )
                        }
                    }

                    override fun onFollowClick() {
                        dataPosition(viewHolder)?.let {
                            // Follow from the toolbar goes through logicImpl, so AttentionImpl's
                            // confirmation dialog applies here too; the result block is empty.
                            logicImpl.onFollow(this@SimpleFragment, rvAdapter.data[it]) {}
                        }
                    }

                })
            }

        }
    }

    /**
     * Created lazily on first use, whether that comes from onViewCreated or from an observer.
     */
    private val rvAdapter by lazy { BaseRvAdapter() }

    /**
     * Chip adapter whose convert reads classifyCode directly; the classifyCode observer calls
     * notifyDataSetChanged so every chip is restyled.
     */
    private val groupRvAdapter by lazy {
        object :
            BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.tv_tag, arrayListOf()) {
            override fun convert(holder: BaseViewHolder, item: CategoryBean) {
                // A selected chip gets a 0.5 dp stroke in colorPrimary and primary-coloured text;
                // unselected chips get stroke width 0.
                val isSelected = item.id == viewModel.classifyCode.value
                val textView = holder.getView<TextView>(R.id.textView)
                textView.background = ShapeHelper.create()
                    .apply {
                        setRadius(DisplayUtils.dp2px(13f))
                        setSolidColor(if (isSelected) "#EBFFFA" else "#F0F0F0")
                        setStroke(
                            if (isSelected) DisplayUtils.dp2px(0.5f).toInt() else 0,
                            if (isSelected) R.color.colorPrimary
                            else R.color.black_15
                        )
                    }
                    .build()
                textView.setTextColor(
                    if (isSelected) ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorPrimary
                    ) else
                        Color.parseColor("#4C4C4C")
                )
                textView.text = item.categoryName
            }
        }
    }
}
