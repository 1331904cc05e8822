package com.dalriro.health.app.ui.appointment.adapter

abstract class BasePinnedAdapter<T> : BaseRecAdapter<T>() {
    private var refreshHeaderCallback = null as (() -> Unit)?

    // Notifies the item change and lets the pinned header refresh itself
    fun refreshItem(position: Int, payload: Any) {
        super.notifyItemChanged(position, payload)
        // The header refresh runs after the item change is posted, and does nothing if no callback
        // was set.
        refreshHeaderCallback?.invoke()
    }

    fun setOnDataChangedListener(callRefreshHeader: () -> Unit) {
        refreshHeaderCallback = callRefreshHeader
    }
}
