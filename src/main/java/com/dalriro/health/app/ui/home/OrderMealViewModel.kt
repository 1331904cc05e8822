/*
 * Fetches the current user's patient list and publishes it through the patients LiveData. The
 * request passes the server-result check, maps null data to an empty list, applies the shared
 * schedulers and is disposed with the given owner's lifecycle. Success and failure both set a
 * value, so each load that is not disposed produces exactly one emission.
 */
package com.dalriro.health.app.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.RxHelper
import io.reactivex.rxjava3.functions.Function

class OrderMealViewModel: ViewModel() {

    val patients = MutableLiveData<List<PatientInfo>>()

    fun loadPatients(owner: LifecycleOwner) {
        RetrofitHelper.getInstance().apiService.getPatientList("").compose(RetrofitHelper.checkResult()).map(PatientListMapper).compose(
            RxHelper.applySchedulers()
        ).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe({
                patients.value = it
            }, {
                // Errors are published as an empty list, so the screen shows its empty view
                // instead of an error.
                patients.value = listOf()
            })
    }

    private object PatientListMapper: Function<BaseResponseBody<List<PatientInfo>>, List<PatientInfo>> {
        override fun apply(body: BaseResponseBody<List<PatientInfo>>): List<PatientInfo> {
            // Null data becomes an empty list, so observers never receive null.
            return body.data ?: arrayListOf()
        }
    }

}
