/*
 * Shows one doctor's profile and bookable schedules, and lets the user follow the doctor, share
 * the profile, chat online or start an appointment. onCreate reads the doctor, hospital and
 * department ids from the "parameters" JSON extra, then loads data either with or without a device
 * location. getDoctorInfo fires three view-model requests and zips their LiveData results, fed
 * through three subjects by the observers in initViewModel. The results arrive as one map. The
 * schedules are scored, sorted and given a default expanded entry, then merged with related
 * doctors into a single node list for NodeAdapter. Tapping a bookable slot opens a confirm dialog,
 * which routes to the appointmentConfirm page after a login check.
 */
package com.dalriro.health.app.ui.appointment.doctor

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.JsonObject
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.ShareBean
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.data.bean.DoctorAppointmentBean
import com.dalriro.health.app.data.bean.DoctorDetailBO
import com.dalriro.health.app.data.bean.HospitalDepartmentBOS
import com.dalriro.health.app.data.bean.RelateDoctor
import com.dalriro.health.app.data.bean.ScheduleDateVO
import com.dalriro.health.app.data.bean.VipPermission
import com.dalriro.health.app.databinding.ActivityAppointmentDoctorBinding
import com.dalriro.health.app.delegate.ContentChangeDelegate
import com.dalriro.health.app.helper.UdeskHelper
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.logger.Logger
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.ui.appointment.doctorN.ScheduleAdapter
import com.dalriro.health.app.ui.appointment.doctorT.NodeAdapter
import com.dalriro.health.app.utils.BuringPointUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LocationUtils
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.utils.PermissionUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ShareUtils
import com.dalriro.health.app.utils.TimeUtils
import com.dalriro.health.app.utils.WxUtil
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.header.CommonHeaderListener
import com.tbruyelle.rxpermissions3.Permission
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.sentry.Sentry
import io.sentry.SentryLevel

import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

/**
 * Implements ShowAllListener only through the empty callback override near the end of the class.
 */
class AppointmentDoctorActivity : BaseActivity(), ShowAllListener {
    /**
     * Set from each doctor-appointment response; stays null until the first one arrives, so the
     * share, profile and chat handlers read it null-safely.
     */
    var doctorDetailBO: DoctorDetailBO? = null
    lateinit var viewModel: AppointmentDoctorViewModel
    lateinit var viewBinding: ActivityAppointmentDoctorBinding
    private var requestResultCount: Int =
        0//用来记录调用接口的次数
    lateinit var context: Context
    var mVipPermission: VipPermission? = null
    lateinit var confirmDialogFragment: ConfirmDialogFragment
    lateinit var doctorScheduleAdapter: ScheduleAdapter
    /**
     * Schedule groups after scoring and sorting; replaced, not merged, on each zipped result.
     */
    var dataList: MutableList<HospitalDepartmentBOS> = ArrayList()
    lateinit var nodeAdapter: NodeAdapter
    /**
     * Preferred department and hospital from the launch parameters, used to rank schedules;
     * cmsHospitalId stays a string because it is read with getString and is converted to an Int
     * only when ranking.
     */
    private var cmsDepartmentId: Int = 0
    private var cmsHospitalId: String = ""
    /**
     * Empty strings mean no location fix; the location-distance rule in the scoring only runs when
     * both are non-empty.
     */
    private var lat: String = ""
    private var lng: String = ""
    private var cmsDoctorId: Int = 0
    /**
     * Local follow state: seeded from the doctor response and flipped on every successful follow
     * call.
     */
    private var isCollectDoctor: Boolean = false
    var relativeDoctorsList: List<RelateDoctor> = ArrayList()
    /**
     * Combined list handed to NodeAdapter: schedule groups first, then related doctors.
     */
    var myDataList: MutableList<BaseNode> = ArrayList()

    //用来存储预约须知数据
    private var content = ""
    /**
     * The three subjects bridge LiveData results into the zip in getDoctorInfo; being
     * PublishSubjects, they deliver only to subscribers present at the moment onNext is called.
     */
    private val doctorDetailScheduleSubject = PublishSubject.create<DoctorAppointmentBean>()
    private val relateDoctorSubject = PublishSubject.create<List<RelateDoctor>>()
    private val vipPermissionSubject = PublishSubject.create<VipPermission>()

    /**
     * Follow-request type codes passed to viewModel.follow: 1 to follow, 0 to cancel.
     */
    companion object {
        const val FOLLOW = 1
        const val FOLLOW_CANCEL = 0
    }

    /**
     * @param hospitalList 医生排班列表数据
     * 按科室、医院、最近排班、最近距离及是否有排班计算权重，并按权重降序排序。
     */
    private fun computeScoreForDoctorSchedule(
        hospitalList: MutableList<HospitalDepartmentBOS>,
        departmentId: Int,
        hospitalId: Int
    ): List<HospitalDepartmentBOS> {
        // Found only when both coordinates are present; it is the entry with the smallest
        // distance, compared after parsing distance as a float.
        var nearestHospitalByLocation: HospitalDepartmentBOS? = null
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            nearestHospitalByLocation = hospitalList.minByOrNull {
                it.distance.toFloat()
            }
            LogUtils.i("=最近距离==>", nearestHospitalByLocation!!.distance)
        }

        // 根据最近一天有号源的日期排序选择排班
        hospitalList.forEach { hospital ->
            hospital.smallestDate =
                hospital.scheduleDateVOList?.let { scheduleList ->
                    scheduleList.filterIsInstance<ScheduleDateVO>()
                        .minByOrNull {
                            TimeUtils.date2Timestamp(it.viewDate!!, "yyyy-MM-dd", Locale.getDefault())
                        }?.viewDate.toString()
                }
        }
        // Entries whose smallestDate is null, empty or "null" map to 0L, so such an entry is
        // picked ahead of any dated one; otherwise the earliest date wins.
        val soonestTimeHospitalByRecentlySchedule = hospitalList.minByOrNull {
            if (it.smallestDate == "null" || it.smallestDate.isNullOrEmpty()) {
                0L
            } else {
                TimeUtils.date2Timestamp(
                    it.smallestDate!!,
                    "yyyy-MM-dd",
                    Locale.getDefault()
                )
            }
        }!!
        // Scores multiply: a department match starts at 300 (otherwise 1), then ×12 for the
        // requested hospital, ×5 for the soonest-schedule hospital, ×10 for the nearest hospital
        // and ×20 if any schedule exists. For example, a matching department at the requested
        // hospital with schedules scores 300×12×20 = 72000.
        for (model in hospitalList) {
            if (model.cmsDepartmentId != departmentId) {
                model.score = 1
            } else {
                model.score = 300
            }
            if (model.cmsHospitalId == hospitalId) {
                model.score = model.score!!.times(12)
            }
            if (model.cmsHospitalId == soonestTimeHospitalByRecentlySchedule.cmsHospitalId) {
                model.score = model.score!!.times(5)
            }
            if (model.cmsHospitalId == nearestHospitalByLocation?.cmsHospitalId) {
                model.score = model.score!!.times(10)
            }
            if (!model.scheduleDateVOList.isNullOrEmpty()) {
                model.score = model.score!!.times(20)
            }
        }
        // The comparator subtracts o1 from o2, so the sort runs in descending score order and the
        // list is reordered in place.
        if (hospitalList.size > 1) {
            hospitalList.sortWith(Comparator { o1, o2 ->
                (o2.score - o1.score)
            })
        }
        return hospitalList
    }

    /**
     * 计算排班权重并默认展开第一项。
     *
     * @param cmsDepartmentId 科室
     * @param hospitalList    数据
     */
    private fun handleDefaultExpandItem(
        cmsHospitalId: String,
        cmsDepartmentId: Int,
        hospitalList: List<HospitalDepartmentBOS>
    ): List<HospitalDepartmentBOS> {
        // Returns an empty input unchanged, so no scoring or expansion happens.
        if (hospitalList.isEmpty()) {
            return hospitalList
        }

        hospitalList.let {
            var cmsHospitalIdNew = 0
            // An empty hospital id falls back to 0; a non-numeric id makes toInt throw.
            if (!TextUtils.isEmpty(cmsHospitalId)) {
                cmsHospitalIdNew = cmsHospitalId.toInt()
            }

            // Scores a mutable copy via DoctorScheduleSortHelper, then marks only the first
            // returned entry expanded and collapses all the others.
            DoctorScheduleSortHelper.computeScoreForDoctorSchedule(
                it.toMutableList(),
                cmsDepartmentId,
                cmsHospitalIdNew
            ).apply {
                if (this.isNotEmpty()) {
                    this.forEachIndexed { index, model ->
                        model.isExpanded = index == 0
                    }
                }
            }.also { return it }
        }
    }

    /**
     * Dispatches on the slot's reserveState: 2 opens the confirm dialog only when the hospital's
     * openPlusFlag is set, 1 always opens it, and -1 or any other value does nothing.
     */
    private val onBookListener: ScheduleAdapter.OnBookListener =
        object : ScheduleAdapter.OnBookListener {
            override fun onBookClick(scheduleDateVO: ScheduleDateVO, parent: HospitalDepartmentBOS) {
                when (scheduleDateVO.reserveState) {
                    2 -> {
                        if (parent.openPlusFlag) {
                            openAppointmentConfirm(parent, scheduleDateVO)
                        }
                    }

                    -1 -> {

                    }

                    1 -> {
                        run {
                            openAppointmentConfirm(parent, scheduleDateVO)
                        }
                    }
                }
            }
        }

    /**
     * The dialog body is the current appointment tip; the left button only dismisses. Because the
     * field is assigned before show, the dismiss lambda refers to this dialog instance.
     */
    fun openAppointmentConfirm(parent: HospitalDepartmentBOS, scheduleDateVO: ScheduleDateVO) {

        confirmDialogFragment =
            ConfirmDialogFragment.Builder().setContent(content).setLeftOnClick {
                confirmDialogFragment.dismiss()
            }.setRightOnClick {
                // The booking steps run only once Session.checkLogin lets them through.
                Session.checkLogin(this, true) {
                    // Analytics bundle sent to Logger.log; the ids are stored as strings, and
                    // sortByDoctorLayout is always "true".
                    val bundle = Bundle()
                    bundle.putString(
                        "hisHospitalId", parent.hisHospitalId
                    )

                    bundle.putString(
                        "hisDoctorId", parent.hisDoctorId
                    )

                    bundle.putString(
                        "hcDeptCategorySn", parent.hcDeptCategorySn
                    )

                    bundle.putString(
                        "cmsDepartmentId", parent.cmsDepartmentId.toString()
                    )

                    bundle.putString(
                        "cmsDoctorId", parent.cmsDoctorId.toString()
                    )

                    bundle.putString(
                        "cmsHospitalId", parent.cmsHospitalId.toString()
                    )

                    bundle.putString(
                        "visitDate", scheduleDateVO.viewDate
                    )
                    bundle.putString(
                        "sortByDoctorLayout", true.toString()
                    )
                    Logger.log(
                        "outpatientAppointment",
                        "from_scheduling_select_doctor",
                        "success",
                        bundle
                    )
                    // Route arguments for the appointmentConfirm page, built from the chosen
                    // schedule group and slot date.
                    val jsonArgs = JSONObject()
                    jsonArgs.put("hisDoctorId", parent.hisDoctorId)
                    jsonArgs.put("hcDeptCategorySn", parent.hcDeptCategorySn)
                    jsonArgs.put("hisHospitalId", parent.hisHospitalId)
                    jsonArgs.put("cmsDepartmentId", parent.cmsDepartmentId)
                    jsonArgs.put("cmsDoctorId", parent.cmsDoctorId)
                    jsonArgs.put("cmsHospitalId", parent.cmsHospitalId)
                    jsonArgs.put("visitDate", scheduleDateVO.viewDate)
                    // isPlus is added only when the group allows plus booking and the loaded VIP
                    // permission has unusedTimes above zero; otherwise the key is absent.
                    if (parent.openPlusFlag && mVipPermission != null && mVipPermission?.unusedTimes!! > 0) {
                        jsonArgs.put("isPlus", true)
                    }
                    RNAppNewModule.startActivityForRouter(
                        this,
                        "appointmentConfirm",
                        jsonArgs.toString()
                    )
                }
            }.build()
        confirmDialogFragment.show(supportFragmentManager)
    }

    /**
     * Related doctors are hidden when there are none; the view is never made visible again here.
     */
    private fun updateRecyclerViewData() {
        nodeAdapter.setList(myDataList)
        if (relativeDoctorsList.isEmpty()) {
            viewBinding.rvRelativeDoctors.visibility = View.GONE
        }
    }

    /**
     * The VIP permission is set on the adapter before setList, so rows rendered from the new list
     * can use it. dismissLoading ends the loading state started in onCreate.
     */
    private fun updateData() {
        myDataList.addAll(dataList)
        nodeAdapter.setVipPermission(mVipPermission)
        myDataList.addAll(relativeDoctorsList)
        updateRecyclerViewData()
        dismissLoading()
    }

    fun getDoctorInfo(lat: String, lng: String) {
        // A cmsDoctorId of 0 means the launch parameters gave no usable id (including a missing or
        // unparseable extra), so an error toast is shown and no request is made.
        if (0 == cmsDoctorId) {
            Toast.makeText(this, CommonCode.E_PARAMETERS_ERROR.nameByLocal, Toast.LENGTH_SHORT)
                .show()
            LogUtils.e("cmsDoctorId is invalid")
            dismissLoading()
        } else {
            // The three requests run in parallel; their results come back through the LiveData
            // observers set up in initViewModel.
            viewModel.getDoctorAppointmentData(cmsDoctorId.toString(), lat, lng)
            viewModel.getRelateDoctors(cmsDoctorId.toString())
            viewModel.queryPermission()
            try {
                // zip emits only after each subject has produced an item, pairing the n-th items
                // of each, so a missing response from any source blocks the page from filling.
                Observable.zip(
                    doctorDetailScheduleSubject,
                    relateDoctorSubject,
                    vipPermissionSubject
                ) { doctorAppointment, relatedDoctors, vipPermission ->
                    mutableMapOf(
                        "doctorAppointmentBean" to doctorAppointment,
                        "relativeDoctorList" to relatedDoctors,
                        "vipPermission" to vipPermission
                    )
                }
                    .doOnError { e ->
                        Sentry.captureMessage("AppointmentDoctor" + e.message, SentryLevel.WARNING)
                    }
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe { result ->
                        val doctorAppointmentBean =
                            result.getValue("doctorAppointmentBean") as DoctorAppointmentBean
                        val hospitalDepartmentBOS = doctorAppointmentBean.hospitalDepartmentBOS
                        // When the response has no schedule groups, the previous dataList is kept
                        // and only the other data refresh.
                        if (null != hospitalDepartmentBOS) {
                            val dataListNew = handleDefaultExpandItem(
                                cmsHospitalId,
                                cmsDepartmentId,
                                hospitalDepartmentBOS
                            )
                            dataList.clear()
                            dataList = dataListNew.toMutableList()
                        }
                        // Runs for every zipped result, whether or not schedules were present.
                        updateData()
                    }
            } catch (e: Exception) {
                // This only catches exceptions thrown while building the chain, not ones that
                // happen later inside it.
                LogUtils.e(e.message)
                showToast(e.message)
            }
        }
    }

    /**
     * Requests a single location fix and then loads the doctor with its coordinates; a failed fix
     * leaves the coordinates empty.
     */
    fun getUserInfoByLocation() {
        LocationUtils.getInstance()
            .startSingle(object : TencentLocationListener {
                override fun onLocationChanged(
                    location: TencentLocation?,
                    error: Int,
                    reason: String?
                ) {
                    if (error == TencentLocation.ERROR_OK && location != null) {
                        lat = location.latitude.toString()//纬度
                        lng = location.longitude.toString()//经度
                    }
                    getDoctorInfo(lat, lng)

                }

                // Status updates are ignored; only the location result matters.
                override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                }

            })
    }

    fun init() {
        viewBinding.chHeader.setCenterText(
            resources.getString(
                R.string.i18n_reserve_doctor
            )
        )

        viewBinding.chHeader.imgRight.background = resources.getDrawable(R.drawable.share_icon)
        viewBinding.chHeader.imgRight.visibility = View.VISIBLE

        viewBinding.chHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
                // The share sheet uses type "2". Choosing a target records an analytics point with
                // code 4, then shares a web link to the doctor's page, using doctorId 0 if details
                // have not loaded yet.
                ShareUtils.shareDialog(
                    "2",
                    object : ItemClickListener<ShareBean> {
                        override fun onClick(view: View, position: Int, data: ShareBean?) {
                            data?.let {
                                BuringPointUtils.getInstance()
                                    .buring(doctorDetailBO?.doctorName, 4)

                                val url =
                                    EnvConfig.get().web.h5Host + "/share/doctorDetail?doctorId=" + (doctorDetailBO?.doctorId
                                        ?: 0) + "&lang=" + LanguageUtils.getWebCode()
                                WxUtil.getInstance().share(
                                    0,
                                    url, doctorDetailBO?.doctorName,
                                    doctorDetailBO?.expertDescribe,
                                    doctorDetailBO?.doctorImageUrl,
                                    data.shareScene
                                )
                            }
                        }
                    }
                )
            }
        })
        // The schedule list and the related-doctor list both render through this one NodeAdapter,
        // which routes slot taps to onBookListener.
        nodeAdapter = NodeAdapter(this)
        nodeAdapter.setOnBookListener(onBookListener)
        viewBinding.rvSchedule.layoutManager = LinearLayoutManager(this)

        viewBinding.rvSchedule.adapter = nodeAdapter
        viewBinding.customDoctorInfo.clCustomDoctorInfo.setOnClickListener {
            val jsonObject = JsonObject()
            // The RN doctor detail page opens only after the doctor response has arrived; earlier
            // taps do nothing.
            if (doctorDetailBO != null) {
                jsonObject.addProperty("doctorId", doctorDetailBO!!.doctorId)
                RNAppNewModule.startActivityForRouter(
                    context, "doctorDetailRNPage", jsonObject.toString()
                )
            }
        }
        viewBinding.llGoMain.setOnClickListener {
        }
        // Sends FOLLOW when not yet following and FOLLOW_CANCEL otherwise; the UI changes only
        // when followDoctorLiveData reports back.
        viewBinding.llFavorite.setOnClickListener {
            val type = if (!isCollectDoctor) {
                FOLLOW
            } else {
                FOLLOW_CANCEL
            }
            viewModel.follow(cmsDoctorId, type)
        }

        // Builds a Doctor from whatever details are loaded; fields are null before the first
        // response. The same object is used to open the chat and to send its trace.
        viewBinding.acBtnOnline.setOnClickListener {
            var doctor = Doctor()
            doctor.doctorName = doctorDetailBO?.doctorName
            doctor.doctorImageUrl = doctorDetailBO?.doctorImageUrl
            doctor.doctorId = doctorDetailBO?.doctorId
            UdeskHelper.openDoctorJIHUdesk(this, doctor)
            UdeskHelper.sendDoctorTrace(this, doctor)
        }
    }

    /**
     * Each observer stores its result for the UI and pushes it into the matching subject, which is
     * what lets the zip in getDoctorInfo complete.
     */
    override fun initViewModel(): ViewModel {
        viewModel =
            ViewModelProvider(this).get(AppointmentDoctorViewModel::class.java)

        viewModel.mutableLiveData.observe(this) { doctorAppointmentBean ->
            requestResultCount += 1
            // When the response has no doctorDetailBO, the view update is skipped and the subject
            // below still receives the response.
            doctorDetailBO = doctorAppointmentBean.doctorDetailBO
            if (null != doctorDetailBO) {
                updateView(doctorDetailBO!!)
                isCollectDoctor = doctorDetailBO!!.follow
            }
            doctorDetailScheduleSubject.onNext(doctorAppointmentBean)
        }

        viewModel.relateDoctorsLiveData.observe(this) { relatedDoctor ->
            requestResultCount += 1
            relativeDoctorsList = relatedDoctor
            relateDoctorSubject.onNext(relatedDoctor)
        }

        // The follow result's payload is not read: the local state is simply inverted, the label
        // and toast are updated, and the change is broadcast with 1 for followed and 0 for
        // unfollowed.
        viewModel.followDoctorLiveData.observe(this) {
            isCollectDoctor = !isCollectDoctor
            viewBinding.cbFavorite.isSelected = isCollectDoctor
            if (isCollectDoctor) {
                viewBinding.tvFavorite.text = getText(R.string.i18n_follow_tips_01)
                Toast.makeText(
                    this,
                    getString(R.string.i18n_focus_tips_01),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                viewBinding.tvFavorite.text = getText(R.string.i18n_focus)
                Toast.makeText(
                    this,
                    getString(R.string.i18n_follow_tips_05),
                    Toast.LENGTH_SHORT
                ).show()
            }

            ContentChangeDelegate.sendEvent(
                1,
                cmsDoctorId,
                if (isCollectDoctor) {
                    1
                } else {
                    0
                },
                Content.Companion.AUTHORTYPE.DOCTOR.type
            )
        }

        viewModel.apptTipLiveData.observe(this) {
            if (it != null) {
                content = it
            }
        }
        // A null permission is replaced by a zeroed VipPermission so the zip still gets its third
        // item; mVipPermission stays unchanged in that case.
        viewModel.vipPermissionLiveData.observe(this) {
            if (it != null) {
                mVipPermission = it
                vipPermissionSubject.onNext(it)
            } else {
                vipPermissionSubject.onNext(VipPermission(0, false, 0, 0, 0))
            }
        }

        // Hands this activity to the view model as its lifecycle owner.
        viewModel.lifecycleOwner = this

        return viewModel
    }

    fun updateView(doctorDetailBO: DoctorDetailBO) {
        //doctor avatar
        Glide.with(this).load(doctorDetailBO.doctorImageUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(
                viewBinding.customDoctorInfo.ivAvatar
            )
        //doctor flag
        Glide.with(this).load(doctorDetailBO.nationality)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(
                viewBinding.customDoctorInfo.ivFlag
            )
        viewBinding.customDoctorInfo.tvDoctorName.text = doctorDetailBO.doctorName
        viewBinding.customDoctorInfo.tvDegree.text = doctorDetailBO.title
        viewBinding.customDoctorInfo.tvLanguage.text = doctorDetailBO.langName
        // Expertise text is prefixed with a grey HTML-styled label; with no description, the
        // skills line is hidden instead.
        if (doctorDetailBO.expertDescribe != null) {
            val spanned = Html.fromHtml(
                "<font color=\"#4c4c4c\">" + this.getString(R.string.i18n_expertise) + "：</font>" + doctorDetailBO.expertDescribe
            )
            viewBinding.customDoctorInfo.tvSkills.text = spanned
        } else {
            viewBinding.customDoctorInfo.tvSkills.visibility = View.GONE
        }

        //doctor favorite status
        viewBinding.cbFavorite.isSelected = doctorDetailBO.follow
        if (doctorDetailBO.follow) {
            viewBinding.tvFavorite.text = getText(R.string.i18n_follow_tips_01)
        } else {
            viewBinding.tvFavorite.text = getText(R.string.i18n_focus)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, which wires all click listeners and the adapter.
        viewBinding = ActivityAppointmentDoctorBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        context = this
        init()
        // Loading stays visible until updateData runs after the zipped results arrive.
        startLoading()
        val extra = intent.getStringExtra("parameters")
        try {
            // A missing extra leaves jsonObj null, so the !! below throws; the catch logs it and
            // leaves cmsDoctorId at 0.
            val jsonObj = extra?.let { JSONObject(it) }
            if (jsonObj!!.has("doctorId")) {
                cmsDoctorId = jsonObj.getInt("doctorId")
            }
            // cmsDoctorId is checked after doctorId, so when both keys are present it wins:
            // {"doctorId":5,"cmsDoctorId":7} yields 7.
            if (jsonObj.has("cmsDoctorId")) {
                cmsDoctorId = jsonObj.getInt("cmsDoctorId")
            }
            if (jsonObj.has("cmsHospitalId")) {
                cmsHospitalId = jsonObj.getString("cmsHospitalId")
            }
            if (jsonObj.has("cmsDepartmentId")) {
                cmsDepartmentId = jsonObj.getInt("cmsDepartmentId")
            }

            // The page-view analytics event always sends empty strings for both ids.
            val bundle = Bundle()
            bundle.putString(
                "cmsDepartmentId", ""
            )
            bundle.putString(
                "doctorId", ""
            )
            Logger.log(
                "outpatientAppointment",
                "show_doctor_scheduling",
                "success",
                bundle
            )

        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
        // Loads the appointment tip used as the confirm dialog body, separately from the zipped
        // requests.
        viewModel.getApptTip()
        //判断权限
        if (PermissionUtils.checkRequestedPermission("android.permission-group.LOCATION")) {
            getDoctorInfo("", "")
        } else {
            if (!PermissionUtils.checkLocationPermission(this)) {
                PermissionUtils.requestPermission(
                    this, PermissionUtils.getPermissions(
                        "android.permission-group.LOCATION"
                    ), arrayOf("android.permission-group.LOCATION"),
                    object : PermissionUtils.PermissionSimpleCallBack {
                        override fun onFail(
                            fragmentManager: FragmentManager,
                            permission: Permission,
                            isActiveRefusal: Boolean
                        ) {
                            getDoctorInfo("", "")
                        }

                        override fun onSuccess(permission: Permission) {
                            getUserInfoByLocation()
                        }
                    })
            } else {
                getUserInfoByLocation()
            }
        }
    }

    /**
     * Empty implementation of the ShowAllListener callback.
     */
    override fun callback(parentPosition: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
