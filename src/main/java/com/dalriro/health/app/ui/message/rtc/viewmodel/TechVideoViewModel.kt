/*
 * Requests tech video info for a given body on viewModelScope and publishes the result in
 * techVideoInfo. A loading state is shown before the call and hidden after it.
 */
package com.dalriro.health.app.ui.message.rtc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.report.TechVideoBody
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.TechVideoInfo
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import kotlinx.coroutines.launch

class TechVideoViewModel : BaseViewModel() {
    /**
     * Nullable, so observers must handle a null result from resultHttpData.
     */
    val techVideoInfo = MutableLiveData<TechVideoInfo?>()
    fun getTechVideoInfo(techVideoBody: TechVideoBody) {
        showDefaultMessage()
        viewModelScope.launch {
            techVideoInfo.value = resultHttpData {
                RetrofitFac.instance.getApiService()
                    .getTechVideoInfo(techVideoBody)
            }
            // Runs only after the result has been assigned, so observers see the data before
            // loading ends.
            hideLoading()
        }
    }
}
