package com.dalriro.health.app.widget.timeSelect.adapter

/**
 * Indexes run from 0 to getCount() minus 1; getItem may return null.
 */
interface WheelBottomAdapter<T> {

    fun getItem(index: Int): T?

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    fun getCount(): Int
}
