/*
 * Shows a list of doctors with a row per DoctorInfoBean, and sends every click on a row through
 * the single child listener given to the base adapter. Header and footer clicks flip expansion
 * flags on the bean, rotate an arrow and pass the row's tagged index to the cooper through
 * dispatch. Apply-button clicks go to onReserveClick, which branches on reserveState and may end
 * in selectDoctor. selectDoctor chooses a router page by whether selectedDate is set. siteCode,
 * pageSource and selectedDate are read when a click happens and when a row binds, so callers
 * should set them before the list is used.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.IMessageCooper
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.request.DoctorInfoBean
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.databinding.LayoutMyAppointmentItemBinding
import com.dalriro.health.app.helper.CustomServiceHelp
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.ui.appointment.AppointmentActivity
import com.dalriro.health.app.ui.appointment.fragment.DoubleBookApplyFragment
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.utils.DataRepository
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.widget.dialog.CommonSelectPop
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.PopItem
import org.json.JSONObject

/**
 * An empty selectedDate means no date is chosen. It changes which page selectDoctor opens and the
 * "selected" flag that convert sets on every row.
 */
class AppointmentDoctorSortAdapter(
    var selectedDate: String = "",
    cooper: IMessageCooper
) : BaseDataBindAdapter<DoctorInfoBean, LayoutMyAppointmentItemBinding>(
    R.layout.layout_my_appointment_item,
    9,
    dataChildListener@{ view, bean, adapter, dataBindingHolder ->
        when(view.id){
            // The rotation target is picked from the flag before it is flipped. A collapsed row
            // (expend false) turns to 180 and an expanded row turns back to 0. If the view has no
            // Int index tag, nothing is dispatched.
            R.id.head_part ->{
                val layoutMyAppointmentItemBinding = dataBindingHolder.dataBinding
                layoutMyAppointmentItemBinding?.run {
                    // The running animation is cancelled so that quick repeated taps start from
                    // the current angle and do not stack.
                    mArrowView.animation?.cancel()
                    mArrowView.animate()?.rotation(if (!bean.expend){
                        180f
                    }else{
                        0f
                    })?.start()
                    bean.expend = !bean.expend
                }
                (view.getTag(R.id.view_index_tag) as? Int)?.let { viewIndex->
                    cooper.dispatch("toggleChildren",viewIndex)
                }
            }
            // Taps on the row body do something only when the row is expanded and not empty.
            // Passing true makes selectDoctor open the doctor page even when a date is selected.
            R.id.item_container ->{
                if (bean.expend && !bean.isEmpty){
                    (adapter as AppointmentDoctorSortAdapter).selectDoctor(bean, true)
                }
            }
            // The footer flag is flipped on the first doctor of the hospital, and also on the
            // fourth when this is the last item, before the bean's own flag. The doctors list must
            // therefore hold index 0, and index 3 for a last item.
            R.id.bottom_expend_part ->{
                val layoutMyAppointmentItemBinding = dataBindingHolder.dataBinding
                layoutMyAppointmentItemBinding?.run {
                    mExpandArrow.animation?.cancel()
                    mExpandArrow.animate()?.rotation(if (!bean.isFootExpend){
                        180f
                    }else{
                        0f
                    })?.start()
                    bean.hospitalInfoBean.doctors[0].isFootExpend = !bean.hospitalInfoBean.doctors[0].isFootExpend
                    if (bean.lastItem){
                        bean.hospitalInfoBean.doctors[3].isFootExpend = !bean.hospitalInfoBean.doctors[3].isFootExpend
                    }
                    bean.isFootExpend = !bean.isFootExpend
                }
                (view.getTag(R.id.view_index_tag) as? Int)?.let { viewIndex->
                    cooper.dispatch("expendNext",viewIndex)
                }
            }
            // Apply clicks go to onReserveClick with this adapter, so its branches can call back
            // into selectDoctor.
            R.id.btn_apply ->{
                (adapter as AppointmentDoctorSortAdapter).onReserveClick(view ,bean,adapter = adapter)
            }
        }
    }
) {
    // This value is copied into the router JSON by selectDoctor. It stays null until a caller sets
    // it.
    var siteCode: String? = null
    // This value is passed to the customer-service screen when reserveState is 2 and the bean has
    // no doctor tips.
    var pageSource:String = ""
    var lastDepartmentId: String = ""
    // requestData runs for every click, whatever the state. After that, states 1 to 4 each have a
    // branch, and any other state does nothing more.
    private fun onReserveClick(view: View?,bean: DoctorInfoBean,adapter: BaseDataBindAdapter<DoctorInfoBean, LayoutMyAppointmentItemBinding>){
        DataRepository.getInstance().requestData(bean.cmsDoctorName,4)
        val email = bean.email
        val haveEmail = email.isNullOrEmpty().not()
        when (bean.reserveState) {
            2 -> {
                // With no tips, customer service opens at once. With tips, a one-button dialog
                // shows them, and its OK button opens the contact popup.
                if (TextUtils.isEmpty(bean.doctorTips)){
                    CustomServiceHelp.openCustomService(context, 1, pageSource, bean.hisHospitalId)
                }else{
                    ConfirmDialogFragment.Builder()
                        .apply {
                            setContent(bean.doctorTips)
                            setButtonMode(1)
                            setOkButtonText(context.getString(R.string.i18n_0HO2CKtr_1642648331034_info))
                            setOkClickListener {
                                showContactPop(bean)
                            }
                        }
                        .build()
                        .setGravity(Gravity.CENTER)
                }
            }
            3 -> {
                // Double booking needs an email. The same parameters go into the LoginIntent so a
                // login started here can carry them on. The dialog is shown only through the
                // logged-in callback.
                if (haveEmail) {
                    //有邮箱-双预约
                    val jsonObject = JSONObject().apply {
                        put("receiver", bean.email)
                        put("date", bean.visitDate)
                        put("cmsDepartmentId", bean.cmsDepartmentId)
                        put("doctorCode", bean.hisDoctorId)
                        put("siteCode", bean.hisHospitalId)
                        put("activityClassName", AppointmentActivity::class.java.name)
                        put("hcDeptCategorySn", bean.hcDeptCategorySn)
                        put("fromPage","outpatientDoctorListPage")
                    }
                    Session.checkLoginWithContext(
                        context,
                        true,
                        LoginIntent(7, jsonObject.toString())
                    ) {
                        val newInstance = DoubleBookApplyFragment.newInstance(
                            bean.email,
                            bean.visitDate,
                            bean.cmsDepartmentId,
                            bean.hisDoctorId,
                            bean.hisHospitalId,
                            bean.hcDeptCategorySn,
                                "outpatientDoctorListPage"
                        )
                        // The context must be a FragmentActivity. Any other context makes this
                        // cast throw.
                        newInstance.show((context as FragmentActivity).supportFragmentManager, "doubleBookApply")
                    }
                } else {
                    ToastUtils.showToastResId(context, R.string.i18n_YGY31w4q_1641466094578_info)
                }
            }
            // The LoginIntent payload names the appointmentConfirm route. After login,
            // selectDoctor runs with enableNotUseDate false, so a selected date leads straight to
            // confirmation.
            1 -> {
                //可预约
                Session.checkLoginWithContext(
                    context,
                    true,
                    LoginIntent("appointmentConfirm", GsonUtils.toJson(mutableMapOf<String,String?>().apply {
                        put("hisHospitalId",bean.hisHospitalId)
                        put("hisDoctorId",bean.hisDoctorId)
                        put("hcDeptCategorySn",bean.hcDeptCategorySn)
                        put("cmsDepartmentId",bean.cmsDepartmentId.toString())
                        put("cmsDoctorId",bean.cmsDoctorId.toString())
                        put("cmsHospitalId",bean.cmsHospitalId)
                        put("visitDate",bean.visitDate)
                    }))
                ) {
                    (adapter as AppointmentDoctorSortAdapter).selectDoctor(bean)
                }
            }
            4 -> {
                ToastUtils.showToastResId(context, R.string.i18n_22H8tHbR_1641466094578_info)
            }
        }
    }

    // An analytics event is logged before routing. unlimitedDate is "true" exactly when no date is
    // selected.
    private fun selectDoctor(bean: DoctorInfoBean, enableNotUseDate: Boolean = false) {
        AppLogger.trackModuleEvent("outpatientAppointment",
            "select_doctor", "success", Bundle().apply {
                putString("hisHospitalId", bean.hisHospitalId)
                putString("hisDoctorId", bean.hisDoctorId)
                putString("hcDeptCategorySn", bean.hcDeptCategorySn)
                putString("cmsDepartmentId", bean.cmsDepartmentId.toString())
                putString("cmsDoctorId", bean.cmsDoctorId.toString())
                putString("cmsHospitalId", bean.cmsHospitalId)
                putString("visitDate", bean.visitDate)
                putString("unlimitedDate", selectedDate.isEmpty().toString())
            })
        //已选日期且不忽略该日期时，直接跳转到预约确认页
        if (!TextUtils.isEmpty(selectedDate) &&!enableNotUseDate) {
            val jsonStr = GsonUtils.toJson(hashMapOf<String, String?>().apply {
                put("hisHospitalId", bean.hisHospitalId)
                put("hisDoctorId", bean.hisDoctorId)
                put("hcDeptCategorySn", bean.hcDeptCategorySn)
                put("cmsDepartmentId", bean.cmsDepartmentId.toString())
                put("cmsDoctorId", bean.cmsDoctorId.toString())
                put("cmsHospitalId", bean.cmsHospitalId)
                put("visitDate", selectedDate)
                put("siteCode",siteCode)
            })
            RNAppNewModule.startActivityForRouter(
                context,
                "appointmentConfirm",
                jsonStr
            )
        }else{
            // siteCode is written onto the bean itself, so it stays there for later binds and
            // clicks. Only fields marked with Expose are serialized, which depends on how the bean
            // class is annotated.
            bean.siteCode = siteCode
            val jsonStr = com.google.gson.GsonBuilder().apply {
                excludeFieldsWithoutExposeAnnotation()
            }
                .create().toJson(bean)
            RNAppNewModule.startActivityForRouter(
                context,
                "appointmentDoctor",
                jsonStr
            )
        }
    }

    private fun showContactPop(doctor: DoctorInfoBean) {
        // If the context is not an AppCompatActivity, no popup appears.
        val activity = context as? AppCompatActivity
        activity?.let { act->
            val commonSelectPop =
                CommonSelectPop.SelectPopBuilder().apply {
                    setDividerColor(R.color.color_C7C7C7)
                    setItemTextColor(R.color.color_48C9EF)
                    // item.value selects the action. For "phone", dashes are stripped from the
                    // shown text before dialing, so "12-34" is dialed as "1234".
                    setItemClickListener{_, _, item  ->
                        when(item.value){
                            "phone" ->{
                                RnUtil.getInstance().callPhone(item.name.replace("-",""), null)
                            }
                            "custom" ->{
                                Doctor().apply {
                                    doctorName = doctor.cmsDoctorName
                                    doctorImageUrl = doctor.cmsDoctorImageUrl
                                    doctorId = doctor.cmsDoctorId
                                    departmentName = doctor.cmsDoctorDepartmentName
                                    cmsDepartmentId = doctor.cmsDepartmentId
                                    cmsHospitalId = doctor.cmsHospitalId.toIntOrNull()
                                    cmsHospitalName =  doctor.hospitalInfoBean.cmsHospitalName
                                }
                                RnUtil.getInstance().openOnlineConsultation()
                            }
                        }
                    }
                }.build(act)
            commonSelectPop.updateData(mutableListOf<PopItem>().apply {
                // The hospital's apptLine is both shown and dialed. When it is null, a fixed
                // number is used instead.
                add(PopItem(doctor.hospitalInfoBean.apptLine ?: "400-000-0000","phone",R.drawable.ic_phone_blue))
                add(PopItem(context.getString(R.string.i18n_online_customer_service),"custom",R.drawable.ic_custom_blue))
            })
            commonSelectPop.showAt(act.window.decorView)
        }

    } 

    // The list's rows reuse their views, so every visual property set here is set in both branches
    // for every item.
    override fun convert(holder: BaseDataBindingHolder<LayoutMyAppointmentItemBinding>, item: DoctorInfoBean) {
        holder.dataBinding?.setPosition(holder.layoutPosition)
        holder.dataBinding?.selected = !selectedDate.isEmpty()
        holder.dataBinding?.busy = item.isEmpty
        // Example: with 3 items, the last one (position 2) expanded and isFootExpend true gives
        // false, false, false inside the brackets, so the card is INVISIBLE. The same row with
        // isFootExpend false is VISIBLE. A collapsed row is always INVISIBLE, and INVISIBLE keeps
        // its layout space.
        val showCollapse = data.isNullOrEmpty().not() &&  (data.size > 4 || holder.bindingAdapterPosition < data.size - 1 || !item.isFootExpend) && item.expend
        holder.dataBinding?.mCardLayout?.visibility = if (showCollapse){
             View.VISIBLE
        }else{
            View.INVISIBLE
        }
        val haveEmail =  item.email.isNullOrEmpty().not()
        holder.dataBinding?.mReserveButton?.tag = haveEmail
        //支持预约-双预约
        if (item.reserveState == 3 && haveEmail) {
            holder.dataBinding?.mReserveButton?.setBackgroundResource(R.drawable.bg_double_book_btn)
            holder.dataBinding?.mReserveButton?.setTextColor(Color.parseColor("#48C9EF"))
        }else{
            holder.dataBinding?.mReserveButton?.setBackgroundResource(R.drawable.bg_depart_selector)
            holder.dataBinding?.mReserveButton?.setTextColor(Color.WHITE)
        }
        // The base class binding runs after the state set above.
        super.convert(holder, item)
    }
}
