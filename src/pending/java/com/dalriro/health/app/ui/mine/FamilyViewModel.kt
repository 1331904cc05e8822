/*
 * Loads the header for a personal page onto one live event in two stages. It publishes loading,
 * then the user head, then the same head with its count replaced by the activity count. A failure
 * in either request publishes an error with no data.
 */
package com.dalriro.health.app.ui.mine

import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.UserHead
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.viewmodel.LiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class FamilyViewModel : BaseViewModel() {

    private val _headerLiveData: LiveEvent<Resource<UserHead>> by lazy {
        LiveEvent<Resource<UserHead>>()
    }

    /**
     * Touching the lazy property here builds the event up front, so observers and the fetch always
     * share one instance.
     */
    init {
        // Create the header live data as soon as the model is built
        _headerLiveData
    }

    fun loadMineHeader() {
        launch({ fetchMineHeader() }, { onFetchMineHeaderError(it) })
    }

    private suspend fun CoroutineScope.fetchMineHeader() {
        _headerLiveData.value = Resource.loading(null)
        // The blocking Rx call runs on the IO dispatcher, so it ties up a worker thread rather
        // than the main thread. The result passes through RetrofitHelper.checkResult before its
        // data is read.
        val headerInfo = async(Dispatchers.IO) {
            RetrofitHelper.getInstance().apiService.userHead.map(RetrofitHelper.checkResult()).blockingFirst().data
        }
        _headerLiveData.value = Resource.success(headerInfo.await())
        val activityNum = async(Dispatchers.IO) {
            RetrofitHelper.getInstance().apiService.channelActivityCount.map(RetrofitHelper.checkResult())
                    .blockingFirst().data
        }
        // This reads back the value set just above. If the head data was null, the copy is skipped
        // and the success carries null.
        _headerLiveData.value = Resource.success(_headerLiveData.value!!.data?.copy(count = activityNum.await()))
    }

    /**
     * This is passed to launch as the failure handler, so only the exception's message reaches
     * observers.
     */
    private fun onFetchMineHeaderError(throwable: Throwable) {
        _headerLiveData.value = Resource.error(throwable.message, null)
    }
}
