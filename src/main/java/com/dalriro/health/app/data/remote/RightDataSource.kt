/*
 * Implements IRightDataSource by turning the optional filters into a request map and passing
 * ApiService.getRightUseRecords to executeWithFlag with the multi-result callback.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.RightUseRecord
import com.dalriro.health.app.net.ApiService
import com.dalriro.health.app.net.RequestMultiplyCallback
import java.util.HashMap

class RightDataSource(baseViewModel: BaseViewModel?) : BaseRemoteDataSource(baseViewModel), IRightDataSource{
    override fun queryUseRecords(
        userPatientId: String?,
        transDateBegin: String?,
        transDateEnd: String?,
        requestMultiplyCallback: RequestMultiplyCallback<RightUseRecord>
    ) {
        // Null or empty filters are left out of the map, e.g. only a begin date gives a map
        // holding just transDateBegin.
        val map = HashMap<String, String>().apply {
            if (!userPatientId.isNullOrEmpty()) this["userPatientId"] = userPatientId
            if (!transDateBegin.isNullOrEmpty()) this["transDateBegin"] = transDateBegin
            if (!transDateEnd.isNullOrEmpty()) this["transDateEnd"] = transDateEnd
        }
        // This is the only call among these sources that passes true to executeWithFlag.
        executeWithFlag(getService(ApiService::class.java).getRightUseRecords(map), requestMultiplyCallback, true)
    }
}
