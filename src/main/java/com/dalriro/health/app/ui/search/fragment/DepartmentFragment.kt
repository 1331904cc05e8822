/*
 * Shows department search results page by page through a paged list adapter, with the same
 * keyword-tag empty view used by the all-results list. onCreate creates the adapter and hands it
 * every PagedList the view model emits; onCreateView then attaches the adapter, so it relies on
 * onCreate having run first. A SEARCH_CHANGE event invalidates the data source behind the current
 * list rather than clearing the adapter. The host must be a SearchActivity and the layout's list
 * must be an EmptyRecyclerView, otherwise the casts throw.
 */
package com.dalriro.health.app.ui.search.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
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
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.widget.recyclerview.EmptyRecyclerView

class DepartmentFragment : Fragment() {

    /**
     * Scoped to this fragment by ViewModelProvider(this), not to the activity.
     */
    val viewModel: SearchViewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    private lateinit var pagedListAdapter: DepartmentPagedListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached. The adapter is created before any view
        // exists so that onCreateView can attach it.
        pagedListAdapter = DepartmentPagedListAdapter(context = context!!)
        // Each emitted PagedList replaces the adapter's list through submitList, while the
        // fragment is at least started.
        viewModel.getDepartmentResults().observe(this) {
            pagedListAdapter.submitList(it)
        }
        LiveEventBus.getEvent<String>("SEARCH_CHANGE").observe(this) {
            invalidatePagedData()
        }
    }

    /**
     * Silences the lint warning for inflating the empty view below with a null parent.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_department_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)

        val emptyView = inflater.inflate(R.layout.search_empty_view, null)
        val tflEmptyView = emptyView.findViewById<RecyclerView>(R.id.tfl_empty)
        val keyWordList = (activity as SearchActivity).discoveryWords
        if (!keyWordList.isNullOrEmpty()) {
            tflEmptyView.layoutManager =
                FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
            tflEmptyView.adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.key_word_tag, keyWordList.toMutableList()) {

                override fun convert(holder: BaseViewHolder, item: String) {
                    val bind = DataBindingUtil.bind<KeyWordTagBinding>(holder.itemView)
                    bind?.apply {
                        // Takes the word from the adapter's own copy through getItem, and stores
                        // the row position on the text view under view_index_tag.
                        textView.text = getItem(holder.layoutPosition)
                        textView.setTag(R.id.view_index_tag, holder.layoutPosition)
                    }
                }

                override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val viewHolder = super.onCreateDefViewHolder(parent, viewType)
                    // The tap re-reads discoveryWords from the activity at click time, so it
                    // indexes the activity's current list rather than the adapter's copy.
                    viewHolder.itemView.onSingleClick {
                        (activity as SearchActivity).submitSearch((activity as SearchActivity).discoveryWords[viewHolder.layoutPosition])
                    }
                    return viewHolder
                }
            }
        } else {
            emptyView.findViewById<TextView>(R.id.tv_search_discovery_title).visibility = View.GONE
            tflEmptyView.visibility = View.GONE
        }


        // The next line casts without a check, so a layout whose list is not an EmptyRecyclerView
        // throws ClassCastException here.
        recyclerView.layoutManager = LinearLayoutManager(context)
        (recyclerView as EmptyRecyclerView).setEmptyView(emptyView)
        recyclerView.adapter = pagedListAdapter
        return view
    }

    /**
     * All view setup happens in onCreateView, so nothing more is done here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    fun invalidatePagedData() {
        // Marks the DataSource of the displayed PagedList invalid. Nothing happens when no list
        // has been submitted yet, because currentList is null.
        pagedListAdapter.currentList?.dataSource?.invalidate()
    }

    companion object {
        @JvmStatic
        fun newInstance() = DepartmentFragment().apply {
            // The bundle stays empty because this fragment reads no arguments.
            arguments = Bundle().apply { }
        }
    }
}
