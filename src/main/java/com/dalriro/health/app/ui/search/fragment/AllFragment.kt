/*
 * Shows search results as a tree of nodes in a list or grid, and uses a panel of keyword tags as
 * the empty view. onCreate builds the NodeAdapter and connects it to the view model's result tree.
 * onCreateView, which attaches that adapter to the list, therefore depends on onCreate having run
 * first. New data is requested through reload, which runs on every resume and on each
 * SEARCH_CHANGE event. The host activity must be a SearchActivity: its discovery words fill the
 * empty view, and taps on a tag go back to its submitSearch.
 */
package com.dalriro.health.app.ui.search.fragment

import android.os.Bundle
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.KeyWordTagBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.search.SearchActivity
import com.dalriro.health.app.ui.search.SearchViewModel
import com.dalriro.health.app.ui.search.fragment.node.ContentFooterNode
import com.dalriro.health.app.ui.search.fragment.node.CountFooterNode
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.recyclerview.EmptyRecyclerView

class AllFragment : Fragment() {

    /**
     * Built with ViewModelProvider(this), so the instance is scoped to this fragment's own store
     * and not shared through the activity.
     */
    val viewModel: SearchViewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }
    /**
     * Defaults to 1. onCreate overwrites it from the arguments, where a missing key reads as 0,
     * which still selects the linear layout.
     */
    private var columnCount = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.i("TAG", "onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
        // Created here because the observer below, onCreateView and the divider provider all use
        // it. activity!! throws if the fragment has no activity at this point.
        nodeAdapter = NodeAdapter(activity!!)

        // Bound to the fragment lifecycle, so each emitted tree replaces the adapter's whole list
        // only while the fragment is at least started.
        viewModel.getResultTree().observe(this) {
            nodeAdapter.setList(it)
        }
        LiveEventBus.getEvent<String>("SEARCH_CHANGE").observe(this) {
            reload()
        }
    }

    private lateinit var nodeAdapter: NodeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_all_list, container, false)

        // Set the adapter
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        // Inflated without a parent because it is passed to the EmptyRecyclerView through
        // setEmptyView below, not added to this layout.
        val emptyView = inflater.inflate(R.layout.search_empty_view, null)
        val tflEmptyView = emptyView.findViewById<RecyclerView>(R.id.tfl_empty)
        val keyWordList = (activity as SearchActivity).discoveryWords
        // When the discovery words are null or empty, the tag title and the tag list are hidden
        // and no tag adapter is created.
        if (!keyWordList.isNullOrEmpty()) {
            tflEmptyView.layoutManager =
                FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
            tflEmptyView.adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.key_word_tag, keyWordList.toMutableList()) {

                override fun convert(holder: BaseViewHolder, item: String) {
                    val bind = DataBindingUtil.bind<KeyWordTagBinding>(holder.itemView)
                    bind?.apply {
                        // Reads the text from keyWordList by layout position instead of using
                        // item. Both index the same words, because the adapter was built from a
                        // copy of this list.
                        textView.text = keyWordList[holder.layoutPosition]
                    }
                }

                override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val viewHolder = super.onCreateDefViewHolder(parent, viewType)
                    // The position is read when the tap happens, not when the holder is created,
                    // so a recycled holder submits the word it currently shows.
                    viewHolder.itemView.onSingleClick {
                        (activity as SearchActivity).submitSearch(keyWordList[viewHolder.layoutPosition])
                    }
                    return viewHolder
                }
            }
        } else {
            emptyView.findViewById<TextView>(R.id.tv_search_discovery_title).visibility = View.GONE
            tflEmptyView.visibility = View.GONE
        }

        // The decoration, layout manager, empty view and adapter are set only when the layout
        // supplies an EmptyRecyclerView. Any other RecyclerView is returned without them.
        if (recyclerView is EmptyRecyclerView) {
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireActivity()).run {
                    drawable(R.drawable.discovery_list_item_line)
                    visibilityProvider(object : FlexibleDividerDecoration.VisibilityProvider {
                        // true for every row except the first footer of a kind that occurs more than once
                        override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
                            // Recomputed on every call from the adapter's current data. For [item,
                            // CountFooter, item, CountFooter], the first CountFooter is at
                            // position 1 and there are 2 of them, so position 1 returns false and
                            // draws a divider. When a footer type is absent, indexOfFirst gives
                            // -1, which never equals a position.
                            val data = nodeAdapter.data
                            val firstCountFooterPosition = data.indexOfFirst { it is CountFooterNode }
                            if (position == firstCountFooterPosition) {
                                return data.count { it is CountFooterNode } <= 1
                            }
                            val firstContentFooterPosition = data.indexOfFirst { it is ContentFooterNode }
                            if (position == firstContentFooterPosition) {
                                return data.count { it is ContentFooterNode } <= 1
                            }
                            return true
                        }

                    })
                    this
                }.build()
            )

            // newInstance(1), or any count of 1 or less, gives a single-column list.
            // newInstance(3) gives a grid with 3 columns.
            recyclerView.layoutManager = when {
                columnCount <= 1 -> LinearLayoutManager(recyclerView.context)
                else -> GridLayoutManager(recyclerView.context, columnCount)
            }
            recyclerView.setEmptyView(emptyView)
            recyclerView.adapter = nodeAdapter
        }
        AppLogger.logDebug("==========onCreateView==")
        return view
    }


    override fun onDetach() {
        super.onDetach()
        Log.i("TAG", "onDetach")
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logDebug("==========onViewCreated==")
    }

    /**
     * Passes this fragment as the lifecycle owner to the view model. Called from onResume and from
     * every SEARCH_CHANGE event.
     */
    fun reload() {
        viewModel.observeResultTree(this)
    }

    fun refreshList() {
        // Does nothing while the fragment is not attached to an activity.
        if (!isAdded) return
        viewModel.clearResults()
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(columnCount: Int) =
            AllFragment().apply {
                // The column count travels in the arguments bundle, so it is restored with the
                // fragment and read back in onCreate.
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
