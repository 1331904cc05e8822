/*
 * Shows doctor search results as a paged list, with an empty view that can offer discovery
 * keywords. onCreate builds the adapter, feeds it each list from the view model, and invalidates
 * the current data source whenever a SEARCH_CHANGE event arrives. onCreateView inflates the list
 * and the empty view, taking keyword tags from the hosting SearchActivity and laying them out in
 * wrapping rows. onCreate must run before onCreateView and before any event, because both use the
 * adapter it creates.
 */
package com.dalriro.health.app.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.search.SearchActivity
import com.dalriro.health.app.ui.search.SearchViewModel
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.widget.recyclerview.EmptyRecyclerView

class DoctorFragment : Fragment() {
    private lateinit var pagedListAdapter: DoctorPagedListAdapter
    /**
     * Created on first access and scoped to this fragment, not to the activity.
     */
    val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }
    companion object {
        @JvmStatic
        fun newInstance(columnCount: Int) =
            DoctorFragment().apply {
                arguments = Bundle().apply {
                    putInt("column-count", columnCount)
                }
            }
    }
    fun invalidateDataSource() {
        // Does nothing while no list has been submitted, since currentList is then null.
        pagedListAdapter.currentList?.dataSource?.invalidate()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val columnCount = it.getInt("column-count")
        }
        pagedListAdapter = context?.let { DoctorPagedListAdapter(it) }!!
        // Tied to the fragment's lifecycle rather than the view's, so results keep arriving across
        // view recreation.
        viewModel.getDoctorResults().observe(this) {
            pagedListAdapter.submitList(it)
        }
        LiveEventBus.getEvent<String>("SEARCH_CHANGE")
            .observe(this) {
                invalidateDataSource()
            }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_doctor_list, container, false)
        val list=view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        // Inflated with no parent; it is handed to the list below as its empty view.
        val empty = inflater.inflate(R.layout.search_empty_view, null)
        val keywordEmpty=empty.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.tfl_empty)
        // The fragment must be hosted by SearchActivity, or this cast throws.
        val act=(activity as SearchActivity)
        val keywordDataSource=act.discoveryWords
        // With no discovery words, both the title and the tag list are hidden and only the rest of
        // the empty view shows.
        if (keywordDataSource.isNullOrEmpty()){
            empty.findViewById<TextView>(R.id.tv_search_discovery_title).visibility=View.GONE
            keywordEmpty.visibility= View.GONE
        }else{
            val keyWordTagAdapter=KeyWordTagAdapter(
                this, keywordDataSource, R.layout.key_word_tag, keywordDataSource.toMutableList()
            )
            // Tags run left to right and wrap onto a new line when a row is full.
            keywordEmpty.layoutManager= FlexboxLayoutManager(requireContext(),FlexDirection.ROW,FlexWrap.WRAP)
            keywordEmpty.adapter=keyWordTagAdapter
        }
        // Set the adapter
        if (list is EmptyRecyclerView) {
            // Only an EmptyRecyclerView receives the layout manager, empty view and adapter.
            list.layoutManager= LinearLayoutManager(list.context)
            list.setEmptyView(empty)
            list.adapter=pagedListAdapter
        }
        return view
    }
}
