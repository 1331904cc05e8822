/*
 * Shows two appointment lists, recent and history, in a ViewPager2 with tabs below a patient
 * selector strip. An optional JSON "parameters" extra can preset a patient code before binding.
 * Patient selector callbacks reach every MyAppointmentFragment held by the FragmentManager: a
 * patient click passes the patient to each one, and selection-mode changes or unchecking reload
 * them. Each page change copies the current page's status into the view model's
 * currentPageHasItems. onStart asks the selector to update each time the screen comes back to the
 * foreground.
 */
package com.dalriro.health.app.ui.appointment.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.dalriro.health.app.BaseDataBindActivity
import com.dalriro.health.app.BR
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ActivityMyAppointmentBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.ui.appointment.fragment.MyAppointmentFragment
import com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentViewModel
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.dp
import com.dalriro.health.app.widget.header.CommonHeaderListener
import org.json.JSONException
import org.json.JSONObject

class MyAppointmentActivity : BaseDataBindActivity<ActivityMyAppointmentBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_appointment
    }

    override fun getVariableId(): Int = BR.myAppointmentAcViewModelId

    @get:JvmName("myAppointmentViewModel")
    private val viewModel by viewModels<MyAppointmentViewModel>()

    override fun getViewModel() = viewModel

     /**
      * Runs before binding. A missing, empty or malformed extra leaves the selector unchanged, and
      * a JSON error is only printed. optString returns an empty string for a missing key, so the
      * check below skips that case as well.
      */
     override fun onPreBind(savedInstanceState: Bundle?) {
        val data = intent.getStringExtra("parameters")
        if (data.isNullOrEmpty().not()) {
            try {
                JSONObject(data).apply {
                    val patientCode = optString("patientCode")
                    if (patientCode.isNullOrEmpty().not()) {
                        viewBind.patientRecycler.setMrn(patientCode)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        viewBind.apply {
            patientRecycler.setListener(object : PatientSelectListener {
                // Entering selection mode reloads the pages first. The view model's tab state is
                // updated on every change, whether selection is turning on or off.
                override fun onSelectionModeChanged(isSelecting: Boolean) {
                    if (isSelecting) {
                        refreshFragments()
                    }
                    viewModel.selectTab(isSelecting)
                }

                override fun onPatientClick(patient: PatientInfo, itemPosition: Int) {
                    dispatchPatientInfo(patient)
                }

                // Only unchecking acts: the pages reload and the pager jumps back to the first tab
                // without animation.
                override fun onCheckedChanged(checked: Boolean) {
                    if (checked.not()) {
                        refreshFragments()
                        if (viewPagerReport.currentItem != 0) {
                            viewPagerReport.setCurrentItem(0, false)
                        }
                    }
                }
            })
            // Opens the family manager route with this page given as the origin.
            emptyFamilyView.setBtnClickListener {
                jumpToRouterWithParams(this@MyAppointmentActivity, "familyManager",
                    "fromPage" to "myApptPage",
                    "isHiddenNavLine" to "1",
                    "type" to 2.toString())
            }
        }
    }

    /**
     * Uses the pager position as an index into the FragmentManager's fragment list, so this relies
     * on that list following page order. If the index is out of range, getOrNull gives null and
     * nothing is updated.
     */
    fun syncSelectionState() {
        val fragments = supportFragmentManager.fragments // 获取当前 FragmentManager 中所有的 Fragment
        val currentFragment = fragments.getOrNull(viewBind.viewPagerReport.currentItem)
        if (currentFragment is MyAppointmentFragment) {
            viewModel.currentPageHasItems.value = currentFragment.isStatusActive()
        }
    }

    override fun initView() {
        viewBind.apply {
            patientRecycler.initPageDef("myApptPage")
            patientRecycler.setAuthCode("APPT")
            // The header title changes only when the session is both logged in and VIP.
            if (Session.isLoggedIn && Session.isVip) {
                commonHeader.setCenterText(R.string.i18n_6nExNXm5_1639449646410_info)
            }
            commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
                override fun onBackClick() {
                    onBackPressed()
                }
            })

            // In English, the top view grows by 12dp and the tab layout's top margin is set to
            // 12dp. For example, at a density of 2 both come to 24 px. The height is added to,
            // while the margin is replaced.
            if (LanguageUtils.isEn()) {
                viewTop.layoutParams = (viewTop.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.height += 12f.dp.toInt()
                }
                tabLayout.layoutParams = (tabLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.topMargin = 12f.dp.toInt()
                }
            }
            setupViewPager()
        }

    }

    private fun setupViewPager() {
        val pagerAdapter = BasePagerFgAdapter(this)
        pagerAdapter.updateFragments(
            mutableListOf(
                MyAppointmentFragment.newInstance(0),
                MyAppointmentFragment.newInstance(1)
            )
        )
        viewBind.viewPagerReport.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // 页面切换后同步当前页的状态
                    syncSelectionState()
                }
            })
            // With only two pages, a limit of 2 lets both pages stay attached once created, so the
            // fragment loops in this class can reach both of them.
            offscreenPageLimit = 2
        }
        viewBind.tabLayout.setUpCustomStyleAppointment(
            mutableListOf(
                getString(R.string.i18n_recent_appointment),
                getString(R.string.i18n_history_appointment)
            ), viewBind.viewPagerReport
        )
        // Starts on the recent tab (index 0) without animation.
        viewBind.viewPagerReport.setCurrentItem(0, false)


    }

    /**
     * Every attached MyAppointmentFragment receives the patient, not only the page that is
     * visible.
     */
    private fun dispatchPatientInfo(info: PatientInfo) {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is MyAppointmentFragment) {
                fragment.updatePatient(info)
            }
        }
    }

    /**
     * Reloads every attached appointment page. Other fragment types are skipped.
     */
    private fun refreshFragments() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is MyAppointmentFragment) {
                fragment.refresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from another screen such as the family
        // manager.
        viewBind.patientRecycler.updatePatient(1)
    }
}
