/*
 * A ViewModel holding only a private LiveData and no methods.
 */
package com.dalriro.health.app.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dalriro.health.app.core.BaseViewModel

class FollwDoctorModel : BaseViewModel() {
    private val liveData = MutableLiveData<Any>()
}
