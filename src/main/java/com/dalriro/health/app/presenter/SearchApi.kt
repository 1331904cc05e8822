/*
 * Sends search requests through the SearchApiService obtained from HttpManager. Each method packs
 * searchKey, current and size, plus contentType for content searches, into a map, runs the request
 * on the io scheduler and delivers the response to the caller's observer on the Android main
 * thread. searchVideos and searchLibrary only call searchContent with a fixed contentType of 2 and
 * 1. Nothing is returned, so callers receive results and errors only through the observer they
 * pass in.
 */
package com.dalriro.health.app.presenter

import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.SearchDepartmentResponse
import com.dalriro.health.app.data.bean.SearchDoctorResponse
import com.dalriro.health.app.data.service.SearchApiService
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.net.SimpleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 搜索api
 */
object SearchApi {
    fun searchContent(
        contentType: Int,
        searchKey: String,
        current: Int,
        size: Int,
        resultObserver: SimpleObserver<BaseResponseBody<SearchContentResponse>>
    ) {
        // The whole map is sent to searchContents, so these key names must match what that service
        // method expects; no value is checked or defaulted here.
        val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        map["searchKey"] = searchKey
        map["current"] = current
        map["size"] = size
        map["contentType"] = contentType
        // subscribeOn keeps the network call off the caller's thread, and observeOn brings every
        // callback back to the main thread, so the observer may update views directly.
        HttpManager.getInstance().getService(SearchApiService::class.java).searchContents(
            map
        ).subscribeOn(
            Schedulers.io()
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(resultObserver)
    }

    fun searchDepartments(
        searchKey: String,
        current: Int,
        size: Int,
        resultObserver: SimpleObserver<BaseResponseBody<SearchDepartmentResponse>>
    ) {
        val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        map["searchKey"] = searchKey
        map["current"] = current
        map["size"] = size
        HttpManager.getInstance().getService(SearchApiService::class.java).searchDepartments(
            map
        ).subscribeOn(
            Schedulers.io()
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(resultObserver)
    }

    fun searchVideos(
        searchKey: String,
        current: Int,
        size: Int,
        resultObserver: SimpleObserver<BaseResponseBody<SearchContentResponse>>
    ) {
        // This is the same request as searchContent with contentType fixed to 2; searchLibrary
        // differs only in using 1.
        searchContent(2, searchKey, current, size, resultObserver)
    }

    fun searchLibrary(
        searchKey: String,
        current: Int,
        size: Int,
        resultObserver: SimpleObserver<BaseResponseBody<SearchContentResponse>>
    ) {
        searchContent(1, searchKey, current, size, resultObserver)
    }

    fun searchDoctors(
        searchKey: String,
        current: Int,
        size: Int,
        resultObserver: SimpleObserver<BaseResponseBody<SearchDoctorResponse>>
    ) {
        // This builds the same map as searchDepartments, without contentType.
        val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        map["searchKey"] = searchKey
        map["current"] = current
        map["size"] = size
        HttpManager.getInstance().getService(SearchApiService::class.java).searchDoctors(
            map
        ).subscribeOn(
            Schedulers.io()
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(resultObserver)
    }
}
