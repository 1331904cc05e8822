/*
 * Fetches hospital sites, departments and department tips on the IO dispatcher and publishes each
 * result through its LiveData with postValue. Every request carries the language code from
 * getServerCode. That method first asks LanguageUtils for the "server_code" value, passing
 * fallbackCode, so setFallbackCode should run before any load. On an exception the lists receive
 * an empty list and tips receive null, so observers always get a value.
 */
package com.dalriro.health.app.ui.department.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.DepartmentBean
import com.dalriro.health.app.bean.DepartmentTIps
import com.dalriro.health.app.bean.request.HospitalInfoBeanByDepartment
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 科室视图模型
 */
class DepartmentViewModel : BaseViewModel() {

    /**
     * 科室列表
     */
    val departments = MutableLiveData<List<DepartmentBean>>()

    /**
     * 院区列表
     */
    val hospitals = MutableLiveData<List<HospitalInfoBeanByDepartment>>()

    /**
     * 科室提示
     */
    val tips = MutableLiveData<DepartmentTIps>()

    /**
     * 获取院区列表
     */
    fun loadHospitalList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = resultHttpData(false, false) {
                    RetrofitFac.getApiService().getHospitalList(getServerCode())
                }
                // A null response becomes an empty list, so observers of hospitals never receive
                // null from this method.
                hospitals.postValue(data ?: arrayListOf())
            } catch (e: Exception) {
                // This block runs on IO, so hideLoading is launched on the main thread instead of
                // being called directly.
                viewModelScope.launch(Dispatchers.Main) {
                    hideLoading()
                }
                hospitals.postValue(arrayListOf<HospitalInfoBeanByDepartment>())
            }
        }
    }

    /**
     * 判断当前接口语言是否为英文
     */
    fun isServerCodeEnglish(): Boolean {
        // Compares the current server code with what LanguageUtils returns for the "server_code"
        // key when given "en".
        return TextUtils.equals(getServerCode(), LanguageUtils.getLanguageValue("server_code", "en"))
    }

    /**
     * 获取接口语言服务id
     */
    fun getServerCode(): String {
        val code = LanguageUtils.getLanguageValue("server_code", fallbackCode)
        // A null or empty lookup falls through to LanguageUtils.getServerCode.
        return if (!TextUtils.isEmpty(code)) {
            code
        } else {
            LanguageUtils.getServerCode()
        }
    }

    /**
     * 获取页面显示语言
     */
    fun getWebCode(): String {
        // Same lookup and fallback order as getServerCode, using the "web_code" key.
        val code = LanguageUtils.getLanguageValue("web_code", fallbackCode)
        return if (!TextUtils.isEmpty(code)) {
            code
        } else {
            LanguageUtils.getWebCode()
        }
    }

    /**
     * fallback code
     */
    private var fallbackCode: String? = null

    /**
     * 设置fallback code
     */
    fun setFallbackCode(code: String?) {
        this.fallbackCode = code
    }

    /**
     * 加载科室列表
     *
     * @param siteCode 院区
     */
    fun loadDepartmentList(siteCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The request does not wait for this launch; both it and the later hideLoading are
                // queued on the main thread in that order.
                viewModelScope.launch(Dispatchers.Main) {
                    showDefaultMessage()
                }
                val data = resultHttpData(false, false) {
                    RetrofitFac.getApiService().getDepartmentList(getServerCode(), siteCode)
                }
                viewModelScope.launch(Dispatchers.Main) {
                    hideLoading()
                }
                departments.postValue(data ?: arrayListOf())
            } catch (e: Exception) {
                viewModelScope.launch(Dispatchers.Main) {
                    hideLoading()
                }
                departments.postValue(arrayListOf<DepartmentBean>())
            }
        }
    }

    /**
     * 加载科室提示
     */
    fun loadDepartmentTips() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val info = resultHttpData(false, false) {
                    RetrofitFac.getApiService().getDepartmentTips(getServerCode(), 1)
                }
                // A null response is posted as is, the same value the failure path posts.
                tips.postValue(info)
            } catch (e: Exception) {
                tips.postValue(null)
            }
        }
    }
}
