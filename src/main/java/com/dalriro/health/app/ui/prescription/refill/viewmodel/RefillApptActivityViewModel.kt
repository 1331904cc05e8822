/*
 * Holds a status that starts at 0 and a loading flag as LiveData; updateStatus sets status to 2 on
 * success and to 1 on failure.
 */
package com.dalriro.health.app.ui.prescription.refill.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.core.BaseViewModel

class RefillApptActivityViewModel : BaseViewModel() {
    val status = MutableLiveData(0)

    val loading = MutableLiveData(false)

    fun updateStatus(isSuccess: Boolean) {
        status.value = if (isSuccess) 2 else 1
    }
}
