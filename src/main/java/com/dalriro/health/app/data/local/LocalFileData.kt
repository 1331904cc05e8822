/*
 * Keeps the search history as one JSON string array under a single preference key, read back with
 * Gson and appended with org.json.
 */
package com.dalriro.health.app.data.local

import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.SharePreferenceUtils
import org.json.JSONArray

object LocalFileData {

    private const val SP_SEARCH_HISTORY = "SearchHistory"

    fun clearSearchHistory() {
        SharePreferenceUtils.remove(SP_SEARCH_HISTORY)
    }

    /**
     * Returns null for a missing or empty entry and also for any parse failure, which runCatching
     * swallows.
     */
    fun getSearchHistory(): List<String>? = runCatching {
        val json = SharePreferenceUtils.getString(SP_SEARCH_HISTORY)
        if (json.isNullOrEmpty()) {
            null
        } else {
            GsonUtils.instance.fromJson(json, object : TypeToken<List<String>>() {}.type) as List<String>?
        }
    }.getOrNull()

    fun addSearchWord(word: String) {
        val json = SharePreferenceUtils.getString(SP_SEARCH_HISTORY)
        if (json.isNullOrEmpty()) {
            val historyList = mutableListOf(word)
            SharePreferenceUtils.putString(SP_SEARCH_HISTORY, GsonUtils.instance.toJson(historyList))
        } else {
            //保存时查重，有则不存
            val jsonArray = JSONArray(json)
            // Words go at the end in insertion order, e.g. [a,b] plus a stays [a,b], plus c gives
            // [a,b,c]; unlike getSearchHistory, a malformed stored value throws JSONException
            // here.
            if ((0 until jsonArray.length()).any { jsonArray.optString(it) == word }) return
            SharePreferenceUtils.putString(SP_SEARCH_HISTORY, jsonArray.put(word).toString())
        }
    }
}
