/*
 * Shows video search results in a paged list, with an empty view that offers the SearchActivity's
 * discovery keywords as tappable tags. onCreate builds the adapter that the observer registered in
 * createViewModel fills, so the adapter must exist before the first PagedList arrives. A
 * "SEARCH_CHANGE" event invalidates the current data source so that results for the new word can
 * load. The adapter outlives the view and is attached again to each newly created list.
 */
package com.dalriro.health.app.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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

class VideoFragment : BaseFragment() {
    private lateinit var pagedListAdapter: VideoPagedListAdapter
    // Asked of the fragment each time: ViewPager2 adds this instance again after dropping it, with a new
    // view model store, and the new view model loads the current search word.
    val viewModel: SearchViewModel get() = ViewModelProvider(this).get(SearchViewModel::class.java)

    /**
     * The view comes from the onCreateView override below, which inflates its own layout.
     */
    override fun getLayoutId(): Int = 0

    /**
     * Each emitted PagedList replaces the adapter's list, and submitList diffs it against the
     * previous one using the adapter's DIFF_CALLBACK. The observer is tied to the fragment's
     * lifecycle rather than the view's.
     */
    override fun createViewModel(): ViewModel {
        viewModel.getVideoResults().observe(this, androidx.lifecycle.Observer {
            pagedListAdapter.submitList(it)
        })
        return viewModel
    }

    override fun loadData() {

    }

    override fun initView(view: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt(ARG_COLUMN_COUNT)

        // Created once per fragment instance, so a recreated view gets the same adapter and the
        // list it already holds.
        pagedListAdapter = VideoPagedListAdapter(context!!)
        // Invalidating marks the current PagedList's source as stale, which lets the paging
        // library build a fresh one for the new search word.
        LiveEventBus.getEvent<String>("SEARCH_CHANGE").observe(this, Observer {
            invalidateDataSource()
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set the adapter
        val view = inflater.inflate(R.layout.fragment_doctor_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        val emptyView = inflater.inflate(R.layout.search_empty_view, null)
        val tflEmptyView = emptyView.findViewById<RecyclerView>(R.id.tfl_empty)
        val keyWords = (activity as SearchActivity).discoveryWords

        // With no keywords, both the discovery title and the tag list are hidden, so the empty
        // view shows only its remaining content.
        if (keyWords == null || keyWords.isEmpty()) {
            val discoveryTitle = emptyView.findViewById<View>(R.id.tv_search_discovery_title) as TextView
            discoveryTitle.visibility = View.GONE
            tflEmptyView.visibility = View.GONE
        } else {
            // Tags are laid out left to right and wrap onto new lines when a row fills.
            tflEmptyView.layoutManager =
                FlexboxLayoutManager(tflEmptyView.context, FlexDirection.ROW, FlexWrap.WRAP)
            // toMutableList gives the adapter its own copy of the keywords, so later changes to
            // discoveryWords do not change the tags shown.
            tflEmptyView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.key_word_tag, keyWords.toMutableList()
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    DataBindingUtil.bind<KeyWordTagBinding>(holder.itemView)?.let {
                        it.textView.text = getItem(holder.layoutPosition)
                    }
                }


                override fun onCreateDefViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    val holder = super.onCreateDefViewHolder(parent, viewType)
                    // The click looks the keyword up again from the activity by position, so
                    // discoveryWords must still hold the list the adapter was built from, or the
                    // index can be out of range.
                    holder.itemView.onSingleClick {
                        (activity as? SearchActivity)?.submitSearch(
                            (activity as SearchActivity).discoveryWords[holder.layoutPosition]
                        )
                    }
                    return holder
                }
            }
        }

        // Only an EmptyRecyclerView gets a layout manager, empty view, adapter and divider; any
        // other RecyclerView type from the layout is left unconfigured.
        if (recyclerView is EmptyRecyclerView) {
            with(recyclerView) {

                layoutManager = LinearLayoutManager(context)

                setEmptyView(emptyView)

                adapter = pagedListAdapter

                addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(context)
                        .sizeProvider(DividerSizeProvider)
                        .drawable(R.drawable.discovery_list_item_line)
                        .build()
                )
            }
        }
        return view
    }

    /**
     * Does nothing until the first list has been submitted, because currentList is null before
     * then.
     */
    fun invalidateDataSource() {
        pagedListAdapter.currentList?.dataSource?.invalidate()
    }

    /**
     * Every row gets the same divider thickness whatever its position; the float from dp2px is
     * truncated by toInt.
     */
    private object DividerSizeProvider : FlexibleDividerDecoration.SizeProvider {
        override fun dividerSize(position: Int, view: RecyclerView): Int {
            return DensityUtils.dp2px(0.5f).toInt()
        }
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        /**
         * The column count travels in the arguments bundle under ARG_COLUMN_COUNT, so it survives
         * when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(columnCount: Int) =
            VideoFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
