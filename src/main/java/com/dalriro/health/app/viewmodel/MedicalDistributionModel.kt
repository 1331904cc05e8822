/*
 * Fetches city-grouped clinics from the server and a language-specific custom JSON list, merges
 * the two, and publishes the result through distributions. refreshClinics flattens whatever
 * distributions holds into clinics, so it only sees data after a load has completed.
 */
package com.dalriro.health.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalriro.health.app.bean.ClinicBean
import com.dalriro.health.app.bean.MedicalDistributionBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils

import kotlinx.coroutines.launch

class MedicalDistributionModel : BaseViewModel() {
    val distributions = MutableLiveData<MutableList<MedicalDistributionBean<ClinicBean>>>()

    //用一个集合保存所有诊所
    val clinics= mutableListOf<ClinicBean>()

    fun loadMedicalDistrybution() {
        viewModelScope.launch {
            val listGroupByCity =
                resultHttpData {
                    RetrofitFac.apiService.getClinicListGroupByCity()
                }
            val customBean =
                resultHttpData {
                    RetrofitFac.apiService.getCustomData("clinicListByCity_" + LanguageUtils.getCurrentLanguage())
                }
            var clinicList: List<MedicalDistributionBean<ClinicBean>>? = null
            // A malformed or missing custom value leaves clinicList null, so only the server
            // groups are published.
            try {
                clinicList = GsonUtils.gson.fromJson(
                    customBean?.customValue, MedicalDistributionListType().type
                )
            } catch (e: Exception) {
            }
            clinicList?.let { clinicList ->
                //插入到最后一项之前
                val aIndex = listGroupByCity?.run { if (size > 0) size - 1 else 0 } ?: 0
                listGroupByCity?.addAll(aIndex, clinicList.mapNotNull {
                    // Drops custom entries that have no name or have city code 200.
                    if (!it.name.isNullOrEmpty()&&it.cityCode!=200) {
                        it
                    } else {
                        null
                    }
                })
            }

            // Set even when the server request gave null, which replaces any earlier value.
            distributions.value = listGroupByCity
        }
    }

    /**
     * 刷新诊所列表
     */
    fun refreshClinics() {
        // Cleared first so repeated calls rebuild the list instead of adding duplicates. Groups
        // whose appClinicCityVOS is null are skipped.
        clinics.clear()
        distributions.value?.run {
            mapNotNull {
                it.appClinicCityVOS
            }.forEach {
                clinics.addAll(it)
            }
        }
    }
}
