/*
 * Holds tab selection as LiveData, where selectTab stores 2 when selected and 1 otherwise, plus an
 * item flag.
 */
package com.dalriro.health.app.ui.appointment.viewModel

import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.core.BaseViewModel

class MyAppointmentViewModel: BaseViewModel() {

    val tabState = MutableLiveData(0)

    val currentPageHasItems = MutableLiveData(false)

    fun selectTab(selected: Boolean) {
        tabState.value = if (selected) 2 else 1
    }
}
