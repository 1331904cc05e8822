/*
 * Wraps a JSON event object; type and data read its "type" and "data" fields and are left out of
 * fastjson serialization.
 */
package com.dalriro.health.app.webapp

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class WebAppEvent(val result: JSONObject) {
    @get:JSONField(serialize = false)
    val data: JSONObject?
        get() = result.getJSONObject("data")
    @get:JSONField(serialize = false)
    val type: String
        get() = result.getString("type")
}
