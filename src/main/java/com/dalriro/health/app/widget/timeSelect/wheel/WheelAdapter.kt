package com.dalriro.health.app.widget.timeSelect.wheel

import com.dalriro.health.app.widget.timeSelect.adapter.WheelBottomAdapter

/**
 * The wheel adapter under its other name: the wheels take a WheelBottomAdapter, whose count is
 * itemCount here.
 */
interface WheelAdapter<T> : WheelBottomAdapter<T> {
    val itemCount: Int

    /**
     * May return null, so callers must handle an index with no item.
     */
    override fun getItem(index: Int): T?

    override fun getCount(): Int = itemCount

}
