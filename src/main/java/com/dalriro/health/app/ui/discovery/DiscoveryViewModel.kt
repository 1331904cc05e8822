/*
 * Fetches the channels a user may choose to follow and submits the chosen ids, each request in its
 * own coroutine on viewModelScope, publishing whatever resultHttpData yields to LiveData the UI
 * observes.
 */
package com.dalriro.health.app.ui.discovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.discovery.video.bean.ChannelBean
import com.dalriro.health.app.ui.discovery.video.bean.FollowChannelRequest
import kotlinx.coroutines.launch

class DiscoveryViewModel() : BaseViewModel() {

    val channelData = MutableLiveData<ChannelBean>()
    val followResult = MutableLiveData<Any>()

    fun getChannelList() {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope runs on the main thread.
            channelData.value = resultHttpData {
                RetrofitFac.getApiService().getChooseFollowChannels()
            }
        }
    }

    fun enterDiscovery(idList: List<Int>?) {
        viewModelScope.launch {
            followResult.value = resultHttpData {
                RetrofitFac.getApiService().confirmFollowChannels(
                    FollowChannelRequest(idList?.toMutableList())
                )
            }
        }
    }
}
