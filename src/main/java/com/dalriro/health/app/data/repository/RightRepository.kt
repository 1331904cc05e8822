/*
 * Turns the right-use record query into a LiveData of Resource, so observers get either a success
 * holding the record or an error state.
 */
package com.dalriro.health.app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.data.bean.RightUseRecord
import com.dalriro.health.app.data.remote.IRightDataSource
import com.dalriro.health.app.data.remote.RightDataSource
import com.dalriro.health.app.net.BaseException
import com.dalriro.health.app.net.RequestMultiplyCallback

class RightRepository(remoteDataSource: RightDataSource) : BaseRepository<IRightDataSource>(remoteDataSource) {

    fun getUseRightRecord(): LiveData<Resource<RightUseRecord>> {
        val data = MutableLiveData<Resource<RightUseRecord>>()
        // All three query arguments are sent as null. Each call gets its own LiveData, so repeated
        // calls do not share results.
        source.queryUseRecords(null, null, null, object : RequestMultiplyCallback<RightUseRecord> {
            override fun onError(e: BaseException?) {
                // The BaseException is dropped. Observers get an error with an empty message and
                // no data.
                data.value = Resource.error("", null)
            }

            override fun onSuccess(record: RightUseRecord?) {
                data.value = Resource.success(record)
            }

        })
        return data
    }
}
