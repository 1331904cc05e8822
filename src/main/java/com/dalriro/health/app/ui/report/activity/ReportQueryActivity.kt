/*
 * Shows a patient's reports on two ViewPager2 pages, each a ReportFragment, under a patient
 * selector and two drop-down filters, and keeps the filters, the pages and the chosen patient in
 * step. initView reads the launch parameters, builds the pager, tabs and filter listeners, and
 * asks the view model for report types. initData fills the date filter, and initEvents wires the
 * patient and page events. Filter picks act on the fragment at the pager's current index, while
 * patient changes and resets go to every ReportFragment the fragment manager holds.
 * requestVerification stores routing arguments that the next onStart consumes once, after reading
 * the return flag.
 */
package com.dalriro.health.app.ui.report.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.BR
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ActivityReportQueryBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.ui.report.fragment.ReportFragment
import com.dalriro.health.app.ui.report.viewModel.ReportQueryViewModel
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.ui.verfiction_family.VerificationFamilyActivity
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.ReportTipsDialog
import com.dalriro.health.app.widget.filter.FilterModel
import com.dalriro.health.app.widget.filter.FilterSelectListener
import com.dalriro.health.app.widget.header.CommonHeaderListener

class ReportQueryActivity : BaseDataBindActivity<ActivityReportQueryBinding>() {


    override val viewModel: ReportQueryViewModel by viewModels()

    /**
     * Set by requestVerification and read, then cleared, by the next onStart; the first value is
     * the email argument, later passed on as a router name, and the second is the bundle for the
     * web app.
     */
    private var pendingRouteArgs: Pair<String?, Bundle?>? = null
    override val layoutResId: Int = R.layout.activity_report_query
    override val variableId: Int = BR.reportQueryAcId
    private val pageSize: Int = 30
    /**
     * Page choice from the launch tabId, default 1; the first reset maps 1 to page 0 and any other
     * value to page 1.
     */
    private var tabIndex = 1
    /**
     * True until that first mapping runs, so every later reset goes to page 0 instead.
     */
    private var shouldResetTab: Boolean = true
    private fun resetFragments() {
        // Compared with != false so a null value is also written, while an equal value is not
        // written again.
        if (viewModel.checkEnabled.value != false)
            viewModel.checkEnabled.value = false
        binding.dropDesk.updateSelect(null)
        // Reset returns every page to search value "2" with no department. applySearch and
        // applySelectType get false for isLoad, and refreshList then reloads each list once.
        binding.dropDate.updateSelect("2")
        // Each ReportFragment held by the fragment manager is reset, not only the visible one.
        supportFragmentManager.fragments.forEach { currentFragment ->
            if (currentFragment is ReportFragment) {
                currentFragment.applySearch("2", false)
                currentFragment.applySelectType(null, false)
                currentFragment.refreshList()
            }

        }

    }

    override fun initData() {
        setupFilters()
    }

    override fun initEvents() {
        super.initEvents()
        binding.patientRecyclerView.setListener(object : PatientSelectListener {
            override fun onSelectionModeChanged(isManager: Boolean) {
                // Entering manager mode clears all filters first; leaving it shows the header icon
                // and flipper again but does not restart flipping.
                if (isManager)
                    resetFragments()
                viewModel.setReportMode(isManager)
                val imgRight = binding.commonHeader.imgRight
                imgRight.isVisible = !isManager
                binding.viewFlipper.isVisible = !isManager
                if (isManager)
                    binding.viewFlipper.stopFlipping()
            }

            override fun onPatientClick(model: PatientInfo, position: Int) {
                // Posted to the pager's queue so the switch runs after this callback returns, not
                // inside it.
                binding.viewPager.post {
                    updateSelectPatient(model)
                }
            }

            override fun onCheckedChanged(isLastCurrent: Boolean) {
                AppLogger.e("onPageSelectedTag", "resetLastCurrent-isLastCurrent:$isLastCurrent")
                // Only a change that does not keep the last current patient resets the filters and
                // picks a page.
                if (!isLastCurrent) {
                    resetFragments()
                    if (shouldResetTab) {
                        // Posted so the page change runs on a later pass of the main loop; for
                        // example tabId 2 lands on page 1 and tabId 1 on page 0.
                        binding.viewPager.post {
                            binding.viewPager.setCurrentItem(
                                if (tabIndex == 1) 0 else 1,
                                false
                            )
                        }
                        shouldResetTab = false
                    } else {
                        // Later resets go back to page 0, skipping the call when that page is
                        // already shown.
                        if (binding.viewPager.currentItem != 0)
                            binding.viewPager.setCurrentItem(0, false)
                    }
                    // The department drop-down can open on any page but page 1, which has no type
                    // list; the date drop-down always can.
                    binding.dropDesk.setOpenClick(binding.viewPager.currentItem != 1)
                    binding.dropDate.setOpenClick(true)
                }
            }
        })
        binding.emptyFamilyView.setBtnClickListener {
            // This saved entry is removed again in onStart, once this activity starts again.
            ActivityFinder.saveData(
                "sendVerificationCode",
                GsonUtils.instance.toJson(mutableMapOf("type" to "1"))
            )
            jumpToRouterWithParams(
                this,
                "familyManager",
                "fromPage" to "myReportPage",
                "isHiddenNavLine" to "1",
                "type" to 2.toString(),
            )
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // While the pager drags or settles neither drop-down can open; once idle the date
                // one can, and the department one can except on page 1.
                binding.dropDesk.setOpenClick(
                    if (state == ViewPager2.SCROLL_STATE_IDLE) binding.viewPager.currentItem != 1 else false
                )
                binding.dropDate.setOpenClick(state == ViewPager2.SCROLL_STATE_IDLE)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AppLogger.e("onPageSelectedTag", "onPageSelected-position:$position")
                // Skipped when the fragment at the new index is not a ReportFragment.
                if (currentFragment != null) updateFilterData()
            }
        })
    }

    private fun updateFilterData() {
        val currentFragment = currentFragment
        // Page 1 gets no type list and no arrow; page 0 shows the fetched report types with the
        // fragment's filterCode preselected.
        if (binding.viewPager.currentItem == 1) {
            binding.dropDesk.updateAddNormalType(false)
            binding.dropDesk.setData(null)
            binding.dropDesk.setArrowShowType(false)
        } else {
            val selectFilter = currentFragment?.filterCode
            binding.dropDesk.updateAddNormalType(true)
            binding.dropDesk.setArrowShowType(true)
            binding.dropDesk.setData(viewModel.reportTypes.value, selectFilter)
        }
        // Falls back to "2", the same value resetFragments applies, when there is no fragment or
        // no searchText.
        binding.dropDate.setSelectValue(currentFragment?.searchText ?: "2")

    }

    private fun updateSelectPatient(model: PatientInfo) {
        AppLogger.e("onPageSelectedTag", "updateSelectPatient-model:$model")
        supportFragmentManager.fragments.forEach { currentFragment ->
            if (currentFragment is ReportFragment) {
                // Every ReportFragment gets the patient, so both pages show the same patient.
                currentFragment.switchPatient(model)
            }
        }
    }


    val currentFragment: ReportFragment?
        get() {
            // Indexes the fragment manager's list by pager position, so it relies on that list
            // holding the pages in page order; anything else at that index yields null.
            return supportFragmentManager.fragments.getOrNull(binding.viewPager.currentItem) as? ReportFragment
        }

    override fun onBindingReady() {
        super.onBindingReady()
        // Each report-over result is forwarded to every ReportFragment as its route-use flag.
        viewModel.reportOver.observe(this) { check ->
            AppLogger.e("overCheckTag", "fragments:${supportFragmentManager.fragments.size}")
            supportFragmentManager.fragments.forEach {
                if (it is ReportFragment)
                    it.setUseActivityRoute(check)
            }
        }

        // Report types from fetchReportType refill the department drop-down for the current page.
        observeAll(this, viewModel.reportTypes) {
            updateFilterData()
        }

    }

    fun requestVerification(email: String?, bundle: Bundle?) {
        AppLogger.e("overCheckTag", "emailStr:$email")
        // Kept until onStart, which opens the stored route only if the return value says so.
        pendingRouteArgs = email to bundle
        VerificationFamilyActivity.openWithArea(
            this,
            Session.phone,
            Session.areaCode,
            "myReportPage",
            getString(R.string.i18n_Q1su4GGZ_1637308408878_info)
        )
    }

    override fun initView() {
        parseIntentParameters()
        // Stays hidden until onSelectionModeChanged reports a non-manager mode.
        binding.viewFlipper.isVisible = false
        binding.finishMarqueeView.postDelayed({
            setupMarquee(binding.finishMarqueeView)
        }, 1000)
        binding.viewFlipper.post {
            // At each in-animation start, the incoming child's text is set, its marquee is stopped
            // with a repeat limit of 0, and setupMarquee restarts it one second later.
            binding.viewFlipper.inAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    if (binding.viewFlipper.displayedChild == 0) {
                        binding.finishMarqueeView.setText(R.string.i18n_LI3b47K8_1649300719192_info)
                        binding.finishMarqueeView.setMarqueeRepeatLimit(0)
                        binding.finishMarqueeView.postDelayed({
                            setupMarquee(binding.finishMarqueeView)
                        }, 1000)
                    } else {
                        binding.questionMarqueeView.text =
                            getString(R.string.i18n_cGCUVFHN_1652338114676_info)
                        binding.questionMarqueeView.setMarqueeRepeatLimit(0)
                        binding.questionMarqueeView.postDelayed({
                            setupMarquee(binding.questionMarqueeView)
                        }, 1000)
                    }
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        }
        binding.setLn(ReportButtonClickListener)
        binding.patientRecyclerView.initPageDef("myReportPage")
        binding.patientRecyclerView.setAuthCode("REPORT")
        binding.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {
                showTips()
            }
        })
        binding.dropDesk.setCommonDropItemSelectListener(object :
            FilterSelectListener<FilterModel?> {
            override fun onItemSelected(
                item: FilterModel?,
                isSelected: Boolean
            ) {
                // Applies only to the page now shown; the other page keeps its own type filter.
                currentFragment?.applySelectType(item?.value, isSelected)
            }

            override fun onSelectAllChanged(selectAll: Boolean) {
                // selectAll true gives the round_12_top background, false gives round_12.
                updateHeaderBackground(!selectAll)
            }
        })
        binding.dropDate.setCommonDropItemSelectListener(object :
            FilterSelectListener<FilterModel?> {
            override fun onItemSelected(
                item: FilterModel?,
                isSelected: Boolean
            ) {
                AppLogger.e("selectTypeTag", "loadCurrentFg:${currentFragment}")
                // Like the type filter, the time filter changes only the visible page.
                currentFragment?.applySearch(
                    item?.value,
                    isSelected
                )
            }

            override fun onSelectAllChanged(selectAll: Boolean) {
                updateHeaderBackground(!selectAll)
            }
        })
        binding.viewPager.adapter =
            BasePagerFgAdapter(this).apply {
                // Two pages, created with the arguments 0 and 1.
                updateFragments(
                    mutableListOf(
                        ReportFragment.newInstance(0),
                        ReportFragment.newInstance(1)
                    )
                )
            }
        // Fixed tabs when LanguageUtils.isZh() holds, scrollable tabs otherwise.
        binding.tabLayout.setTabMode(if (LanguageUtils.isZh()) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE)
        // Keeps both pages created, so the loops over supportFragmentManager.fragments reach each
        // ReportFragment.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setUpCustomStyleAppointment(
            mutableListOf(
                getString(R.string.i18n_0LhIYX6q_1637308408878_info),
                getString(R.string.i18n_wQpqY4V9_1637308408878_info)
            ), binding.viewPager
        )
        binding.viewPager.setCurrentItem(0, false)
        // The result arrives through reportTypes, observed in onBindingReady.
        viewModel.fetchReportType()
    }

    private fun setupFilters() {
        binding.dropDate.apply {
            updateAddNormalType(false)
            // Three time options with the values "1", "2" and "3", built from two templates with
            // the arguments "6", "1" and "3"; "1" is selected at first, while resetFragments later
            // selects "2".
            setData(
                mutableListOf(
                    FilterModel(
                        StringUtils.formatString(
                            getString(R.string.i18n_zLcrNxjd_1637308408878_info),
                            "6"
                        ),
                        "1"
                    ),
                    FilterModel(
                        StringUtils.formatString(
                            getString(R.string.i18n_oMdCAl4y_1637308408878_info),
                            "1"
                        ),
                        "2"
                    ),
                    FilterModel(
                        StringUtils.formatString(
                            getString(R.string.i18n_oMdCAl4y_1637308408878_info),
                            "3"
                        ),
                        "3"
                    )
                ), "1"
            )
        }
    }

    fun updateSelectBg(isDataNull: Boolean, position: Int) {
        AppLogger.e("onPageSelectedTag", "updateSelectBg-isShowData:$isDataNull")
        if (position != binding.viewPager.currentItem) {
        }
    }

    private fun updateHeaderBackground(isSelect: Boolean) {
        binding.dropLayout.setBackgroundResource(if (!isSelect) R.drawable.round_12_top else R.drawable.round_12)
    }


    fun setDataShown(viewModelDataShown: Boolean) {
        // Written only on a change, since each LiveData write notifies observers even when the
        // value is equal.
        if (viewModel.checkEnabled.value != viewModelDataShown) {
            viewModel.checkEnabled.value = viewModelDataShown
        }
    }

    private fun parseIntentParameters() {
        val parametersJson = intent.getStringExtra("parameters")
        AppLogger.e("parametersTag", "parameters:$parametersJson")
        // With no parameters, setMrn is never called and tabIndex stays 1.
        if (parametersJson?.isNotEmpty() == true) {
            //{"patientId":"mock_patientId","tabId":2}
            val keyword = try {
                GsonUtils.instance.fromJson<Map<String, Any>>(
                    parametersJson,
                    object : TypeToken<Map<String, Any>>() {}.type
                ).let { map ->
                    map["patientId"]?.toString()?.trim().let { patientId ->
                        if (patientId.isNullOrEmpty()) map["patientCode"]?.toString()?.trim() else patientId
                    }.also {
                        // Gson reads JSON numbers in an untyped map as Double, so tabId 2 becomes
                        // 2.0, the string "2.0", then 2; a missing or non-numeric tabId gives 1.
                        tabIndex = map["tabId"]?.toString()?.toDoubleOrNull()?.toInt() ?: 1
                    }
                }
            } catch (_: Throwable) {
                // Bad JSON leaves tabIndex at 1 and passes null to setMrn.
                null
            }
            binding.patientRecyclerView.setMrn(keyword)
        }
    }

    private fun readReturnValueFlag(): Boolean {
        val returnValueJson = getReturnValue()
        AppLogger.e("returnValueTag", "returnValue:$returnValueJson")
        if (returnValueJson?.isNotEmpty() == true) {
            try {
                val result = GsonUtils.instance.fromJson<Map<String, Any>>(
                    returnValueJson,
                    object : TypeToken<Map<String, Any>>() {}.type
                )
                // True only when data's text equals "true", ignoring case; missing data or any
                // other text gives false.
                return result["data"]?.toString()?.toBoolean() ?: return false
            } catch (_: Throwable) {
                return false
            }
        }
        return false
    }

override fun onStart() {
    super.onStart()
    // Drops the entry saved by the empty-family button.
    ActivityFinder.removeData("sendVerificationCode")
    binding.patientRecyclerView.updatePatient(2)
    if (pendingRouteArgs != null) {
        // Read only when a verification was requested; the same flag also goes to
        // checkReportIsOver.
        val isReturnFromH5 = readReturnValueFlag()
        if (isReturnFromH5) {
            pendingRouteArgs?.let { (routerName, params) ->
                when {
                    // A bundle wins over the router name; with neither, nothing opens.
                    params != null -> {
                        WebAppNavigator.startWebApp(WebAppId.REPORT_TREND, "/inspectionReport", params)
                    }

                    !routerName.isNullOrEmpty() -> {
                        RNAppNewModule.startActivityForRouter(this, "reportDetailPage", routerName)
                    }
                }
            }
        }
        // Cleared whether or not a route opened, so each request is handled once.
        pendingRouteArgs = null
        viewModel.checkReportIsOver(isReturnFromH5)

    } else {
        viewModel.checkReportIsOver(false)
    }

}
    private fun setupMarquee(view: TextView) {
        // A repeat limit of -1 means the marquee repeats forever, and TextView only scrolls a
        // marquee while the view is selected, hence isSelected.
        view.setMarqueeRepeatLimit(1)
        view.isSingleLine = true
        view.ellipsize = TextUtils.TruncateAt.MARQUEE
        view.setMarqueeRepeatLimit(-1)
        view.setHorizontallyScrolling(true)
        view.isSelected = true
    }

    @SuppressLint("InflateParams")
    private fun showTips() {
        ReportTipsDialog().show(supportFragmentManager, "showTips")
    }

    // Opens the H5 page behind the "finish" or "question" progress button
    private object ReportButtonClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Both URLs add the web language code; clicks from any other view do nothing.
            when (v.id) {
                R.id.question_progress_btn -> {
                    WebAppNavigator.openUrl(
                        "${EnvConfig.getInstance().web.h5Host}/report/question?lang=${LanguageUtils.getWebCode()}",
                    )
                }

                R.id.finish_progress_btn -> {
                    WebAppNavigator.openUrl(
                        "${EnvConfig.getInstance().web.h5Host}/report/completion?lang=${LanguageUtils.getWebCode()}",
                    )
                }
            }
        }
    }
}
