/*
 * Loads the data for a family screen and exposes it. The user header, the patient list and the
 * health-money value arrive through Rx subscriptions and are written to LiveData. The doctor team
 * is fetched in a coroutine, parsed from a JSON string and pushed straight into two lazily created
 * adapters. The load methods do not depend on each other and may be called in any order. On error,
 * each Rx load leaves its LiveData at the previous value.
 */
package com.dalriro.health.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.bean.DoctorTeamBean
import com.dalriro.health.app.bean.HealthyMoneyBean
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.UserHead
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.ApiService
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.mine.v2.DepartmentListAdapter
import com.dalriro.health.app.ui.mine.v2.DepartmentTitleAdapter
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.RxSchedulers
import kotlinx.coroutines.launch

class FamilyFragmentVIPModel : BaseViewModel() {
    val userHead = MutableLiveData<UserHead>()
    val patientList = MutableLiveData<List<PatientInfo>>()
    val healthyMoney = MutableLiveData<HealthyMoneyBean>()
    /**
     * Created on first access and kept for the ViewModel's lifetime, so the screen and
     * loadDoctorTeam work on the same adapter instance.
     */
    val departmentTitleAdapter: DepartmentTitleAdapter by lazy {
        DepartmentTitleAdapter()
    }
    val departmentListAdapter: DepartmentListAdapter by lazy {
        DepartmentListAdapter()
    }

    fun loadHealthyMoney(patientCode: String) {
        RetrofitHelper.getInstance().apiService
            .getHealthyMoney(patientCode)
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(object : SimpleObserver<BaseResponseBody<HealthyMoneyBean>>() {
                override fun handleValue(t: BaseResponseBody<HealthyMoneyBean>?) {
                    // A null response or null data is written through as null, so observers must
                    // handle a missing value.
                    healthyMoney.value = t?.data
                }

                // On error, healthyMoney keeps whatever value it held before.
                override fun handleError(e: Throwable?) {

                }
            })
    }

    fun loadDoctorTeam() {
        viewModelScope.launch {
            val customBean = resultHttpData {
                RetrofitFac.getApiService()
                    .getCustomData(
                        "doctorTeam_${LanguageUtils.getCurrentLanguage()}",
                    )
            }
            // Any exception thrown while parsing the JSON becomes null instead of ending the
            // coroutine.
            val doctorInfo = runCatching {
                GsonUtils.fromJson<DoctorTeamBean>(
                    customBean?.customValue,
                    object : TypeToken<DoctorTeamBean>() {}.type
                )
            }.getOrNull()
            // When parsing fails, both adapters receive null lists.
            departmentTitleAdapter.setTitles(doctorInfo?.departments)
            departmentListAdapter.setDepartments(doctorInfo?.list)
        }
    }

    fun loadPatientList() {
        RetrofitHelper.getInstance().getService(ApiService::class.java)
            .getMergedRelationList("")
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(object : SimpleObserver<BaseResponseBody<List<PatientInfo>>>() {
                override fun handleValue(t: BaseResponseBody<List<PatientInfo>>?) {
                    val old = patientList.value
                    // Missing data becomes an empty list, so a response without data still
                    // replaces an earlier list of a different size.
                    val new = t?.data?.toMutableList() ?: mutableListOf()
                    // Skips the update when the new list holds the same patient codes as the old
                    // one, in any order, which avoids a redundant LiveData notification. For
                    // example, old [A, B] and new [B, A] give count 2, so the old value is kept.
                    // New [A, C] gives count 1, so the new list replaces it.
                    if (old != null && old.size == new.size) {
                        var count = 0
                        new.forEach { newPatient ->
                            for (oldPatient in old) {
                                if (newPatient.patientCode == oldPatient.patientCode) {
                                    count++
                                    break
                                }
                            }
                        }
                        if (count == old.size) {
                            // same patients as before, keep the current value
                        } else {
                            patientList.value = new
                        }
                    } else {
                        // With no previous value or a different size, the new list is always
                        // published.
                        patientList.value = new
                    }
                }

                override fun handleError(e: Throwable?) {

                }
            })
    }

    fun loadUserHead() {
        RetrofitHelper.getInstance().apiService
            .getUserHead()
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe(object : SimpleObserver<BaseResponseBody<UserHead>>() {
                override fun handleValue(t: BaseResponseBody<UserHead>?) {
                    userHead.value = t?.data
                }

                override fun handleError(e: Throwable?) {

                }
            })
    }
}
