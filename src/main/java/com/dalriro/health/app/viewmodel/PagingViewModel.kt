/*
 * Drives a paged list: refresh fetches page 1 through a caller-supplied request that takes a page
 * number and page size, and loadMore fetches the page after the last one loaded. Results are
 * posted as Resource events on separate refresh and load-more channels. Flags say whether more
 * pages exist. pageNum is shared state that changes only on success, so a failed load-more asks
 * for the same page again. A refresh disposes any pending load-more, and loadMore does nothing
 * while a refresh is in LOADING state.
 */
package com.dalriro.health.app.viewmodel

import androidx.lifecycle.LiveData
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.net.launcher.resultRxData
import com.dalriro.health.app.utils.RxSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.CancellationException

/**
 * description：分页数据ViewModel
 */
open class PagingViewModel<T> : BaseViewModel() {

    private var pageSize = 10

    /**
     * Page number of the last successful load; refresh sets it to 1 and each successful loadMore
     * adds one.
     */
    private var pageNum = 1

    private val _refreshLiveData by lazy { LiveEvent<Resource<MutableList<T>>>() }

    private val _loadMoreLiveData by lazy { LiveEvent<Resource<MutableList<T>>>() }

    private val _enableLoadMore by lazy { LiveEvent<Boolean>() }

    private val _loadMoreEnd by lazy { LiveEvent<Boolean>() }

    private val _refreshAndNoMore by lazy { LiveEvent<Boolean>() }

    private val refreshDisposable by lazy { CompositeDisposable() }

    private val loadMoreDisposable by lazy { CompositeDisposable() }

    // LiveEvent<X> is a LiveData<X?>; the events posted here are never null.
    @Suppress("UNCHECKED_CAST")
    val refreshData: LiveData<Resource<MutableList<T>>>
        get() = _refreshLiveData as LiveData<Resource<MutableList<T>>>

    @Suppress("UNCHECKED_CAST")
    val loadMoreData: LiveData<Resource<MutableList<T>>>
        get() = _loadMoreLiveData as LiveData<Resource<MutableList<T>>>

    val pageSizeN: Int
        get() = pageSize

    @Suppress("UNCHECKED_CAST")
    val enableLoadMoreN: LiveData<Boolean>
        get() = _enableLoadMore as LiveData<Boolean>

    @Suppress("UNCHECKED_CAST")
    val loadMoreEndN: LiveData<Boolean>
        get() = _loadMoreEnd as LiveData<Boolean>

    @Suppress("UNCHECKED_CAST")
    val refreshAndNoMoreN: LiveData<Boolean>
        get() = _refreshAndNoMore as LiveData<Boolean>

    fun clearDisposables() {
        refreshDisposable.clear()
        loadMoreDisposable.clear()
    }

    fun refresh(block: (Int, Int) -> Observable<BaseResponseBody<BasePagingBean<T>>>) {
        // Disposes in-flight requests so a late load-more reply cannot append to the new list or
        // advance pageNum.
        clearDisposables()
        // This LOADING status is what makes loadMore return early until this refresh succeeds or
        // fails.
        _refreshLiveData.value = Resource.loading(null)
        _enableLoadMore.value = false

        val result = block(1, pageSize)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(HttpManager.checkResult())
                .subscribe(Consumer {
                    pageNum = 1
                    // A missing data body is replaced with an empty bean, so the page checks below
                    // still run.
                    it.data = it.data ?: BasePagingBean(1, 1, pageSize, 0, mutableListOf())

                    _refreshLiveData.value =
                            Resource.success(it.data.records?.toMutableList() ?: mutableListOf())
                    // With pages = 3, load more is enabled and refreshAndNoMore is false; with
                    // pages = 1, it is the reverse.
                    _enableLoadMore.value = pageNum < it.data.pages
                    _refreshAndNoMore.value = pageNum >= it.data.pages
                }, Consumer {
                    _refreshLiveData.value = Resource.error(it.message, mutableListOf())
                    // The error status takes refreshData out of LOADING, which unblocks loadMore,
                    // and load more is enabled again.
                    _enableLoadMore.value = true
                })
        refreshDisposable.add(result)
    }

    /**
     * Coroutine form of refresh that neither clears the disposables nor posts a loading state, so
     * loadMore is not blocked while it runs.
     */
    suspend fun refreshKT(block: (Int, Int) -> Observable<BaseResponseBody<BasePagingBean<T>>>) {
        try {
            val data = resultRxData { block(1, pageSize) }
            pageNum = 1
            val bean = data ?: BasePagingBean(1, 1, pageSize, 0, mutableListOf())
            _refreshLiveData.value = Resource.success(bean.records?.toMutableList() ?: mutableListOf())
            _enableLoadMore.value = pageNum < bean.pages
            _refreshAndNoMore.value = pageNum >= bean.pages
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine cancels normally instead of posting an
            // error.
            if (e is CancellationException) {
                throw e
            }
            _refreshLiveData.value = Resource.error(e.message, mutableListOf())
            _enableLoadMore.value = true
        }
    }

    fun loadMore(block: (Int, Int) -> Observable<BaseResponseBody<BasePagingBean<T>>>) {
        // no loading of further pages while a refresh is still running
        if (_refreshLiveData.value?.status == Status.LOADING) {
            return
        }

        loadMoreDisposable.clear()
        _loadMoreLiveData.value = Resource.loading(mutableListOf())
        // Asks for pageNum + 1: after page 2 has loaded, this requests page 3, and a failure
        // leaves pageNum at 2.
        val result = block(pageNum + 1, pageSize)
                .compose(RxSchedulers.schedulersTransformer())
                .compose(HttpManager.checkResult())
                .subscribe(Consumer {
                    pageNum += 1
                    _loadMoreLiveData.value =
                            Resource.success(it.data.records?.toMutableList() ?: mutableListOf())
                    // True once the last page is reached, e.g. pageNum 3 with pages 3.
                    _loadMoreEnd.value = pageNum >= it.data.pages
                }, Consumer {
                    _loadMoreLiveData.value = Resource.error(it.message, mutableListOf())
                })
        loadMoreDisposable.add(result)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending subscriptions so no callback posts to the LiveEvents after the
        // ViewModel is cleared.
        clearDisposables()
    }

}
