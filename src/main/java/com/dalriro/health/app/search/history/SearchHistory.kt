/*
 * Keeps searched words as a JSON array string under the SearchHistory preference key: add appends
 * a word unless it is already stored, load parses the string back into a list, and clear removes
 * the key.
 */
package com.dalriro.health.app.search.history

import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.SpUtils
import org.json.JSONArray

object SearchHistory {
    fun clear() {
        SpUtils.remove("SearchHistory")
    }

    fun load(): List<String>? {
        // Any failure while reading or parsing, for example a stored string that is not a JSON
        // array, makes load return null instead of throwing.
        return runCatching {
            val history = SpUtils.getString("SearchHistory")
            if (history.isNullOrEmpty()) null
            else GsonUtils.fromJson<MutableList<String>?>(
                history,
                SearchHistoryType().type
            )
        }.getOrNull()
    }

    fun add(word: String) {
        val history = SpUtils.getString("SearchHistory")
        if (history.isNullOrEmpty()) SpUtils.putString(
            "SearchHistory",
            GsonUtils.toJson(mutableListOf(word))
        )
        else {
            val array = JSONArray(history)
            // The duplicate check is an exact string match, and a repeated word returns early, so
            // it keeps its old place instead of moving to the end.
            if ((0 until array.length()).any { array.optString(it) == word }) return
            array.put(word)

            SpUtils.putString("SearchHistory", array.toString())
        }
    }

    internal class SearchHistoryType : TypeToken<MutableList<String?>?>()
}
