/*
 * Loads a patient's membership cards from the API and publishes them through vipResult, while
 * keeping loading and empty state and a page counter through the base view model. Each fetch
 * cancels the previous job, so a superseded request cannot post its result. A separate method
 * posts a fixed two-entry list of purchasable cards to a one-off event.
 */
package com.dalriro.health.app.ui.mine.vip

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.mine.VipInfoBean
import com.dalriro.health.app.bean.mine.VipMoreInfo
import com.dalriro.health.app.core.BaseStateViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.viewmodel.LiveEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VipBusinessViewModel : BaseStateViewModel() {

    val vipResult by lazy { MutableLiveData<List<VipInfoBean>>() }
    val moreVipLiveData by lazy { LiveEvent<Resource<List<VipMoreInfo>>>() }

    private var job: Job? = null

    var patientInfo: PatientInfo? = null


    /**
     * A refresh resets the counter to 1; otherwise it goes up by one, for example from 3 to 4. A
     * failed request then rolls it back to 3.
     */
    fun fetchVipList(isRefresh: Boolean = false, patientId: String? = "", type: Int = 2) {
        job?.cancel()
        setPageType(type)
        postState(isLoading = true)
        if (isRefresh) {
            setLoadState(1)
        } else {
            setLoadState(getLoadState() + 1)
        }
        job = viewModelScope.launch {
            var list = resultHttpData {
                RetrofitFac.apiService.getMemberCards(patientId)
            }
            // Both null (failure) and an empty response mark the page as empty.
            val isEmpty = list.isNullOrEmpty()
            postState(isLoading = false, empty = isEmpty)
            if (list == null) {
                // On failure observers still get an empty list rather than no update.
                list = mutableListOf()
                // request failed: undo the page increment
                setLoadState(getLoadState() - 1)
            }
            // This is false once a newer fetch cancels the job, so a stale list is never posted.
            if (isActive) {
                vipResult.postValue(list)
            }
        }
    }

    // Posts the fixed list of purchasable membership cards
    fun loadMoreVips(context: Context) {
        // The result is always wrapped as success because nothing here can fail.
        moreVipLiveData.postValue(Resource.success(ArrayList<VipMoreInfo>().apply {
            this.add(
                VipMoreInfo(
                    context.getString(R.string.i18n_dalriro_health_children_card),
                    "https://shop.example/wscgoods/detail/2ovcja4hkdlh7ws",
                    1
                )
            )
            this.add(
                VipMoreInfo(
                    context.getString(R.string.i18n_dalriro_membership_card),
                    "https://shop.example/wscgoods/detail/3ewr7d1f3tmaj4n",
                    2
                )
            )
        }))
    }

}
