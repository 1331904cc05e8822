package com.dalriro.health.app.presenter

import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.data.bean.SearchDepartmentResponse
import com.dalriro.health.app.data.bean.SearchDoctorResponse
import com.dalriro.health.app.mvp.api.SearchService
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.net.SimpleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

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
        val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        map["searchKey"] = searchKey
        map["current"] = current
        map["size"] = size
        map["contentType"] = contentType
        HttpManager.getInstance().getService(SearchService::class.java).searchContent(
            map
        ).O(
            f.a.a.f.a.b()
        )
            .H(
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
        HttpManager.getInstance().getService(SearchService::class.java).searchDepartments(
            map
        ).O(
            f.a.a.f.a.b()
        )
            .H(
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
        val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        map["searchKey"] = searchKey
        map["current"] = current
        map["size"] = size
        HttpManager.getInstance().getService(SearchService::class.java).searchDoctors(
            map
        ).O(
            f.a.a.f.a.b()
        )
            .H(
                AndroidSchedulers.mainThread()
            )
            .subscribe(resultObserver)
    }
}
