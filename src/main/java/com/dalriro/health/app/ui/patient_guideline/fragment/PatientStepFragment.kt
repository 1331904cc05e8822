/*
 * Shows one appointment's guideline steps as a vertical list, in either a compact home layout or a
 * full layout chosen by the isHome argument. The build function packs the appointment, patient
 * info, flags and page indexes into arguments. initView reads viewModel, so createViewModel must
 * have run before it. loadData attaches observers first and then hands the appointment to the view
 * model. The view model's stepItems then feed the adapter, and its step index drives scrolling.
 * Event bus messages open note, QR code and visit code dialogs only on the resumed page.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.FragmentPatientGuidelineStepBinding
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.ui.patient_guideline.common.ApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.patient_guideline.common.StepBean
import com.dalriro.health.app.ui.patient_guideline.common.isChecked
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.CheckInVisitCodeBean
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.CheckInVisitCodeDialogFragment
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.NoteBottomSheetDialogFragment
import com.dalriro.health.app.ui.sign.weight.QRCodeFragment
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment
import com.dalriro.health.app.widget.recyclerview.layoutmanager.TopLayoutManager

class PatientStepFragment : BaseFragment() {

    private lateinit var viewBinding: FragmentPatientGuidelineStepBinding
    /**
     * Set from arguments in loadAppointment and replaced in updateAppointment; passed to
     * updateStepIndex after each step list is submitted.
     */
    private var apptBean: GuidelineApptBean? = null
    private lateinit var viewModel: PatientStepViewModel
    private var adapter: PatientStepAdapter? = null
    private lateinit var linearLayoutManager: TopLayoutManager
    /**
     * Assigned by the host; step clicks reach it only in home mode.
     */
    var itemClickListener: ItemClickListener<StepBean>? = null
    /**
     * Built on the first map request and reused until onDestroyView clears it.
     */
    private var pickerDialog: PickerBottomSheetDialogFragment? = null

    /**
     * These lazy reads cast values that build always stores, so a fragment created without build
     * throws on first access.
     */
    private val isHome: Boolean by lazy { requireArguments().get("isHome") as Boolean }
    private val patientInfo: GuidelinePatientInfo by lazy { requireArguments().get("patientInfoBean") as GuidelinePatientInfo }
    /**
     * This page's index, compared with selectedPosition and with the page index sent on the
     * APPT_TO_TOP event.
     */
    private val position: Int by lazy { requireArguments().get("position") as Int }
    private val selectedPosition: Int by lazy { requireArguments().get("selectedPosition") as Int }

    companion object {
        fun build(apptListBean: GuidelineApptBean, patientInfoBean: GuidelinePatientInfo, isHome: Boolean, isNeedSmoothToPosition: Boolean, position: Int, selectedPosition: Int): PatientStepFragment {
            val fragment = PatientStepFragment()
            val bundle = Bundle()
            bundle.putParcelable("apptListBean", apptListBean)
            bundle.putParcelable("patientInfoBean", patientInfoBean)
            bundle.putBoolean("isHome", isHome)
            bundle.putBoolean("isNeedSmoothToPosition", isNeedSmoothToPosition)
            bundle.putInt("position", position)
            bundle.putInt("selectedPosition", selectedPosition)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Always uses home mode with smooth scrolling requested; the full layout needs build with
         * isHome false.
         */
        fun newInstance(apptListBean: GuidelineApptBean, patientInfoBean: GuidelinePatientInfo, position: Int,selectedPosition: Int): PatientStepFragment {
            return build(apptListBean, patientInfoBean, true, true, position,selectedPosition)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_patient_guideline_step

    override fun initView(root: View) {
        viewBinding = FragmentPatientGuidelineStepBinding.bind(root)
        // In home mode the user cannot drag the list, but scrollToPositionWithOffset still moves
        // it from code.
        linearLayoutManager = object : TopLayoutManager(viewBinding.stepRecyclerView.context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return if (isHome) false else super.canScrollVertically()
            }
        }
        viewBinding.stepRecyclerView.layoutManager = linearLayoutManager
        // Both layout arrays list the same nine step kinds in the same order, with the unknow
        // layout last; only the size variant differs.
        adapter = PatientStepAdapter(requireContext(), viewModel, null,
                if (isHome) {
                    intArrayOf(R.layout.item_patient_guideline_step_small_10,
                            R.layout.item_patient_guideline_step_small_20,
                            R.layout.item_patient_guideline_step_small_40,
                            R.layout.item_patient_guideline_step_small_50,
                            R.layout.item_patient_guideline_step_small_60,
                            R.layout.item_patient_guideline_step_small_70,
                            R.layout.item_patient_guideline_step_small_80,
                            R.layout.item_patient_guideline_step_small_90,
                            R.layout.item_patient_guideline_step_unknow)
                } else {
                    intArrayOf(R.layout.item_patient_guideline_step_10,
                            R.layout.item_patient_guideline_step_20,
                            R.layout.item_patient_guideline_step_40,
                            R.layout.item_patient_guideline_step_50,
                            R.layout.item_patient_guideline_step_60,
                            R.layout.item_patient_guideline_step_70,
                            R.layout.item_patient_guideline_step_80,
                            R.layout.item_patient_guideline_step_90,
                            R.layout.item_patient_guideline_step_unknow)
                }, isHome)
        viewBinding.stepRecyclerView.adapter = adapter
        // Outside home mode clicks are dropped, even when itemClickListener is set.
        adapter?.setListener(object : ItemClickListener<StepBean> {
            override fun onItemClick(view: View, position: Int, item: StepBean) {
                if(isHome) {
                    itemClickListener?.onItemClick(view, position, item)
                }
            }
        })
    }

    override fun createViewModel(): ViewModel {
        // Scoped to this fragment; setEnabled receives the mode before the adapter, built later in
        // initView, uses the view model.
        viewModel = ViewModelProviders.of(this).get(PatientStepViewModel::class.java)
        viewModel.setEnabled(isHome)
        return viewModel
    }

    /**
     * Observers are attached before updateAppt runs, so the steps it produces reach submitSteps.
     */
    override fun loadData() {
        //状态变化
        observeViewModel()
        //注册第一次获取数据
        loadAppointment()
    }

    private fun observeViewModel() {
        //步骤列表
        viewModel.stepItems.observe(this, Observer { submitSteps(it) })
        //导航
        viewModel.mapSelectLiveData.observe(this, Observer { showMapPickerDialog(it) })
        //定位的位置
        viewModel.getCurrentStepIndex().observe(this, Observer { scrollToPosition(it) })

        //点击了注意
        LiveEventBus.get<Any>("PATIENT_GUIDELINE_NOTE_CLICK")
                .observe(this,
                        Observer {
                            // Every open step page listens on the same bus key, so only the
                            // resumed one shows the dialog.
                            if (isResumed) {
                                NoteBottomSheetDialogFragment()
                                        .show(childFragmentManager, "note")
                            }
                        })

        //生成二维码
        LiveEventBus
                .get<GuidelineApptBean>("PATIENT_GUIDELINE_DECLARATION_CODE")
                .observe(this,
                        Observer {
                            if (isResumed) {
                                QRCodeFragment.show(
                                        childFragmentManager,
                                        patientInfo.patientCode,
                                        it?.appt?.vaccineType ?: 1
                                )
                            }
                        })

        // 生成mrn二维码
        LiveEventBus
                .get<GuidelineApptBean>("PATIENT_GUIDELINE_MRN_CODE")
                .observe(this,
                        Observer {
                            if (isResumed) {
                                CheckInVisitCodeDialogFragment.newInstance(
                                        CheckInVisitCodeBean(
                                                it?.appt?.checkInTime,
                                                it?.appt?.departmentFlag,
                                                it?.appt?.isChecked()
                                        ),
                                        patientInfo
                                )
                                        .show(childFragmentManager, "mrn")
                            }
                        })
        LiveEventBus.get<Int>("PATIENT_GUIDELINE_APPT_TO_TOP").observe(this, Observer {
            // The event carries a page index, so only the page whose position matches scrolls back
            // to the top.
            if (it != null && it == position) {
                if (isResumed) {
                    scrollToPosition(0)
                }
            }
        })
    }

    /**
     * 更新到步骤列表
     */
    private fun submitSteps(list: List<StepBean>) {
        // Posting defers the update until the RecyclerView finishes its current layout pass.
        viewBinding.stepRecyclerView.post {
            adapter?.setData(list)
            if (isHome) {
                viewModel.updateStepIndex(apptBean)
            } else {
                // Outside home mode only the selected page recomputes its step index, which keeps
                // pages that are not shown from scrolling.
                if (position == selectedPosition) {
                    viewModel.updateStepIndex(apptBean)
                }
            }
        }
    }

    private fun scrollToPosition(index: Int) {
        viewBinding.stepRecyclerView.post {
            if (isHome) {
                linearLayoutManager.scrollToPositionWithOffset(index, 0)
            } else {
                // The full layout keeps the target step 55dp below the top, converted to pixels
                // for the current density; home mode aligns it flush.
                linearLayoutManager.scrollToPositionWithOffset(index, DensityUtils.dp2px(55f).toInt())
            }
        }
    }

    private fun loadAppointment() {
        // The safe cast yields null when the argument is missing, and then no header is shown and
        // no steps are requested.
        apptBean = requireArguments().get("apptListBean") as? GuidelineApptBean
        // A plain cast, so a missing flag throws here.
        val isNeedSmoothToPosition = requireArguments().get("isNeedSmoothToPosition") as Boolean
        apptBean?.let {
            showAppointmentInfo(it.appt)
            viewModel.updateAppt(it, patientInfo, isNeedSmoothToPosition)
        }
    }

    /**
     * 展示预约信息
     */
    private fun showAppointmentInfo(apptInfo: ApptBean?) {
        if (apptInfo != null) {
            // A ViewStub can be inflated only once, so this runs once per view, from loadData.
            var view: View? = if (isHome) viewBinding.appointmentInfoSmallStub.inflate() else viewBinding.appointmentInfoStub.inflate()
            view?.apply {
                val appointTime = findViewById<TextView>(R.id.appoint_time)
                val doctorName = findViewById<TextView>(R.id.doctor_name)
                val start = apptInfo.startTime
                // With no start time, both the time and the doctor name keep the layout's default
                // text.
                if (start != null) {
                    appointTime.text = DateUtils.formatDate(start, "yyyy.MM.dd HH:mm")
                    doctorName.text = apptInfo.doctorName
                }
                // The note view may be missing from a layout, so its listener is attached only
                // when it exists.
                findViewById<TextView>(R.id.tv_note)?.setOnClickListener {
                    NoteBottomSheetDialogFragment()
                            .show(childFragmentManager, "note")
                }
            }
        }
    }

    private fun showMapPickerDialog(map: Map<String, Any>) {
        // The listener below captures mapTypeList and map from the first call, and later calls
        // reuse them until pickerDialog is cleared.
        if (pickerDialog == null) {
            val mapTypeList = map["mapTypeList"] as? List<String>
            pickerDialog = PickerBottomSheetDialogFragment.Builder(this)
                    .setData(mapTypeList)
                    .setTitle(getString(R.string.i18n_select_maps_tips_01))
                    .setCancelable(false)
                    .setCancelText(App.getInstance().getString(R.string.i18n_cancel))
                    .setOnItemSelectedListener {
                        // The selected row index picks the map type; a null list passes null on to
                        // the view model.
                        viewModel.openMapNavigation(requireActivity(), mapTypeList?.get(it), map["apptListBean"] as GuidelineApptBean)
                        pickerDialog!!.dismiss()
                    }
                    .build()
        }

        pickerDialog!!.show()
    }

    /**
     * Drops the cached dialog so the next view builds a new one, bound to the new fragment state.
     */
    private fun unobserveViewModel() {
        viewModel.stepItems.removeObservers(viewLifecycleOwner)
        viewModel.mapSelectLiveData.removeObservers(viewLifecycleOwner)
        viewModel.getCurrentStepIndex().removeObservers(viewLifecycleOwner)
        LiveEventBus.get<Any>("PATIENT_GUIDELINE_NOTE_CLICK").removeObservers(viewLifecycleOwner)
        LiveEventBus.get<Any>("PATIENT_GUIDELINE_DECLARATION_CODE").removeObservers(viewLifecycleOwner);
        LiveEventBus.get<Any>("PATIENT_GUIDELINE_MRN_CODE").removeObservers(viewLifecycleOwner);
        pickerDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unobserveViewModel()
    }

    /**
     * Does nothing before initView has created the adapter. Otherwise it rebuilds the steps
     * directly, bypassing stepItems, so the step index is not recomputed and the list is not
     * scrolled.
     */
    fun updateAppointment(apptListBean: GuidelineApptBean) {
        if (adapter != null) {
            apptBean = apptListBean
            adapter?.setData(viewModel.buildStepItems(apptListBean))
        }
    }
}
