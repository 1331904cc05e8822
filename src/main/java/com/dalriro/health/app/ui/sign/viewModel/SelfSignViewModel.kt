/*
 * Turns a checkbox value into a view state: checked gives 2, unchecked gives 1, and the state
 * starts at 0 until updateState runs.
 */
package com.dalriro.health.app.ui.sign.viewModel

import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.core.BaseViewModel

class SelfSignViewModel : BaseViewModel() {

    val viewState = MutableLiveData(0)
    val loading = MutableLiveData(false)
    fun updateState(checked: Boolean) {
        viewState.value = if (checked){
            2
        }else{
            1
        }
    }

}
