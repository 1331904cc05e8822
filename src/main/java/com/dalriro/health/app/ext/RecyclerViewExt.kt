package com.dalriro.health.app.ext

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Shows [emptyView] instead of the list while the list's adapter holds no items, and the list
 * again once items arrive. The adapter must be set first; a BaseQuickAdapter counts its data only,
 * not its header, footer or load-more rows.
 */
fun RecyclerView.bindEmptyView(emptyView: View) {
    val adapter = adapter ?: return
    val update = {
        val empty = if (adapter is BaseQuickAdapter<*, *>) adapter.data.isEmpty() else adapter.itemCount == 0
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty) View.GONE else View.VISIBLE
    }
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
    })
    update()
}

@JvmName("bindEmptyViewOf")
fun bindEmptyView(recyclerView: RecyclerView, emptyView: View) = recyclerView.bindEmptyView(emptyView)

/**
 * The plain look of the pick lists: a thin line between rows and no over-scroll glow.
 */
fun RecyclerView.setupDefaultStyle() {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    overScrollMode = View.OVER_SCROLL_NEVER
}

fun RecyclerView.setupRecyclerView() = setupDefaultStyle()
