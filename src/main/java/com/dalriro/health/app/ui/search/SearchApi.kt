/*
 * Declares the callback-based search calls: hot words, keyword suggestions, a synchronous history
 * read, and a combined search returning SearchAllResponse.
 */
package com.dalriro.health.app.ui.search

import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.net.ResultCallback

interface SearchApi {
    fun fetchHotWords(callback: ResultCallback<List<String?>?>)
    fun searchSuggestions(keyword: String, callback: ResultCallback<List<String?>?>)
    fun getSearchHistory(): List<String>?
    fun searchAll(keyword:String,callback: ResultCallback<SearchAllResponse?>)
}
