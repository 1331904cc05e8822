/*
 * Shows one tab of advice records in a paged list with pull-to-refresh and load-more. initView
 * builds the adapter, a transparent divider, the load-more module and the refresh listener, and
 * both gestures call loadAdvice. loadAdvice forwards requests to the view model only while the
 * fragment is resumed, and the first onResume triggers the initial load. initData subscribes to
 * the view model's two advice lists and routes each result through onPagingResult. onPagingResult
 * stops the refresh and load-more indicators, reports an unauthorized state, and either replaces
 * or appends records. viewModel must be assigned before initView runs, because it is bound there.
 */
package com.dalriro.health.app.ui.mine.advice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.LoadResult
import com.dalriro.health.app.bean.mine.AdviceBean
import com.dalriro.health.app.databinding.FragmentMyAdvicePageBinding
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

class MyAdvicePageFragment : BaseDataBindingFragment<FragmentMyAdvicePageBinding>() {

    /**
     * Cleared on the first onResume, so the automatic reset load runs only once per fragment
     * instance.
     */
    internal var firstLoad = true

    private var adapter: AdviceAdapter? = null
    private var loadMoreModule: BaseLoadMoreModule? = null

    /**
     * Passed to loadList and bound as the layout's page index; the observers compare it with 1 and
     * 0 to decide which list this fragment displays.
     */
    var currentPage = 1

    /**
     * Read in initView and initData, so it must be set before the view is created, or access
     * throws.
     */
    lateinit var viewModel: AdviceViewModel


    override fun getLayoutId(): Int {
        return R.layout.fragment_my_advice_page
    }

    override fun initData() {
        initListener()
    }

    private fun initListener() {
        binding.emptyFamilyView.setBtnClickListener {
            // With no patientInfo, the button click does nothing.
            viewModel.patientInfo?.run {
                viewModel.applyForPatient(patientCode)
            }
        }
        // each list result is only shown on the pages it belongs to
        observeAll(viewModel.unFinishedAdviceList) { result ->
            if (currentPage != 1) {
                onPagingResult(result)
            }
        }

        observeAll(viewModel.finishedAdviceList) { result ->
            if (currentPage != 0) {
                onPagingResult(result)
            }
        }
    }

    private fun onPagingResult(result: BasePagingBean<AdviceBean>) {
        // Both indicators stop before any branching, so an UNAUTH result does not leave a spinner
        // running.
        binding.refreshLayout.finishRefresh()
        loadMoreModule?.loadMoreComplete()

        when (result.loadResult) {
            LoadResult.UNAUTH -> {
                // The list contents are left untouched in this case.
                viewModel.postState(auth = false, family = false)
                return
            }

            else -> {}
        }

        (binding.rvBill.adapter as? AdviceAdapter)?.run {
            // Page 1 is a fresh load, so the view scrolls to the top and old rows are dropped.
            if (result.current == 1) {
                binding.rvBill.scrollToPosition(0)
                data.clear()
            }
            // Null records skip the update and the notify, so a page-1 result leaves the cleared
            // list empty.
            result.records?.apply {
                if (result.current == 1) {
                    setList(this)
                } else {
                    data.addAll(this as Collection<AdviceBean>)
                }
                notifyDataSetChanged()
            }

            //加载完成
            if (result.total == data.size) {
                // Example: total 5 with 5 rows shown marks the end, and no further load-more
                // fires.
                loadMoreModule?.loadMoreEnd(true)
            }
        }
    }

    fun loadAdvice(resetPage: Boolean = true, pageSize: Int = 2) {
        // Calls made before resume are dropped; the first onResume issues the initial load.
        if (!isResumed) return
        if (resetPage) {
            // Reset loads re-arm load-more after an earlier loadMoreEnd.
            loadMoreModule?.loadMoreComplete()
        }
        viewModel.loadList(resetPage, currentPage, pageSize)
    }

    fun showEmptyState() {
        // empty is null until initView has created the adapter.
        viewModel.postState(auth = false, empty = adapter?.data?.isEmpty())
    }

    fun clearList() {
        // Skipped when detached, so binding is not touched without a view.
        if (!isAdded) return
        (binding.rvBill.adapter as? AdviceAdapter)?.run {
            data.clear()
            notifyDataSetChanged()
        }
    }

    override fun initView(view: View?) {
        adapter = AdviceAdapter()

        binding.rvBill.run {
            layoutManager = LinearLayoutManager(requireContext())

            HorizontalDividerItemDecoration.Builder(this@MyAdvicePageFragment.context)
                .apply {
                    sizeProvider(AdviceDividerSizeProvider)
                    colorResId(android.R.color.transparent)
                }.build().apply {
                    addItemDecoration(this)
                }

            adapter = this@MyAdvicePageFragment.adapter
        }
        loadMoreModule = this.adapter?.loadMoreModule?.apply {
            isEnableLoadMore = true
            // Load-more will not fire while the rows do not fill the screen.
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                // Paging continues from the current data with pageSize 1.
                loadAdvice(false, 1)
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            // Refresh uses pageSize 1, while the initial load uses the default of 2.
            loadAdvice(true, 1)
        }

        binding.setViewModel(viewModel)
        // The bound value is taken once here and later changes to currentPage are not pushed to
        // the layout.
        binding.setPageIndex(currentPage)
        binding.executePendingBindings()
    }

    override fun onResume() {
        super.onResume()

        if (firstLoad) {
            firstLoad = false

            // Uses the default pageSize of 2.
            loadAdvice(resetPage = true)
        }
    }

}
