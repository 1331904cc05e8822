/*
 * Feeds the home tab. Each get method sends one request through fetchWithViewModel and publishes
 * the result to its own MutableLiveData. It does so only when the response code is 0 and data is
 * non-null; otherwise the previous value stays. On a non-refresh load, the top nav, second nav,
 * banner and clinic methods first emit the list cached in HomeCache. They then overwrite it with
 * the trimmed or merged server list and save that list back. For a refresh, setLoadingCount is
 * called first with the number of refresh requests, and each refresh callback except
 * getGuideline's lowers loadingCountLiveData by one.
 */
package com.dalriro.health.app.ui.home.v3

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.dalriro.health.app.bean.RemindBean
import com.dalriro.health.app.bean.guideline.Guideline
import com.dalriro.health.app.bean.request.BannerBean
import com.dalriro.health.app.bean.request.HospitalInfoBeanByDepartment
import com.dalriro.health.app.bean.request.NavBean
import com.dalriro.health.app.bean.request.NoticeBean
import com.dalriro.health.app.data.bean.NavExtensionBean
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.fetchWithViewModel
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.utils.AssetUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.cache.HomeCache

/**
 * Home Tab 主页专用 ViewModel
 *
 * 管理：公告、顶部导航、二级导航、Banner、诊所、指南、提醒等数据
 */
class HomeViewModel : ViewModel() {

    // ---------- LiveData ----------
    val noticeLiveData = MutableLiveData<Pair<NoticeBean, Boolean>>()
    /**
     * The Boolean in the pair is the refresh flag passed to getTextNoticeRequest, so observers can
     * tell a pull-to-refresh result from a first load.
     */
    val textNoticeLiveData = MutableLiveData<Pair<NoticeBean, Boolean>>()
    /**
     * getTopNavList caps this list at five entries, both here and in its cache.
     */
    val topNavLiveData = MutableLiveData<List<NavBean>>()       // type=3
    /**
     * getSecondNavList caps this list at eight entries.
     */
    val secondNavLiveData = MutableLiveData<List<NavBean>>()    // type=4
    val secondNavRedDotLiveData = MutableLiveData<List<NavExtensionBean>>()
    val bannerLiveData = MutableLiveData<List<BannerBean>>()
    val clinicLiveData = MutableLiveData<List<HospitalInfoBeanByDepartment>>()
    val guidelinePatientLiveData = MutableLiveData<List<GuidelinePatientInfo>>()
    val guidelineLiveData = MutableLiveData<List<Guideline>>()
    val reminderLiveData = MutableLiveData<List<RemindBean>>()

    /**
     * Shared countdown of pending refresh requests. Nothing clamps it at zero, so extra decrements
     * make it negative, e.g. 0 becomes -1.
     */
    val loadingCountLiveData = MutableLiveData(0)

    // ---------- 数据获取 ----------

    fun getNoticeRequest(refresh: Boolean = false) {
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getNotice()
        }) {
            // The decrement runs before the response is checked, so a failed or empty response
            // still counts as finished.
            if (refresh) {
                loadingCountLiveData.value = loadingCountLiveData.value?.minus(1)
            }
            // The response may be null, so the safe call is needed. On failure noticeLiveData
            // keeps its last value.
            if (it?.code == 0 && it.data != null) {
                noticeLiveData.value = Pair(it.data, refresh)
            }
        }
    }

    /**
     * Same flow as getNoticeRequest, using the app notice endpoint and textNoticeLiveData.
     */
    fun getTextNoticeRequest(refresh: Boolean = false) {
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getAppNotice()
        }) {
            if (refresh) {
                loadingCountLiveData.value = loadingCountLiveData.value?.minus(1)
            }
            if (it?.code == 0 && it.data != null) {
                textNoticeLiveData.value = Pair(it.data, refresh)
            }
        }
    }

    fun getTopNavList(refresh: Boolean = false) {
        // 先读取缓存，再请求最新数据
        if (!refresh) {
            // The cache is read only on a first load. A refresh skips it so stale data is not
            // shown before the new list arrives.
            try {
                // The anonymous TypeToken subclass keeps the generic List<NavBean> type so Gson
                // can rebuild the list elements.
                val cacheType = object : com.google.gson.reflect.TypeToken<List<NavBean>>() {}.type
                val status = HomeCache.getCache<List<NavBean>>("topNavList", cacheType)
                // A cache entry is used only when loadStatus is true and data is non-null. A read
                // error is logged and the network request still runs.
                if (status != null && status.loadStatus == true && status.data != null) {
                    topNavLiveData.value = status.data
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getNavList(3)
        }) {
            if (refresh) {
                loadingCountLiveData.value = loadingCountLiveData.value?.minus(1)
            }
            if (it?.code == 0 && it.data != null) {
                // 最多只显示5个
                val navList = if (it.data.size > 5) it.data.subList(0, 5) else it.data
                topNavLiveData.value = navList
                // 更新缓存
                try {
                    // The trimmed list is cached, so the next cache read also yields at most five
                    // items.
                    HomeCache.saveCache("topNavList", GsonUtils.toJson(navList))
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * Call this before starting a refresh, with the count of get calls made with refresh = true,
     * so the decrements reach 0 when all have answered.
     */
    fun setLoadingCount(count: Int) {
        loadingCountLiveData.value = count
    }

    fun getSecondNavList(refresh: Boolean = false) {
        // 先读取缓存，再请求最新数据
        if (!refresh) {
            try {
                val cacheType = object : com.google.gson.reflect.TypeToken<List<NavBean>>() {}.type
                val status = HomeCache.getCache<List<NavBean>>("secondNavList", cacheType)
                if (status != null && status.loadStatus == true && status.data != null) {
                    secondNavLiveData.value = status.data
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getNavList(4)
        }) {
            if (refresh) {
                loadingCountLiveData.value = loadingCountLiveData.value?.minus(1)
            }
            if (it?.code == 0 && it.data != null) {
                // Any list longer than seven is cut to its first eight. With 10 items, 8 are kept;
                // with 7, all 7 are kept.
                val navList = if (it.data.size > 7) it.data.subList(0, 8) else it.data
                secondNavLiveData.value = navList
                // 更新缓存
                try {
                    HomeCache.saveCache("secondNavList", GsonUtils.toJson(navList))
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * Has no cache and no default for refresh, so callers must always state whether this is a
     * refresh.
     */
    fun getSecondNavRedDot(refresh: Boolean) {
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getNavExtensionData()
        }) {
            if (refresh) {
                loadingCountLiveData.value = loadingCountLiveData.value?.minus(1)
            }
            if (it?.code == 0 && it.data != null) {
                secondNavRedDotLiveData.value = it.data
            }
        }
    }

    fun getBannerList(refresh: Boolean = false) {
        // 先读取缓存，再请求最新数据
        if (!refresh) {
            try {
                val cacheType = object : com.google.gson.reflect.TypeToken<List<BannerBean>>() {}.type
                val status = HomeCache.getCache<List<BannerBean>>("banner", cacheType)
                if (status != null && status.loadStatus == true && status.data != null) {
                    bannerLiveData.value = status.data
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
        // Passes 4 to getBanners, and the result is capped at five items before it is shown and
        // cached.
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getBanners(4)
        }) {
            if (refresh) {
                loadingCountLiveData.value = loadingCountLiveData.value?.minus(1)
            }
            if (it?.code == 0 && it.data != null) {
                val bannerList = if (it.data.size > 5) it.data.subList(0, 5) else it.data
                bannerLiveData.value = bannerList
                // 更新缓存
                try {
                    HomeCache.saveCache("banner", GsonUtils.toJson(bannerList))
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * isZh chooses which language's asset file supplies the local HK clinic entry.
     */
    fun getClinicList(context: Context, isZh: Boolean, refresh: Boolean = false) {
        // 先读取缓存，再请求最新数据
        if (!refresh) {
            try {
                val cacheType =
                    object : com.google.gson.reflect.TypeToken<List<HospitalInfoBeanByDepartment>>() {}.type
                val status = HomeCache.getCache<List<HospitalInfoBeanByDepartment>>("clinicList", cacheType)
                if (status != null && status.loadStatus == true && status.data != null) {
                    clinicLiveData.value = status.data
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getHospitalList()
        }) {
            if (refresh) {
                loadingCountLiveData.value = loadingCountLiveData.value?.minus(1)
            }
            if (it?.code == 0 && it.data != null) {
                val clinics = it.data.toMutableList()

                // 将本地 HK 诊所插入到最后一个 JKC 诊所所在位置，找不到则追加到末尾
                try {
                    val assetFile =
                        if (isZh) "clinics/hk_clinic_zh.json" else "clinics/hk_clinic_en.json"
                    val json = AssetUtils.readAsset(context, assetFile)
                    val hkInfo = Gson().fromJson(json, HospitalInfoBeanByDepartment::class.java)
                    // Matching on hospitalCode ignores case, so "jkc" also counts.
                    val lastJkcIndex = clinics.indexOfLast {
                        it.hospitalCode.equals("JKC", ignoreCase = true)
                    }
                    if (lastJkcIndex >= 0) {
                        // add(index) puts the HK entry at that index and shifts the last JKC
                        // clinic one place later. For example, [A, JKC, B] becomes [A, HK, JKC,
                        // B].
                        clinics.add(lastJkcIndex, hkInfo)
                    } else {
                        clinics.add(hkInfo)
                    }
                } catch (e: Exception) {
                    // If the asset is missing or fails to parse, the server list is published
                    // unchanged.
                    e.printStackTrace()
                }

                clinicLiveData.value = clinics
                // 更新缓存（在合并本地数据之后缓存）
                try {
                    // The cached list already includes the HK entry. A cached first load therefore
                    // shows it without reading the asset again.
                    HomeCache.saveCache("clinicList", GsonUtils.toJson(clinics))
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * Takes no refresh flag and never touches loadingCountLiveData, so it must not be counted in
     * setLoadingCount. apptCode may be null.
     */
    fun getGuideline(patientCode: String, apptCode: String? = null) {
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getGuidelineApptList(patientCode, apptCode)
        }) {
            if (it?.code == 0 && it.data != null) {
                guidelineLiveData.value = it.data
            }
        }
    }

    /**
     * No cache is kept, so on a first load guidelinePatientLiveData stays empty until the request
     * answers.
     */
    fun getGuidelinePatientList(refresh: Boolean = false) {
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getGuidelinePatients()
        }) {
            if (refresh) {
                loadingCountLiveData.value = loadingCountLiveData.value?.minus(1)
            }
            if (it?.code == 0 && it.data != null) {
                guidelinePatientLiveData.value = it.data
            }
        }
    }

    /**
     * Like getSecondNavRedDot, refresh has no default and the result is not cached.
     */
    fun getReminderList(refresh: Boolean) {
        fetchWithViewModel(fetchDataCallBack = {
            RetrofitFac.instance.apiService.getRemindList()
        }) {
            if (refresh) {
                loadingCountLiveData.value = loadingCountLiveData.value?.minus(1)
            }
            if (it?.code == 0 && it.data != null) {
                reminderLiveData.value = it.data
            }
        }
    }
}
