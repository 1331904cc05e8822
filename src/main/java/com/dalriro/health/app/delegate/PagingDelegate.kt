/*
 * Holds the list adapter and page state that the refresh and load-more callbacks update.
 */
package com.dalriro.health.app.delegate

import com.chad.library.adapter.base.BaseQuickAdapter

class PagingDelegate<T> {

    internal var adapter: BaseQuickAdapter<T, *>? = null

    internal var pagingBean: PagingBean? = null

    data class PagingBean(val current: Int, val size: Int)
}
