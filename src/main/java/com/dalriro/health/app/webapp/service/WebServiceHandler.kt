/*
 * Base for web-callable services. Each subclass names the methods it answers and handles calls by
 * name, replying through a callback with a map that holds a code, a localised message and an
 * optional result. It supplies the builders for those maps, loose Boolean and Int conversion of
 * params, and empty lifecycle hooks that subclasses override to receive activity results, resume
 * and destroy.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.content.Intent
import com.dalriro.health.app.rnmodule.CommonCode

abstract class WebServiceHandler {

    /**
     * 错误回包
     */
    protected fun buildErrorResult(resultCode: CommonCode, o: Any? = null): Map<String, Any> {
        val result: MutableMap<String, Any> = HashMap()
        result["code"] = resultCode.code
        result["message"] = resultCode.getNameByLocal()
        // When o is null the "result" key is left out entirely rather than stored as null.
        if (null != o) {
            result["result"] = o
        }
        return result
    }

    /**
     * 成功回包
     */
    protected fun buildSuccessResult(o: Any? = null): Map<String, Any> {
        val result: MutableMap<String, Any> = HashMap()
        result["code"] = CommonCode.SUCCESS.code
        result["message"] = CommonCode.SUCCESS.getNameByLocal()
        if (null != o) {
            result["result"] = o
        }
        return result
    }

    /**
     * A string gives true only for "true" in any case, so "yes" returns false rather than the
     * default; numbers and other types return defaultValue.
     */
    protected fun toBoolean(o: Any?, defaultValue: Boolean = false): Boolean {
        o?.let {
            if (it is Boolean) {
                return@toBoolean it
            } else if (it is String) {
                return it.toBoolean()
            }
        }
        return defaultValue
    }

    /**
     * "12" gives 12, while "1.5" fails to parse and a Double such as 3.0 is not an Int, so both
     * return defaultValue.
     */
    protected fun toInt(o: Any?, defaultValue: Int = 0): Int {
        o?.let {
            if (it is Int) {
                return@toInt it
            } else if (it is String) {
                try {
                    return it.toInt()
                } catch (exception: NumberFormatException) {
                    exception.printStackTrace()
                }
            }
        }
        return defaultValue
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    open fun onResume() {

    }

    open fun onDestroy() {

    }

    /**
     * Implementations in these services reply through resultCallback at most once per handled
     * call, sometimes only after an asynchronous step.
     */
    abstract fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    )

    abstract fun getMethodNames(): List<String>

}

/**
 * The reply callback every service hands its code/message/result map to.
 */
typealias ResultCallback = (Map<String, Any?>) -> Unit
