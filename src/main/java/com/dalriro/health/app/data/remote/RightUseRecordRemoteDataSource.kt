/*
 * Queries right-use records over ApiService. It builds a parameter map from the patient id and the
 * two date bounds, then hands the request and the caller's ErrorCallback to
 * requestWithOptionalLoading with its flag set to true.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.RightUseRecord
import com.dalriro.health.app.net.ApiService
import com.dalriro.health.app.net.ErrorCallback

class RightUseRecordRemoteDataSource(model: BaseViewModel?) : RemoteRepository(model), RightUseRecordDataSource {
    override fun queryRightUseRecords(userPatientId: String?, transDateBegin: String?, transDateEnd: String?, requestMultiplyCallback: ErrorCallback<RightUseRecord>) {
        val params = HashMap<String, String>()
        // Null or empty arguments are left out of the map, so the server sees no key rather than a
        // blank value.
        if (!(userPatientId.isNullOrEmpty())) params["userPatientId"] = userPatientId
        if (!(transDateBegin.isNullOrEmpty())) params["transDateBegin"] = transDateBegin
        if (!(transDateEnd.isNullOrEmpty())) params["transDateEnd"] = transDateEnd
        requestWithOptionalLoading(createService(ApiService::class.java).getRightUseRecords(params), requestMultiplyCallback, true)
    }
}
