/*
 * Keeps page-level UI state for screens: four lazily created Boolean LiveData (loading, family,
 * authorized, empty) are updated through postState with postValue, and plain fields hold the load
 * state, page type, entry mode and source page. Observers get each LiveData from its getter, and
 * the first call to a getter creates that LiveData. applyForPatient reads entryMode and fromPage
 * to choose its jump target, so setEntryMode and setFromPage must run before it.
 */
package com.dalriro.health.app.core

import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.App
import com.dalriro.health.app.ext.jump

/**
 * 基础的ViewModel
 */
open class BaseStateViewModel : BaseViewModel() {

    @JvmField protected var loadState: Int = 1
    /**
     * Stays empty until setFromPage is called; applyForPatient passes it on unchanged as the
     * fromPage argument.
     */
    private var fromPage: String = ""
    @JvmField protected var pageType = 2
    @JvmField protected var entryMode = 1
    private val loading: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData(false) }
    private val hasFamily: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData(false) }
    private val authorized: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData(false) }
    /**
     * Only emptyData starts as true; the other three start as false.
     */
    private val emptyData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData(true) }

    fun getPageType(): Int {
        return pageType
    }

    fun getEntryMode(): Int {
        return entryMode
    }

    /**
     * A null argument leaves its LiveData untouched; postValue delivers later on the main thread,
     * so reading value right after may still show the old state.
     */
    fun postState(isLoading: Boolean? = null, family: Boolean? = null, auth: Boolean? = null, empty: Boolean? = null,
                  reloadGrant: Boolean? = null, noMoreData: Boolean? = null) {
        isLoading?.let {
            loading.value.postValue(it)
        }
        family?.let {
            hasFamily.value.postValue(it)
        }
        (auth ?: reloadGrant)?.let {
            authorized.value.postValue(it)
        }
        (empty ?: noMoreData)?.let {
            emptyData.value.postValue(it)
        }
    }

    /** postState under the names of the state LiveData. */
    fun updateState(loading: Boolean? = null, hasFamily: Boolean? = null, authorized: Boolean? = null, emptyData: Boolean? = null) =
        postState(loading, hasFamily, authorized, emptyData)

    fun setLoadState(type: Int) {
        loadState = type
    }

    fun setPageType(type: Int) {
        pageType = type
    }

    fun setFromPage(page: String) {
        fromPage = page
    }

    fun setEntryMode(mode: Int) {
        entryMode = mode
    }

    fun showEmptyState() {
        postState(isLoading = false, empty = true)
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun showDefaultMessage() {
        super.showDefaultMessage()
        // Marks loading as true after the base handling has run.
        postState(isLoading = true)
    }

    fun applyForPatient(patientCode: String?) {
        // 入口模式 2 和 4 跳转申请详情，其余跳转申请授权
        when (getEntryMode()) {
            2, 4 -> {
                // A null patientCode is sent as an empty string.
                App.getInstance().jump("applyDetail",
                        "patientCode" to patientCode.orEmpty(),
                        "fromPage" to fromPage)
            }
            else -> {
                App.getInstance().jump("applyAuth",
                        "patientCode" to patientCode.orEmpty(),
                        "fromPage" to fromPage)
            }
        }
    }

    fun getLoadState(): Int {
        return loadState
    }

    fun getEmptyData(): MutableLiveData<Boolean> {
        return emptyData.value
    }

    fun getHasFamily(): MutableLiveData<Boolean> {
        return hasFamily.value
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading.value
    }

    fun getAuthorized(): MutableLiveData<Boolean> {
        return authorized.value
    }
}
