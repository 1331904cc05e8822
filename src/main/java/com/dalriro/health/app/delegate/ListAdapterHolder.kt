/*
 * Pairs a nullable BaseQuickAdapter with a nullable PageState of mutable page index and size.
 */
package com.dalriro.health.app.delegate

import com.chad.library.adapter.base.BaseQuickAdapter

class ListAdapterHolder<T> {
    private var adapter: BaseQuickAdapter<T, *>? = null
    private var pageState: PageState? = null
    data class PageState(
        var pageIndex: Int,
        var pageSize: Int,
    )
}
