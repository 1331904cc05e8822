package com.dalriro.health.app.ui.bill

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.bean.DeptItem
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ActivityMyBillBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.fetchWithLifecycle
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.v2.MainActivity
import com.dalriro.health.app.webapp.WebAppEvent
import com.dalriro.health.app.widget.filter.FilterModel
import com.dalriro.health.app.widget.filter.FilterSelectListener
import com.dalriro.health.app.widget.header.CommonHeaderListener
import kotlin.properties.Delegates

/**
 * Hosts the bill screen: a patient picker above two bill tabs (unpaid, paid) that share three
 * drop-down filters. Each tab remembers its own filter values, and changes reach the lists as
 * "notifyBillList" events.
 */
class MyBillActivity : BaseActivity() {
    private lateinit var binding: ActivityMyBillBinding
    private var adapter: BasePagerFgAdapter? = null

    /**
     * Last patient code seen by itemPatientSelect. A different code means a patient switch, which
     * resets filters. The same code only refreshes departments and both tabs.
     */
    private var patientCode: String? = null
    /**
     * Tab requested through the intent's "tabIndex". It stays 0 when the extra is missing or
     * unparsable, and is applied once through restoreTab.
     */
    private var tabIndex = 0
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread here. Runnables posted to it run after the current callback returns.
     */
    private val handler = Handler()

    // 每个 tab 的筛选条件独立存储
    private val filterMaps = arrayOf(
        mutableMapOf("selectedType" to "", "selectedDepartment" to "", "selectedDate" to ""),
        mutableMapOf("selectedType" to "", "selectedDepartment" to "", "selectedDate" to "")
    )

    /**
     * Set only inside the viewpager.post block in initView. The notNull delegate throws if the
     * field is read before that block has run.
     */
    private var maxHeight by Delegates.notNull<Int>()
    /**
     * Stays true until selection mode first turns off. The intent's tabIndex is therefore honoured
     * once, and later toggles land on tab 0.
     */
    private var restoreTab = true

    /**
     * authCode and the page definition are set before updatePatient so that the patient query uses
     * them.
     */
    private fun initPatientSelect() {
        initFilterViews()
        binding.patientRecycler.authCode = "BILL"
        binding.patientRecycler.initPageDef("myBillRNPage")
        binding.patientRecycler.updatePatient()
    }

    /**
     * Each filter listener writes into the map of the tab now on screen, storing "" when the
     * selection is cleared. It then passes the listener's isSelected flag straight through as
     * keepFilters.
     */
    private fun initFilterViews() {
        binding.typeFilter.setData(
            mutableListOf(
                FilterModel(getString(R.string.i18n_outpatient), "OP"),          // 门诊
                FilterModel(getString(R.string.i18n_emergency), "ED"),           // 急诊
                FilterModel(getString(R.string.i18n_physical_examination), "HA"), // 体检
                FilterModel(getString(R.string.i18n_in_hospital), "IP"),          // 住院
                FilterModel(getString(R.string.i18n_i9c8jFzf_1717466198615_info), "PMFS")
            )
        )
        binding.typeFilter.setCommonDropItemSelectListener(
            object : FilterSelectListener<FilterModel?> {
                override fun onItemSelected(model: FilterModel?, isSelected: Boolean) {
                    // currentItem is 0 or 1, matching the two entries of filterMaps.
                    filterMaps[binding.viewpager.currentItem]["selectedType"] =
                        model?.value ?: ""
                    postBillListRefresh(isSelected)
                }
            })

        binding.departmentFilter.setCommonDropItemSelectListener(
            object : FilterSelectListener<FilterModel?> {
                override fun onItemSelected(model: FilterModel?, isSelected: Boolean) {
                    filterMaps[binding.viewpager.currentItem]["selectedDepartment"] =
                        model?.value ?: ""
                    postBillListRefresh(isSelected)
                }
            })

        // The date values sent as selectedDate are "1", "2" and "3". Each label is a localized
        // template with a number substituted by StringUtils.formatString.
        binding.dateFilter.setData(
            mutableListOf(
                FilterModel(
                    StringUtils.formatString(getString(R.string.i18n_zLcrNxjd_1637308408878_info), "6"),
                    "1"
                ),
                FilterModel(
                    StringUtils.formatString(getString(R.string.i18n_oMdCAl4y_1637308408878_info), "1"),
                    "2"
                ),
                FilterModel(
                    StringUtils.formatString(getString(R.string.i18n_oMdCAl4y_1637308408878_info), "3"),
                    "3"
                )
            )
        )
        binding.dateFilter.setCommonDropItemSelectListener(
            object : FilterSelectListener<FilterModel?> {
                override fun onItemSelected(model: FilterModel?, isSelected: Boolean) {
                    filterMaps[binding.viewpager.currentItem]["selectedDate"] =
                        model?.value ?: ""
                    postBillListRefresh(isSelected)
                }
            })
    }

    private fun initListeners() {
        binding.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }
        })

        binding.patientRecycler.listener = object : PatientSelectListener {
            override fun onSelectionModeChanged(selectionMode: Boolean) {
                // Selection mode shows the noFamily panel and hides both the bill content and the
                // top background. Leaving it restores them.
                if (selectionMode) {
                    binding.contentLayout.visibility = View.GONE
                    binding.noFamilyView.visibility = View.VISIBLE
                    binding.topViewBg.visibility = View.GONE
                } else {
                    binding.topViewBg.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.noFamilyView.visibility = View.GONE
                }
            }

            override fun onPatientClick(model: PatientInfo, index: Int) {
                if (model.patientCode != patientCode) {
                    // 切换患者：重置筛选条件
                    patientCode = model.patientCode
                    // Both tabs' stored filters and the three filter widgets are cleared, so the
                    // new patient starts with empty criteria.
                    resetFilterValues()
                    updateDepartmentList(model.patientCode)
                    // The posted event carries only patientCode, with no filters or billType. It
                    // is sent on the next main-loop turn rather than inside this callback.
                    handler.post(object : Runnable {
                        override fun run() {
                            LiveEventBus.instance.getEvent<Map<String, String>>("notifyBillList")
                                .postValue(mutableMapOf("patientCode" to (model.patientCode ?: "")))
                        }
                    })
                } else {
                    // 同一患者：先刷新科室列表，完成后再刷新两个 tab 的账单列表
                    updateDepartmentList(model.patientCode) {
                        // Each tab gets its own event with its own filters and billType: "0" now,
                        // "1" 100 ms later. Both pass keepFilters = true, so neither is skipped by
                        // the first guard.
                        postBillListRefresh(true, 0)
                        binding.filterContainer.postDelayed(
                            { postBillListRefresh(true, 1) },
                            100
                        )
                    }
                }
            }

            override fun onCheckedChanged(samePatient: Boolean) {
                // Only a change of patient moves the pager, and setCurrentItem is called with
                // smooth scrolling off. The first time it goes to tabIndex from the intent, and
                // after that always to tab 0.
                if (!samePatient) {
                    if (restoreTab) {
                        binding.viewpager.setCurrentItem(tabIndex, false)
                        restoreTab = false
                    } else {
                        binding.viewpager.setCurrentItem(0, false)
                    }
                }
            }
        }
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reloads the three widgets from the selected tab's map. Switching from tab 0 to
                // tab 1 therefore shows tab 1's own criteria.
                binding.typeFilter.setSelectValue(filterMaps[position]["selectedType"])
                binding.departmentFilter.setSelectValue(filterMaps[position]["selectedDepartment"])
                binding.dateFilter.setSelectValue(filterMaps[position]["selectedDate"])
            }
        })
        // Opens the family manager route when the user has no family member to pick.
        binding.noFamilyView.setBtnClickListener {
            this.jumpToRouterWithParams(
                "familyManager",
                "fromPage" to "myBillRNPage",
                "isHiddenNavLine" to "1",
                "type" to "2"
            )
        }
        // The observer is tied to this activity's lifecycle. Only the
        // "showMrnHealthFundFromWebApp" type reacts: it reopens MainActivity with CLEAR_TOP and
        // the event's patientCode as selectedFamilyMember.
        LiveEventBus.instance.getEvent<WebAppEvent>("WebAppEvent").observe(this, Observer<WebAppEvent?> { event ->
            if (event?.type == "showMrnHealthFundFromWebApp") {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("selectedItemId", 4)
                intent.putExtra("selectedFamilyMember", event.data?.getString("patientCode"))
                startActivity(intent)
            }
        })
    }

    private fun parseIntentParameters() {
        // The "parameters" extra is a JSON object string. If it is null or empty, the method
        // returns before touching patientRecycler.mrn.
        val parameters = intent.getStringExtra("parameters")
        AppLogger.logErrorTagged("parametersTag", "parameters:$parameters")
        if (parameters.isNullOrEmpty()) return
        var mrn: String? = null
        try {
            // Gson turns every JSON number in a Map<String, Any> into a Double. For example,
            // {"patientCode":" A1 ","tabIndex":1} yields mrn "A1" and 1.0, and the Number branch
            // turns that into tabIndex 1.
            val parsedMap = GsonUtils.instance.fromJson<Map<String, Any>>(
                parameters,
                object : TypeToken<Map<String, Any>>() {}.type
            )

            // 安全地获取值并转换为 String
            mrn = parsedMap["patientCode"]?.toString()?.trim()

            // 安全地获取 tabIndex (可能是 Int, String, 或 Double)
            val tabIndexValue = parsedMap["tabIndex"]
            // A string such as "1.0" becomes 1. A non-numeric string or any other type falls back
            // to 0.
            tabIndex = when (tabIndexValue) {
                is Number -> tabIndexValue.toInt()
                is String -> tabIndexValue.toDoubleOrNull()?.toInt() ?: 0
                else -> 0
            }
        } catch (_: Throwable) {
        }
        // Runs after any caught parse error too, so a failed parse leaves mrn null here. binding
        // must already be inflated, which onCreate ensures.
        binding.patientRecycler.mrn = mrn
    }

    private fun initViewPager() {
        // Fragment order fixes the index meaning used everywhere: 0 is unpaid and 1 is paid. The
        // same index picks the filterMaps entry and the billType.
        val adapter = BasePagerFgAdapter(this)
        this.adapter = adapter
        adapter.updateFragments(mutableListOf(UnPayBillFragment.newInstance(), PayBillFragment.newInstance()))
        binding.viewpager.adapter = adapter
        // Swiping is disabled, so pages change only through the tab layout or setCurrentItem.
        binding.viewpager.isUserInputEnabled = false
        // With two pages and a limit of 2, both fragments stay created, so either tab can take a
        // refresh while hidden.
        binding.viewpager.offscreenPageLimit = 2

        val list = ArrayList<String>()
        list.add(getString(R.string.i18n_waiting_for_pay))
        list.add(getString(R.string.i18n_pay_finished))

        // Titles are added in the same order as the fragments.
        binding.tabLayout.setUpCustomStyleBill(list, binding.viewpager, false)
    }

    /**
     * 重置所有筛选条件到默认值
     */
    private fun resetFilterValues() {
        // 清空 UI
        binding.typeFilter.setSelectValue("")
        binding.departmentFilter.setSelectValue("")
        binding.dateFilter.setSelectValue("")
        // 重置两个 tab 的筛选条件
        filterMaps[0] = mutableMapOf("selectedType" to "", "selectedDepartment" to "", "selectedDate" to "")
        filterMaps[1] = mutableMapOf("selectedType" to "", "selectedDepartment" to "", "selectedDate" to "")
    }

    /**
     * 发布 notifyBillList 事件，刷新指定 tab 的账单列表。
     * @param keepFilters 为 false 时不发布事件
     * @param targetTab 指定 tab (0=待缴费, 1=已缴费)；null 时使用当前选中的 tab
     */
    private fun postBillListRefresh(keepFilters: Boolean, targetTab: Int? = null) {
        // A false keepFilters posts nothing.
        if (!keepFilters) return
        // The patient comes from patientRecycler.mrn, not from the patientCode field. A null or
        // empty value posts nothing.
        val mrn = binding.patientRecycler.mrn ?: return
        if (mrn.isEmpty()) return

        // With targetTab null and currentItem 1, tab 1's filters are sent with billType "1". With
        // targetTab 0, tab 0's filters are sent with billType "0", whatever page is showing.
        val tab = targetTab ?: binding.viewpager.currentItem
        // The !! operators depend on every map always holding all three keys.
        val data = mapOf(
            "patientCode" to mrn,
            "selectedType" to filterMaps[tab]["selectedType"]!!,
            "selectedDepartment" to filterMaps[tab]["selectedDepartment"]!!,
            "selectedDate" to filterMaps[tab]["selectedDate"]!!,
            "billType" to (targetTab?.toString() ?: binding.viewpager.currentItem.toString())
        )
        LiveEventBus.instance.getEvent<Map<String, String>>("notifyBillList").postValue(data)
    }

    /**
     * 根据患者编码更新科室列表
     */
    private fun updateDepartmentList(patientCode: String?, callback: (() -> Unit)? = null) {
        // A null or empty code returns without running callback, so the same-patient tab refresh
        // is skipped too.
        if (patientCode.isNullOrEmpty()) return

        (this@MyBillActivity).fetchWithLifecycle(
            {
                RetrofitFac.instance.apiService.getEpisodeDeptList(patientCode)
            },
            { res: BaseResponseBody<MutableList<DeptItem>>? ->
                if (res?.code == 0 && res.data != null) {
                    val departmentList = res.data.map { dept ->
                        FilterModel(dept.name ?: "", dept.deptCode ?: "")
                    }
                    val currentSelected = binding.departmentFilter.getSelectModel()
                    // The current department survives only if the new list contains its value. If
                    // "D1" is selected and the new list holds "D1", it stays selected; if not, the
                    // selection is cleared to "".
                    val isCurrentValid =
                        currentSelected != null && departmentList.any { it.value == currentSelected.value }
                    if (isCurrentValid) {
                        binding.departmentFilter.setData(departmentList, currentSelected?.value)
                    } else {
                        binding.departmentFilter.setData(departmentList, "")
                    }
                }
                // Invoked in the response lambda whatever the response code was.
                callback?.invoke()
            }
        )
    }

    private fun initView() {
        initViewPager()
        // The post runs after layout, when the screen position and height are real. For example,
        // screen 2000 px, top 300, height 1500 and 15 dp = 45 px give maxHeight 155.
        binding.viewpager.post {
            val location = IntArray(2)
            binding.viewpager.getLocationOnScreen(location)
            val screenHeight = DensityUtils.getScreenHeight()
            val locationY = location[1]
            maxHeight = screenHeight - locationY - binding.viewpager.height - DensityUtils.dp2px(15f)
                .toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parseIntentParameters needs binding, and it sets patientRecycler.mrn before
        // initPatientSelect calls updatePatient. Listeners are attached last.
        binding = ActivityMyBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        parseIntentParameters()
        initView()
        initPatientSelect()
        initListeners()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the patient list whenever the activity comes back to the foreground, for example
        // after the family manager page.
        binding.patientRecycler.updatePatient()
    }

    /**
     * This screen uses no view model, so BaseActivity receives null.
     */
    override fun getMainViewModel(): ViewModel? {
        return null
    }


}
