/*
 * Adapts search requests to LiveData for the search screens. Hot words, suggestions and the
 * combined search arrive through data-source callbacks, while history is read synchronously.
 * searchAll flattens one response into a single list of BaseNode items. Sections come in this
 * order: doctors, departments, videos, knowledge. Each non-empty section gets a header, at most
 * previewCount items and a marker for showing more. setValue is used throughout, so the callbacks
 * must arrive on the main thread.
 */
package com.dalriro.health.app.data.repository

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.node.BaseNode
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.net.RequestCallback
import com.dalriro.health.app.ui.search.ISearchDataSource
import com.dalriro.health.app.ui.search.fragment.node.HeaderTitleNode
import com.dalriro.health.app.ui.search.fragment.node.KnowledgeNode
import com.dalriro.health.app.ui.search.fragment.node.MoreFooterNode
import com.dalriro.health.app.ui.search.fragment.node.VideoNode

class SearchRepository(remoteDataSource: ISearchDataSource) : BaseRepository<ISearchDataSource>(remoteDataSource) {

    /**
     * Number of items each searchAll section previews before the rest is represented only by a
     * total.
     */
    private val previewCount = 2

    fun getHotKeywords(): MutableLiveData<List<String>?> {
        val data = MutableLiveData<List<String>?>()
        source.loadHotWords(object : RequestCallback<List<String>?> {
            override fun onSuccess(list: List<String>?) {
                data.value = list
            }
        })
        return data
    }

    fun getSearchHistory(): MutableLiveData<List<String>?> {
        val data = MutableLiveData<List<String>?>()
        // History is set before the method returns, so the value is already present when the
        // caller starts observing.
        data.value = source.getSearchHistory()
        return data
    }

    fun getSuggestions(searchKey: String): MutableLiveData<List<String>?> {
        val data = MutableLiveData<List<String>?>()
        // Only success sets a value; a failed request leaves the returned LiveData empty.
        source.fetchSuggestions(searchKey, object : RequestCallback<List<String>> {
            override fun onSuccess(list: List<String>) {
                data.value = list
            }
        })
        return data
    }

    fun searchAll(searchWord: String): MutableLiveData<List<BaseNode?>> {
        val data = MutableLiveData<List<BaseNode?>>()
        // The whole node list is built inside the callback and set once, so observers never see a
        // half-built result.
        source.searchAll(searchWord, object : RequestCallback<SearchAllResponse> {
            override fun onSuccess(response: SearchAllResponse) {
                val result = mutableListOf<BaseNode?>()
                val doctors: List<SearchAllResponse.Doctor?>?
                        = response.doctors?.takeIf { it.isNotEmpty() }
                doctors?.let { list ->
                    val nodes = mutableListOf<BaseNode?>()
                    val doctorTitle = App.get().getString(R.string.i18n_doctor)
                    nodes.add(HeaderTitleNode(doctorTitle))
                    // With 5 doctors the output is the header, doctor 0, doctor 1 with its divider
                    // off, then a footer showing "5". With one doctor, that doctor is both last
                    // and previewed, so its divider is off and no footer follows.
                    list.forEachIndexed { index, doctor ->
                        if (index == list.size - 1) {
                            doctor?.showDivider = false
                        }
                        if (index < previewCount) {
                            if (index == previewCount - 1) {
                                doctor?.showDivider = false
                            }
                            // Null entries are not added but still count toward the list size and
                            // the footer total.
                            doctor?.let { nodes.add(it) }
                        }
                    }
                    result.addAll(nodes)
                    // The footer appears only when items are hidden, and it carries the full
                    // count, not the hidden count.
                    if (list.size > previewCount) {
                        val total = list.size.toString()
                        // footer type 1: doctor section
                        result.add(MoreFooterNode(total, 1))
                    }

                }
                val departments: List<SearchAllResponse.Department>?
                        = response.departments?.takeIf { it.isNotEmpty() }
                departments?.let { list ->
                    val nodes = mutableListOf<BaseNode?>()
                    val departmentTitle = App.get().getString(R.string.i18n_department)
                    nodes.add(HeaderTitleNode(departmentTitle))
                    // Follows the same divider and preview rules as doctors, except that
                    // department entries are not null-checked.
                    list.forEachIndexed { index, department ->
                        if (index == list.size - 1) {
                            department.showDivider = false
                        }
                        if (index < previewCount) {
                            if (index == previewCount - 1) {
                                department.showDivider = false
                            }
                            nodes.add(department)
                        }
                    }
                    result.addAll(nodes)
                    if (list.size > previewCount) {
                        val total = list.size.toString()
                        // footer type 2: department section
                        result.add(MoreFooterNode(total, 2))
                    }
                }
                val videos: List<Content>? = response.videos?.takeIf { it.isNotEmpty() }
                videos?.let { list ->
                    val nodes = mutableListOf<BaseNode?>()
                    val videosTitle = App.get().getString(R.string.i18n_channels)
                    nodes.add(HeaderTitleNode(videosTitle))
                    // Each node carries the section's full size.
                    list.forEachIndexed { index, video ->
                        if (index < previewCount) {
                            val total = response.videos!!.size.toString()
                            nodes.add(VideoNode(video, total))
                        }
                    }
                    // Here nodes always holds the header plus at least one video, so last() is the
                    // last previewed video. With 3 videos, video 1 gets showFooter; with 2, no
                    // node does.
                    val lastNode = nodes.takeIf { it.isNotEmpty() && list.size > previewCount }?.last()
                    (lastNode as? VideoNode)?.showFooter = true
                    result.addAll(nodes)
                }
                val lives: List<Content>? = response.knowLedges?.takeIf { it.isNotEmpty() }
                lives?.let { list ->
                    val nodes = mutableListOf<BaseNode?>()
                    val videosTitle = App.get().getString(R.string.i18n_library)
                    nodes.add(HeaderTitleNode(videosTitle))
                    // Uses the same preview and footer rules as videos, with the total taken from
                    // list.
                    list.forEachIndexed { index, live ->
                        if (index < previewCount) {
                            val total = list.size.toString()
                            nodes.add(KnowledgeNode(live, total))
                        }
                    }
                    val lastNode = nodes.takeIf { it.isNotEmpty() && list.size > previewCount }?.last()
                    (lastNode as? KnowledgeNode)?.showFooter = true
                    result.addAll(nodes)
                }
                // This is set even when every section is empty, so observers then receive an empty
                // list.
                data.value = result
            }
        })
        return data
    }
}
