/*
 * Builds the "mine" page, which shows the logged-in user's family patients, the selected patient's
 * balance, coupons, points and VIP level, followed doctors, reminders, order services and many
 * entry points into web, React Native and native screens. Data comes from FamilyFragmentModel
 * LiveData observed in createViewModel, and the view model is refreshed from onResume and
 * pull-to-refresh. The patient carousel in familyPatientView is the source of truth for the
 * selected patient code, which most click handlers and observers read on demand. All amount, name
 * and MRN text is masked or unmasked according to Session.isAmountVisible(), and every place that
 * sets that text checks the flag again. A preset patient code from setPresetPatientCode is
 * consumed by turning the carousel step by step until that patient is selected.
 */
package com.dalriro.health.app.ui.mine.v2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.BuildConfig
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.VipLevel
import com.dalriro.health.app.databinding.FragmentFamilyV2Binding
import com.dalriro.health.app.ext.maskText
import com.dalriro.health.app.ext.maskTextAfter
import com.dalriro.health.app.ext.setMaskableText
import com.dalriro.health.app.ext.setTextWithFallback
import com.dalriro.health.app.ext.unmaskText
import com.dalriro.health.app.helper.CustomServiceHelp
import com.dalriro.health.app.logger.AnalyticsLogger
import com.dalriro.health.app.net.launcher.onSingleClickLogin
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.ui.mine.settings.v2.SettingsActivity
import com.dalriro.health.app.ui.mine.test.TestActivity
import com.dalriro.health.app.ui.mine.v2.adapter.OrderServiceAdapter
import com.dalriro.health.app.ui.sign.weight.SignCodeFragment
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.utils.ScreenUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.popMrnMergeDaily
import com.dalriro.health.app.viewmodel.FamilyFragmentModel
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.floating.FloatingViewBuilder

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Fragment that owns the floating customer-service button, the reminder auto-scroll timer and a
 * saved ConstraintSet for the family circle, and wires the view model's LiveData to the bound
 * layout.
 */
class FamilyFragment: BaseDataBindingFragment<FragmentFamilyV2Binding>() {

    private val familyModel: FamilyFragmentModel by viewModels()
    private var customerServiceButton: ImageView? = null
    private var orderServiceAdapter: OrderServiceAdapter? = null
    private var doctorAdapter: DoctorRecycleAdapter? = null
    // 标记是否已经显示完成引导页
    private var guideDisplayed: Boolean = SpUtils.getBoolean("familyGuideDisplayed")
    
    /**
     * 重排患者列表，用于展示
     */
    private fun reorderForDisplay(listNotNull: MutableList<PatientInfo>?): MutableList<PatientInfo>? {
        // 只在列表大于等于3个元素时进行特殊处理
        if (!listNotNull.isNullOrEmpty() && listNotNull.size >= 3) {
            // With exactly three patients the two swaps rotate right by one, so [A, B, C] becomes
            // [B, A, C] and then [C, A, B].
            if (listNotNull.size == 3) {
                // 交换第一项和第二项
                val temp = listNotNull[0]
                listNotNull[0] = listNotNull[1]
                listNotNull[1] = temp

                // 交换第一项和第三项
                val temp2 = listNotNull[0]
                listNotNull[0] = listNotNull[2]
                listNotNull[2] = temp2
            }
            else if (listNotNull.size > 3) {
                // 交换第一项和第三项
                val temp = listNotNull[0]
                // With four or more patients the three swaps turn [A, B, C, D, E] into [C, B, A,
                // D, E], then [D, B, A, C, E], then [D, C, A, B, E]; items from index 4 onward
                // keep their places.
                listNotNull[0] = listNotNull[2]
                listNotNull[2] = temp

                // 交换新的第一项和第四项
                val temp2 = listNotNull[0]
                listNotNull[0] = listNotNull[3]
                listNotNull[3] = temp2

                // 交换第二项和第四项
                val temp3 = listNotNull[1]
                listNotNull[1] = listNotNull[3]
                listNotNull[3] = temp3
            }
        }
        // The same list instance is returned after being reordered in place, so the caller's list
        // changes too; null and lists shorter than three pass through untouched.
        return listNotNull
    }
    
    /**
     * 账单权限校验
     */
    private fun checkBillAuth(function: () -> Unit) {
        // Runs the action only when a patient is selected and that patient holds the "BILL"
        // authorization; with no selection it offers family management instead.
        val selectedPatientCode = binding.familyPatientView.selectPatientCode
        if (selectedPatientCode.isNullOrEmpty()) {
            showFamilyManagerDialog()
            return
        }
        
        // If the selected code is missing from the loaded list, patientInfo is null and the check
        // fails, so the apply dialog is shown.
        val patientInfo = familyModel.patients.value?.firstOrNull { it.patientCode == selectedPatientCode }
        if (patientInfo?.isAuth("BILL") == true) {
            // 有权限，继续执行
            function()
        } else {
            // 没有权限，显示申请弹窗
            showApplyAuthDialog(selectedPatientCode)
        }
    }

    /**
     * 更新企业福利信息
     */
    private fun updateEnterpriseBenefit(patientInfo: PatientInfo?) {
        // A null patient or a null benefit type counts as 0, which hides the enterprise icon; any
        // positive type shows it.
        val benefitType = patientInfo?.ifHasCompanyBenefit ?: 0
        if (patientInfo != null && benefitType > 0) {
            binding.ivEnterprise.visibility = View.VISIBLE
            
            // 根据类型设置不同的页面跳转
            when (benefitType) {
                // Types 2 and 3 both route the icon to the enterprise equity page, as
                // openBenefitPage reads enterpriseBenefitEnabled.
                2 -> {
                    familyModel.enterpriseBenefitEnabled.value = true
                    familyModel.personalRegisterEnabled.value = false
                }
                3 -> {
                    familyModel.enterpriseBenefitEnabled.value = true
                    familyModel.personalRegisterEnabled.value = false
                }
                else -> {
                    // Any other positive type, such as 1, switches the icon to the personal
                    // enterprise-registration page.
                    familyModel.enterpriseBenefitEnabled.value = false
                    familyModel.personalRegisterEnabled.value = true
                }
            }
            // The logo URL is loaded into the icon, with icon_enterprise as the placeholder.
            GlideUtil.loadImage(patientInfo.companyBenefitLogoUrl, binding.ivEnterprise, R.drawable.icon_enterprise, 0)
        } else {
            binding.ivEnterprise.visibility = View.GONE
        }
    }
    
    /**
     * 初始化测试入口（仅非release版本显示）
     */
    private fun initDebugEntry() {
        // Any build type other than "release" shows the test entry.
        if (BuildConfig.BUILD_TYPE != "release") {
            binding.testDebug.apply {
                visibility = View.VISIBLE
                onSingleClick {
                    val intent = Intent(this@FamilyFragment.context, TestActivity::class.java)
                    startActivity(intent)
                }
            }
        } else {
            binding.testDebug.visibility = View.GONE
        }
    }
    
    /**
     * 打开福利页面
     */
    private fun openBenefitPage() {
        // Chooses the target from the flag set by updateEnterpriseBenefit; only the equity page
        // gets the selected patient code as "mrnNo".
        if (familyModel.enterpriseBenefitEnabled.value == true) {
            // 跳转到企业权益页面
            val bundle = Bundle().apply {
                putString("st", "NO")
                putString("mrnNo", binding.familyPatientView.selectPatientCode)
            }
            WebAppNavigator.startWebApp(
                WebAppId.H5_APP_COMMON,
                "/equity/service",
                bundle
            )
        } else {
            // 跳转到企业页面
            val bundle = Bundle().apply {
                putString("st", "NO")
            }
            WebAppNavigator.startWebApp(
                WebAppId.USER_PROFILE,
                "/enterprise",
                bundle
            )
        }
    }
    /**
     * Exposes the floating button, which is created in createViewModel and is null before that
     * runs.
     */
    fun getCustomerServiceButton(): ImageView? {
        return customerServiceButton
    }
    private val remindViewPaperAdapter by lazy {
        RemindViewPaperAdapter()
    }
    /**
     * Drives the reminder pager's auto-scroll; it is replaced each time the reminder list changes.
     */
    private var remindTimer: Timer? = null
    /**
     * Returns a new list for the carousel in which the selected patient sits at a fixed slot:
     * index 2 for more than three patients, index 1 for three, index 0 for two. The input list is
     * first reordered in place by reorderForDisplay.
     */
    private fun arrangePatients(listNotNull: MutableList<PatientInfo>): List<PatientInfo> {
        val resultList = ArrayList<PatientInfo>()
        // 先重排列表
        reorderForDisplay(listNotNull)
        if (!TextUtils.isEmpty(binding.familyPatientView.selectPatientCode)) {
            // If the selected code appears more than once, the last match wins.
            var index = -1
            listNotNull.forEachIndexed { i, patientInfo ->
                if (TextUtils.equals(patientInfo.patientCode, binding.familyPatientView.selectPatientCode)) {
                    index = i
                }
            }
            // With one patient, or when the selected code is not in the list, the reordered list
            // is copied unchanged.
            if (index != -1 && listNotNull.size != 1) {
                if (listNotNull.size > 3) {
                    when {
                        // Rotates right by 2 - index; for [a, b, c, d, e] with index 0, d and e go
                        // to the front, giving [d, e, a, b, c] with a at index 2.
                        index < 2 -> {
                            val size = 2 - index
                            for (i in 0 until size) {
                                resultList.add(0, listNotNull[listNotNull.lastIndex - i])
                            }

                            listNotNull.forEachIndexed { i, patientInfo ->
                                if (i <= listNotNull.lastIndex - size) {
                                    resultList.add(resultList.size, patientInfo)
                                }
                            }
                        }

                        // Moves the first index - 2 items to the end; for [a, b, c, d, e] with
                        // index 3, a goes to the back, giving [b, c, d, e, a] with d at index 2.
                        index > 2 -> {
                            val size = index - 2
                            val firstRoundList = ArrayList<PatientInfo>()
                            for (i in 0 until size) {
                                firstRoundList.add(listNotNull[i])
                            }
                            listNotNull.forEachIndexed { i, patientInfo ->
                                if (i >= size) {
                                    resultList.add(patientInfo)
                                }
                            }
                            resultList.addAll(firstRoundList)
                        }

                        else -> {
                            resultList.addAll(listNotNull)
                        }
                    }
                } else if (listNotNull.size == 3) {
                    // Centres the selection: index 0 gives [c, a, b] and index 2 gives [b, c, a],
                    // while index 1 is already in the middle.
                    when (index) {
                        0 -> {
                            resultList.add(0, listNotNull[listNotNull.lastIndex])
                            resultList.add(1, listNotNull[0])
                            resultList.add(2, listNotNull[1])
                        }

                        2 -> {
                            resultList.add(0, listNotNull[1])
                            resultList.add(1, listNotNull[listNotNull.lastIndex])
                            resultList.add(2, listNotNull[0])
                        }

                        else -> {
                            resultList.addAll(listNotNull)
                        }
                    }
                } else if (listNotNull.size == 2) {
                    // With two patients the selected one is placed first.
                    if (index == 1) {
                        // 选择第二个时，按[1, 0]的顺序显示
                        resultList.add(0, listNotNull[1])
                        resultList.add(listNotNull[0])
                    } else {
                        // 选择第一个时，按正常顺序显示[0, 1]
                        resultList.addAll(listNotNull)
                    }
                }
            } else {
                resultList.addAll(listNotNull)
            }
        } else {
            resultList.addAll(listNotNull)
        }
        // A fresh list is returned, but listNotNull (which may be the LiveData's own list) stays
        // in its reordered state.
        return resultList
    }

    @SuppressLint("WrongConstant")
    private fun initOrderServiceView() {
        // Dispatches on intentType: 2 opens a path through RNAppNewModule.startActivity, 4
        // launches a web app, and 0 goes through the router. Any other type is ignored.
        orderServiceAdapter = OrderServiceAdapter(requireContext()) { item ->
            when (item.type) {
                2 -> {
                    AnalyticsLogger.logEvent("main_navItemClicked",
                        Pair("location", item.location), Pair("type", 1),
                        Pair("component","me"))
                    RNAppNewModule.startActivity(context, item.location, item.appId)
                }

                4 -> {
                    when (item.location) {
                        "/order-services" -> {
                            AnalyticsLogger.logEvent("main_navItemClicked",
                                Pair("location", "myOrderPage"), Pair("type", 2),
                                Pair("component","me"))
                        }
                    }
                    // The selected patient code is written into the item's own bundle before each
                    // launch, and removed from it when no patient is selected.
                    val selectedPatientCode = binding.familyPatientView.selectPatientCode
                    if (selectedPatientCode != null) {
                        item.extras.putString("patientCode", selectedPatientCode)
                    } else {
                        item.extras.remove("patientCode")
                    }
                    WebAppNavigator.startWebApp(item.webAppId, item.location, item.extras)
                }

                0 -> {
                    AnalyticsLogger.logEvent("main_navItemClicked",
                        Pair("location", item.location), Pair("type", 2),
                        Pair("component","me"))
                    RNAppNewModule.startActivityForRouter(context, item.location, item.appId)
                }
            }

        }
        binding.recyclerOrderService.apply {
            // Order services scroll horizontally in a single row.
            layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {}
            adapter = orderServiceAdapter
        }
        // The observer is registered before loadOrderServices is called, so the loaded list feeds
        // the adapter.
        familyModel.menuItems.observe(this) {
            orderServiceAdapter?.setData(it)
        }
        familyModel.buildMenuItems()
    }

    /**
     * 更新患者信息布局
     */
    private fun updatePatientLayout(patientInfoList: MutableList<PatientInfo>) {
        // The MRN popup gets the first code of the raw list before arrangePatients reorders that
        // same list in place.
        popMrnMergeDaily(Session.userId, "popMrn", patientInfoList.getOrNull(0)?.patientCode, "minePage")
        val list = arrangePatients(patientInfoList)
        binding.familyPatientView.setPatientViewLayout(list)
    }

    /**
     * 显示申请授权弹窗
     */
    private fun showApplyAuthDialog(selectedPatientCode: String) {
        // Asks for authorization for the given patient; confirming opens the "applyAuth" route
        // with that patient code.
        ConfirmDialogFragment.Builder().apply {
            setCancelable(true)
            setContent(getString(R.string.i18n_HVGqByZJ_1764663243604_info))
            setConfirmText(getString(R.string.i18n_apply_auth))
            setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
            setOnConfirmClickListener {
                // Route parameters travel as a JSON string of string values, so type 2 is sent as
                // "2".
                val param = GsonUtils.toJson(
                    mutableMapOf(
                        "patientCode" to selectedPatientCode,
                        "isHiddenNavBar" to "1",
                        "type" to 2.toString(),
                    )
                )
                RNAppNewModule.startActivityForRouter(
                    context,
                    "applyAuth",
                    param
                )
            }
        }.build().showCentered(requireActivity().supportFragmentManager)
    }

    /**
     * 显示家庭管理提示弹窗
     */
    private fun showFamilyManagerDialog() {
        // Shown when no patient is selected; confirming opens the "familyManager" route.
        ConfirmDialogFragment.Builder().apply {
            setCancelable(true)
            setContent(getString(R.string.i18n_OrA2OsS7_1764663118294_info))
            setConfirmText(getString(R.string.i18n_vgIcusCC_1630404432065_info))
            setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
            setOnConfirmClickListener {
                val param = GsonUtils.toJson(
                    mutableMapOf(
                        "isHiddenNavBar" to "1",
                        "type" to 2.toString(),
                    )
                )
                RNAppNewModule.startActivityForRouter(
                    context,
                    "familyManager",
                    param
                )
            }
        }.build().showCentered(requireActivity().supportFragmentManager)
    }
    
    /**
     * 更新积分和VIP状态显示
     */
    private fun updatePointsAndVip(patientInfo: PatientInfo) {
        // 设置积分文本
        binding.textPoints.setMaskableText((patientInfo.pointsActive ?: "0").toString())
        // 隐藏状态下不显示积分
        if (!Session.isAmountVisible()) {
            // When amounts are hidden, the points text is masked and the VIP icon is cleared
            // regardless of level.
            binding.textPoints.maskText(0, 2)
            binding.ivVipLevel.setImageDrawable(null)
        } else {
            // 设置VIP图标
            try {
                // Levels 1 to 5 map to their icons; any other level shows no icon, and an
                // exception from the lookup also leaves the icon empty.
                val vipIconRes = when (VipLevel.fromLevel(patientInfo.pointsLevel)) {
                    VipLevel.VIP_LEVEL_1 -> R.mipmap.my_vip_1
                    VipLevel.VIP_LEVEL_2 -> R.mipmap.my_vip_2
                    VipLevel.VIP_LEVEL_3 -> R.mipmap.my_vip_3
                    VipLevel.VIP_LEVEL_4 -> R.mipmap.my_vip_4
                    VipLevel.VIP_LEVEL_5 -> R.mipmap.my_vip_5
                    else -> null
                }
                
                vipIconRes?.let {
                    binding.ivVipLevel.setImageResource(it)
                } ?: run {
                    binding.ivVipLevel.setImageDrawable(null)
                }
            } catch (e: Exception) {
                // 处理异常，默认不显示VIP图标
                binding.ivVipLevel.setImageDrawable(null)
            }
        }
    }

    /**
     * Creates the floating customer-service button and registers every LiveData observer with the
     * fragment as lifecycle owner, then returns the shared familyModel. The context is cast to
     * Activity for the floating view.
     */
    override fun createViewModel(): FamilyFragmentModel {
        val model = familyModel
        // The button starts hidden; onResume, pull-to-refresh and showGuideEntry reveal it only
        // after the guide has been shown.
        customerServiceButton = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.btn_customer_service)
            visibility = View.GONE
            setOnClickListener {
                AnalyticsLogger.logEvent("main_navItemClicked",
                    Pair("location", "customerServiceList"),Pair("type", 2),
                    Pair("component","me"))

                CustomServiceHelp.openCustomService(requireContext())
            }
        }
        FloatingViewBuilder().apply {
            setActivity(context as Activity)
            // Places the 74 dp button 91 dp from the right edge and 131 dp from the bottom; for
            // example, on a 1080 px wide screen at 3x density the x position is 1080 - 273 = 807
            // px.
            setPosition(ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(91F).toInt(),
                ScreenUtils.getScreenHeight(context) - ScreenUtils.dp2px(131F).toInt(),
            )
            setDraggable(false)
            setSize(ScreenUtils.dp2px(74F).toInt(), ScreenUtils.dp2px(74F).toInt())
            setView(customerServiceButton)
            show()
        }
        // Coupons are masked again after each update, so the hidden state survives a refresh.
        familyModel.userHead.observe(this) {
            if (it != null) {
                binding.textCoupons.setMaskableText(it.couponNum.toString())
                if (!Session.isAmountVisible()) {
                    binding.textCoupons.maskText(0, 2)
                }
            }
        }

        // "More" is shown only when at least one doctor is followed.
        familyModel.doctors.observe(this) {
            if (it.isEmpty()) {
                binding.textFollowMore.visibility = View.GONE
            } else {
                binding.textFollowMore.visibility = View.VISIBLE
            }
            (binding.recyclerFollowDoctor.adapter as? DoctorRecycleAdapter)?.run {
                // The list is replaced in place and a full notifyDataSetChanged triggers the
                // adapter observer registered in initView, which adjusts the list width.
                doctors.clear()
                doctors.addAll(it)
                notifyDataSetChanged()
            }
        }
        // Restores the saved circle constraints before rebuilding the carousel, so each layout
        // starts from the same base.
        familyModel.patients.observe(this) { patientRaw ->
            familyCircleConstraints.applyTo(binding.familyPatientView.familyCircle)
            updatePatientLayout(patientRaw as MutableList<PatientInfo>)
        }
        
        // Once patients are loaded, a pending preset code that exists and is not already selected
        // starts turning the carousel.
        familyModel.patientLoaded.observe(this) {
            // 根据pendingPatientCode选择对应的Tab项
            if (!pendingPatientCode.isNullOrEmpty() && pendingPatientCode != binding.familyPatientView.selectPatientCode && binding.familyPatientView.hasPatient(pendingPatientCode)) {
               // Each clockTurn selects the next patient, and the select listener calls clockTurn
               // again until the pending code is reached, so this single call starts a
               // step-by-step turn.
               binding.familyPatientView.clockTurn()
            } else if (pendingPatientCode == binding.familyPatientView.selectPatientCode) {
                pendingPatientCode = null
            }
        }
        // A balance result is ignored unless it belongs to the currently selected patient; when it
        // matches, it also updates that patient's cached balance so a later reselection shows the
        // new amount.
        familyModel.healthyMoney.observe(this) {
            if (it.patientCode == binding.familyPatientView.selectPatientCode) {
                binding.textMoney.setMaskableText(formatBalance(it.accountBalance))
                // 隐藏状态下不显示金额
                if (!Session.isAmountVisible()) {
                    binding.textMoney.maskText(0, 2)
                }
                // 更新本地数据
                familyModel.patients.value!!.find { patient ->
                    patient.patientCode == it.patientCode
                }?.accountBalance = it.accountBalance
            }
        }

        // 监听积分和VIP状态变化
        familyModel.patients.observe(this) { patients ->
            val patientInfo = patients.firstOrNull { patient ->
                patient.patientCode == binding.familyPatientView.selectPatientCode
            }
            // This second patientList observer refreshes points and VIP only when the selected
            // patient is in the new list.
            patientInfo?.let{ info -> 
                updatePointsAndVip(info)
            }
        }

        // 监听提醒列表变化
        familyModel.reminders.observe(this) { it ->
            // 控制提醒view的显示隐藏
            binding.viewpagerRemind.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            // 设置提醒数据
            remindViewPaperAdapter.submitList(it)
            // The previous timer is cancelled first, so only one auto-scroll runs after repeated
            // reminder updates.
            if (remindTimer != null) {
                remindTimer!!.cancel()
                remindTimer = null
            }

            // 添加自动滚动功能
            if (!it.isNullOrEmpty()) {
                // First scroll after 1 s, then every 4 s; each scroll animates to the next page
                // over 1.5 s.
                remindTimer = Timer()
                remindTimer!!.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on a background thread, so the pager is moved on the UI
                        // thread, and scroll errors are logged rather than thrown.
                        requireActivity().runOnUiThread {
                            try {
                                (ViewPager2SlowScrollHelper(
                                    binding.viewpagerRemind, 1500L
                                )).smoothScrollTo(binding.viewpagerRemind.currentItem + 1)
                            } catch (t: Exception) {
                                LogUtils.error(
                                    "ViewPager2SlowScrollHelper",
                                    t.message
                                )
                            }
                        }
                    }
                }, 1000, 4000)
            }
        }
        // Empty hook called after all observers are registered.
        onViewModelCreated()
        return model
    }

    /**
     * Holds a copy of the family circle's original constraints taken in initView, and is reapplied
     * whenever patients or followed doctors change.
     */
    private val familyCircleConstraints: ConstraintSet = ConstraintSet()

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(view: View?) {
        // The debug entry is set up before anything else in the view.
        initDebugEntry()

        // 初始化 ConstraintSet
        familyCircleConstraints.clone(binding.familyPatientView.familyCircle)
        
        // Pull-to-refresh repeats most of onResume's reload. It differs by also loading the
        // current patient's balance and by not reloading reminds.
        binding.refreshLayout.apply {
            // 设置是否启用越界回弹
            setEnableOverScrollBounce(false)
            // 设置禁用内容在刷新时
            setDisableContentWhenRefresh(true)
            // Line below: the button appears only if the guide was shown earlier.
            setOnRefreshListener {
            // 如果已经显示过引导页，则显示客服按钮
                if(guideDisplayed){
                    customerServiceButton?.visibility = View.VISIBLE
                }
                // Logged in: reload data and show the arrow next to the name; without a selected
                // patient, show the placeholder text and hide the MRN and copy views.
                if (Session.isLogin()) {
                    familyModel.loadUserHead()
                    familyModel.loadPatients()
                    binding.textRegisterLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.btn_next), null)
                    if(binding.familyPatientView.selectPatientCode.isNullOrEmpty()){
                        binding.textRegisterLogin.setTextWithFallback(getString(R.string.i18n_family_member_no_available_01), null)
                        binding.textQrCode.visibility = View.GONE
                        binding.copyMrnContainer.visibility=View.GONE
                    } else {
                        // 显示用户编号
                        binding.textQrCode.visibility = View.VISIBLE
                        binding.copyMrnContainer.visibility=View.VISIBLE
                    }
                    familyModel.loadDoctors()
                    // The balance is requested only when a patient is selected in the carousel.
                    val selectedPatientCode = binding.familyPatientView.selectPatientCode
                    if (!selectedPatientCode.isNullOrEmpty()){
                        familyModel.fetchHealthyMoney(selectedPatientCode)
                    }
                } else {
                    binding.textFollowMore.visibility = View.GONE
                    binding.familyPatientView.setSelectedPatientCode(null)
                    binding.textRegisterLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.textRegisterLogin.setTextWithFallback(getString(R.string.i18n_YJsdBG7w_1631175514595_info), null)
                    binding.familyPatientView.initNoLoginState()
                    binding.textQrCode.visibility = View.GONE
                    binding.copyMrnContainer.visibility = View.GONE
                }
                // The spinner is closed after 500 ms no matter what the loads return.
                binding.refreshLayout.finishRefresh(500) // 完成刷新，延迟500ms
            }
        }
        binding.textMedicalService.paint.isFakeBoldText = true
        binding.textFollowDoctor.paint.isFakeBoldText = true

        // 初始化提醒ViewPager
        binding.viewpagerRemind.adapter = remindViewPaperAdapter
        // User swiping is disabled, so the pager moves only through the reminder timer.
        binding.viewpagerRemind.isUserInputEnabled = false
        binding.viewpagerRemind.visibility = View.GONE

        // onLoginClick receives the target as a LoginIntent, and the block opens settings
        // directly.
        binding.ivSettings.onSingleClickLogin(LoginIntent(SettingsActivity::class.java, null)) {
            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", "settingPage"), Pair("type", 2),
                Pair("component","me"))
            startActivity(
                Intent(
                    context,
                    SettingsActivity::class.java
                )
            )
        }
        // 设置健康金和优惠卷题目
        binding.textMoney.setTextWithFallback("0", "0")
        // Balance and coupons start at "0" and are masked at once if amounts are hidden.
        binding.textCoupons.setTextWithFallback("0", "0")
        if (!Session.isAmountVisible()) {
            binding.textMoney.maskText(0, 2)
            binding.textCoupons.maskText(0, 2)
        }

        // 初始化眼睛icon状态
        binding.ivAmountVisible.setImageResource(
            if (Session.isAmountVisible()) {
                R.drawable.img_visible
            } else {
                R.drawable.img_invisible
            }
        )
        
        // Flips the visibility flag, then applies the new state to every sensitive text; when
        // revealing, the VIP icon is rebuilt from the selected patient's data because hiding
        // cleared it.
        binding.ivAmountVisible.onSingleClick {
            // 切换金额显示状态
            Session.setAmountVisible(!Session.isAmountVisible())
            if (Session.isAmountVisible()) {
                binding.ivAmountVisible.setImageResource(R.drawable.img_visible)
                if (Session.isLogin()) {
                    binding.textRegisterLogin.unmaskText()
                    binding.textQrCode.unmaskText()
                }
                
                // 显示金额
                binding.textMoney.unmaskText()
                binding.textCoupons.unmaskText()

                // 恢复积分显示
                binding.textPoints.unmaskText()
                // 重新触发积分和VIP状态更新
                familyModel.patients.value?.find { it.patientCode == binding.familyPatientView.selectPatientCode }?.let {
                    updatePointsAndVip(it)
                }

            } else {
                binding.ivAmountVisible.setImageResource(R.drawable.img_invisible)
                // The name and MRN are masked only while logged in, because otherwise these views
                // hold prompt text rather than patient data.
                if (Session.isLogin()) {
                    binding.textRegisterLogin.maskText(0, 3)
                    binding.textQrCode.maskTextAfter(5)
                }
                
                // 隐藏状态下不显示金额
                binding.textMoney.maskText(0, 2)
                binding.textCoupons.maskText(0, 2)

                // 隐藏状态下不显示积分
                binding.textPoints.maskText(0, 2)
                // 隐藏状态下清空VIP图标
                binding.ivVipLevel.setImageDrawable(null)
            }
        }

        binding.ivEnterprise.onSingleClick {
            openBenefitPage()
        }

        // Parameters for the family manager route used when no patient is selected; unlike
        // paramString they hide the nav line and add fromPage.
        val param = GsonUtils.toJson(
            mutableMapOf(
                "isHiddenNavLine" to "1",
                "fromPage" to "minePage",
                "type" to 2.toString())
        )

        // With no selected patient the name area opens family management; otherwise it opens that
        // patient's detail page with the patient code.
        binding.textRegisterLogin.onSingleClickLogin {
            val patientCode = binding.familyPatientView.selectPatientCode
            if (patientCode.isNullOrEmpty()) {
                AnalyticsLogger.logEvent("main_navItemClicked",
                    Pair("location", "familyManager"), Pair("type", 2),
                    Pair("component","me"))
                RNAppNewModule.startActivityForRouter(
                    context,
                    "familyManager",
                    param
                )
            }else{
            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", "familyDetail"), Pair("type", 2),
                Pair("component","me"))
                val params = GsonUtils.toJson(
                    mutableMapOf(
                        "patientCode" to binding.familyPatientView.selectPatientCode,
                        "isHiddenNavBar" to "1",
                        "type" to 2.toString())
                )
                RNAppNewModule.startActivityForRouter(
                    context,
                    "familyDetail",
                    params)
            }
        }

        // 家庭管理页参数
        val paramString = GsonUtils.toJson(
            mutableMapOf(
                "isHiddenNavBar" to "1",
                "type" to 2.toString(),
            )
        )

        binding.familyPatientView.run {
            setOnInitListener { patientInfo ->
                if (patientInfo != null) {
                    // Called when the carousel first shows a patient: fills balance, name and MRN,
                    // and masks them when amounts are hidden.
                    binding.textRegisterLogin.visibility = View.VISIBLE
                    binding.textQrCode.visibility = View.VISIBLE
                    binding.copyMrnContainer.visibility=View.VISIBLE
                    // 设置健康金、名字和编号
                    binding.textMoney.setMaskableText(formatBalance(patientInfo.accountBalance))
                    binding.textRegisterLogin.setMaskableText(patientInfo.patientName)
                    binding.textQrCode.setMaskableText("MRN: " + patientInfo.patientCode)
                    if(!Session.isAmountVisible()) {
                        binding.textMoney.maskText(0, 2)
                        binding.textRegisterLogin.maskText(0, 3)
                        binding.textQrCode.maskTextAfter(5)
                    }
                    // The click handlers capture this patientInfo, so they are set again on every
                    // init and select to follow the current patient.
                    binding.textQrCode.setOnClickListener {
                        SignCodeFragment.show(
                            childFragmentManager,
                            patientInfo.patientCode,
                            patientInfo.patientName,
                            patientInfo.birthDateStr,
                            patientInfo.gender
                        )
                    }
                    binding.copyMrnContainer.setOnClickListener {
                       val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("copyToClipboard", patientInfo.patientCode))
                         Toast.makeText(requireContext(), R.string.i18n_copy_tips_01, Toast.LENGTH_SHORT).show()
                    }

                } else{
                    binding.textRegisterLogin.visibility = View.VISIBLE
                    binding.textRegisterLogin.setTextWithFallback(getString(R.string.i18n_family_member_no_available_01), null)
                    binding.textQrCode.visibility = View.GONE
                    binding.copyMrnContainer.visibility = View.GONE
                }
                // Called for both branches, so a null patient hides the enterprise icon.
                updateEnterpriseBenefit(patientInfo)
            }
            // Runs on every selection change with the same binding as the init listener, then also
            // refreshes the enterprise icon, points and VIP.
            setOnSelectListener { patientInfo ->
                // 设置健康金、名字和编号
                binding.textMoney.setMaskableText(formatBalance(patientInfo.accountBalance))
                binding.textRegisterLogin.setMaskableText(patientInfo.patientName)
                binding.textQrCode.setMaskableText("MRN: " + patientInfo.patientCode)
                if(!Session.isAmountVisible()) {
                    binding.textMoney.maskText(0, 2)
                    binding.textRegisterLogin.maskText(0, 3)
                    binding.textQrCode.maskTextAfter(5)

                }
                binding.textQrCode.setOnClickListener {
                    SignCodeFragment.show(
                        childFragmentManager,
                        patientInfo.patientCode,
                        patientInfo.patientName,
                        patientInfo.birthDateStr,
                        patientInfo.gender
                    )
                }
                binding.copyMrnContainer.setOnClickListener {
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("copyToClipboard", patientInfo.patientCode))
                    Toast.makeText(requireContext(), R.string.i18n_copy_tips_01, Toast.LENGTH_SHORT).show()
                }
                
                // 更新企业福利信息
                updateEnterpriseBenefit(patientInfo)
                // While a pending code exists and this patient is not it, the carousel turns one
                // more step; once it matches, or if it is not among the patients, the pending code
                // is cleared.
                if(!pendingPatientCode.isNullOrEmpty() && pendingPatientCode != patientInfo.patientCode && binding.familyPatientView.hasPatient(pendingPatientCode)){
                    requireActivity().runOnUiThread { binding.familyPatientView.clockTurn()  }
                }else{
                    pendingPatientCode =null
                }
                updatePointsAndVip(patientInfo)
            }
            setOnToLoginListener {
                AnalyticsLogger.logEvent("main_navItemClicked",
                    Pair("location", "familyManager"), Pair("type", 2),
                    Pair("component","me"))
                RNAppNewModule.startActivityForRouter(
                    this@FamilyFragment.context,
                    "familyManager",
                    paramString
                )
            }
        }
        // onLoginClick is given the route as a LoginIntent, and the block opens it directly when
        // tapped.
        binding.layoutVip.onSingleClickLogin(LoginIntent("vipPage")) {
            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", "vipPage"), Pair("type", 2),
                Pair("component","me"))
            RNAppNewModule.startActivityForRouter(context, "vipPage")
        }
        binding.layoutPoints.onSingleClickLogin(LoginIntent("pointsDetailPage")) {
            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", "pointsDetailPage"), Pair("type", 2),
                Pair("component","me"))
            RNAppNewModule.startActivityForRouter(context, "pointsDetailPage")
        }

        binding.layoutCoupons.onSingleClick {
            // The coupon page is a full URL built from the current environment's H5 host, opened
            // through RNAppNewModule.startActivity rather than the router.
            val couponUrl = EnvConfig.current().web.h5Host + "/coupon/list"
            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", couponUrl), Pair("type", 1),
                Pair("component","me"))
            RNAppNewModule.startActivity(context, couponUrl, GsonUtils.toJson(
                mutableMapOf(
                    "right" to getString(R.string.i18n_bind),
                    "from" to "FamilyFragment",

                )
            ))
        }

        binding.textMyReport.onSingleClickLogin(LoginIntent("myReportPage")) {
            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", "myReportPage"), Pair("type", 2),
                Pair("component","me"))
            RNAppNewModule.startActivityForRouter(
                context,
                "myReportPage",
            )
        }
        binding.textMyAppt.onSingleClickLogin(LoginIntent("myApptPage")) {
            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", "myApptPage"), Pair("type", 2),
                Pair("component","me"))
            RNAppNewModule.startActivityForRouter(
                context,
                "myApptPage",
            )
        }
        binding.textFamilyManager.onSingleClickLogin(LoginIntent("familyManager", paramString)) {
            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", "familyManager"), Pair("type", 2),
                Pair("component","me"))
            RNAppNewModule.startActivityForRouter(
                context,
                "familyManager",
                paramString
            )
        }
        val consultationParams = Bundle().apply {
            putString("showTitleBar", "NO")
        }
        // The same web app, path and bundle are passed to the LoginIntent and to the direct
        // launch.
        binding.layoutConsultation.onSingleClickLogin(LoginIntent(WebAppId.ONLINE_HEALTH_ADVISORY, "/mine/consultation", consultationParams)) {
            WebAppNavigator.startWebApp(
                WebAppId.ONLINE_HEALTH_ADVISORY,
                "/mine/consultation",
                consultationParams
            )
        }

        val commonServicesParams = Bundle().apply {
            putString("showTitleBar", "NO")
        }
        binding.textCommonServices.onSingleClickLogin(LoginIntent(WebAppId.H5_APP_COMMON, "common-services", commonServicesParams)) {
            // The same bundle is reused on every tap, and the selected patient code is overwritten
            // into it before each launch.
            commonServicesParams.putString("patientCode", binding.familyPatientView.selectPatientCode)
            WebAppNavigator.startWebApp(WebAppId.H5_APP_COMMON, "/common-services", commonServicesParams)
        }
        // 初始化服务订单
        initOrderServiceView()
        // 在线客服
        binding.layoutCustomerService.onSingleClick {
            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", "customerServicePage"), Pair("type", 2),
                Pair("component","me"))
            CustomServiceHelp.openCustomService(requireContext())
        }

        // Created before the RecyclerView setup below so the observer can be attached to it.
        doctorAdapter = DoctorRecycleAdapter(context)

        binding.recyclerFollowDoctor.apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(SpacesItemDecoration(15))
            adapter = doctorAdapter?.apply {
                // 数据变化时调整关注医生列表宽度
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        val count = this@apply.itemCount
                        // On each full data change, 1 to 4 doctors, or a visible medical-service
                        // title, switches the list to WRAP_CONTENT width; for example, 3 doctors
                        // qualify while 0 or 6 do not unless the title is visible.
                        if ((count > 0 && count < 5) || binding.textMedicalService.visibility == View.VISIBLE) {
                            val layoutParams = binding.recyclerFollowDoctor.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            binding.recyclerFollowDoctor.layoutParams = layoutParams
                            // The saved circle constraints are reapplied after the width change so
                            // the family circle layout is restored.
                            familyCircleConstraints.applyTo(binding.familyPatientView.familyCircle)
                        }
                    }
                })
            }
        }
        binding.textFollowMore.onSingleClick {

            AnalyticsLogger.logEvent("main_navItemClicked",
                Pair("location", "myFollow"), Pair("type", 2),
                Pair("component","me"))

            // Only runs the login check with an empty callback; no page is opened here.
            Session.checkLogin(requireActivity(), true) { }
        }
    }

    /**
     * The floating button sits on the activity, so it is hidden whenever this fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        customerServiceButton?.visibility = View.GONE
    }

    override fun onDestroy() {
        remindTimer?.cancel()
        remindTimer = null
        super.onDestroy()
    }

    /**
     * Reloads user data on every resume. It differs from pull-to-refresh by also loading reminds
     * and by not loading the balance.
     */
    override fun onResume() {
        super.onResume()
        if (guideDisplayed) {
            customerServiceButton?.visibility = View.VISIBLE
        }
        if (Session.isLogin()) {
            familyModel.loadUserHead()
            familyModel.loadPatients()
            binding.textRegisterLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.btn_next), null)
            if (binding.familyPatientView.selectPatientCode.isNullOrEmpty()) {
                binding.textRegisterLogin.setTextWithFallback(getString(R.string.i18n_family_member_no_available_01), null)
                binding.textQrCode.visibility = View.GONE
                binding.copyMrnContainer.visibility = View.GONE
            } else {
                binding.textQrCode.visibility = View.VISIBLE
                binding.copyMrnContainer.visibility = View.VISIBLE
            }
            familyModel.loadReminders()
            familyModel.loadDoctors()
        } else {
            binding.textFollowMore.visibility = View.GONE
            binding.familyPatientView.setSelectedPatientCode(null)
            binding.textRegisterLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.textRegisterLogin.setTextWithFallback(getString(R.string.i18n_YJsdBG7w_1631175514595_info), null)
            binding.familyPatientView.initNoLoginState()
            binding.textQrCode.visibility = View.GONE
            binding.copyMrnContainer.visibility = View.GONE
            binding.viewpagerRemind.visibility = View.GONE
        }
        // Publishes the carousel's selection, which can be null when logged out, as the session's
        // current patient; order-service items and balance loading read it back.
        Session.setCurrentPatientCode(binding.familyPatientView.selectPatientCode)
    }

    /**
     * Preset code consumed by the patientLoaded observer and the select listener; cleared once the
     * carousel reaches it.
     */
    private var pendingPatientCode: String? = null
    /**
     * Only stores the code; selection happens after the next patient load.
     */
    fun setPresetPatientCode(willSelectPatientCode: String) {
        this.pendingPatientCode =  willSelectPatientCode
    }

    /**
     * Layout inflated by the data-binding base class.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_family_v2
    }

    /**
     * No data setup here; loading happens in onResume and refresh.
     */
    override fun initData() {
        
    }
    
    /**
     * 格式化余额，去掉不必要的0和小数点
     * @param amount 余额金额
     * @return 格式化后的金额字符串
     */
    fun formatBalance(amount: Double?): String {
        // Null prints as "0"; otherwise the value keeps at most two decimals, rounded toward
        // negative infinity, and drops trailing zeros: 12.349 gives "12.34", 10.50 gives "10.5",
        // 10.0 gives "10".
        if (amount ==null){
            return "0"
        }
        // 创建格式化器，设置最大小数位数为2
        val formatter = DecimalFormat("0.##")
        // 设置舍入模式为FLOOR（向下取整）
        formatter.roundingMode = RoundingMode.FLOOR
        // 格式化金额
        return formatter.format(amount)
    }
    
    /**
     * Empty hook called at the end of createViewModel.
     */
    private fun onViewModelCreated() {
    }

    /**
     * 引导完成后显示客服按钮
     */
    fun showGuideEntry() {
        
        // 更新状态标记
        guideDisplayed = true
        // 设置客服按钮可见
        customerServiceButton?.visibility = View.VISIBLE

        // Called once the guide finishes: the flag lets resume and refresh show the button, and
        // the MRN popup is offered for the current selection.
        popMrnMergeDaily(Session.userId, "popMrn", binding.familyPatientView.selectPatientCode, "minePage")

    }

}
