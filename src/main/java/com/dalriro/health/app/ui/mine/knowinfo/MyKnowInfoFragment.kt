/*
 * Shows a two-tab pager of MyKnowInfoPageFragment pages for a patient chosen in a patient
 * selector, all sharing one KnowInfoViewModel. initView runs setupBinding and then initListeners.
 * The pager is built lazily, the first time the selector reports a selection-mode change. Clicking
 * a patient stores it in the view model and reloads both pages. A "privacySignSuccess" web event
 * whose requestId matches the view model's is forwarded to updateSign. A failed sign attempt shows
 * a dialog that routes the user to a page where the missing data can be completed.
 */
package com.dalriro.health.app.ui.mine.knowinfo

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ActivityMyKnowinfoBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.ext.jumpToRouter
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.webapp.WebAppEvent
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.header.CommonHeaderListener
import kotlin.properties.Delegates
import kotlin.text.toLongOrNull

class MyKnowInfoFragment : BaseDataBindingFragment<ActivityMyKnowinfoBinding>() {
    /**
     * The same instance is handed to both page fragments in setupViewPager, so they read the
     * patientInfo and requestId set here.
     */
    val viewModel by viewModels<KnowInfoViewModel>()

    private fun initListeners(){
        // Only "privacySignSuccess" is acted on, and only when requestId is non-empty and equals
        // viewModel.requestId, so a success from another request is ignored. A non-numeric
        // signRecordId becomes null through toLongOrNull instead of throwing.
        LiveEventBus.getEvent<WebAppEvent>("WebAppEvent").observe(this, Observer {
            try {
                AppLogger.logErrorTagged("sign_progress","type = ${it?.type} / url = ${it?.data?.getString("url")}")
                if ("privacySignSuccess" == it?.type){
                    val data = it?.data
                    val requestId = data?.getString("requestId")
                    val signRecordId = data?.getString("signRecordId")?.toLongOrNull()
                    if (!TextUtils.isEmpty(requestId) && requestId == viewModel.requestId){
                        viewModel.updateSign(data?.getString("url")?:"", signRecordId)
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading the event data is printed and swallowed, so the
                // observer keeps receiving later events.
                e.printStackTrace()
            }
        })

        // The cast assumes the host activity is a BaseActivity; any other host throws
        // ClassCastException here.
        observeAll(viewModel.startSingResult){
            (requireActivity() as BaseActivity).dismissLoading()
        }
        // The error code selects the message, the right button text and the target page together.
        // The three known codes lead to an edit page, and any other code, null included, leads to
        // online consultation. For example, "age_too_young" opens "guardianEdit" with the current
        // patient's patientCode.
        observeAll(viewModel.toSignResult){ errorCode: String? ->
            (requireActivity() as BaseActivity).dismissLoading()
            ConfirmDialogFragment.Builder().apply {
                setContent(when(errorCode) {
                    "eme_empty" -> App.get().getString(R.string.i18n_9ZDoS3Ra_1634817197808_info)
                    "mobile_phone_error" -> App.get().getString(R.string.i18n_ZjFpAMJP_1668563816261_info)
                    "age_too_young" -> App.get().getString(R.string.i18n_IXkT4dgT_1634816999434_info)
                    else -> App.get().getString(R.string.i18n_ufWGlTDl_1648028175263_info)
                })
                setLeftButtonText(App.get().getString(R.string.i18n_cancel))
                setRightButtonText(
                    when(errorCode) {
                        "eme_empty", "mobile_phone_error", "age_too_young" -> App.get().getString(R.string.i18n_go_complete)
                        else -> App.get().getString(R.string.i18n_contact_customer_service)
                    }
                )
                setRightClickListener {
                    val page = when(errorCode) {
                        "eme_empty" -> "emergencyContactEdit"
                        "mobile_phone_error" -> "familyDetail"
                        "age_too_young" -> "guardianEdit"
                        else -> null
                    }
                    if (page != null){
                        // patientCode is null in the JSON if no patient has been clicked yet.
                        App.get().jumpToRouter(
                            page,
                            GsonUtils.toJson(
                                mutableMapOf(
                                    "patientCode" to viewModel.patientInfo?.patientCode,
                                    "isHiddenNavBar" to "1",
                                    "type" to 2.toString()
                                )
                            )
                        )
                    }else{
                        RnUtil.getInstance().openOnlineConsultation()
                    }
                }
            }.build().show(Gravity.CENTER)
        }
        binding.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBackClick() {
                requireActivity().onBackPressed()
            }
        })

        binding.patientSelectView.setListener(object : PatientSelectListener {
            override fun onSelectionModeChanged(expanded: Boolean) {
                // Safe to repeat because setupViewPager returns early once the adapter exists;
                // hasFamily is set to the inverse of expanded.
                setupViewPager()
                viewModel.getHasFamily().setValue(expanded.not())
            }

            override fun onPatientClick(model: PatientInfo, position: Int) {
                // Each page is reset to first-load state and asked to reload from the start with
                // the newly bound patient.
                viewModel.postState(isLoading = false)
                viewModel.patientInfo = model
                pagerAdapter?.getFragments()?.forEach { fragment ->
                    if (fragment is MyKnowInfoPageFragment){
                        fragment.bindPatient(model)
                        fragment.mFirstLoading = true
                        fragment.requestList(true)
                    }
                }
            }

            override fun onCheckedChanged(isPop: Boolean) {
                // Any change with isPop false sends the pager back to the first tab.
                if (binding.viewpager.currentItem != 0 && !isPop) {
                    binding.viewpager.currentItem = 0
                }
            }
        })

        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pagerAdapter?.getFragments()?.run {
                    // The size check prevents an out-of-range get if position exceeds the
                    // adapter's fragment list.
                    if (size > position){
                        if (get(position) is MyKnowInfoPageFragment){
                            (get(position) as MyKnowInfoPageFragment).updateEmptyState()
                        }
                    }
                }
            }
        })

        binding.emptyFamilyView.setBtnClickListener {
            jumpFromFragment(
                this@MyKnowInfoFragment,
                "familyManager",
                "fromPage" to "mySign",
                "isHiddenNavLine" to "1",
                "type" to 2.toString()
            )
        }
    }

    /**
     * Null until setupViewPager first runs; the listeners use safe calls, so events arriving
     * before then do nothing.
     */
    var pagerAdapter: BasePagerFgAdapter? = null
        private set

    /**
     * Reading this before the post callback below has run throws IllegalStateException.
     */
    private var maxHeight: Int by Delegates.notNull()

    private fun setupBinding() {
        binding.patientSelectView.initPageDef("mySign")
        // Posting defers the measurement until after layout, so the screen position and height are
        // real. For example, a 2000px screen, top 600, height 1000 and a 15dp margin of 45px at
        // density 3 give 355.
        binding.viewpager.post {
            val locations = IntArray(2)
            binding.viewpager.getLocationOnScreen(locations)
            // room left on screen below the pager, minus a 15dp margin
            maxHeight =
                DensityUtils.getScreenHeight() - locations[1] - binding.viewpager.height - DensityUtils.dp2px(15f).toInt()
        }
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
    }

    private fun setupViewPager() {
        // Ensures a single adapter, since onSelectionModeChanged may fire many times.
        if (pagerAdapter != null) return
        pagerAdapter = BasePagerFgAdapter(this@MyKnowInfoFragment).apply {
            updateFragments(
                mutableListOf(
                    MyKnowInfoPageFragment().also{
                        it.viewModel = viewModel
                        // mCurrentPage 0 and 1 are what tell the two otherwise identical pages
                        // apart.
                        it.mCurrentPage = 0
                    },
                    MyKnowInfoPageFragment().also{
                        it.viewModel = viewModel
                        it.mCurrentPage = 1
                    }
                )
            )
        }
        binding.viewpager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through the tab layout; an offscreen limit of
        // 2 keeps both pages retained.
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.offscreenPageLimit = 2
        // Titles are listed in pager order, the first for page 0 and the second for page 1.
        binding.tabLayout.setUpCustomStyleAppointment(mutableListOf<String>().apply {
            add(getString(R.string.i18n_dob1MR6S_1647937885151_info))
            add(getString(R.string.i18n_ecAwWIUS_1638458385840_info))
        }, binding.viewpager)
    }

    override fun getLayoutId(): Int = R.layout.activity_my_knowinfo

    override fun loadData() {
        // hasFamily starts false and is later overwritten by onSelectionModeChanged.
        viewModel.setFromPage("mySign")
        viewModel.getHasFamily().setValue(false)

    }

    override fun initView(view: View?) {
        // The binding must be set up before the listeners that use its views are attached.
        setupBinding()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the selector on every resume, for instance after returning from the family
        // manager or an edit page opened from this screen.
        binding.patientSelectView.updatePatient()
    }
}
