/*
 * Hosts the self-sign screen: a patient selector with a SelfSignFragment that the activity drives
 * through the fragment manager. Before binding, it reads an optional JSON "parameters" extra and
 * passes any patientCode to the selector as the MRN. Selector callbacks forward a clicked patient
 * to the fragment and reload appointments on entering multi-select mode or on unchecking. They
 * also report the mode to SelfSignViewModel. onStart refreshes the selector's patient, and the
 * draggable image refreshes the fragment's sign status.
 */
package com.dalriro.health.app.ui.sign

import android.os.Bundle

import androidx.activity.viewModels

import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.BaseDataBindActivity
import com.dalriro.health.app.BR
import com.dalriro.health.app.R
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ActivitySelfSignBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.ui.sign.fragment.SelfSignFragment
import com.dalriro.health.app.ui.sign.viewModel.SelfSignViewModel
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.widget.header.CommonHeaderListener

class SelfSignActivity : BaseDataBindActivity<ActivitySelfSignBinding>() {

    private val viewModel by viewModels<SelfSignViewModel>()

    override fun getViewModel(): BaseViewModel = viewModel

    // 40 is the binding's viewModel variable.
    override fun getVariableId(): Int = BR.selfSignViewModelId

    private val layoutId = R.layout.activity_self_sign

    private val pageId = 40

    override fun getLayoutId(): Int = layoutId

    fun getPageId(): Int = pageId

    override fun onPreBind(savedInstanceState: Bundle?) {
        // parseIntentParameters ignores the bundle it is given and reads the "parameters" string
        // from the intent itself.
        parseIntentParameters(intent.extras)
    }

    override fun initEvent() {
        super.initEvent()
        binding.patientSelectList.setListener(object : PatientSelectListener {
            override fun onSelectionModeChanged(isMultiMode: Boolean) {
                // Entering multi-select reloads appointments before the view model gets the new
                // mode; leaving it only updates the view model.
                if (isMultiMode) {
                    refreshFragments()
                }
                viewModel.updateState(isMultiMode)
            }

            override fun onPatientClick(patient: PatientInfo, position: Int) {
                forwardPatientInfo(patient)
            }

            override fun onCheckedChanged(checked: Boolean) {
                // Appointments are reloaded only when the check is cleared, not when it is set.
                if (!checked) {
                    refreshFragments()
                }
            }
        })

        binding.emptyFamilyView.setBtnClickListener {
            // All route parameters are strings, including type 2.
            jumpToRouterWithParams(
                "familyManager",
                "fromPage" to "selfSignRNPage",
                "isHiddenNavLine" to "1",
                "type" to 2.toString()
            )
        }

        binding.draggableImage.onSingleClick {
            // Every SelfSignFragment held by this activity's fragment manager is refreshed,
            // although initView adds only one.
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is SelfSignFragment) {
                    fragment.refreshSignStatus()
                }
            }
        }

    }

    class MapTypeToken : TypeToken<Map<String, Any>>()

    private fun parseIntentParameters(bundle: Bundle?) {

        val paramsJson = this.intent?.getStringExtra("parameters")
        if (paramsJson.isNullOrEmpty()) {
            return
        }
        AppLogger.logErrorTagged("resultFamilyTag", "parameters:$paramsJson")
        /**
         * runCatching turns malformed JSON or a Gson failure into null, so the method returns
         * without touching the selector. For example, {"patientCode":"A1"} sets the MRN to A1,
         * while a numeric patientCode such as 12345 comes back from Gson as a Double and becomes
         * "12345.0".
         */
        val mrn = runCatching {
            val params = GsonUtils.instance.fromJson<Map<String, Any>>(
                paramsJson,
                MapTypeToken().type
            )

            params["patientCode"]?.toString()
        }.getOrNull()
        if (mrn.isNullOrEmpty()) {
            return
        }
        binding.patientSelectList.setMrn(mrn)
    }

    /**
     * The visibility flag is written straight into the view model's loading value.
     */
    fun setSubmitButtonVisible(isShowBtn: Boolean) {
        AppLogger.logErrorTagged("updateBtnTag", "isShowBtn:$isShowBtn")
        viewModel.loading.value = isShowBtn
    }

    override fun initView() {
        binding.patientSelectList.initPageDef("selfSignRNPage")
        binding.patientSelectList.setAuthCode("APPT")
        binding.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {

            override fun onBackClick() {
                onBackPressed()
            }
        })
        // replace puts a new SelfSignFragment into fl_content each time initView runs, and the
        // loops in this class then reach it through supportFragmentManager.fragments.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, SelfSignFragment.newInstance()).commit()
    }

    override fun onStart() {
        super.onStart()
        binding.patientSelectList.updatePatient()
    }

    private fun refreshFragments() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is SelfSignFragment) {
                fragment.refreshAppointments()
            }
        }
    }

    private fun forwardPatientInfo(patient: PatientInfo) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is SelfSignFragment) {
                fragment.setPatientInfo(patient)
            }
        }
    }
}
