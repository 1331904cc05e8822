/*
 * Keeps the discovery screen's selected category code and fetched category list in private mutable
 * holders, exposed to observers as read-only LiveData. loadCategoryList fetches categories for a
 * type and publishes them. loadTabContentList hands the caller the content Observable directly.
 */
package com.dalriro.health.app.ui.discovery.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.launchRequest

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发现页 Fragment 的 ViewModel。
 *
 * [classifyCode] 保存当前选中的分类编码，[categories] 保存按类型拉取的分类列表。
 */
class SimpleFragmentViewModel : BaseViewModel() {

    private val classifyCodeLiveData by lazy { MutableLiveData<Int>() }
    private val categoryLiveData by lazy { MutableLiveData<List<CategoryBean>>() }

    val classifyCode: LiveData<Int> = classifyCodeLiveData
    val categories: LiveData<List<CategoryBean>> = categoryLiveData

    /**
     * A null code is stored as it is, so observers of classifyCode receive null.
     */
    fun setClassifyCode(code: Int?) {
        classifyCodeLiveData.value = code
    }

    fun loadCategoryList(type: String) {
        launchRequest({
            val data = withContext(Dispatchers.IO) {
                RetrofitHelper.getInstance().apiService
                    .getCategoryList(mutableMapOf("type" to type))
                    .compose(RetrofitHelper.checkResult())
                    .blockingFirst().data
            }
            // A null payload becomes an empty list, so categories observers get a non-null list
            // after a successful fetch.
            categoryLiveData.value = data ?: arrayListOf()
        }, {}, showLoading = false)
    }

    fun loadTabContentList(path: String, map: Map<String, String>): Observable<BaseResponseBody<BasePagingBean<Content>>> = RetrofitHelper.getInstance().apiService.getContentByPath(path, map)

}
