/*
 * Wraps the remote right-use-record query in LiveData of Resource: getRightUseRecord creates a new
 * LiveData, starts the query, and its callback later sets a success Resource holding the record or
 * an error Resource.
 */
package com.dalriro.health.app.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.data.bean.RightUseRecord
import com.dalriro.health.app.data.remote.RightUseRecordDataSource
import com.dalriro.health.app.data.remote.RightUseRecordRemoteDataSource
import com.dalriro.health.app.net.BaseException
import com.dalriro.health.app.net.ErrorCallback

/**
 * 权益使用记录
 */
class RightUseRecordViewModel(remoteDataSource: RightUseRecordRemoteDataSource) :
    BasePresenter<RightUseRecordDataSource>(remoteDataSource) {
    fun getRightUseRecord(): LiveData<Resource<RightUseRecord?>?> {
        val data = MutableLiveData<Resource<RightUseRecord?>?>()
        // The first three query arguments are all passed as null, so the data source receives no
        // narrowing values from this caller.
        source.queryRightUseRecords(null, null, null, RightUseRecordCallback(data))
        return data
    }

    private class RightUseRecordCallback(private val data: MutableLiveData<Resource<RightUseRecord?>?>) :
        ErrorCallback<RightUseRecord> {
        override fun onSuccess(t: RightUseRecord?) {
            data.value = Resource.success<RightUseRecord?>(t)
        }

        override fun onFailure(e: BaseException?) {
            // The exception is not passed on, so observers see only an error state with null data
            // and no details from the failure.
            data.value = Resource.error<RightUseRecord?>("", null)
        }
    }
}
