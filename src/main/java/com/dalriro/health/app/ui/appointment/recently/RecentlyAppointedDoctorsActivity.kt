/*
 * Shows the doctors the selected patient recently booked with, and lets the user switch patient
 * through the patient picker. getMainViewModel creates the view model and subscribes to its doctor
 * list. initView builds the layout, header, picker and list. onCreate then asks for an initial
 * list with an empty patient code. Each result replaces the contents of the shared doctors list
 * that the adapter draws.
 */
package com.dalriro.health.app.ui.appointment.recently

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.databinding.ActivityRecentlyAppointedDoctorsBinding
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment
import com.dalriro.health.app.widget.header.CommonHeaderListener

class RecentlyAppointedDoctorsActivity : BaseActivity() {

    lateinit var binding: ActivityRecentlyAppointedDoctorsBinding
    lateinit var adapter: RecentlyDoctorsAdapter
    /**
     * The adapter is given this same list instance, so updates must change it in place and not
     * reassign it.
     */
    val doctors = mutableListOf<Doctor>()
    lateinit var viewModel: RecentlyAppointedDoctorsViewModel

    fun initView() {
        binding = ActivityRecentlyAppointedDoctorsBinding.inflate(layoutInflater)
        binding.inPatientSelect.setAuthCode("APPT")
        setContentView(binding.root)

        binding.chHeader.setCenterText(resources.getString(R.string.i18n_recent_doctors))
        binding.chHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onCenterClick() {
                super.onCenterClick()
            }

            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }

        })
        binding.inPatientSelect.setOnSelectListener(object :
            PatientSelectDialogFragment.SelectionListener {
            override fun onPatientSelected(
                dialog: PatientSelectDialogFragment,
                patient: PatientInfo?,
                position: Int?,
                isAuth: Boolean,
                isAllPatient: Boolean
            ) {
                // Passes the chosen patient's code, or null when no patient info came back; the
                // result arrives through doctorsLiveData.
                viewModel.queryDoctors(patient?.patientCode)
                dialog.dismiss()
            }

            override fun onDismiss() {

            }
        })

        adapter = RecentlyDoctorsAdapter(
            this, doctors, R.layout.item_recently_appoined_doctors
        )
        binding.rvRecentlyAppointedDoctors.adapter = adapter
        binding.rvRecentlyAppointedDoctors.layoutManager = LinearLayoutManager(this)
    }

    override fun getMainViewModel(): ViewModel {
        viewModel =
            ViewModelProvider(this).get(RecentlyAppointedDoctorsViewModel::class.java)
        // LiveData delivers only to an observer whose owner is at least started, so this runs
        // after initView has assigned adapter.
        viewModel.doctorsLiveData.observe(this, Observer {
            doctors.clear()
            doctors.addAll(it.orEmpty().filterNotNull())
            adapter.notifyDataSetChanged()
        })
        // queryDoctors observes with this owner, so it has to be set before any query runs.
        viewModel.setLifecycleOwner(this)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // viewModel is lateinit and only getMainViewModel assigns it, so that method must have run
        // before this line or this throws.
        viewModel.queryDoctors("")
    }
}
