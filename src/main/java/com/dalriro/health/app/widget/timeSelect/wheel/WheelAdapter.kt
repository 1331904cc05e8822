package com.dalriro.health.app.widget.timeSelect.wheel

interface WheelAdapter<T> {
    val itemCount: Int

    /**
     * May return null, so callers must handle an index with no item.
     */
    fun getItem(index: Int): T?

}
