/*
 * Turns the search data source's callback-style calls into LiveData for the search screens. Each
 * public call creates a fresh MutableLiveData, starts the request on source and returns the
 * LiveData at once; a small callback class writes the answer into it later. Search results are
 * reshaped into one flat node list of up to four sections, each a TitleNode followed by at most
 * pageSize entries, with a count or footer marking sections that had more. Local history is read
 * synchronously and is already filled when returned.
 */
package com.dalriro.health.app.presenter

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.net.ResultCallback
import com.dalriro.health.app.ui.search.SearchApi
import com.dalriro.health.app.ui.search.fragment.node.ContentFooterNode
import com.dalriro.health.app.ui.search.fragment.node.CountFooterNode
import com.dalriro.health.app.ui.search.fragment.node.CountNode
import com.dalriro.health.app.ui.search.fragment.node.TitleNode

class SearchPresenter (remoteDataSource: SearchApi) : BasePresenter<SearchApi>(remoteDataSource) {

    /**
     * Entries shown per result section; with 2, a section of five doctors shows two of them plus a
     * CountNode carrying "5".
     */
    private val pageSize = 2

    /**
     * Callers must observe the returned instance; only a successful answer writes a value, so on
     * failure it stays unset.
     */
    fun getHotWords(): MutableLiveData<List<String?>?> {
        val data = MutableLiveData<List<String?>?>()
        source.fetchHotWords(HotWordsCallback(data))
        return data
    }

    internal class HotWordsCallback(private val data: MutableLiveData<List<String?>?>) :
        ResultCallback<List<String?>?> {
        override fun onSuccess(u: List<String?>?) {
            data.value = u
        }
    }

    /**
     * A new LiveData on every read, filled before it is returned, so each access re-reads the
     * history from source.
     */
    val localHistory: MutableLiveData<List<String?>?>
        get() {
            val data = MutableLiveData<List<String?>?>()
            data.value = source.getSearchHistory()
            return data
        }

    /**
     * 联想
     */
    fun searchSuggestions(searchKey: String): MutableLiveData<List<String?>?> {
        val data = MutableLiveData<List<String?>?>()
        source.searchSuggestions(searchKey, SuggestionsCallback(data))
        return data
    }

    private class SuggestionsCallback(private val data: MutableLiveData<List<String?>?>) :
        ResultCallback<List<String?>?> {
        override fun onSuccess(data: List<String?>?) {
            // The parameter shadows the field, so this.data is needed to reach the LiveData.
            this.data.value = data
        }
    }

    /**
     * 搜索
     */
    fun searchAll(searchWord: String): MutableLiveData<MutableList<BaseNode>?> {
        val liveData = MutableLiveData<MutableList<BaseNode>?>()
        source.searchAll(searchWord, object : ResultCallback<SearchAllResponse?> {
            override fun onSuccess(u: SearchAllResponse?) {
                val result: MutableList<BaseNode> = ArrayList<BaseNode>()
                // The response is taken as non-null, and u!! throws if the callback gets null. A
                // null or empty list leaves its section out entirely.
                val doctors = u!!.doctors
                    ?.takeIf { it.isNotEmpty() }
                if (doctors != null) {
                    val doctorChildren: MutableList<BaseNode> = ArrayList<BaseNode>()
                    doctorChildren.add(
                        TitleNode(
                            App.getInstance().getString(R.string.i18n_doctor)
                        )
                    )
                    // i counts every element, nulls included, so a null among the first pageSize
                    // uses up a slot: with [null, A, B], only A is shown.
                    var i = 0
                    for (doctor in doctors) {
                        // The last doctor and the one at index pageSize - 1 lose their divider, so
                        // the last row shown draws none; with a single doctor, index 0 is the
                        // last.
                        if (i == doctors.size - 1) {
                            doctor?.showDivider = false
                        }
                        if (i < pageSize && doctor != null) {
                            if (i == pageSize - 1) {
                                doctor.showDivider = false
                            }
                            doctorChildren.add(doctor)
                        }
                        i++
                    }
                    result.addAll(doctorChildren)
                    if (doctors.size > pageSize) {
                        // The CountNode is added only when entries were cut; its second argument
                        // is 1 here and 2 for departments.
                        result.add(CountNode(doctors.size.toString() + "", 1))
                    }
                }
                val departments = u.departments
                    ?.takeIf { it.isNotEmpty() }
                if (departments != null) {
                    val departmentChildren: MutableList<BaseNode> = ArrayList<BaseNode>()
                    departmentChildren.add(
                        TitleNode(
                            App.getInstance().getString(R.string.i18n_department)
                        )
                    )

                    var i = 0
                    for (department in departments) {
                        // Same rule as for doctors, but department entries are used without a null
                        // check.
                        if (i == departments.size - 1) {
                            department.showDivider = false
                        }
                        if (i < pageSize) {
                            if (i == pageSize - 1) {
                                department.showDivider = false
                            }
                            departmentChildren.add(department)
                        }
                        i++
                    }
                    result.addAll(departmentChildren)
                    if (departments.size > pageSize) {
                        result.add(CountNode(departments.size.toString() + "", 2))
                    }
                }
                val videos = u.videos
                    ?.takeIf { it.isNotEmpty() }
                if (videos != null) {
                    val videoChildren: MutableList<BaseNode> = ArrayList<BaseNode>()
                    videoChildren.add(
                        TitleNode(
                            App.getInstance().getString(R.string.i18n_channels)
                        )
                    )

                    var i = 0
                    for (video in videos) {
                        if (i < pageSize) {
                            // Every footer node carries the full video count, not the shown count:
                            // with 3 videos, both shown nodes get "3".
                            videoChildren.add(CountFooterNode(video, u.videos!!.size.toString() + ""))
                        }
                        i++
                    }
                    // 超出展示数量时，最后一项显示"查看更多"
                    videoChildren.takeIf { it.isNotEmpty() }
                        ?.takeIf { videos.size > pageSize }
                        ?.also {
                            (it.last() as? CountFooterNode)?.showFooter = true
                        }
                    result.addAll(videoChildren)
                }
                val knowLedges = u.knowLedges
                    ?.takeIf { it.isNotEmpty() }
                if (knowLedges != null) {
                    val libraryChildren: MutableList<BaseNode> = ArrayList<BaseNode>()
                    libraryChildren.add(
                        TitleNode(
                            App.getInstance().getString(R.string.i18n_library)
                        )
                    )
                    var i = 0
                    for (ledge in knowLedges) {
                        if (i < pageSize) {
                            // As with videos, each of the first pageSize items is wrapped with the
                            // total count, and when more exist the last wrapped one gets
                            // showFooter true.
                            libraryChildren.add(ContentFooterNode(ledge, knowLedges.size.toString() + ""))
                        }
                        i++
                    }
                    libraryChildren.takeIf { it.isNotEmpty() }
                        ?.takeIf { knowLedges.size > pageSize }
                        ?.also {
                            (it.last() as? ContentFooterNode)?.showFooter = true
                        }
                    result.addAll(libraryChildren)
                }
                // Sections arrive in a fixed order: doctors, departments, videos, knowledge. When
                // all are empty, the LiveData gets an empty list, not null.
                liveData.value = result
            }
        })
        return liveData
    }
}
