/*
 * Fetches discovery subjects from the API service and exposes them through read-only LiveData. The
 * list and detail loaders run inside launchRequest, block on the first emission of the RxJava call
 * on the IO dispatcher, then assign the unwrapped data outside that IO block. The paging method
 * instead hands the raw Observable to the caller.
 */
package com.dalriro.health.app.ui.discovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.DiscoverySubject
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.launchRequest

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoverySubjectViewModel : BaseViewModel() {

    private val _subjectList by lazy { MutableLiveData<List<DiscoverySubject>>() }

    val subjectList: LiveData<List<DiscoverySubject>> = _subjectList

    private val _subjectDetail by lazy { MutableLiveData<DiscoverySubject>() }

    val subjectDetail: LiveData<DiscoverySubject> = _subjectDetail

    fun loadSubjectList() {
        launchRequest({
            // The request blocks until the first response, so it runs on the IO dispatcher
            val resultList =
                withContext(Dispatchers.IO) {
                    val homePageService = RetrofitHelper.getInstance().apiService
                    val body: BaseResponseBody<List<DiscoverySubject>?> =
                        homePageService.getTopicList()
                            .compose(RetrofitHelper.checkResult())
                            .blockingFirst()
                    // Only the data payload is kept; the envelope is dropped here.
                    body.data
                }
            // A null payload becomes an empty list, so list observers never receive null from this
            // path.
            _subjectList.value = resultList ?: arrayListOf()
        }, showLoading = false)
    }

    fun loadSubjectDetail(id: String) {
        launchRequest({
            val subject =
                withContext(Dispatchers.IO) {
                    val homePageService = RetrofitHelper.getInstance().apiService
                    val body: BaseResponseBody<DiscoverySubject?> = homePageService
                        .getTopicDetail(id)
                        .compose(RetrofitHelper.checkResult())
                        .blockingFirst()
                    body.data
                }
            // Unlike the list, a null payload is posted unchanged, so detail observers must handle
            // null.
            _subjectDetail.value = subject
        }, showLoading = false)
    }

    /**
     * Nothing is requested until the caller subscribes; map is forwarded unchanged to
     * getTopicContentPage.
     */
    fun fetchSubjectPage(map: Map<String, String>): Observable<BaseResponseBody<BasePagingBean<Content>>> {
        return RetrofitHelper.getInstance().apiService.getTopicContentPage(map)
    }
}
