/*
 * Declares a query for right-use records, filtered by patient id and a transaction date range,
 * with results reported through an ErrorCallback.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.data.bean.RightUseRecord
import com.dalriro.health.app.net.ErrorCallback

interface RightUseRecordDataSource {
    fun queryRightUseRecords(userPatientId: String?, transDateBegin: String?, transDateEnd: String?, requestMultiplyCallback: ErrorCallback<RightUseRecord>)
}
