/*
 * Relays benefit-use records from the remote-backed repository into records, which the activity
 * observes. Each fetchRecords call adds a new observer that copies every emitted value.
 */
package com.dalriro.health.app.ui.mine

import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.RightUseRecord
import com.dalriro.health.app.data.remote.RightUseRecordRemoteDataSource
import com.dalriro.health.app.presenter.RightUseRecordViewModel

class MyRightViewModel : BaseViewModel() {
	private val repository = RightUseRecordViewModel(RightUseRecordRemoteDataSource(this))
	val records = MutableLiveData<Resource<RightUseRecord?>>()
	fun fetchRecords() {
		repository.getRightUseRecord().observe(lifecycleOwner, {
			records.value = it
		})
	}
}
