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

    /** Card mode the screen binds: 2 when the user has no patient to pick (the empty family view), else 1. */
    val cardMode = MutableLiveData(1)

    /** True while the shown tab has its list on screen; the screen binds its top divider to it. */
    val topDividerVisible = MutableLiveData(false)

    fun setSelectionMode(noPatient: Boolean) {
        cardMode.value = if (noPatient) 2 else 1
    }

    fun selectionMode(): MutableLiveData<Boolean> = topDividerVisible

    fun updateStatus(isSuccess: Boolean) {
        status.value = if (isSuccess) 2 else 1
    }
}
