/*
 * Defines the contract for native services that web pages call: a subclass lists the method names
 * it answers and handles a call by passing a result map to the callback. Helpers build result maps
 * holding a numeric code, a localized message and an optional result, and coerce loosely typed
 * parameters to Boolean, Int or Long with a fallback. The activity-result, pause and destroy hooks
 * do nothing unless a subclass overrides them.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.content.Intent
import com.dalriro.health.app.rnmodule.CommonCode

abstract class AbstractService {

    abstract fun handle(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    )

    abstract fun getMethodNames(): List<String>

    /**
     * A null result leaves the "result" key out of the map rather than storing null under it.
     */
    protected fun buildResult(resultCode: CommonCode, result: Any? = null): Map<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("code", resultCode.code)
            put("message", resultCode.getNameByLocal())
            result?.let { value -> put("result", value) }
        }
    }

    protected fun buildSuccessResult(result: Any? = null): Map<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("code", CommonCode.SUCCESS.code)
            put("message", CommonCode.SUCCESS.getNameByLocal())
            result?.let { value -> put("result", value) }
        }
    }

    /**
     * Only Boolean or String inputs are read; a String goes through Kotlin's toBoolean, so "TRUE"
     * gives true but "yes" gives false rather than the default.
     */
    protected fun toBoolean(result: Any?, deFaultValue: Boolean = false): Boolean {
        result?.let {
            return when (it) {
                is Boolean -> {
                    it
                }
                is String -> {
                    it.toBoolean()
                }
                else -> {
                    deFaultValue
                }
            }
        }
        return deFaultValue
    }

    /**
     * Accepts an Int or a numeric String; other numbers such as a Long or Double return the
     * default, and an unparsable string such as "12a" logs its stack trace and returns the
     * default.
     */
    protected fun toInt(result: Any?, deFaultValue: Int = 0): Int {
        result?.let {
            return when (it) {
                is Int -> {
                    it
                }
                is String -> {
                    try {
                        it.toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        deFaultValue
                    }
                }
                else -> {
                    deFaultValue
                }
            }
        }
        return deFaultValue
    }

    /**
     * Widens Int to Long, so a JSON-sourced 5 works either way; Double or Float inputs return the
     * default.
     */
    protected fun toLong(result: Any?, deFaultValue: Long = 0): Long {
        result?.let {
            return when (it) {
                is Int -> {
                    it.toLong()
                }
                is Long -> {
                    it
                }
                is String -> {
                    try {
                        it.toLong()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        deFaultValue
                    }
                }
                else -> {
                    deFaultValue
                }
            }
        }
        return deFaultValue
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onPause() {}

    open fun onDestroy() {}
}
