/*
 * Shows a patient's refill appointments as two paged lists, in progress and finished, below a
 * patient selector. A patient code from the launching intent's JSON preselects a patient. After
 * that, the selector's callbacks drive every RefillApptListFragment held by the activity's
 * fragment manager, either reloading them or passing them the tapped patient. Selection mode is
 * mirrored into the view model. Each page change copies the current fragment's refreshing state
 * into the view model's top-divider value and the tab background.
 */
package com.dalriro.health.app.ui.prescription.refill

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.dalriro.health.app.BaseDataBindActivity
import com.dalriro.health.app.BR
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ActivityRefillAppointmentBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.ui.prescription.refill.bean.RefillType
import com.dalriro.health.app.ui.prescription.refill.fragment.RefillApptListFragment
import com.dalriro.health.app.ui.prescription.refill.viewmodel.RefillApptActivityViewModel
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.widget.header.CommonHeaderListener
import org.json.JSONException
import org.json.JSONObject

class RefillApptListActivity : BaseDataBindActivity<ActivityRefillAppointmentBinding>() {

    private val refillViewModel: RefillApptActivityViewModel by viewModels()

    override fun onPreBind(savedInstanceState: Bundle?) {
        // The extra is optional: a missing or empty value leaves the selector's patient unchanged,
        // and text that is not valid JSON is logged and ignored. optString yields an empty string
        // when patientCode is absent, so only a non-empty code reaches setMrn.
        intent.getStringExtra("parameters")?.let { param ->
            if (param.isNotEmpty()) {
                try {
                    val jsonObject = JSONObject(param)
                    jsonObject.optString("patientCode").let { patientCode ->
                        if (patientCode.isNotEmpty()) {
                            viewBind.patientRecycler.setMrn(patientCode)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        viewBind.patientRecycler.setListener(object : PatientSelectListener {
            override fun onSelectionModeChanged(selectionMode: Boolean) {
                // Entering selection mode reloads every list first; leaving it reloads nothing.
                // The new mode is passed to the view model in both cases.
                if (selectionMode) {
                    refreshListFragments()
                }
                refillViewModel.setSelectionMode(selectionMode)
            }

            override fun onPatientClick(model: PatientInfo, position: Int) {
                // A tapped patient is pushed to every list fragment the fragment manager holds,
                // with no reload started here.
                notifyFragmentsPatient(model)
            }

            override fun onCheckedChanged(samePatient: Boolean) {
                if (!samePatient) {
                    refreshListFragments()
                    // When the patient changes, every list is reloaded and the pager jumps back
                    // to the first tab without animation; setCurrentItem is skipped when the first
                    // tab is already showing.
                    if (viewBind.viewPagerRefill.currentItem != 0) {
                        viewBind.viewPagerRefill.setCurrentItem(0, false)
                    }
                }
            }
        })
        // The empty-state button opens the family management route and names this page as its
        // origin; onStart refreshes the selector when this activity is shown again.
        viewBind.emptyView.setBtnClickListener {
            jumpToRouterWithParams(
                this,
                "familyManager",
                "fromPage" to "refillOrderApptList",
                "isHiddenNavLine" to "1",
                "type" to 2.toString()
            )
        }
    }

    override fun initView() {
        super.initView()
        viewBind.patientRecycler.initPageDef("refillOrderApptList")
        viewBind.patientRecycler.setAuthCode("MEDICAL_REPORT")
        viewBind.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        initViewPager()
    }

    private fun refreshListFragments() {
        // Every RefillApptListFragment found in the activity's fragment manager is reloaded, the
        // hidden page included once it exists; fragments of other types are skipped.
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is RefillApptListFragment) {
                fragment.reload()
            }
        }
    }

    private fun initViewPager() {
        viewBind.viewPagerRefill.apply {
            // The pager holds two pages, in-progress at position 0 and finished at position 1, and
            // the tab titles below follow the same order. apply returns the pager itself, so the
            // page-change callback is registered on the pager.
            adapter = BasePagerFgAdapter(this@RefillApptListActivity).apply {
                updateFragments(
                    mutableListOf(
                        RefillApptListFragment.create(RefillType.InProgress),
                        RefillApptListFragment.create(RefillType.Finished),
                    )
                )
            }
        }.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                refreshTabStyle()
            }
        })
        // A limit of 2 keeps the second page created alongside the first, so the fragment-manager
        // loops reach both lists.
        viewBind.viewPagerRefill.offscreenPageLimit = 2
        viewBind.tabLayout.setUpCustomStyleAppointment(
            mutableListOf(
                getString(R.string.i18n_mG44l913_1669276603789_info),
                getString(R.string.i18n_AfoA3z8V_1669276618038_info)
            ),
            viewBind.viewPagerRefill
        )
        // Opens on the in-progress page without a scroll animation.
        viewBind.viewPagerRefill.setCurrentItem(0, false)
    }

    fun refreshTabStyle() {
        val fragments = supportFragmentManager.fragments
        // The current page index is used directly as an index into the fragment manager's list. If
        // no fragment sits there, or it is not a list fragment, the divider value and tab
        // background stay as they were.
        val fragment = fragments.getOrNull(viewBind.viewPagerRefill.currentItem)
        if (fragment is RefillApptListFragment) {
            // The fragment's isRefreshing() result becomes the top-divider value, and the tab
            // background follows it.
            val topDividerVisible = fragment.isRefreshing()
            refillViewModel.topDividerVisible.value = topDividerVisible
            if (topDividerVisible) {
                viewBind.tabLayout.setBackgroundResource(R.drawable.shape_report_top_tab_bg)
            } else {
                viewBind.tabLayout.setBackgroundResource(R.drawable.shape_report_top_round_tab_bg)
            }
        }
    }

    private fun notifyFragmentsPatient(patientInfo: PatientInfo) {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is RefillApptListFragment) {
                fragment.setPatientInfo(patientInfo)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the patient selector each time the activity becomes visible, including on
        // return from the route opened by the empty view.
        viewBind.patientRecycler.updatePatient()
    }

    fun getPageType(): Int {
        return 28
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_refill_appointment
    }

    override fun getVariableId(): Int {
        return BR.refillApptViewModelId
    }

    override fun getViewModel(): RefillApptActivityViewModel {
        return refillViewModel
    }

}
