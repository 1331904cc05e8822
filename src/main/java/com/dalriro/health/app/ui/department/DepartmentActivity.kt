/*
 * Shows a two-pane department picker for one hospital: top-level departments in a list on the left
 * and the selected one's sub-departments in a grid on the right. onCreate builds the lists and
 * listeners, reads the launch parameters and asks the view model for hospitals. The hospitals
 * observer matches the requested hospital, or opens a hospital popup, and then requests
 * departments and tips, whose observers fill both panes and may show a tips dialog. departmentId,
 * hospitalId, hospitalCode and scrollTop are shared by observers, click handlers and the language
 * switch, which packs them into a Bundle so the reopened page can restore them.
 */
package com.dalriro.health.app.ui.department

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.DepartmentBean
import com.dalriro.health.app.bean.DepartmentTIps
import com.dalriro.health.app.bean.request.HospitalInfoBeanByDepartment
import com.dalriro.health.app.databinding.ActivityDepartmentBinding
import com.dalriro.health.app.helper.CustomServiceHelp
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.net.launcher.throttleClick
import com.dalriro.health.app.ui.department.viewmodel.DepartmentViewModel
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.StatusBarUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.v2.WeakRefHandler
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.CustomPopupWindow
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.header.CommonHeaderListener

/**
 * Implements View.OnClickListener so the data-bound buttons of the floating toolbar route their
 * clicks to onClick, after initView assigns this as the binding's ln.
 */
class DepartmentActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityDepartmentBinding
    lateinit var titleAdapter: DepartmentTitleAdapter
    lateinit var rightAdapter: DepartmentDetailAdapter
    val viewModel by viewModels<DepartmentViewModel>()
    /**
     * Becomes true when the entry animation starts and is carried through the language switch;
     * while true, startNoticeAnimation hides the notice layout instead of animating it.
     */
    var isStartAnimation = false
    /**
     * Pixel offset of the selected title row from the top of its list, applied by the departments
     * observer through scrollToPositionWithOffset; it is captured in onClick before a language
     * switch.
     */
    var scrollTop: Int = 0
    var departments: List<DepartmentBean> = arrayListOf()
    var hospitals: List<HospitalInfoBeanByDepartment> = arrayListOf()
    /**
     * Compared as a string against each hospital's id, together with hospitalCode, to auto-select
     * a hospital; an empty value never matches a real id.
     */
    var hospitalId: String = ""
    var hospitalCode: String = ""

    /**
     * -1 means no department was requested, so the departments observer selects the first row.
     */
    var departmentId = -1
    var hospital: HospitalInfoBeanByDepartment? = null
    /**
     * Rebuilt on every showHospitalPopup call and kept so the header, the back key and item clicks
     * can dismiss the current instance.
     */
    var popupWindow: CustomPopupWindow? = null
        private set

    /**
     * Sets the fallback language code from the LocalLanguageKey extra and registers the
     * departments, hospitals and tips observers before returning the view model.
     */
    override fun getMainViewModel(): ViewModel {
        viewModel.setFallbackCode(intent.getStringExtra("LocalLanguageKey"))
        viewModel.departments.observe(this) {
            departments = it
            if (departments.isNotEmpty()) {
                // A known departmentId selects its matching index; if no id matches,
                // selectedPosition keeps its previous value. The background follows the index:
                // first row gives the top shape, last row the bottom shape, and any other row
                // rounded corners. With 5 departments, index 4 gives the bottom shape.
                if (departmentId != -1) {
                    departments.forEachIndexed { index, departmentBean ->
                        if (departmentBean.id == departmentId) {
                            titleAdapter.selectedPosition = index
                            if (index == 0) {
                                binding.rvDepartmentDetail.setBackgroundResource(R.drawable.department_top_shape)
                            } else {
                                if (index == departments.size - 1) {
                                    binding.rvDepartmentDetail.setBackgroundResource(R.drawable.department_bottom_shape)
                                } else {
                                    binding.rvDepartmentDetail.setBackgroundResource(R.drawable.bg_round_all_12)
                                }
                            }
                        }
                    }
                } else {
                    titleAdapter.selectedPosition = 0
                    binding.rvDepartmentDetail.setBackgroundResource(R.drawable.department_top_shape)
                }
                // The grid shows the selected department's deptList, and departmentId is then
                // re-read from the selected row, so an id missing from the list is replaced by the
                // id actually shown.
                rightAdapter.setList(departments.getOrNull(titleAdapter.selectedPosition)?.deptList)
                departmentId = departments.getOrNull(titleAdapter.selectedPosition)?.id!!
            }
            // Runs even for an empty list, which clears the titles left by the previously selected
            // hospital.
            titleAdapter.setList(it)
            val layoutManager = binding.rvDepartmentTitle.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(titleAdapter.selectedPosition, scrollTop)
        }
        viewModel.hospitals.observe(this) {
            hospitals = it
            // A hospital is chosen only when both its id, as a string, and its hospitalCode equal
            // the requested values. A match sets the header title, hides the title icon and
            // requests that hospital's departments and tips. hospital is not cleared before the
            // loop, so an earlier selection survives a reload that finds no match.
            for (items in hospitals) {
                if (!TextUtils.isEmpty(items.id.toString()) && !TextUtils.isEmpty(items.hospitalCode)) {
                    if (items.id.toString() == hospitalId && items.hospitalCode == hospitalCode) {
                        hospital = items
                        binding.commonHeader.setCenterText(items.name)
                        binding.commonHeader.hideIcon(R.id.title_icon, 0)
                        viewModel.loadDepartmentList(hospital?.hospitalCode)
                        viewModel.loadDepartmentTips()
                    }
                }
            }
            // Without a match the user must choose a hospital, so the popup opens; it returns at
            // once if the list is empty.
            if (hospital == null) {
                showHospitalPopup(binding.commonHeader)
            }
        }
        viewModel.tips.observe(this) {
            showTipsDialog(it)
        }
        return viewModel
    }

    /**
     * The parameters extra is a JSON object of string values. hospitalId falls back to
     * cmsHospitalId when hospitalId is missing or empty, and a non-numeric cmsDepartmentId becomes
     * -1. For example, {"cmsHospitalId":"12","siteCode":"A1"} gives hospitalId "12", hospitalCode
     * "A1" and departmentId -1. Because onCreate calls this after initView, these values overwrite
     * the restored last_* values whenever parameters is present.
     */
    private fun loadIntentParameters() {
        try {
            val parameters = intent.getStringExtra("parameters")
            if (!TextUtils.isEmpty(parameters)) {
                val map = GsonUtils.fromJsonOrNull<Map<String, String>>(parameters, object : TypeToken<Map<String, String>>() {}.type)

                hospitalId = map?.get("hospitalId") ?: ""
                hospitalCode = map?.get("siteCode") ?: ""
                if (hospitalId == "") {
                    hospitalId = map?.get("cmsHospitalId") ?: ""
                }
                departmentId = map?.get("cmsDepartmentId")?.toIntOrNull() ?: -1
            }
        } catch (e: JsonParseException) {
            // Malformed JSON is only logged; the hospital list below still loads, so the popup
            // path can recover a selection.
            AppLogger.logError(e.message)
        }
        viewModel.loadHospitalList()
    }

    private fun initListeners() {
        binding.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                popupWindow?.dismiss()
                onBackPressed()
            }

            // showHospitalPopup dismisses a popup that is already open, so a tap on the title
            // toggles the hospital list.
            override fun onCenterClick() {
                if (hospital != null || popupWindow?.isShowing != true) {
                    showHospitalPopup(binding.commonHeader)
                }
            }
        })

        // When the tapped row is the last visible or last fully visible row, the list scrolls one
        // row further to reveal the next department. The grid background uses the same first, last
        // and middle rule as the departments observer.
        titleAdapter.setOnItemClickListener { _, _, position ->
            departmentId = titleAdapter.data[position].id ?: -1
            val layoutManager = binding.rvDepartmentTitle.layoutManager as LinearLayoutManager
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            if (lastCompletelyVisibleItemPosition == position || lastVisibleItemPosition == position) {
                binding.rvDepartmentTitle.scrollToPosition(position + 1)
            }

            if (position == 0) {
                binding.rvDepartmentDetail.setBackgroundResource(R.drawable.department_top_shape)
            } else {
                if (position == departments.size - 1) {
                    binding.rvDepartmentDetail.setBackgroundResource(R.drawable.department_bottom_shape)
                } else {
                    binding.rvDepartmentDetail.setBackgroundResource(R.drawable.bg_round_all_12)
                }
            }
            rightAdapter.setList(departments.getOrNull(position)?.deptList)
            departmentId = departments.getOrNull(position)?.id!!
        }

        // A sub-department without resourcePath opens the doctor list route. Its JSON payload
        // carries the sub-department, the hospital and the parent departmentId as
        // lastDepartmentId. A sub-department with a resourcePath instead launches the mini program
        // at that path with the configured user name.
        rightAdapter.setOnItemClickListener { _, _, i ->
            val dept = rightAdapter.data.getOrNull(i)

            if (dept?.resourcePath.isNullOrEmpty()) {
                RNAppNewModule.startActivityForRouter(
                        this@DepartmentActivity,
                        "outpatientDoctorListPage",
                        GsonUtils.toJson(
                                mutableMapOf(
                                        "cmsDepartmentId" to dept?.id,
                                        "name" to dept?.name,
                                        "cmsHospitalId" to hospitalId,
                                        "siteCode" to hospital?.hospitalCode,
                                        "lastDepartmentId" to departmentId.toString()
                                )
                        )
                )
            } else {
                WeChatHelper.getInstance().launchMiniProgram(dept?.resourcePath, EnvConfig.config.wx.miniUserName)
            }
        }

        binding.searchText.onSingleClick {
            RNAppNewModule.startActivityForRouter(this@DepartmentActivity, "searchPage")
        }
    }

    /**
     * Works as a toggle: an open popup is dismissed. An empty hospital list returns before
     * toggleTitleIcon, so the icon toggle here stays paired with the one in the dismiss listener.
     */
    private fun showHospitalPopup(view: View) {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            return
        }

        if (hospitals.isEmpty()) return

        binding.commonHeader.toggleTitleIcon()
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null, false)
        val dismiss: View = contentView.findViewById(R.id.layout_dismiss)
        val listView: RecyclerView = contentView.findViewById(R.id.rv_menu)
        val adapter = HospitalAdapter(R.layout.item_hospital_layout)
        listView.layoutManager = LinearLayoutManager(this)
        listView.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).sizeProvider(FixedDividerSize).colorResId(android.R.color.transparent).build())
        listView.adapter = adapter
        adapter.setList(hospitals)

        // Space below the header and the status bar
        val usableHeight = DensityUtils.screenHeight() - binding.commonHeader.height - StatusBarUtils.statusBarHeight(this)

        popupWindow = CustomPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, usableHeight, true)

        // Picking a hospital resets departmentId to -1, so the observer selects the new hospital's
        // first department instead of an id from the old one.
        adapter.setOnItemClickListener { _, _, position ->
            hospital = adapter.data.getOrNull(position)

            hospitalId = hospital?.id.toString()
            hospitalCode = hospital?.hospitalCode ?: ""
            binding.commonHeader.setCenterText(hospital?.name)
            binding.commonHeader.hideIcon(R.id.title_icon, 0)
            popupWindow?.dismiss()
            departmentId = -1
            viewModel.loadDepartmentList(hospital?.hospitalCode)
            viewModel.loadDepartmentTips()
        }

        // The popup is not focusable, so key events stay with the activity; that is why onKeyDown
        // and the back-press listener both handle closing it.
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = false
        popupWindow?.isTouchable = true
        popupWindow?.setTouchInterceptor(PassThroughTouchListener)
        // A semi-transparent black background dims the page below the header while the list is
        // open.
        popupWindow?.setBackgroundDrawable(ColorDrawable(0x66000000))
        // Placed at x 0 and at the header's measured height, so it opens directly under the
        // header.
        popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, 0, binding.commonHeader.measuredHeight)
        popupWindow?.setOnBackPressListener {
            popupWindow?.dismiss()
            onBackPressed()
        }
        // Restores the title icon flipped when the popup opened, however the popup was closed.
        popupWindow?.setOnDismissListener {
            binding.commonHeader.toggleTitleIcon()
        }
    }

    /**
     * Returning false never consumes a touch, so the popup content handles every touch the usual
     * way.
     */
    private object PassThroughTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return false
        }
    }

    /**
     * Shows nothing for the hospital code "JRC", for null data, for status 0 or for empty content.
     * Otherwise it shows a single-button dialog that cannot be cancelled and closes when its
     * button is tapped.
     */
    private fun showTipsDialog(tipsData: DepartmentTIps?) {
        if (hospital?.hospitalCode == "JRC") return
        if (tipsData == null) {
            return
        }
        if (tipsData.status == 0) {
            return
        }
        if (TextUtils.isEmpty(tipsData.configContent)) {
            return
        }

        ConfirmDialogFragment.Builder().apply {
            setButtonMode(1)
            setContentType(3)
            setContent(tipsData.configContent)
            setTitle(getString(R.string.i18n_warm_tips))
            setOkButtonText(getString(R.string.i18n_JKuwaLHX_1630404432064_info))
            setDismissOnButtonClick(true)
        }.build().apply {
            isCancelable = false
        }.show(supportFragmentManager)
    }

    /**
     * Creates both adapters before initListeners uses them. The grid has 2 columns when the server
     * language is English and 3 otherwise.
     */
    private fun initView() {
        titleAdapter = DepartmentTitleAdapter(R.layout.item_department_title_layout)
        binding.rvDepartmentTitle.layoutManager = LinearLayoutManager(this)
        binding.rvDepartmentTitle.adapter = titleAdapter

        rightAdapter = DepartmentDetailAdapter(R.layout.item_department_detail_layout)
        val spanCount = if (viewModel.isServerCodeEnglish()) 2 else 3
        binding.rvDepartmentDetail.layoutManager = GridLayoutManager(this, spanCount)
        binding.rvDepartmentDetail.adapter = rightAdapter

        // The extras store offsets as positive numbers, so they are negated into translations that
        // put the floating toolbar back where it was before a language switch.
        binding.ctlLy.dragView.translationX = -intent.getIntExtra("custom_group_x", 0).toFloat()
        binding.ctlLy.dragView.translationY = -intent.getIntExtra("custom_group_y", 0).toFloat()

        val instructionsButton = binding.ctlLy.dragView.findViewById<View>(R.id.btn_instructions_ctl)
        instructionsButton.visibility = View.VISIBLE

        // Restores state packed by onClick. The hospital extras keep the current values when
        // absent, and departmentId falls back to -1.
        departmentId = intent.getIntExtra("last_department_id", -1)
        hospitalId = intent.getStringExtra("last_hospital_id") ?: hospitalId
        hospitalCode = intent.getStringExtra("last_hospital_code") ?: hospitalCode
        scrollTop = intent.getIntExtra("last_scroll_top", 0)
        isStartAnimation = intent.getBooleanExtra("is_start_animation", false)

        // Drag bounds, offset by the restored translation
        binding.ctlLy.dragView.draggableRect = Rect(
            (0f - binding.ctlLy.dragView.translationX).toInt(),
            (DensityUtils.dpToPx(65f).toInt() - binding.ctlLy.dragView.translationY).toInt(),
            (DensityUtils.screenWidth() - binding.ctlLy.dragView.translationX).toInt(),
            (DensityUtils.usableHeight(this) - binding.ctlLy.dragView.translationY).toInt()
        )

        binding.ln = this
        binding.ctlLy.ln = this
        binding.executePendingBindings()
    }

    /**
     * Each branch is wrapped in throttleClick to suppress rapid repeated taps.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_lang_ctl -> {
                throttleClick {
                    val layoutManager = binding.rvDepartmentTitle.layoutManager as LinearLayoutManager
                    val selectedView = layoutManager.findViewByPosition(titleAdapter.selectedPosition)
                    // bottom minus height is the selected row's top inside the list. A row with
                    // bottom 300 and height 100 gives scrollTop 200, which is restored as the same
                    // offset.
                    scrollTop = if (selectedView != null) {
                        (selectedView.bottom - selectedView.height)
                    } else {
                        0
                    }

                    // Carry the current state over to the page opened in the new language
                    intent.removeExtra("parameters")
                    val bundle = Bundle()
                    // Stores the toolbar position as offsets measured from the right and bottom
                    // edges; initView of the new page negates them back into translations.
                    bundle.putInt(
                        "custom_group_x",
                        (DensityUtils.screenWidth() - binding.ctlLy.dragView.right - binding.ctlLy.dragView.translationX).toInt()
                    )
                    bundle.putInt(
                        "custom_group_y",
                        (DensityUtils.usableHeight(this).toFloat() -
                            resources.getDimension(R.dimen.translate_tools_margin_bottom) -
                            binding.ctlLy.dragView.bottom -
                            binding.ctlLy.dragView.translationY +
                            DensityUtils.navigationBarHeight()).toInt()
                    )
                    bundle.putInt("last_department_id", departmentId)
                    bundle.putString("last_hospital_id", hospitalId)
                    bundle.putString("last_hospital_code", hospitalCode)
                    bundle.putInt("last_scroll_top", scrollTop)
                    bundle.putBoolean("is_start_animation", isStartAnimation)

                    showLanguagePicker(this, bundle)
                }
            }
            // Passes the current department id and hospital code to the customer service entry.
            R.id.btn_service_ctl -> throttleClick { CustomServiceHelp.openCustomService(this, 1, departmentId.toString(), hospitalCode) }
            // Opens the appointment notice page with the view model's web language code appended
            // as the lang query value.
            R.id.btn_instructions_ctl -> throttleClick { WebAppNavigator.openUrl(EnvConfig.config.web.h5Host + "/notice/appointment?lang=" + viewModel.getWebCode()) }
        }
    }

    /**
     * Order matters: initView creates the lateinit adapters that initListeners uses, and
     * loadIntentParameters runs last because it starts the hospital load whose observer needs
     * both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepartmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initListeners()
        loadIntentParameters()
    }

    private var noticeAnimation: TranslateAnimation? = null
    private var entryAnimation: TranslateAnimation? = null
    /**
     * Holds the delayed message that starts the entry animation; onDestroy clears its queue.
     */
    private var handler: DepartmentHandler? = null

    /**
     * Stops the finger hint and slides the notice layout right by its own width over 800 ms;
     * fillAfter keeps it off screen afterwards. isStartAnimation is set when the slide starts, so
     * later onStart calls hide the notice.
     */
    fun playEntryAnimation() {
        noticeAnimation?.cancel()
        entryAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = 800
            interpolator = DecelerateInterpolator()
            fillAfter = true
        }
        binding.layoutNotice.startAnimation(entryAnimation)

        entryAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                isStartAnimation = true
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * Runs on every onStart. If the entry animation has already started, the notice is simply
     * hidden. Otherwise the finger swings 10px back and forth without end, and message 1 is queued
     * to start the entry animation after 10000 ms.
     */
    fun startNoticeAnimation() {
        if (isStartAnimation) {
            binding.layoutNotice.visibility = View.GONE
            return
        }
        handler?.removeCallbacksAndMessages(null)
        handler = DepartmentHandler(this)
        noticeAnimation = TranslateAnimation(0f, 10f, 0f, 0f).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            repeatMode = Animation.REVERSE
            fillAfter = true
            repeatCount = Animation.INFINITE
        }
        binding.noticeFinger.startAnimation(noticeAnimation)
        handler?.sendEmptyMessageDelayed(1, 10000)
    }

    /**
     * Holds the activity weakly and ignores messages once it is gone or finishing; only what 1 is
     * handled.
     */
    class DepartmentHandler(activity: DepartmentActivity) : WeakRefHandler<DepartmentActivity>(activity) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = ref.get() ?: return
            if (activity.isFinishing) return
            when {
                msg.what == 1 -> {
                    activity.playEntryAnimation()
                }
            }
        }
    }

    /**
     * Clearing the listener stops a cancelled entry animation from setting state after destroy,
     * and clearing the handler's queue drops a pending delayed entry animation.
     */
    override fun onDestroy() {
        super.onDestroy()
        noticeAnimation?.cancel()
        entryAnimation?.setAnimationListener(null)
        entryAnimation?.cancel()
        binding.layoutNotice.clearAnimation()
        binding.noticeFinger.clearAnimation()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The popup is not focusable, so the activity receives the back key; it closes the popup
        // and then leaves the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow?.isShowing == true) {
            popupWindow!!.dismiss()
            onBackPressed()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        startNoticeAnimation()
    }

    /**
     * Puts a transparent 15dp gap between hospital rows in the popup list.
     */
    private object FixedDividerSize : FlexibleDividerDecoration.DividerSizeProvider {
        override fun getDividerSize(position: Int, parent: RecyclerView): Int {
            return DensityUtils.dpToPx(15f).toInt()
        }
    }
}
