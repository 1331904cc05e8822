/*
 * Hosts a patient selector list above a SelfProcessFragment placed in fl_content, and relays
 * selector events to that fragment. The patient list reports selection-mode changes to the
 * activity-scoped SelfProcessModel, and reports patient clicks and unchecking to every attached
 * SelfProcessFragment. initView sets up the list and fragment, and onStart reloads patients each
 * time the screen becomes visible.
 */
package com.dalriro.health.app.ui.mine.v2

import androidx.activity.viewModels
import com.dalriro.health.app.BaseDataBindActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ActivitySelfProcessBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.ui.sign.fragment.SelfProcessFragment
import com.dalriro.health.app.ui.sign.viewModel.SelfProcessModel
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.widget.header.CommonHeaderListener

class SelfProcessActivity : BaseDataBindActivity<ActivitySelfProcessBinding>() {
    /**
     * Created lazily and scoped to this activity; getViewModel hands the same instance to the data
     * binding base class.
     */
    private val selfProcessModel by viewModels<SelfProcessModel>()
    override fun getLayoutId(): Int {
        return R.layout.activity_self_process
    }

    // data binding variable id of the view model
    override fun getVariableId(): Int {
        return 37
    }

    override fun getViewModel(): SelfProcessModel {
        return selfProcessModel
    }

    override fun initEvent() {
        super.initEvent()
        binding.patientRecyclerView.listener = object : PatientSelectListener {
            override fun onSelectionModeChanged(selecting: Boolean) {
                // Entering or leaving selection mode only updates view model state; the fragment
                // is not told.
                getViewModel().updateState(selecting)
            }

            override fun onPatientClick(patientInfo: PatientInfo, position: Int) {
                dispatchPatient(patientInfo, position)
            }

            override fun onCheckedChanged(checked: Boolean) {
                // Only unchecking reloads the fragment lists; checking changes nothing here.
                if (!checked) refreshFragments()
            }
        }

        binding.emptyFamilyView.setBtnClickListener {
            // The empty-family button opens the familyManager route, passing this page as its
            // source.
            jumpToRouterWithParams(
                this,
                "familyManager",
                Pair("fromPage", "selfDeclarationRNPage"),//页面来源
                Pair("isHiddenNavLine", "1"),//这个参数控制标题上下分割线
                Pair("type", 2.toString())
            )
        }
        binding.imageView.onSingleClick {
            RnUtil.getInstance().openOnlineConsultation()
        }

    }

    override fun initObserver() {
    }

    override fun initView() {
        binding.patientRecyclerView.run {
            // The page key and auth code are set before the first updatePatient call in onStart.
            initPageDef("selfDeclarationRNPage")
            authCode = "APPT"
        }
        binding.header.setCommonHeaderListener(object :CommonHeaderListener{
            override fun onBackClick() {
                onBackPressed()
            }
        })
        // replace empties fl_content first, so the container holds this one new fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, SelfProcessFragment.newInstance())
            .commit()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so patients added elsewhere, such as in the family manager, show up
        // on return.
        binding.patientRecyclerView.updatePatient()
    }

    private fun refreshFragments() {
        // If no SelfProcessFragment is attached, nothing is refreshed.
        supportFragmentManager.fragments.forEach {
            if (it is SelfProcessFragment) {
                it.refreshList()
            }
        }
    }

    private fun dispatchPatient(patientInfo: PatientInfo, position: Int) {
        // Every attached SelfProcessFragment gets the clicked patient and its list position.
        supportFragmentManager.fragments.forEach {
            if (it is SelfProcessFragment) {
                it.loadPatient(patientInfo, position)
            }
        }
    }
}
