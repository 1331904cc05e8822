/*
 * Holds a state that starts at 0; updateState sets it to 2 when filtering and 1 otherwise.
 */
package com.dalriro.health.app.ui.sign.viewModel

import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.core.BaseViewModel

class SelfProcessModel : BaseViewModel() {
    val state = MutableLiveData(0)
    fun updateState(filter: Boolean) {
        state.value = if (filter) 2 else 1
    }


}
