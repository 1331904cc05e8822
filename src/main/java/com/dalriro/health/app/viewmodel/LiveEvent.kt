/*
 * Turns LiveData into a one-shot event stream. Every observer is wrapped, and each setValue or
 * postValue flags all current wrappers as pending. A wrapper forwards a change only while its flag
 * is set, and then clears the flag. A wrapper added after a value was set starts unflagged, so new
 * or re-attached observers do not receive the last stored value.
 */
package com.dalriro.health.app.viewmodel

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * LiveData that delivers each set or posted value only once to every observer.
 */
open class LiveEvent<T> : MediatorLiveData<T?>() {
    /**
     * Holds the wrappers of every registered observer, guarded by its own lock because postValue
     * may be called off the main thread.
     */
    private val observers = ArraySet<LiveEventObserver<T?>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        val wrapper = LiveEventObserver(observer)
        synchronized(observers) { observers.add(wrapper) }
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T?>) {
        val wrapper = LiveEventObserver(observer)
        synchronized(observers) { observers.add(wrapper) }
        super.observeForever(wrapper)
    }

    /**
     * Flags the wrappers at call time. Delivery happens later on the main thread through setValue,
     * which flags them again.
     */
    override fun postValue(value: T?) {
        synchronized(observers) {
            for (observer in observers) {
                observer.markPending()
            }
        }
        super.postValue(value)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T?>) {
        synchronized(observers) {
            // Accepts either a wrapper or a caller's original observer. The loop below handles the
            // latter by matching the wrapped instance.
            if (observer is LiveEventObserver<*> && observers.remove(observer)) {
                super.removeObserver(observer)
                return
            }
            val iterator: MutableIterator<LiveEventObserver<T?>> = observers.iterator()
            while (iterator.hasNext()) {
                val wrapper = iterator.next()
                if (wrapper.getObserver() == observer) {
                    iterator.remove()
                    super.removeObserver(wrapper)
                    break
                }
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        for (observer in observers) {
            observer.markPending()
        }
        super.setValue(t)
    }

    private class LiveEventObserver<T>(private val observer: Observer<in T?>) :
        Observer<T?> {
        @Volatile
        private var pending = false

        fun getObserver(): Observer<in T?> {
            return observer
        }

        fun markPending() {
            pending = true
        }

        /**
         * Re-deliveries, such as on a lifecycle restart, find pending false and are dropped, so
         * each value reaches this observer at most once.
         */
        override fun onChanged(t: T?) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }
    }
}
