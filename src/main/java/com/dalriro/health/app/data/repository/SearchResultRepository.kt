/*
 * Runs paged search requests through SearchApiService with RxJava. Each method builds a query map
 * and gets the service from RetrofitHelper. The request runs on the IO scheduler, and results
 * reach the caller's ResultObserver on the Android main thread. Video and knowledge searches share
 * searchContent and differ only in the contentType value they send.
 */
package com.dalriro.health.app.data.repository

import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.SearchDepartmentResponse
import com.dalriro.health.app.data.bean.SearchDoctorResponse
import com.dalriro.health.app.data.service.SearchApiService
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.ResultObserver
import com.dalriro.health.app.net.RetrofitHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no state; every call starts an independent request, and the caller's observer handles its
 * result and disposal.
 */
object SearchResultRepository {

    fun searchDoctors(searchKey: String, pageIndex: Int, pageSize: Int, resultObserver: ResultObserver<BaseResponseBody<SearchDoctorResponse>>) {
        // The page number is sent under "current" and the page size under "size", next to the
        // search key.
        val map = hashMapOf<String, Any>(
                "searchKey" to searchKey,
                "current" to pageIndex,
                "size" to pageSize
        )
        RetrofitHelper.getInstance().createService(SearchApiService::class.java).searchDoctors(map).run {
            // subscribeOn puts the request on the IO scheduler and observeOn moves the callbacks
            // to the main thread, so the observer may update UI directly.
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver)
        }
    }

    fun searchDepartments(searchKey: String, pageIndex: Int, pageSize: Int, resultObserver: ResultObserver<BaseResponseBody<SearchDepartmentResponse>>) {
        val map = hashMapOf<String, Any>(
                "searchKey" to searchKey,
                "current" to pageIndex,
                "size" to pageSize
        )
        RetrofitHelper.getInstance().createService(SearchApiService::class.java).searchDepartments(map).run {
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver)
        }
    }

    fun searchVideos(searchKey: String, pageIndex: Int, pageSize: Int, resultObserver: ResultObserver<BaseResponseBody<SearchContentResponse>>) {
        // searchVideos sends contentType 1 and searchKnowledge sends 2; both keep the caller's
        // paging values.
        searchContent(
                1,
                searchKey,
                pageIndex,
                pageSize,
                resultObserver
        )
    }

    fun searchKnowledge(searchKey: String, pageIndex: Int, pageSize: Int, resultObserver: ResultObserver<BaseResponseBody<SearchContentResponse>>) {
        searchContent(
                2,
                searchKey,
                pageIndex,
                pageSize,
                resultObserver
        )
    }

    fun searchContent(contentType: Int, searchKey: String, pageIndex: Int, pageSize: Int, resultObserver: ResultObserver<BaseResponseBody<SearchContentResponse>>) {
        val map = hashMapOf<String, Any>(
                "searchKey" to searchKey,
                "current" to pageIndex,
                "size" to pageSize,
                "contentType" to contentType
        )
        // Identical to the doctor and department searches except for the extra contentType key and
        // the searchContents endpoint.
        RetrofitHelper.getInstance().createService(SearchApiService::class.java).searchContents(map).run {
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver)
        }
    }
}
