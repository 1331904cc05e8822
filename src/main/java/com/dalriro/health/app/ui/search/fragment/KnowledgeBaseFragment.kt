/*
 * Shows the knowledge-base results of a search as a paged list and, when that list is empty, a
 * view offering discovery words as tappable tags. onCreate builds the lateinit
 * KnowledgeBasePagedListAdapter, so the observer set up in createViewModel and the list set up in
 * onCreateView both need onCreate to have run first. Each PagedList from the view model's
 * knowledge results is submitted to that adapter. A "SEARCH_CHANGE" event invalidates the current
 * data source so the results load again, and tapping a discovery tag hands the word back to
 * SearchActivity as a new search.
 */
package com.dalriro.health.app.ui.search.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.databinding.KeyWordTagBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.search.SearchActivity
import com.dalriro.health.app.ui.search.SearchViewModel
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.recyclerview.EmptyRecyclerView

class KnowledgeBaseFragment : BaseFragment() {

    /**
     * The view is inflated in onCreateView, which this class overrides itself.
     */
    override fun getLayoutId(): Int = 0
    // Asked of the fragment each time: ViewPager2 adds this instance again after dropping it, with a new
    // view model store, and the new view model loads the current search word.
    val viewModel: SearchViewModel get() = ViewModelProvider(this).get(SearchViewModel::class.java)
    private lateinit var pagedListAdapter: KnowledgeBasePagedListAdapter

    override fun initView(view: View?) {
    }

    /**
     * The observer is bound to the fragment's lifecycle. Each new PagedList replaces the adapter's
     * list, and PagedListAdapter diffs it against the old one with DIFF_CALLBACK.
     */
    override fun createViewModel(): ViewModel {
        viewModel.getKnowledgeResults().observe(this,
            Observer<PagedList<Content>> { pagedListAdapter.submitList(it) }
        )
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt(ARG_COLUMN_COUNT)
        // Needs the fragment attached to a context, because the adapter keeps that context to
        // start the detail screen on a tap.
        pagedListAdapter = context?.let { KnowledgeBasePagedListAdapter(it) }!!

        // Any event on this key refreshes the list; the string it carries is ignored.
        LiveEventBus.getEvent<String>("SEARCH_CHANGE").observe(this, Observer {
            refreshList()
        })
    }

    override fun loadData() {

    }

    /**
     * The empty view is inflated with no parent, which this lint check flags.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_doctor_list, container, false)

        // Set the adapter
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        val emptyView = inflater.inflate(R.layout.search_empty_view, null)
        // The host must be SearchActivity, or this cast throws ClassCastException.
        val list = (activity as SearchActivity).discoveryWords
        val tflView = emptyView.findViewById<RecyclerView>(R.id.tfl_empty)

        // With no discovery words, the title and the tag list are hidden, so only the rest of the
        // empty view shows.
        if (list == null || list.isEmpty()) {
            emptyView.findViewById<TextView>(R.id.tv_search_discovery_title).isGone = true
            tflView.isGone = true
        } else {
            // Tags run left to right and wrap onto new lines when a row is full.
            tflView.layoutManager = FlexboxLayoutManager(tflView.context, FlexDirection.ROW, FlexWrap.WRAP)
            tflView.adapter =
                object: BaseQuickAdapter<String, BaseViewHolder>(R.layout.key_word_tag, list.toMutableList()) {
                    override fun convert(holder: BaseViewHolder, item: String) {
                        DataBindingUtil.bind<KeyWordTagBinding>(holder.itemView)?.let {
                            it.textView.text = getItem(holder.layoutPosition)
                        }
                    }

                    // The click listener is set once, when the holder is created, so the position
                    // is read at click time rather than at bind time.
                    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
                        super.onCreateDefViewHolder(parent, viewType)
                            .also {
                                holder ->
                                holder.itemView.onSingleClick {
                                    (activity as? SearchActivity)?.submitSearch((activity as SearchActivity).discoveryWords[holder.layoutPosition])
                                }
                            }
                }
        }

        with(recyclerView) {
            // The layout manager, empty view, adapter and divider are applied only when the list
            // is an EmptyRecyclerView.
            if (this is EmptyRecyclerView) {
                layoutManager = LinearLayoutManager(context)
                setEmptyView(emptyView)
                adapter = pagedListAdapter
                addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(context)
                        .sizeProvider(DividerWidthProvider)
                        .drawable(R.drawable.discovery_list_item_line).build()
                )
            }
        }
        return view
    }

    /**
     * Invalidating the data source behind the current PagedList makes Paging load a fresh one. If
     * no list has been submitted yet, currentList is null and nothing happens.
     */
    fun refreshList() {
        pagedListAdapter.currentList?.dataSource?.invalidate()
    }

    private object DividerWidthProvider: FlexibleDividerDecoration.SizeProvider{
        override fun dividerSize(position: Int, view: RecyclerView): Int {
            // toInt drops any fraction, so a pixel size below 1 gives a divider of width 0.
            return DensityUtils.dpToPx(0.5f).toInt()
        }
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(columnCount: Int) =
            KnowledgeBaseFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
