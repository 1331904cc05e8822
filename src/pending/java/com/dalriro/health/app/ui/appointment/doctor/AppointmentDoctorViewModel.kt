/*
 * Keeps private LiveData holders for hospitals, department lists, schedules, expert schedule IDs
 * and a message. It also builds a DoctorPresenter on a remote repository that is given this view
 * model.
 */
package com.dalriro.health.app.ui.appointment.doctor

import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.remote.DoctorRemoteRepository
import com.dalriro.health.app.presenter.DoctorPresenter

class AppointmentDoctorViewModel : BaseViewModel() {
    /**
     * Each holder starts with a null value until something sets it.
     */
    private val hospitals: MutableLiveData<List<Hospital>> = MutableLiveData()
    private val departmentVOs: MutableLiveData<List<DepartmentVO>> = MutableLiveData()
    private val schedules: MutableLiveData<List<ScheduleResponse>> = MutableLiveData()
    private val expertScheduleIds: MutableLiveData<List<String>> = MutableLiveData()
    private val message: MutableLiveData<String> = MutableLiveData()

    private val presenter = DoctorPresenter(DoctorRemoteRepository(this))
}
