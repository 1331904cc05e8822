/*
 * Runs the home screen: it wires up the top and second navigation, reminders, banners, clinic
 * list, patient guideline section, language switch and notice dialogs, then fills them from
 * HomeViewModel. The binding is inflated in onCreate, the widgets are wired in initData, and
 * getViewModel creates the view model and observes its LiveData. Requests are started from
 * lazyLoad, from pull-to-refresh and, for logged-in users, from onResume; each result comes back
 * through an observer into a matching on…Loaded method that updates views and adapters. Taps on
 * nav tiles, banners, notices and reminders are routed by their location type to a web page, a
 * router page or a WeChat mini program. The reminder auto-scroll timer, the two notice dialogs and
 * the view model's loading count are shared across these paths, so code that changes reminder
 * items stops the timer first and restarts it afterwards.
 */
package com.dalriro.health.app.ui.home.v3

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView


import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.dalriro.health.app.LazyFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.adapter.LanguageAdapter
import com.dalriro.health.app.bean.RemindBean
import com.dalriro.health.app.bean.guideline.Guideline
import com.dalriro.health.app.bean.request.BannerBean
import com.dalriro.health.app.bean.request.HospitalInfoBeanByDepartment
import com.dalriro.health.app.bean.request.NavBean
import com.dalriro.health.app.bean.request.NoticeBean
import com.dalriro.health.app.data.bean.NavExtensionBean
import com.dalriro.health.app.databinding.FragmentHomeV3Binding
import com.dalriro.health.app.helper.CustomServiceHelp
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.listener.OnInitListener
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.ScanQRCodeActivity
import com.dalriro.health.app.ui.login.LoginActivity
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.ui.mine.v2.MedicalDistributionActivity
import com.dalriro.health.app.ui.mine.v2.ViewPager2SlowScrollHelper
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineAuthHelper
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.utils.TextBoldUtils
import com.dalriro.health.app.utils.ClickThrottle
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.v2.MainActivity
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.banner.listener.OnBannerListener
import com.dalriro.health.app.widget.banner.adapter.ImageNetAdapter
import com.dalriro.health.app.widget.banner.indicator.RectangleIndicator
import com.dalriro.health.app.widget.dialog.NoticeDialogFragment
import com.dalriro.health.app.widget.dialog.NoticeTextDialogFragment
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.GridSpacingItemDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.ui.mine.v2.CenterLayoutManager

import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

/**
 * Listens for clicks on the five fixed top-nav tiles, which route through onClick by the NavBean
 * in each tile's tag, and for app bar offsets, which resize the header.
 */
class HomeFragment : LazyFragment(), View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Inflated once in onCreate with the activity's inflater and handed back by createContentView,
     * so the same view tree outlives onDestroyView and is reused when the view is created again.
     */
    private lateinit var binding: FragmentHomeV3Binding

    /**
     * Kept after being shown so a tap on the reminder header can show it again through
     * handleRemind; null means no notice is currently active.
     */
    private var noticeDialogFragment: NoticeDialogFragment? = null
    private var noticeTextDialogFragment: NoticeTextDialogFragment? = null

    /**
     * At most one timer exists at a time, because both restartReminderTimer and stopReminderTimer
     * cancel the old one before anything else.
     */
    private var reminderTimer: Timer? = null

    private lateinit var reminderAdapter: HomeReminderAdapter

    private lateinit var secondNavAdapter: HomeSecondNavAdapter

    private lateinit var guidelinePatientListAdapter: GuidelinePatientListAdapter
    /**
     * Kept as fields so smoothScrollPatientList and smoothScrollApptList can scroll the lists
     * after a tap.
     */
    private lateinit var guidelinePatientLayoutManager: CenterLayoutManager

    private lateinit var guidelineApptListAdapter: GuidelineApptListAdapter
    private lateinit var guidelineApptLayoutManager: CenterLayoutManager

    /**
     * Bound to the current guideline in the appointment adapter's init callback, and read by
     * openGuideline for the patient and appointment codes it passes on.
     */
    private lateinit var guidelineStepViewController: GuidelineStepViewController

    private lateinit var clinicListAdapter: ClinicListAdapter

    /**
     * Offset from the last onOffsetChanged call, used to skip repeated callbacks that carry the
     * same value.
     */
    private var lastOffset: Int = 0

    companion object {
        private const val TAG = "HomeFragmentV3"
    }

    /**
     * Fills the five fixed tiles from the first five entries, and any further entries are ignored.
     * With three navs, tiles 1 to 3 show data and tiles 4 and 5 become invisible, keeping their
     * space, with a null tag so onClick ignores them. Only tile 1 shows a sub-line and keeps its
     * name on one line. An empty list hides the whole row.
     */
    private fun onTopNavLoaded(navs: List<NavBean>) {
        if (navs.isNotEmpty()) {
            binding.topNav.topNavItem1Text.text = navs[0].navName
            binding.topNav.topNavItem1Subtext.text = navs[0].navNameDesc
            GlideUtil.loadImageWithRadius(navs[0].navIconUrl, binding.topNav.topNavItem1Icon, 0)
            binding.topNav.topNavItem1.tag = navs[0]
            binding.topNav.rootContainer.isVisible = true
        } else {
            binding.topNav.topNavItem1.tag = null
            binding.topNav.rootContainer.isInvisible = true
        }

        if (navs.size > 1) {
            binding.topNav.topNavItem2Text.text = splitNavNameLines(navs[1].navName)
            GlideUtil.loadImageWithRadius(navs[1].navIconUrl, binding.topNav.topNavItem2Icon, 0)
            binding.topNav.topNavItem2.tag = navs[1]
            binding.topNav.topNavItem2.isVisible = true
        } else {
            binding.topNav.topNavItem2.tag = null
            binding.topNav.topNavItem2.isInvisible = true
        }

        if (navs.size > 2) {
            binding.topNav.topNavItem3Text.text = splitNavNameLines(navs[2].navName)
            GlideUtil.loadImageWithRadius(navs[2].navIconUrl, binding.topNav.topNavItem3Icon, 0)
            binding.topNav.topNavItem3.tag = navs[2]
            binding.topNav.topNavItem3.isVisible = true
        } else {
            binding.topNav.topNavItem3.tag = null
            binding.topNav.topNavItem3.isInvisible = true
        }

        if (navs.size > 3) {
            binding.topNav.topNavItem4Text.text = splitNavNameLines(navs[3].navName)
            GlideUtil.loadImageWithRadius(navs[3].navIconUrl, binding.topNav.topNavItem4Icon, 0)
            binding.topNav.topNavItem4.tag = navs[3]
            binding.topNav.topNavItem4.isVisible = true
        } else {
            binding.topNav.topNavItem4.tag = null
            binding.topNav.topNavItem4.isInvisible = true
        }

        if (navs.size > 4) {
            binding.topNav.topNavItem5Text.text = splitNavNameLines(navs[4].navName)
            GlideUtil.loadImageWithRadius(navs[4].navIconUrl, binding.topNav.topNavItem5Icon, 0)
            binding.topNav.topNavItem5.tag = navs[4]
            binding.topNav.topNavItem5.isVisible = true
        } else {
            binding.topNav.topNavItem5.tag = null
            binding.topNav.topNavItem5.isInvisible = true
        }
    }

    // Puts each space-separated word of the name on its own line
    private fun splitNavNameLines(navName: String): String {
        // Example: "Book Visit Now" splits into three segments, which are appended as
        // "Book\nVisit\nNow\n" before the final newline is removed. Two spaces in a row give an
        // empty segment and so an empty line; a name with no space is returned unchanged.
        val nameSegments = navName.split(" ")
        if (nameSegments.size > 1) {
            return buildString {
                for (nameSegment in nameSegments) {
                    append(nameSegment)
                    append("\n")
                }
                deleteCharAt(this.length - 1)
            }
        }
        return navName
    }

    private fun onSecondNavExtensionsLoaded(data: List<NavExtensionBean>) {
        // Passes the red-dot extensions straight to the adapter, which pairs them with the nav
        // items it already holds.
        secondNavAdapter.setRedDotData(data)
    }

    /**
     * More than seven navs shows the "more" button, the scroll indicator and extra end padding and
     * margin, and only the first seven items are listed. Five to seven navs show the indicator but
     * no "more" button, and four or fewer show neither. With 10 navs, 7 are shown plus "more";
     * with 6 navs, all 6 are shown with the indicator.
     */
    private fun onSecondNavLoaded(navs: List<NavBean>) {
        val showMore: Boolean
        val params = binding.secondNav.recycleView.layoutParams as ConstraintLayout.LayoutParams

        binding.secondNav.secondNavItemsContainer.isVisible = navs.isNotEmpty()

        if (navs.size > 7) {
            showMore = true
            binding.secondNav.menuMoreContainer.isVisible = true
            binding.secondNav.indicatorView.isVisible = true
            binding.secondNav.recycleView.setPadding(
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.home_second_nav_rv_padding_end),
                0
            )
            params.marginEnd =
                resources.getDimensionPixelSize(R.dimen.home_second_nav_rv_margin_end)
        } else {
            showMore = false
            binding.secondNav.menuMoreContainer.isVisible = false
            binding.secondNav.indicatorView.isVisible = navs.size > 4
            binding.secondNav.recycleView.setPadding(0, 0, 0, 0)
            params.marginEnd = 0
        }
        binding.secondNav.recycleView.layoutParams = params

        // Posted so it runs after the layout pass above, when measuredWidth holds the real width.
        // With the "more" button showing, the item width is the container width less 30dp, which
        // is left for that button.
        binding.secondNav.recycleView.post {
            if (showMore) {
                secondNavAdapter.setItemWidth(
                    binding.secondNav.secondNavItemsContainer.measuredWidth - DensityUtils.dp2px(
                        30f
                    ).toInt())
            } else {
                secondNavAdapter.setItemWidth(binding.secondNav.recycleView.measuredWidth)
            }
            secondNavAdapter.setData(if (navs.size > 7) navs.subList(0, 7) else navs)
        }
    }

    /**
     * The timer is stopped before the pager jumps back to page 0 and the data is replaced, so a
     * tick cannot advance the pager mid-swap. It is restarted afterwards, and restartReminderTimer
     * only schedules it again when there is more than one item and the fragment is resumed.
     */
    private fun onRemindersLoaded(data: List<RemindBean>) {
        stopReminderTimer()

        binding.secondNav.reminderPager.setCurrentItem(0, false)
        reminderAdapter.setReminders(data, requireContext())
        binding.secondNav.reminderContainer.isVisible =
            reminderAdapter.itemCount > 0
        restartReminderTimer()
    }

    /**
     * The carousel is stopped before the new list is set; the whole banner block is hidden when
     * the list is empty.
     */
    private fun onBannersLoaded(banners: List<BannerBean>) {
        binding.homeBanner.banner.stop()
        requireActivity().runOnUiThread {
            bannerAdapter.setData(banners)
            binding.homeBanner.container.isVisible = banners.isNotEmpty()
        }
    }

    /**
     * The first hospital fills the featured card and the rest go into the two-column grid, so five
     * hospitals give one card plus four grid items. The click handler reads from the list it was
     * built with, so each reload replaces it with one tied to the new first hospital.
     */
    private fun onHospitalsLoaded(hospitals: List<HospitalInfoBeanByDepartment>) {
        GlideUtil.loadImageWithRadiusAndPlaceholder(
            hospitals[0].thumbnailAppHomePage,
            binding.homeClinics.firstClinicIcon,
            R.drawable.home_clinic_list_default_icon,
            0
        )
        binding.homeClinics.firstClinicName.text = hospitals[0].name
        binding.homeClinics.firstClinicOpenTime.text = hospitals[0].businessHours
        binding.homeClinics.firstClinicAddress.text = hospitals[0].address
        binding.homeClinics.firstClinicContainer.onSingleClick {
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to "hospitalDetailRNPage",
                "type" to 2,
                "component" to "home"
            )
            // The router page receives these values as a JSON string built by GsonUtils.
            val data = mapOf(
                "isHiddenNavBar" to "1",
                "type" to "2",
                "hospitalId" to hospitals[0].id,
                "hospitalCode" to hospitals[0].hospitalCode
            )
            RNAppNewModule.startActivityForRouter(
                requireContext(),
                "hospitalDetailRNPage",
                GsonUtils.toJson(data)
            )
        }
        binding.homeClinics.firstClinicContainer.isVisible = true

        // Posted so the grid has been measured before its width is handed to the adapter to size
        // the items.
        binding.homeClinics.rvClinics.post {
            clinicListAdapter.setContainerWidth(binding.homeClinics.rvClinics.measuredWidth)
            clinicListAdapter.setData(hospitals.subList(1, hospitals.size))
        }
    }

    /**
     * Any loading overlay shown by fetchPatientGuidelines or by an appointment tap is dismissed
     * first, even when the result turns out to be stale. An empty list skips the patient check and
     * goes to the adapter as it is.
     */
    private fun onGuidelinesLoaded(guidelines: List<Guideline>) {
        if (isLoadingShowing()) {
            dismissLoading()
        }
        if (guidelines.isNotEmpty()) {
            val guidelinePatientCode = guidelines[0].apptVO.masterPatientCode
            // Ignore results that belong to a patient who is no longer selected
            if (guidelinePatientCode != guidelinePatientListAdapter.selectedPatientCode) {
                return
            }
        }
        guidelineApptListAdapter.setData(guidelines)
    }

    /**
     * Loaded in initData and played on the active-step marker only while there are guideline
     * patients to show.
     */
    private lateinit var guidelineActiveAnimation: Animation

    /**
     * With no patients the section is hidden and the animation cleared so it stops running;
     * otherwise the animation is started again and the list refreshed.
     */
    private fun onGuidelinePatientsLoaded(patients: List<GuidelinePatientInfo>) {
        if (patients.isEmpty()) {
            binding.guideline.stepActive.clearAnimation()
            binding.guideline.container.isGone = true
        } else {
            binding.guideline.stepActive.startAnimation(guidelineActiveAnimation)
            guidelinePatientListAdapter.setData(patients)
            binding.guideline.container.isVisible = true
        }
    }

    /**
     * Created with the fragment, so it already exists when initData attaches it to the banner and
     * when onBannersLoaded feeds it.
     */
    private val bannerAdapter = ImageNetAdapter()

    @SuppressLint("WrongConstant")
    override fun initData() {

        // Registered here and removed in onDestroy.
        binding.appBarLayout.addOnOffsetChangedListener(this)

        binding.btnScanQrcode.onSingleClick {
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to "scanQRCode",
                "type" to 2,
                "component" to "home"
            )
            startActivity(Intent(requireContext(), ScanQRCodeActivity::class.java))
        }

        binding.btnSwitchLanguage.onSingleClick {
            showLanguagePicker()
        }
        // "en" shows "EN", "ja" has its own fixed label, and every other language falls back to a
        // third fixed label.
        val language = LanguageUtils.getCurrentLanguage()
        val text = when (language) {
            "en" -> {
                "EN"
            }
            "ja" -> {
                "\u65e5\u672c\u8a9e"
            }
            else -> {
                "\u4e2d\u6587"
            }
        }
        binding.btnSwitchLanguage.text = text

        // Each bound is shifted by the view's current translation so the rectangle is expressed in
        // the view's untranslated coordinates. At a density of 3, 65dp is 195px; with translationY
        // at 100px the top bound becomes 95px, which keeps dragging below the top bar.
        binding.dragView.setDraggableRect(
            Rect(
                (0 - binding.dragView.translationX).toInt(),
                (DensityUtils.dp2px(65f) - binding.dragView.translationY).toInt(),
                (DensityUtils.screenWidth() - binding.dragView.translationX).toInt(),
                (DensityUtils.screenHeight(requireContext()) - binding.dragView.translationY).toInt()
            )
        )

        binding.iconCustomerService.setOnClickListener {
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to "customerServiceList",
                "type" to 2,
                "component" to "home"
            )
            CustomServiceHelp.openCustomService(requireContext())
        }

        binding.refreshLayout.setOnRefreshListener {
            // The view model's loading count is above zero while requests from an earlier refresh
            // or resume are still outstanding.
            val count = homeViewModel.loadingCountLiveData.value!!
            // A previous refresh is still loading
            if (count > 0) {
                it.finishRefresh()
                return@setOnRefreshListener
            }
            // Reminders are cleared and the timer stopped before reloading, so the pager does not
            // tick through items that are being replaced.
            stopReminderTimer()
            reminderAdapter.clear()
            // The count equals the number of requests started below: six for every user, plus the
            // three logged-in ones, so 9 or 6. The loadingCountLiveData observer finishes the
            // refresh once the count reaches 0.
            homeViewModel.setLoadingCount(if (Session.isLoggedIn) 9 else 6)
            homeViewModel.getNoticeRequest(refresh = true)
            homeViewModel.getTextNoticeRequest(refresh = true)
            homeViewModel.getTopNavList(refresh = true)
            homeViewModel.getSecondNavList(refresh = true)
            homeViewModel.getBannerList(refresh = true)
            homeViewModel.getClinicList(requireContext(), useZh, true)

            if (Session.isLoggedIn) {
                homeViewModel.getGuidelinePatientList(refresh = true)
                homeViewModel.getReminderList(refresh = true)
                homeViewModel.getSecondNavRedDot(refresh = true)
            }
        }

        // All five tiles share onClick, which reads the NavBean stored in each tile's tag by
        // onTopNavLoaded.
        binding.topNav.topNavItem1.setOnClickListener(this)

        binding.topNav.topNavItem2.setOnClickListener(this)

        binding.topNav.topNavItem3.setOnClickListener(this)

        binding.topNav.topNavItem4.setOnClickListener(this)

        binding.topNav.topNavItem5.setOnClickListener(this)

        TextBoldUtils.setBold(
            binding.topNav.topNavItem1Text,
            binding.topNav.topNavItem2Text,
            binding.topNav.topNavItem3Text,
            binding.topNav.topNavItem4Text,
            binding.topNav.topNavItem5Text,
            binding.homePower.dalriroPowerText,
            binding.homePower.dalriroPowerValue,
            binding.homePower.dalriroPowerSubtitle,
            binding.homeClinics.firstClinicName
        )

        // A grid with a span count of 1 laid out horizontally gives a single row that scrolls
        // sideways.
        val layoutManager =
            GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false)
        binding.secondNav.recycleView.layoutManager = layoutManager

        secondNavAdapter = HomeSecondNavAdapter(
            requireContext(),
            null,
            R.layout.layout_home_second_nav_item,
            4
        )

        secondNavAdapter.setListener(object : ItemClickListener<NavBean> {
            override fun onItemClick(itemView: View, position: Int, data: NavBean) {
                onNavItemClicked(data)
            }
        })

        binding.secondNav.recycleView.adapter = secondNavAdapter

        // The divider is drawn in a transparent color, so it never shows as a visible line.
        binding.secondNav.recycleView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                    override fun dividerSize(
                        position: Int,
                        parent: RecyclerView
                    ): Int {
                        return -1
                    }
                }).colorResId(android.R.color.transparent).build()
        )

        binding.secondNav.recycleView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The indicator is passed the list again on every scroll event so it follows the
                // current scroll position.
                binding.secondNav.indicatorView.attchView(recyclerView)
            }
        })

        binding.secondNav.menuMoreContainer.onSingleClick {
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to "allNavFunctionsRNPage",
                "type" to 2,
                "component" to "home"
            )
            RNAppNewModule.startActivityForRouter(it.context, "allNavFunctionsRNPage")
        }
        // Both stay hidden until onSecondNavLoaded decides from the item count.
        binding.secondNav.menuMoreContainer.isVisible = false
        binding.secondNav.indicatorView.isVisible = false

        reminderAdapter = HomeReminderAdapter()
        binding.secondNav.reminderPager.adapter = reminderAdapter
        // User swiping is turned off, so the pager only moves through setCurrentItem calls from
        // the reminder timer and onRemindersLoaded.
        binding.secondNav.reminderPager.isUserInputEnabled = false

        reminderAdapter.setListener(object : ItemClickListener<RemindBean?> {
            override fun onItemClick(itemView: View, position: Int, data: RemindBean?) {
                // A null item is handled by handleRemind as a request to show the active notice
                // dialog again.
                handleRemind(data)
            }
        })

        binding.guideline.container.isVisible = false

        // Tapping a patient scrolls the list to it and loads that patient's guidelines behind a
        // loading overlay; the adapter's init callback loads them without the overlay.
        guidelinePatientLayoutManager =
            CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.guideline.patientList.layoutManager =
            guidelinePatientLayoutManager
        guidelinePatientListAdapter = GuidelinePatientListAdapter(requireContext())
        binding.guideline.patientList.adapter = guidelinePatientListAdapter
        guidelinePatientListAdapter.setOnItemClickListener(object :
            ItemClickListener<GuidelinePatientInfo> {
            override fun onItemClick(itemView: View, position: Int, data: GuidelinePatientInfo) {
                smoothScrollPatientList(position)
                fetchPatientGuidelines(data.patientCode)
            }
        })
        guidelinePatientListAdapter.setOnInitListener(object : OnInitListener<GuidelinePatientInfo> {
            override fun onInit(data: GuidelinePatientInfo) {
                fetchPatientGuidelines(data.patientCode, false)
            }
        })

        // The dialog is given the current patient list and the selected position, so it opens on
        // the patient the user is viewing.
        binding.guideline.showMrnButton.onSingleClick {
            GuidelineAuthHelper.showMrnDialog(
                childFragmentManager,
                guidelinePatientListAdapter.data,
                guidelinePatientListAdapter.selectedPosition,
                true
            )
        }

        // Observed with the fragment as lifecycle owner; only a true value reloads the guideline
        // patient list.
        LiveEventBus.getEvent<Boolean>("update_medical_guide").observe(this, Observer<Boolean?> {
            if (it == true) {
                homeViewModel.getGuidelinePatientList()
            }
        })

        guidelineApptLayoutManager =
            CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.guideline.apptList.layoutManager = guidelineApptLayoutManager
        guidelineApptListAdapter = GuidelineApptListAdapter(requireContext())
        binding.guideline.apptList.adapter = guidelineApptListAdapter
        // A tap shows the loading overlay and requests the guideline for that appointment;
        // onGuidelinesLoaded dismisses the overlay when the result arrives.
        guidelineApptListAdapter.setOnItemClickListener(object : ItemClickListener<Guideline> {
            override fun onItemClick(itemView: View, position: Int, data: Guideline) {
                smoothScrollApptList(position)
                showDefaultLoading(false)
                // The patient code is asserted non-null here, so an appointment without a master
                // patient code throws.
                homeViewModel.getGuideline(
                    data.apptVO.masterPatientCode!!,
                    data.apptVO.apptCode
                )
            }
        })
        guidelineApptListAdapter.setOnInitListener(object : OnInitListener<Guideline> {
            override fun onInit(data: Guideline) {
                // The step card is bound to the guideline together with the patient currently
                // selected in the patient list.
                guidelineStepViewController.bind(data, guidelinePatientListAdapter.getSelectedPatient())
            }
        })

        // The step card and the "show all" button open the same guideline page.
        binding.guideline.stepStub.onSingleClick {
            openGuideline()
        }
        binding.guideline.showAll.onSingleClick {
            openGuideline()
        }
        guidelineActiveAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.home_guideline_step_active_anim
        )
        // A linear interpolator keeps the speed even through each cycle of the step animation.
        guidelineActiveAnimation.interpolator = LinearInterpolator()

        binding.guideline.stepStub.clipToOutline = true
        guidelineStepViewController =
            GuidelineStepViewController(requireActivity(), binding.guideline.stepStub)

        //Banners
        binding.homeBanner.container.isVisible = false
        // Registering the fragment as lifecycle observer lets the banner respond to the fragment's
        // lifecycle events.
        binding.homeBanner.banner.addBannerLifecycleObserver(this)
        binding.homeBanner.banner.setAdapter(bannerAdapter)
        binding.homeBanner.banner.setIndicator(RectangleIndicator(requireContext()))
        binding.homeBanner.banner.setIndicatorRadius(DensityUtils.dp2px(2f).toInt())
        binding.homeBanner.banner.setIndicatorHeight(DensityUtils.dp2px(4f).toInt())
        binding.homeBanner.banner.setIndicatorWidth(
            DensityUtils.dp2px(4f).toInt(),
            DensityUtils.dp2px(12f).toInt()
        )
        binding.homeBanner.banner.setIndicatorSelectedColor(resources.getColor(R.color.colorPrimary))
        binding.homeBanner.banner.setIndicatorGravity(1)
        binding.homeBanner.banner.setOnBannerListener(object :
            OnBannerListener<BannerBean> {
            override fun onBannerClick(data: BannerBean, position: Int) {
                // For type 3 the logged location is the mini program path, otherwise the banner
                // URL.
                val url = if (data.locationType != 3) {
                    data.bannerUrl
                } else {
                    data.appLocation
                }
                AppLogger.reportEventPairs(
                    "main_navItemClicked",
                    "location" to url,
                    "type" to data.locationType,
                    "component" to "home.banner"
                )
                // 1 opens bannerUrl as a page, 2 opens it as a router route, and 3 launches the
                // mini program; any other type is only logged.
                when (data.locationType) {
                    1 -> RNAppNewModule.startActivity(requireActivity(), data.bannerUrl)
                    2 -> RNAppNewModule.startActivityForRouter(
                        requireContext(),
                        data.bannerUrl
                    )
                    3 -> WeChatHelper.getInstance()
                        .launchMiniProgram(data.appLocation, data.appId)
                }

            }
        })

        binding.homePower.dalriroPowerAction.onSingleClick {
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to "myFamilyPage",
                "type" to 2,
                "component" to "home"
            )
            // Login is required only when the route config for "myFamilyPage" has needLogin equal
            // to 1; a missing route yields null, which compares as not equal and so needs no
            // login.
            Session.checkLoginWithActivity(requireActivity(), RNAppNewModule.getRoute(requireContext(), "myFamilyPage")?.optInt("needLogin")==1) {
                RNAppNewModule.startActivityForRouter(
                    requireContext(),
                    "myFamilyPage"
                )
            }
        }

        binding.homePower.layoutMedicalDistribution.onSingleClick {
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to "medicalResources",
                "type" to 2,
                "component" to "home"
            )
            startActivity(Intent(requireContext(), MedicalDistributionActivity::class.java))
        }

        binding.homePower.layoutDepartment.onSingleClick {
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to "medicalStrength",
                "type" to 2,
                "component" to "home"
            )
            RNAppNewModule.startActivityForRouter(requireContext(), "medicalStrength")
        }

        // Two columns with 11dp spacing, matching the two-column span passed to
        // GridSpacingItemDecoration.
        binding.homeClinics.rvClinics.layoutManager =
            GridLayoutManager(requireContext(), 2)
        clinicListAdapter = ClinicListAdapter(
            requireContext(),
            null,
            R.layout.layout_home_clinic_list_item,
            2
        )
        binding.homeClinics.rvClinics.adapter = clinicListAdapter
        binding.homeClinics.rvClinics.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dp2px(11f).toInt()
            )
        )
        clinicListAdapter.setOnItemClickListener(object :
            ItemClickListener<HospitalInfoBeanByDepartment> {
            override fun onItemClick(
                itemView: View,
                position: Int,
                data: HospitalInfoBeanByDepartment
            ) {
                AppLogger.reportEventPairs(
                    "main_navItemClicked",
                    "location" to "hospitalDetailRNPage",
                    "type" to 2,
                    "component" to "home"
                )
                val routerData = mapOf(
                    "isHiddenNavBar" to "1",
                    "type" to "2",
                    "hospitalId" to data.id,
                    "hospitalCode" to data.hospitalCode
                )
                RNAppNewModule.startActivityForRouter(
                    requireContext(),
                    "hospitalDetailRNPage",
                    GsonUtils.toJson(routerData)
                )
            }
        })
    }

    /**
     * smoothScrollToPosition on the layout manager requires a State, so a fresh empty one is
     * passed.
     */
    private fun smoothScrollApptList(position: Int) {
        guidelineApptLayoutManager.smoothScrollToPosition(
            binding.guideline.apptList, RecyclerView.State(), position
        )
    }

    private fun smoothScrollPatientList(position: Int) {
        guidelinePatientLayoutManager.smoothScrollToPosition(
            binding.guideline.patientList, RecyclerView.State(), position
        )
    }

    /**
     * Assigns homeViewModel, which every request in this fragment goes through, so the request
     * methods depend on this having run first. All observers use the fragment as lifecycle owner.
     */
    override fun getViewModel(): ViewModel? {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        homeViewModel.noticeLiveData.observe(this,
            Observer<Pair<NoticeBean, Boolean>> {
                showNotice(it.first, it.second)
            }
        )
        homeViewModel.textNoticeLiveData.observe(this,
            Observer<Pair<NoticeBean, Boolean>> {
                showTextNotice(it.first, it.second)
            })
        homeViewModel.topNavLiveData.observe(this,
            Observer<List<NavBean>> {
                onTopNavLoaded(it)
            })
        homeViewModel.secondNavLiveData.observe(this,
            Observer<List<NavBean>> {
                onSecondNavLoaded(it)
            })
        homeViewModel.secondNavRedDotLiveData.observe(this,
            Observer<List<NavExtensionBean>> {
                onSecondNavExtensionsLoaded(it)
            })

        homeViewModel.guidelinePatientLiveData.observe(this, Observer {
            onGuidelinePatientsLoaded(it)
        })
        homeViewModel.guidelineLiveData.observe(this, Observer {
            onGuidelinesLoaded(it)
        })
        homeViewModel.bannerLiveData.observe(this, Observer {
            onBannersLoaded(it)
        })
        homeViewModel.clinicLiveData.observe(this, Observer {
            onHospitalsLoaded(it)
        })
        homeViewModel.reminderLiveData.observe(this,
            Observer<List<RemindBean>> {
                onRemindersLoaded(it)
            })

        // A pull-to-refresh finishes only when every counted request has reported back and the
        // count is 0.
        homeViewModel.loadingCountLiveData.observe(this, Observer {
            if (it == 0 && binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
        })

        return null
    }

    /**
     * The view was already inflated in onCreate, so the inflater and container passed in are not
     * used.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return binding.root
    }

    override fun onClick(v: View) {
        // An empty tile has a null tag and is ignored.
        val navBean = v.tag as NavBean? ?: return
        onNavItemClicked(navBean)
    }

    private lateinit var homeViewModel: HomeViewModel

    /**
     * Read once in onCreate and passed to every clinic list request.
     */
    private var useZh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflating here means the binding exists before initData or any observer touches it.
        binding = FragmentHomeV3Binding.inflate(requireActivity().layoutInflater)

        useZh = LanguageUtils.isUseZh()
        // Reads the host activity's intent, so it runs on each onCreate of the fragment.
        handleJumpFromWx()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The root is detached from its old parent so the same view can be added to a new
        // container when the view is created again.
        val parent = binding.root.parent as ViewGroup?
        parent?.removeAllViews()
    }

    /**
     * At a density of 3 this is 120px.
     */
    private val headerBaseHeight = DensityUtils.dp2px(40f).toInt()
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        Log.i(TAG,"verticalOffset = $verticalOffset")
        if (verticalOffset == lastOffset) {
            return
        }
        lastOffset = verticalOffset

        // Shrink the header by half of the collapsed offset
        val newHeight = headerBaseHeight + verticalOffset / 2
        Log.i(TAG, "newHeight = $newHeight")
        val layoutParams = binding.header.layoutParams
        layoutParams.height = newHeight
        binding.header.layoutParams = layoutParams
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-scroll while the page is not in front; onResume starts it again.
        stopReminderTimer()
    }

    override fun onResume() {
        super.onResume()
        // By now isResumed is true, so the timer can be scheduled when there is more than one
        // reminder.
        restartReminderTimer()

        // Refreshes only the logged-in sections, and only once the page has loaded and no
        // pull-to-refresh or loading overlay is active. The count of 3 matches the three requests
        // below.
        if (Session.isLoggedIn && isLoaded() && !binding.refreshLayout.isRefreshing && !isLoadingShowing()) {
            homeViewModel.setLoadingCount(3)
            homeViewModel.getGuidelinePatientList(refresh = true)
            homeViewModel.getReminderList(refresh = true)
            homeViewModel.getSecondNavRedDot(refresh = true)
        }
    }

    /**
     * Loads the six sections that every user sees, without the refresh flag and without setting
     * the loading count. The logged-in sections are loaded by pull-to-refresh and onResume.
     */
    override fun lazyLoad() {
        homeViewModel.getNoticeRequest()
        homeViewModel.getTextNoticeRequest()
        homeViewModel.getTopNavList()
        homeViewModel.getSecondNavList()

        homeViewModel.getBannerList()

        homeViewModel.getClinicList(requireContext(), useZh)
    }

    /**
     * A null patient code does nothing; the overlay is skipped when the call comes from the
     * adapter's init callback.
     */
    private fun fetchPatientGuidelines(patientCode: String?, needLoadingAnim: Boolean = true) {
        if (patientCode != null) {
            if (needLoadingAnim) {
                showDefaultLoading(false)
            }
            homeViewModel.getGuideline(patientCode)
        }
    }

    @SuppressLint("WrongConstant")
    private fun openNavLocation(navBean: NavBean) {
        when (navBean.locationType) {
            1 -> {
                if (navBean.navLocation.startsWith("http") || navBean.navLocation.startsWith("https")) {
                    RNAppNewModule.startActivity(requireActivity(), navBean.navLocation)
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.i18n_invalid_page_tips_01,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> {
                // The route is only checked for null; the launch passes the route name, not this
                // object.
                var route =
                    RNAppNewModule.getRoute(requireContext(), navBean.navLocation)

                if (route == null) {
                    Toast.makeText(
                        requireContext(),
                        R.string.i18n_1QJuqBy8_1631701806807_info,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    RNAppNewModule.startActivityForRouter(
                        context,
                        navBean.navLocation
                    )
                }
            }
            3 -> WeChatHelper.getInstance().launchMiniProgram(
                navBean.appLocation,
                navBean.appId
            )
            else -> Toast.makeText(
                requireContext(),
                R.string.i18n_unrecognized_url,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Fast repeat clicks are dropped first. needLogin equal to 1 takes precedence over linkType:
     * the click is logged, then the location opens only after the login check passes, with the
     * NavBean handed to LoginIntent. Otherwise linkType 2 treats navLocation as a root department
     * ID and opens the department page, and every other nav is logged and opened by
     * openNavLocation.
     */
    private fun onNavItemClicked(navBean: NavBean) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (navBean.needLogin == 1) {
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to navBean.navLocation,
                "type" to navBean.locationType,
                "component" to "home.menu"
            )
            Session.checkLoginWithActivity(
                requireActivity(),
                true,
                LoginIntent(navBean)
            ) { openNavLocation(navBean) }
        } else if (navBean.linkType == 2) {
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to "departmentRNPage",
                "type" to navBean.locationType,
                "component" to "home.menu"
            )

            val rootDeptId = navBean.navLocation

            // The page receives the department ID as JSON, e.g. {"rootDeptId":"<navLocation>"}.
            val map = HashMap<String, String?>()
            map["rootDeptId"] = rootDeptId
            RNAppNewModule.startActivityForRouter(
                requireContext(),
                "departmentRNPage",
                Gson().toJson(map)
            )
        } else {
            val url = if (navBean.locationType != 3) {
                navBean.navLocation
            } else {
                navBean.appLocation
            }
            AppLogger.reportEventPairs(
                "main_navItemClicked",
                "location" to url,
                "type" to navBean.locationType,
                "component" to "home.menu"
            )
            openNavLocation(navBean)
        }
    }

    /**
     * The patient and appointment codes come from the guideline last bound to the step card, so
     * the page opens on what the card shows.
     */
    private fun openGuideline() {
        AppLogger.reportEventPairs(
            "main_navItemClicked",
            "location" to "guideline",
            "type" to 2,
            "component" to "home"
        )
        val bundle = Bundle()
        bundle.putString("showTitleBar", "NO")
        bundle.putString("patientCode", guidelineStepViewController.getPatientCode())
        bundle.putString("apptCode", guidelineStepViewController.getApptCode())
        WebAppNavigator.startWebApp(WebAppId.H5_APP_COMMON, "/guideline", bundle)
    }

    private fun showLanguagePicker() {
        val adapter = LanguageAdapter()
        val builder = PickerBottomSheetDialogFragment.Builder(this)
        builder.setAdapter(adapter)
        builder.setTitle(getString(R.string.i18n_select_language_tips), true)
        builder.setTitleStyle(R.color.black_90, 18)
        val pickerSheet = builder.build()
        pickerSheet.show()
        // The chosen locale is saved under "LocalLanguageKey" and applied, and then the main
        // activity is relaunched so the whole UI uses it.
        adapter.setOnItemClickListener(object : LoginActivity.ResultCallback {
            override fun onResult(code: Int, data: JSONObject) {
                SpUtils.putString("LocalLanguageKey", data.getString("local"))
                LanguageUtils.setLanguage(requireActivity(), data.getString("local"))
                relaunchMainActivity()
                pickerSheet.dismiss()
            }
        })
    }

    @SuppressLint("WrongConstant")
    private fun showNotice(notice: NoticeBean, userTrigger: Boolean) {
        if (TextUtils.isEmpty(notice.noticeImg)) {
            return
        }
        if (notice.startTime < System.currentTimeMillis() &&
            notice.endTime > System.currentTimeMillis()
        ) {
            // The timer is stopped and restarted around addHeader because the item count changes,
            // and that count decides whether auto-scroll runs.
            stopReminderTimer()
            reminderAdapter.addHeader(requireContext())
            restartReminderTimer()

            val builder = NoticeDialogFragment.Builder()
            builder.setCloseListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (noticeDialogFragment != null) {
                        noticeDialogFragment!!.dismiss()
                    }
                }
            })
            builder.setNotice(notice)
            noticeDialogFragment = builder.build()

            if (noticeDialogFragment != null) {
                noticeDialogFragment!!.setNoticeListener(object :
                    ItemClickListener<NoticeBean?> {
                    override fun onItemClick(
                        itemView: View,
                        position: Int,
                        data: NoticeBean?
                    ) {
                        // Routes on the notice's own locationType: 1 opens noticeLocation as a
                        // URL, 2 as a router route, and 3 as a mini program path.
                        when (data!!.locationType) {
                            1 -> {
                                WebAppNavigator.openUrl(data.noticeLocation)
                            }
                            2 -> RNAppNewModule.startActivityForRouter(
                                context,
                                data.noticeLocation
                            )
                            3 -> WeChatHelper.getInstance()
                                .launchMiniProgram(data.noticeLocation, data.appId)
                        }

                        noticeDialogFragment?.dismiss()

                        AppLogger.reportEventPairs(
                            "main_navItemClicked",
                            "location" to data.noticeLocation,
                            "type" to data.locationType,
                            "component" to "home.notice"
                        )
                    }
                })
            }
            if (!userTrigger) {
                noticeDialogFragment?.showCentered(childFragmentManager)
            }
        } else {
            noticeDialogFragment = null
        }

        // Shows the reminder row once the header or any reminders give the adapter at least one
        // item.
        binding.secondNav.reminderContainer.isVisible = reminderAdapter.itemCount > 0
    }

    /**
     * Expects an extra such as {"pageName":"somePage","params":{"needLogin":true}} and turns it
     * into a router-type NavBean with linkType 1, so onNavItemClicked opens it directly or after
     * login. A missing pageName throws JSONException, which is only printed; an empty one is
     * ignored.
     */
    private fun handleJumpFromWx() {
        val intent = requireActivity().intent
        val param = intent.getStringExtra("jumpFromWX")
        if (param == null || param.isEmpty()) {
            return
        }
        try {
            val jsonObject = JSONObject(param)
            val location = jsonObject.getString("pageName")
            val urlParamsObj = jsonObject.optJSONObject("params")
            val needLogin = urlParamsObj?.optBoolean("needLogin", false) ?: false
            if (location.isEmpty()) {
                return
            }
            val navBean = NavBean()
            navBean.needLogin = if (needLogin) 1 else 0
            navBean.locationType = 2
            navBean.navLocation = location
            navBean.linkType = 1
            onNavItemClicked(navBean)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun handleRemind(bean: RemindBean?) {
        // A null bean means the header was tapped: the text notice is shown if one exists,
        // otherwise the image notice, otherwise nothing.
        if (bean == null) {
            when {
                noticeTextDialogFragment != null -> {
                    noticeTextDialogFragment!!.showCentered(childFragmentManager)
                }
                noticeDialogFragment != null -> {
                    noticeDialogFragment!!.showCentered(childFragmentManager)
                }
            }
        } else {
            val data = JSONObject()
            data.put("patientCode", bean.patientCode)

            // Type 0 opens the appointment page and 1 the report page on tab 1, both given the
            // patient code as JSON. Type 2 opens the consultation web app, 3 switches the main
            // activity to tab index 3 after posting the discovery tab event, and other types do
            // nothing.
            when (bean.getType()) {
                0 -> {
                    RNAppNewModule.startActivityForRouter(
                        requireContext(),
                        "myApptPage",
                        data.toString()
                    )
                }
                1 -> {
                    data.put("tabId", 1)
                    RNAppNewModule.startActivityForRouter(
                        requireContext(),
                        "myReportPage",
                        data.toString()
                    )
                }
                2 -> {
                    val bundle = Bundle()
                    bundle.putString("showTitleBar", "NO")
                    bundle.putString("patientCode", bean.patientCode)
                    WebAppNavigator.startWebApp(WebAppId.ONLINE_HEALTH_ADVISORY, "/mine/consultation", bundle)
                }
                3 -> {
                    val args = com.alibaba.fastjson.JSONObject()
                    // Sent to the web app as the "DiscoveryTabIndex" event before the tab switch.
                    args["channelId"] = -1
                    args["subTab"] = "recommend"
                    WebAppNavigator.postEvent("DiscoveryTabIndex", args)
                    if (activity != null && activity is MainActivity) {
                        (activity as MainActivity).selectTab(3)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun showTextNotice(data: NoticeBean, userTrigger: Boolean) {
        // A missing text notice or one with empty content clears the stored dialog. Otherwise a
        // header is added to the reminder pager and a new dialog replaces the old one, which is
        // dismissed first if it is on screen. The new dialog shows right away only when
        // userTrigger is false.
        if (data.textNotice == null || TextUtils.isEmpty(data.textNotice!!.noticeContent)) {
            noticeTextDialogFragment = null
        } else {
            stopReminderTimer()
            reminderAdapter.addHeader(requireContext())
            restartReminderTimer()

            when {
                noticeTextDialogFragment != null && noticeTextDialogFragment!!.isVisible -> {
                    noticeTextDialogFragment?.dismiss()
                }
            }
            noticeTextDialogFragment = NoticeTextDialogFragment.newInstance(data)
            if (!userTrigger && noticeTextDialogFragment != null) {
                noticeTextDialogFragment!!.showCentered(childFragmentManager)
            }
        }

        // Updated after either branch, since the header just added may be the pager's only item.
        binding.secondNav.reminderContainer.isVisible = reminderAdapter.itemCount > 0
    }

    // Auto-advances the reminder pager while it holds more than one item
    private fun restartReminderTimer() {
        // The old timer is cancelled first, so repeated calls never leave two timers running.
        reminderTimer?.cancel()
        reminderTimer = null
        if (reminderAdapter.itemCount > 1 && isResumed) {
            reminderTimer = Timer()
            // The first tick comes after 1 second and then every 4 seconds. Ticks run on the timer
            // thread, so the page change is posted to the UI thread. The pager moves forward one
            // page at a time and stops at the last item: with 3 items it goes 0 to 1 at 1s and 1
            // to 2 at 5s, then stays on 2.
            reminderTimer?.schedule(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        try {
                            val currentItem = binding.secondNav.reminderPager.currentItem
                            if (currentItem < reminderAdapter.itemCount - 1) {
                                ViewPager2SlowScrollHelper(binding.secondNav.reminderPager, 1500)
                                    .setCurrentItem(currentItem + 1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }, 1000, 4000)
        }
    }

    /**
     * Called before reminder items change and when the fragment pauses; safe to call when no timer
     * exists.
     */
    private fun stopReminderTimer() {
        reminderTimer?.cancel()
        reminderTimer = null
    }

    private fun relaunchMainActivity() {
        try {
            requireActivity().runOnUiThread {
                // The relaunch runs only when hosted by MainActivity. When logged in, the new
                // language is reported to the server; the request is not tied to the activity
                // being finished, so it runs to completion. Finishing with a zero transition makes
                // the restart look seamless.
                if (requireActivity() is MainActivity) {
                    if (Session.isLoggedIn) {
                        RetrofitHelper.getInstance().apiService
                            .updateUserLang()
                            .compose(RxSchedulers.schedulersTransformer())
                            .subscribe()
                    }
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    // The new main activity is started on item 0.
                    intent.putExtra("selectedItemId", 0)
                    startActivity(intent)
                    requireActivity().finish()
                    requireActivity().overridePendingTransition(0, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
