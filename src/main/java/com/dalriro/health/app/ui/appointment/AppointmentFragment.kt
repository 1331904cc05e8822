package com.dalriro.health.app.ui.appointment

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.BaseLangChangeActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.DateBean
import com.dalriro.health.app.bean.request.DoctorInfoBean
import com.dalriro.health.app.bean.request.HospitalLocationBean
import com.dalriro.health.app.databinding.FragmetDepartmentChooseLayoutBinding
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.launcher.throttleClick
import com.dalriro.health.app.ui.appointment.adapter.AppointmentDoctorSortAdapter
import com.dalriro.health.app.ui.appointment.adapter.TimePickAdapter
import com.dalriro.health.app.ui.mine.v2.CenterLayoutManager
import com.dalriro.health.app.utils.DateFormatUtils
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LocationHelper
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.dp2px
import com.dalriro.health.app.utils.screenHeight
import com.dalriro.health.app.utils.screenWidth
import com.dalriro.health.app.utils.statusBarHeight
import com.dalriro.health.app.widget.calendar.DatePickerPopWindow
import com.dalriro.health.app.widget.filter.DropFilterDepartAdapter
import com.dalriro.health.app.widget.filter.FilterChangeListener
import com.dalriro.health.app.widget.filter.FilterModel
import com.dalriro.health.app.widget.header.CommonHeaderListener
import com.tbruyelle.rxpermissions3.Permission
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import java.time.LocalDate
import java.util.Date

class AppointmentFragment : BaseDataBindingFragment<FragmetDepartmentChooseLayoutBinding>(),
    View.OnClickListener, TencentLocationListener {

    private var location: TencentLocation? = null
    private var headerScroller: HeaderScroller? = null
    private var startTime: Long = 0


    private var datePicker: DatePickerPopWindow? = null
    private val viewModel: AppointmentViewModel by viewModels()
    private var doctorSortAdapter = AppointmentDoctorSortAdapter(cooper = this)
    private var departmentId: String = ""
    private var siteCode: String = ""
    private var departmentName: String = ""
    private var doctorId: String = ""
    private var needLoad: Boolean = true
    private var lastDepartmentId:String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragmet_department_choose_layout
    }

    override fun onPrepare() {
        arguments?.also { args ->
            args.getString("parameters")?.also { parameters ->
                val parameterMap =
                    GsonUtils.fromJson<Map<String, Any>>(parameters)
                parameterMap?.also {
                    departmentId = parameterMap["cmsDepartmentId"].toString()
                        .toDoubleOrNull()?.toInt().toString()
                    departmentName = parameterMap["name"].toString()
                    siteCode = parameterMap["siteCode"]?.toString() ?: ""
                    doctorId = parameterMap["doctorId"]?.toString()
                        ?.toDoubleOrNull()?.toInt()?.toString() ?: ""
                    lastDepartmentId = parameterMap["lastDepartmentId"] as String? ?: ""
                    var hospitalId: String? = parameterMap["cmsHospitalId"].toString()
                        .toDoubleOrNull()?.toInt().toString()
                    if (hospitalId.isNullOrEmpty() || hospitalId == "null") {
                        hospitalId = null
                    }
                    if (hospitalId != null) {
                        viewModel.requestParams["cmsHospitalId"] = hospitalId
                        arguments?.putString("cmsHospitalId", hospitalId)
                    }
                    arguments?.apply {
                        putString("cmsHospitalId", getString("cmsHospitalId", "1"))
                    }
                }

                val params = Bundle().apply {
                    putString(
                        "cmsDepartmentId",
                        if (TextUtils.isEmpty(departmentId)) "" else departmentId
                    )
                    putString("doctorId", if (!TextUtils.isEmpty(doctorId)) doctorId else "")
                }
                val isSuccess = !TextUtils.isEmpty(departmentId) && !TextUtils.isEmpty(doctorId)
                com.dalriro.health.app.logger.AppLogger.trackModuleEvent(
                    "outpatientAppointment", "show_doctor_list",
                    if (isSuccess) "success" else "failure", params
                )
            }
        }

        arguments?.also { args ->
            AppointmentActivity.filterKeys.forEach { key ->
                args.getString(key)?.also {
                    viewModel.requestParams[key] = it
                }
            }
            viewModel.locationQuery = siteCode
            viewModel.serverCode = (LanguageUtils.getLanguageValue("server_code", args.getString("LocalLanguageKey")))
        }

    }

    private fun highlightDate(
        type: Int,
        dateString: String
    ) = when (type) {
        2 -> timeAdapter.data.forEachIndexed { index, item ->
            if (item.dataString == dateString) {
                binding.recyclerList.smoothScrollToPosition(index)
                timeAdapter.selectedPosition = index
                timeAdapter.notifyDataSetChanged()
            }
        }

        else -> {}
    }

    override fun initData() {
        // 显示从当前日期开始的可选日期
        val dates = DateFormatUtils.buildDateList(
            LocalDate.now(),
            false,
            ".",
            (requireActivity() as? BaseLangChangeActivity)?.localLanguage
        ).toMutableList()
        viewModel.dates.addAll(dates)
        val lastDate = DateBean()
        getString(R.string.i18n_rJQaDoAT_1641469203502_info).split("\n").let {
            lastDate.week = it[0]
            lastDate.timeStr = it[1]
        }
        //增加就诊时间
        lastDate.setSpecialTime(true)
        dates.add(0, lastDate)
        timeAdapter.setList(dates)

        arguments?.also { args ->
            args.getString("visitDate")?.also { visitDate ->
                run loop@{
                    dates.forEachIndexed { index, item ->
                        if (item.dataString == visitDate) {
                            timeAdapter.selectedPosition = index
                            doctorSortAdapter.selectedDate = visitDate
                            binding.recyclerList.smoothScrollToPosition(index)
                            return@loop
                        }
                    }
                }
            }
        }

        //设置部室过滤器
        binding.departmentFilter.setData(
            mutableListOf<FilterModel>().apply {
                add(FilterModel(getString(R.string.i18n_all), "0"))
                add(FilterModel(getString(R.string.i18n_self_appt), 1.toString()))
                add(FilterModel(getString(R.string.i18n_G25fXJof_1641466094578_info), 2.toString()))
            }, arguments?.getString("reserveState")
        )

        viewModel.hospitalInfoLiveData.observe(this) { hospitals ->
            needLoad = false
            if (!hospitals.isNullOrEmpty()) {
                doctorSortAdapter.setList(null)
                headerScroller?.currentHeadShowBean = null
                var includes: ArrayList<DoctorInfoBean>? = null
                hospitals.forEach { hospitalInfo ->
                    if (hospitalInfo.doctors != null && !hospitalInfo.doctors.isNullOrEmpty()) {
                        binding.doctorList.scrollToPosition(0)
                        hospitalInfo.doctors?.forEachIndexed { doctorIndex, item ->
                            if (headerScroller?.currentHeadShowBean == null) {
                                headerScroller?.currentHeadShowBean = item
                                binding.setDoctorInfo(item)
                            }
                            item.hospitalInfoBean = hospitalInfo
                            item.isFirst = doctorIndex == 0
                            item.expend = true
                            item.isFootExpend = true
                            item.isFoot = doctorIndex == 3 && hospitalInfo.doctors!!.size > 4
                            item.lastItem = doctorIndex == hospitalInfo.doctors!!.size - 1
                            item.skill =
                                "${requireActivity().getString(R.string.i18n_expertise)}：" +
                                    (if (TextUtils.isEmpty(item.expertDescribe)) "" else item.expertDescribe)
                            if (item.isFirst || includes == null) {
                                includes = ArrayList()
                                item.includes = includes
                            } else {
                                includes?.add(item)
                            }
                        }
                        doctorSortAdapter.addData(hospitalInfo.doctors)

                        if (doctorSortAdapter.data.isNullOrEmpty()) {
                            //刷新位置
                            requestLocation()
                        }
                        //滚动到指定目标
                        scrollToDoctor(doctorSortAdapter.data)
                    } else {
                        if (viewModel.hasParam("cmsHospitalId")) {
                            if (viewModel.isParamChanged(
                                    "cmsHospitalId",
                                    hospitalInfo.cmsHospitalId.toString()
                                )
                            ) {
                                return@forEach
                            }
                        }
                        doctorSortAdapter.addData(DoctorInfoBean().also {
                            it.hospitalInfoBean = hospitalInfo
                            it.isFirst = true
                            it.isEmpty = true
                        })
                        if (headerScroller?.currentHeadShowBean == null) {
                            headerScroller?.currentHeadShowBean =
                                doctorSortAdapter.data[doctorSortAdapter.data.size - 1]
                            binding.setDoctorInfo(doctorSortAdapter.data[doctorSortAdapter.data.size - 1])
                        }
                    }
                }
            }

            if (startTime > 0) {
                AppLogger.trackDuration(
                    "E003-002-001",
                    (System.currentTimeMillis() - startTime).toString(), mapOf()
                )
                startTime = 0
            }
        }

        //定位回调
        viewModel.hospitalLocationLiveData.observe(this) { response ->
            if (response?.code == 0 && response.data != null) {
                //获取医院信息
                viewModel.loadDoctorsByDate(
                    siteCode,
                    departmentId,
                    mutableMapOf(
                        "visitDate" to timeAdapter.data[timeAdapter.selectedPosition].dataString
                    ), location
                )
                setHospitalFilterData(response.data!!)
            }
        }

        //获取科室限制信息
        viewModel.departmentLimitLiveData.observe(this) {
            if (it?.code == 0 && it.data != null) {
                it.data?.also {
                    it.departmentName?.apply {
                        binding.header.centerText = this
                    }
                }
                if (!TextUtils.isEmpty(it.data!!.limitIntroduce)) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = it.data!!.limitIntroduce
                }
            } else {
                LogUtils.e("getDepartmentLimit", "getLimitIntroduce is null")
            }
        }

        binding.doctorFilter.setDropItemSelectListener(object : FilterChangeListener<FilterModel> {
            override fun onAllChanged(isAll: Boolean) {
                onDropdownToggled(!isAll)
            }

            override fun onItemChanged(filter: FilterModel?, isSelected: Boolean) {
                if (isSelected) {
                    if (viewModel.isParamChanged("cmsHospitalId", filter?.value ?: "")) {
                        viewModel.loadDoctorsByDate(
                            siteCode, departmentId,
                            mutableMapOf("cmsHospitalId" to (filter?.value ?: "")),
                            location
                        )
                    }
                }
            }
        })
        binding.departmentFilter.setDropItemSelectListener(object :
            FilterChangeListener<FilterModel> {
            override fun onItemChanged(filter: FilterModel?, isSelected: Boolean) {
                if (isSelected) {
                    if (viewModel.isParamChanged("reserveState", filter?.value ?: "")) {
                        viewModel.loadDoctorsByDate(
                            siteCode, departmentId,
                            mutableMapOf("reserveState" to (filter?.value ?: "")),
                            location
                        )
                    }
                }
            }

            override fun onAllChanged(isAll: Boolean) {
                onDropdownToggled(!isAll)
            }
        })

        requestLocation()

        // 科室限制信息
        viewModel.loadDepartmentLimit(this, departmentId, siteCode)
    }

    private fun onDropdownToggled(toggled: Boolean) {}

    fun selectVisitDate(time: String, type: Int) {
        if (viewModel.isParamChanged("visitDate", time)) {
            highlightDate(type, time)
            //刷新位置
            scrollDoctorListToTop()
            viewModel.statusMessage.value = time
            doctorSortAdapter.selectedDate = time
            viewModel.loadDoctorsByDate(
                siteCode, departmentId, mutableMapOf("visitDate" to time), location
            )
        }
    }

    private val timeAdapter = TimePickAdapter { date, position ->
        binding.recyclerList.smoothScrollToPosition(position)
        selectVisitDate(date, 1)
    }

    override fun initView(view: View?) {
        //设置医生过滤器
        doctorSortAdapter.pageSource = siteCode
        doctorSortAdapter.siteCode = siteCode
        doctorSortAdapter.lastDepartmentId = lastDepartmentId
        binding.doctorFilter.setAdapter(DropFilterDepartAdapter())
        binding.recyclerList.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerList.adapter = timeAdapter
        val header = binding.header
        header.centerText = departmentName
        header.setCommonHeaderListener(object: CommonHeaderListener {
            override fun onBackClick() {
                requireActivity().finish()
            }
        })
        binding.doctorList.layoutManager =
            LinearLayoutManager(context)
        binding.doctorList.adapter = doctorSortAdapter
        val layoutManager =
            binding.doctorList.layoutManager as LinearLayoutManager
        HeaderScroller(layoutManager, doctorSortAdapter, binding).also { scroller ->
            binding.doctorList.addOnScrollListener(scroller)
            headerScroller = scroller
        }
        binding.icdControl.dragView.translationX =
            -(arguments?.getInt("custom_group_x", 0) ?: 0).toFloat()
        binding.icdControl.dragView.translationY =
            -(arguments?.getInt("custom_group_y", 0) ?: 0).toFloat()
        binding.icdControl.dragView.draggableRect = Rect(
            (0 - binding.icdControl.dragView.translationX).toInt(),
            (65f.dp2px().toInt() - binding.icdControl.dragView.translationY).toInt(),
            (screenWidth - binding.icdControl.dragView.translationX).toInt(),
            (context.screenHeight - binding.icdControl.dragView.translationY).toInt()
        )
        binding.setLn(this)
        binding.setAppointmentViewModel(viewModel)
        binding.icdControl.ln = this
        binding.executePendingBindings()
    }

    override fun createViewModel(): ViewModel? {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_lang_ctl -> {
                throttleClick {
                    (requireActivity() as? AppointmentActivity)?.let { langActivity ->
                        val activity = requireActivity()
                        langActivity.showLanguagePicker(activity, Bundle().apply {
                            viewModel.requestParams.entries.forEach {
                                putString(it.key, it.value)
                            }
                            putInt(
                                "custom_group_x",
                                (screenWidth - binding.icdControl.dragView.right - binding.icdControl.dragView.translationX).toInt()
                            )
                            putInt(
                                "custom_group_y",
                                (context.screenHeight - resources.getDimension(R.dimen.translate_tools_margin_bottom) - binding.icdControl.dragView.bottom - binding.icdControl.dragView.translationY + statusBarHeight).toInt()
                            )
                        })
                    }
                }
            }
            R.id.btn_service_ctl -> throttleClick {
                RnUtil.getInstance().openOnlineConsultation()
            }
            R.id.btn_time_choose -> {
                throttleClick {
                    showDatePickerOf()
                }
            }
            R.id.head_part -> {
                var position = 0
                doctorSortAdapter.data.forEachIndexed { index, bean ->
                    if (bean == headerScroller?.currentHeadShowBean) {
                        position = index
                    }
                }
                headerScroller?.currentHeadShowBean?.also { doctor ->
                    val icon = binding.closeIcon
                    icon.animation?.cancel()
                    icon.animate().rotation(if (doctor.expend) 0f else 180f).start()
                    doctor.expend = !doctor.expend
                    dispatch("toggleChildren", position)
                }
            }
        }
    }

    override fun dispatch(what: String?, extra: Any?) {
        super.dispatch(what, extra)
        when (what) {
            "toggleChildren" -> {
                val position = extra as Int
                if (!doctorSortAdapter.data[position].expend) {
                    if (doctorSortAdapter.data[position].includes != null) {
                        doctorSortAdapter.data.removeAll(doctorSortAdapter.data[position].includes)
                    }
                } else {
                    if (doctorSortAdapter.data[position].includes != null) {
                        doctorSortAdapter.addData(
                            position + 1, if (doctorSortAdapter.data[position].isFootExpend) {
                                doctorSortAdapter.data[position].includes
                            } else {
                                doctorSortAdapter.data[position].includes.filterIndexed { index, _ ->
                                    index < 3
                                }
                            }
                        )
                    }
                }
                doctorSortAdapter.notifyDataSetChanged()
            }
            "expendNext" -> {
                val position = extra as Int
                val doctors = doctorSortAdapter.data[position].hospitalInfoBean.doctors
                    .filterIndexed { index, _ -> index > 3 }.let { if (it.isEmpty()) null else it }
                if (doctors != null) {
                    if (doctorSortAdapter.data[position].lastItem) {
                        doctorSortAdapter.data.removeAll(doctors)
                    } else {
                        doctorSortAdapter.addData(position + 1, doctors)
                    }
                    doctorSortAdapter.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }


    private fun scrollToDoctor(dataList: List<DoctorInfoBean>?) {
        if (!TextUtils.isEmpty(doctorId) && dataList?.isNotEmpty() == true) {
            var targetIndex = 0
            for (index in dataList.indices) {
                if (dataList[index].cmsDoctorId == doctorId.toInt()) {
                    targetIndex = index
                    break
                }
            }
            val layoutManager = binding.doctorList.layoutManager
            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(targetIndex, 0)
            doctorId = ""
        }
    }

    private fun requestLocation() {
        (requireContext()).let { context ->
            if (!PermissionHelper.hasAllLocationPermissions(context)) {
                if (PermissionHelper.isPermissionGroupConfigured(Manifest.permission_group.LOCATION)) {
                    viewModel.loadHospitalLocations(requireActivity(), location)
                } else {
                    PermissionHelper.showPermissionNotice(
                        requireActivity(),
                        R.string.i18n_home_notice_access_01
                    )
                    PermissionHelper.requestPermissionsWithNamesForFragment(
                        this,
                        PermissionHelper.getPermissionsForGroup(Manifest.permission_group.LOCATION),
                        arrayOf(Manifest.permission_group.LOCATION),
                        permissionCallback
                    )
                }
            } else {
                LocationHelper.getInstance().requestLocation(this)
            }
        }
    }

    private val permissionCallback = object : PermissionHelper.PermissionCall {
        override fun onPermissionGranted(permission: Permission) {
            PermissionHelper.hideNotification()
            LocationHelper.getInstance().requestLocation(this@AppointmentFragment)
        }

        override fun onPermissionDenied(
            fragmentManager: FragmentManager,
            permission: Permission,
            isFullDenied: Boolean
        ) {
            PermissionHelper.hideNotification()
            viewModel.loadHospitalLocations(requireActivity(), location)
        }
    }

    override fun onLocationChanged(
        tencentLocation: TencentLocation?,
        errCode: Int,
        msg: String
    ) {
        location = if (errCode == 0) tencentLocation else null
        viewModel.loadHospitalLocations(requireActivity(), location)
    }

    override fun onStatusUpdate(
        name: String?,
        status: Int,
        desc: String?
    ) {
    }

    override fun onStart() {
        super.onStart()
        if (!needLoad) {
            viewModel.loadDoctorsByDate(siteCode, departmentId,
                mutableMapOf("visitDate" to timeAdapter.data[timeAdapter.selectedPosition].dataString),
                location
            )
        }
    }

    private fun setHospitalFilterData(body: List<HospitalLocationBean>) {
        //医院过滤器设值
        binding.doctorFilter.setData(
            body.map {
                FilterModel(
                    it.name,
                    it.id.toString(),
                    it.businessHours,
                    StringUtils.formatDistanceText(it.distance)
                )
            }.toMutableList(), arguments?.getString("cmsHospitalId")
        )
    }

    private fun scrollDoctorListToTop() {
        binding.doctorList.scrollToPosition(0)
    }

    private fun showDatePickerOf() {
        val selectedMap = viewModel.dates.filter { it.dataString.isNotEmpty() }
            .associate {
                Pair(
                    DateUtils.parseDate(it.dataString, "yyyy-MM-dd")!!,
                    "空"
                )
            }
        val map = selectedMap.toMutableMap()
        val builder = DatePickerPopWindow.createBuilder()
        builder.withOnSelect {
            selectVisitDate(
                DateUtils.formatDate(it, "yyyy-MM-dd") ?: "",
                2
            )
        }
            .withShowMonthBar(true).withSchemes(map)
            .withDateRange(Date(System.currentTimeMillis()), DateFormatUtils.getMaxDate())
            .withDefaultDate(
                if (!TextUtils.isEmpty(
                        doctorSortAdapter.selectedDate
                    )
                ) timeAdapter.data[timeAdapter.selectedPosition].let {
                    DateUtils.parseDate(
                        it.dataString,
                        "yyyy-MM-dd"
                    )
                } else null
            )
            .withCancelable(true).withMode(1)
            .withShowYearBar(false)

        datePicker = builder.withPopWindow(binding.recyclerList, datePicker)
    }
}
