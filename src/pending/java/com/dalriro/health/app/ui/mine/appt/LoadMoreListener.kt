/*
 * Forwards load-more events to the fragment's paging view model, passing fragment::loadPage for it
 * to call back.
 */
package com.dalriro.health.app.ui.mine.appt

import com.chad.library.adapter.base.listener.OnLoadMoreListener

private class LoadMoreListener(
    private val fragment: ListFragment
) : OnLoadMoreListener {

    override fun onLoadMore() {
        fragment.pagingViewModel.loadMore(fragment::loadPage)
    }
}
