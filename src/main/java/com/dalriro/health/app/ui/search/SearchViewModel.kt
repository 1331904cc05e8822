/*
 * Holds search screen state as LiveData: paged lists of doctors, departments, video and knowledge
 * content, each built from a data-source factory with one shared paging config, plus plain
 * LiveData for hot words, history, suggestions and a result tree. The observe methods subscribe to
 * LiveData from SearchPresenter and copy the non-null entries into the matching field. The keyword
 * sits in the companion object, so it is shared by all instances; observeResultTree reads it at
 * call time, which means setSearchKeyword must come first.
 */
package com.dalriro.health.app.ui.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.SearchDepartmentResponse
import com.dalriro.health.app.data.bean.SearchDoctorResponse
import com.dalriro.health.app.data.remote.SearchContentDataSourceFactory
import com.dalriro.health.app.data.remote.SearchDepartmentDataSourceFactory
import com.dalriro.health.app.data.remote.SearchDoctorDataSourceFactory
import com.dalriro.health.app.data.remote.SearchRemoteSource
import com.dalriro.health.app.presenter.SearchPresenter

class SearchViewModel : BaseViewModel() {
    companion object{
        /**
         * Being in the companion, one keyword is shared by every instance and outlives any single
         * view model within the process.
         */
        private var searchKeyword = ""
        public fun getSearchKeyword() = searchKeyword
        public fun setSearchKeyword(keyword:String){
            searchKeyword = keyword
        }
    }

    private val hotWords: MutableLiveData<List<String>>
    private val historyWords: MutableLiveData<List<String>>
    private val videoResults: LiveData<PagedList<Content>>
    private val knowledgeResults: LiveData<PagedList<Content>>
    private var doctorResults: LiveData<PagedList<SearchDoctorResponse.Record>>
    private var departmentResults: LiveData<PagedList<SearchDepartmentResponse.Record>>
    private val repository: SearchPresenter
    private val tips: MutableLiveData<List<String>>

    private val resultTree: MutableLiveData<List<BaseNode>>

    fun getResultTree() = resultTree

    /**
     * Each call subscribes to the LiveData returned for the keyword current at that moment and
     * forwards every emission into resultTree.
     */
    fun observeResultTree(lifecycleOwner: LifecycleOwner){
        repository.searchAll(searchKeyword).observe(lifecycleOwner, object : Observer<MutableList<BaseNode>?> {
            override fun onChanged(nodes: MutableList<BaseNode>?) {
                getResultTree().value = nodes
            }
        })
    }

    fun getDepartmentResults(): LiveData<PagedList<SearchDepartmentResponse.Record>> {
        return departmentResults
    }

    fun getDoctorResults(): LiveData<PagedList<SearchDoctorResponse.Record>> {
        return doctorResults
    }

    fun observeHotWords(){
        // filterNotNull drops null entries; a null list stays null and is stored as null.
        repository.getHotWords().observe(lifecycleOwner, object :Observer<List<String?>?>{
            override fun onChanged(words: List<String?>?) {
                getHotWords().value = words?.filterNotNull()
            }
        })
    }

    fun getHotWords(): MutableLiveData<List<String>>{
        return hotWords
    }

    fun getKnowledgeResults(): LiveData<PagedList<Content>> {
        return knowledgeResults
    }

    fun observeTips(searchWord:String){
        repository.searchSuggestions(searchWord).observe(lifecycleOwner, object : Observer<List<String?>?>{
            override fun onChanged(suggestions: List<String?>?) {
                getTips().value = suggestions?.filterNotNull()
            }
        })
    }
    fun getTips(): MutableLiveData<List<String>> {
        return tips
    }

    fun getVideoResults(): LiveData<PagedList<Content>> {
        return videoResults
    }

    /**
     * Sets an empty list rather than null, so observers of resultTree receive a non-null, empty
     * value.
     */
    fun clearResults(){
        //目前只需要清除resultTree
        resultTree.value = ArrayList()
    }

    fun observeHistory() {
        repository.localHistory.observe(lifecycleOwner, object : Observer<List<String?>?>{
            override fun onChanged(history: List<String?>?) {
                getHistoryWords().value = history?.filterNotNull()
            }
        })
    }

    fun getHistoryWords() = historyWords

    init {

        // Placeholders are on, pages hold 10 items, the first load asks for 10, and the next page
        // is requested once access comes within 3 items of the loaded end.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(10)
            .setPrefetchDistance(3)
            .setInitialLoadSizeHint(10)
            .build()

        doctorResults = LivePagedListBuilder(SearchDoctorDataSourceFactory(), config).build()
        departmentResults =
            LivePagedListBuilder(SearchDepartmentDataSourceFactory(), config).build()

        tips = MutableLiveData()
        historyWords = MutableLiveData()
        hotWords = MutableLiveData()
        resultTree = MutableLiveData()
        // Video and knowledge lists use the same factory class and differ only in the constructor
        // argument.
        videoResults = LivePagedListBuilder(SearchContentDataSourceFactory(1), config).build()
        knowledgeResults = LivePagedListBuilder(SearchContentDataSourceFactory(2), config).build()
        // Built last and given this, so the remote source receives the view model before the
        // constructor finishes.
        repository = SearchPresenter(SearchRemoteSource(this))

    }
}
