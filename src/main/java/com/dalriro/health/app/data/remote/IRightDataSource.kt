/*
 * Declares one query for RightUseRecord items filtered by patient id and a begin and end date, all
 * optional, with results delivered to a RequestMultiplyCallback.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.data.bean.RightUseRecord
import com.dalriro.health.app.net.RequestMultiplyCallback

interface IRightDataSource {
    /**
     * 查询使用记录
     * @param userPatientId String
     * @param transDateBegin String
     */
    fun queryUseRecords(userPatientId: String?, transDateBegin: String?, transDateEnd: String?, requestMultiplyCallback: RequestMultiplyCallback<RightUseRecord>)

}
