/*
 * Binds appointment rows for a paged list built on BaseQuickAdapter with LoadMoreModule, and
 * forwards row button clicks to an AppointmentActionListener. convert fills a recycled row from an
 * AppointmentModel, picking colours, labels and which buttons show from aptStatus,
 * declarationStatus, vaccine order data and the first questionnaire setting.
 * onItemViewHolderCreated attaches the click handlers once per holder, and each handler looks up
 * its item at click time. The handlers repeat the visibility tests from convert, so the two must
 * be changed together. The listener and tabType are plain mutable fields read during binding and
 * clicking.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.AppointmentModel
import com.dalriro.health.app.databinding.ItemMyAppointmentViewBinding
import com.dalriro.health.app.di.setNameTitleSpans
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator

/**
 * The base adapter inflates item_my_appointment_view for each row and wraps it in a data-binding
 * holder; LoadMoreModule adds the base library's load-more support to the adapter.
 */
class MyAppointmentAdapter :
    BaseQuickAdapter<AppointmentModel, BaseDataBindingHolder<ItemMyAppointmentViewBinding>>(R.layout.item_my_appointment_view),
    LoadMoreModule {


    /**
     * Stays null until setListener runs. Every callback uses a safe call, so clicks made before
     * then reach no listener, but the pay and questionnaire handlers still open their web pages.
     */
    private var listener: AppointmentActionListener? = null
    private var tabType: Int = 0 //tab标记, 为 1 时隐藏按钮区
    /**
     * Runs on every bind, including rebinding a reused holder. Each view that is toggled here is
     * therefore set in both branches, so nothing leaks from the item the row showed before.
     */
    override fun convert(
        holder: BaseDataBindingHolder<ItemMyAppointmentViewBinding>,
        item: AppointmentModel
    ) {
        // If the holder has no binding, the whole row is left untouched.
        holder.dataBinding?.run {
            // 预约时间
            tvTime.text = item.startTimeStr ?: ""
            //姓名+医生头衔
            setNameTitleSpans(tvName, item.doctorName, item.title, 16, 12)
            //预约科室
            val dept = item.deptName ?: ""
            // Department names of three characters or fewer get 1 dp top and 2 dp bottom padding,
            // and longer names get 2 dp and 3 dp. Horizontal padding is 8 dp either way. A
            // four-character name takes the else branch. Each dp value is truncated with toInt().
            if (dept.length <= 3) {
                tvDeptName.setPadding(DensityUtils.dp(8f).toInt(), DensityUtils.dp(1f).toInt(), DensityUtils.dp(8f).toInt(), DensityUtils.dp(2f).toInt())
            } else {
                tvDeptName.setPadding(DensityUtils.dp(8f).toInt(), DensityUtils.dp(2f).toInt(), DensityUtils.dp(8f).toInt(), DensityUtils.dp(3f).toInt())
            }
            tvDeptName.text = dept
            tvAddress.text = item.siteName ?: ""
            // Nationality is loaded by Glide as an image source. A value that is only whitespace
            // becomes empty after trim and hides the flag.
            val national = item.nationality?.trim()
            if (!national.isNullOrEmpty()) {
                Glide.with(context).load(national).into(igNational)
            }
            // The national flag shows only when a nationality URL was loaded into it.
            igNational.isVisible = !national.isNullOrEmpty()
            // A null or empty doctorImageUrl falls back to a fixed default image address.
            Glide.with(context).load(item.doctorImageUrl.takeUnless { it.isNullOrEmpty() } ?: "https://cms-assets.example/prod/default_doctor.png").into(ifIcon)

            //取消浮层
            viewCancelBg.isVisible = false

            // Department text colour and background are reset before the status switch. The 4/-1
            // branch overrides them, and a reused row would otherwise keep that grey styling.
            tvDeptName.setTextColor(Color.parseColor("#45D4A8"))
            tvDeptName.setBackgroundResource(R.drawable.shape_appointment_dept_bg)

            // Both colours stay null for any aptStatus that is not listed below, for example 5.
            // That null hides tvStatus in the check after the when.
            var bottomColor: String? = null
            var topColor: String? = null
            when (item.aptStatus) {
                0, 1 -> {
                    tvName.setTextColor(Color.parseColor("#36444E"))
                    bottomColor = "#45D4A8"
                    topColor = "#DAF6EE"

                }

                2, 3 -> {
                    tvName.setTextColor(Color.parseColor("#36444E"))
                    bottomColor = "#FF974D"
                    topColor = "#FFEADB"
                }

                // Only statuses 4 and -1 show the cancel overlay and give the name and department
                // the grey colour and background.
                4, -1 -> {
                    viewCancelBg.isVisible = true
                    tvDeptName.setTextColor(Color.parseColor("#86949E"))
                    tvName.setTextColor(Color.parseColor("#86949E"))
                    tvDeptName.setBackgroundResource(R.drawable.shape_appointment_dept_cancel_bg)
                    bottomColor = "#86949E"
                    topColor = "#E6E9ED"
                }

                99 -> {
                    tvName.setTextColor(Color.parseColor("#36444E"))
                    bottomColor = "#48C9EF"
                    topColor = "#DAF4FC"
                }
            }
            if (bottomColor.isNullOrEmpty() || topColor.isNullOrEmpty()) {
                tvStatus.isVisible = false
            } else {
                tvStatus.isVisible = true
                // Reached only when the when picked both colours. The status name is passed as an
                // empty string if it is null, together with the bottom colour, a fixed 13f and the
                // top colour.
                tvStatus.setStatus(
                    item.aptStatusName ?: "",
                    bottomColor,
                    13f,
                    topColor
                )
            }
            //问卷填写状态
            val questionnaireSettingVO = item.questionnaireSettingVOList
            if (questionnaireSettingVO.isNullOrEmpty()) {
                //未配置问卷
                tvQuestionnaireBtn.isVisible = false
            } else {
                // Only the first questionnaire setting is used. The button shows only for
                // questionnaireVersion 1 with doType "fill" or "modify", and each of these two
                // sets its own label.
                val vo = questionnaireSettingVO[0]
                if (vo.questionnaireVersion != null && vo.questionnaireVersion == 1) {
                    when (vo.doType) {
                        "fill" -> {
                            tvQuestionnaireBtn.setText(R.string.i18n_GeiWKRqI_1656655304057_info)
                            tvQuestionnaireBtn.isVisible = true
                        }

                        "modify" -> {
                            tvQuestionnaireBtn.setText(R.string.i18n_ZHO2nCbN_1656655081757_info)
                            tvQuestionnaireBtn.isVisible = true
                        }

                        else -> {
                            tvQuestionnaireBtn.isVisible = false
                        }
                    }
                } else {
                    tvQuestionnaireBtn.isVisible = false
                }
            }
            //按钮逻辑
            if (tabType == 1) {
                llBtn.isVisible = false
            } else {
                // The button bar appears only for aptStatus 1 or 2 when tabType is not 1. The
                // declaration click handlers below return early on the same aptStatus test.
                if (item.aptStatus == 2||item.aptStatus == 1) {
                    llBtn.isVisible = true
                    //支付按钮是否显示
                    var showPcrResult = false
                    // For example, vaccineType 2 with orderStatus 1 and Session.isVip false shows
                    // the pay button. A VIP session or any other orderStatus hides it. The
                    // tvPayBtn click handler repeats the type and order checks but does not read
                    // Session.isVip.
                    if (item.vaccineType == 2) {
                        val vaccineInfo = item.vaccineOrderInfo
                        if (vaccineInfo != null) {
                            val orderStatus = vaccineInfo.orderStatus
                            if (orderStatus != null && orderStatus == 1 && !Session.isVip) {
                                showPcrResult = true
                            }
                        }
                    }
                    tvPayBtn.isVisible = showPcrResult

                    // declarationStatus 0 or 3 hides both declaration buttons and the divider. Any
                    // other value shows the divider and leaves the labels, styles and visibility
                    // to updateButtons.
                    if (item.declarationStatus == 3 || item.declarationStatus == 0) {
                        tvUpdateBtn.isVisible = false
                        tvEditBtn.isVisible = false
                        viewPayLine.isVisible = false
                    } else {
                        viewPayLine.isVisible = true
                        updateButtons(binding = this, item.declarationStatus)
                    }
                } else {
                    llBtn.isVisible = false
                }
            }
        }
    }

    /**
     * Styles the two declaration buttons for declarationStatus 1, 2 and 4. For 1 and 2 the QR-code
     * label and the other label swap between tvUpdateBtn and tvEditBtn, which matches the swapped
     * callbacks in the click handlers. Any other status leaves both buttons exactly as the
     * previous bind set them.
     */
    private fun updateButtons(binding: ItemMyAppointmentViewBinding, status: Int) {
        when (status) {
            1 -> {
                binding.tvUpdateBtn.text = context.getString(
                    R.string.i18n_XW0GVEKF_1637148513555_info
                )
                binding.tvUpdateBtn.setTextColor(
                    Color.parseColor("#FF8A98A1")
                )
                binding.tvUpdateBtn.setBackgroundResource(
                    R.drawable.shape_appointment_btn_normal_bg
                )

                binding.tvEditBtn.text = context.getString(
                    R.string.i18n_view_qr_code
                )
                binding.tvEditBtn.setTextColor(
                    Color.parseColor("#ffffff")
                )
                binding.tvEditBtn.setBackgroundResource(
                    R.drawable.shape_appointment_btn_check_bg
                )
                binding.tvUpdateBtn.isVisible = false
                binding.tvEditBtn.isVisible = false
            }

            2 -> {
                binding.tvEditBtn.text = context.getString(
                    R.string.i18n_XW0GVEKF_1637148513555_info
                )
                binding.tvEditBtn.setTextColor(
                    Color.parseColor("#ffffff")
                )
                binding.tvEditBtn.setBackgroundResource(
                    R.drawable.shape_appointment_btn_check_bg
                )

                binding.tvUpdateBtn.text = context.getString(R.string.i18n_view_qr_code)
                binding.tvUpdateBtn.setTextColor(
                    Color.parseColor("#FF8A98A1")
                )
                binding.tvUpdateBtn.setBackgroundResource(
                    R.drawable.shape_appointment_btn_normal_bg
                )
                binding.tvUpdateBtn.isVisible = false
                binding.tvEditBtn.isVisible = false
            }

            // Status 4 restyles only tvEditBtn. tvUpdateBtn keeps whatever text and style it had
            // before.
            4 -> {
                binding.tvEditBtn.text = context.getString(
                    com.dalriro.health.app.R.string.i18n_Q4rfRw2f_1638257324483_info
                )
                binding.tvEditBtn.setTextColor(
                    Color.parseColor("#ffffff")
                )
                binding.tvEditBtn.setBackgroundResource(
                    R.drawable.shape_appointment_btn_check_bg
                )
                binding.tvUpdateBtn.isVisible = false
                binding.tvEditBtn.isVisible = false
            }
        }
    }

    /**
     * Runs once per created holder, so the handlers are not reattached on each bind. Every handler
     * reads the item for the holder's current bindingAdapterPosition when clicked. getItemOrNull
     * returns null for a position outside the data, such as -1 while no position is set, and a
     * null item ends the click.
     */
    override fun onItemViewHolderCreated(
        viewHolder: BaseDataBindingHolder<ItemMyAppointmentViewBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.dataBinding?.tvEditBtn?.onSingleClick {
            val item = getItemOrNull(viewHolder.bindingAdapterPosition) ?: return@onSingleClick
            // A click is ignored unless aptStatus is 1 or 2, the same statuses for which convert
            // shows the button bar.
            if (item.aptStatus != 2&&item.aptStatus!=1) {
                return@onSingleClick
            }
            if (item.declarationStatus == 3 || item.declarationStatus == 0) {
                // 不处理
            } else {
                // With declarationStatus 1 this button carries the QR-code label; with 2 it
                // carries the other label; with 4 it views. The two buttons swap roles between 1
                // and 2, so onShowCode and onEditDeclaration are reversed compared with tvUpdateBtn.
                when (item.declarationStatus) {
                    1 -> {
                        listener?.onShowCode(item)
                    }

                    2 -> {
                        listener?.onEditDeclaration(item)
                    }

                    4 -> {
                        listener?.onViewDeclaration(item)
                    }
                }
            }
        }
        viewHolder.dataBinding?.tvUpdateBtn?.onSingleClick {
            val item = getItemOrNull(viewHolder.bindingAdapterPosition) ?: return@onSingleClick
            if (item.aptStatus != 2&&item.aptStatus!=1) {
                return@onSingleClick
            }
            if (item.declarationStatus == 3 || item.declarationStatus == 0) {
                // 不处理
            } else {
                // Mirror of tvEditBtn: status 1 edits, status 2 shows the code; status 4 has no action
                // for this button.
                when (item.declarationStatus) {

                    1 -> {
                        listener?.onEditDeclaration(item)
                    }

                    2 -> {
                        listener?.onShowCode(item)
                    }
                }
            }
        }

        // Checks only vaccineType 2 and orderStatus 1. It notifies the listener first, then opens
        // the PCR_TEST web app at /appointmentDetail with the order id as a string and
        // showTitleBar set to "NO".
        viewHolder.dataBinding?.tvPayBtn?.onSingleClick {
            val item = getItemOrNull(viewHolder.bindingAdapterPosition) ?: return@onSingleClick
            val vaccineOrder = item.vaccineOrderInfo
            if (item.vaccineType == 2 && vaccineOrder != null && vaccineOrder.orderStatus != null && vaccineOrder.orderStatus == 1) {
                listener?.onPay(item)
                WebAppNavigator.startWebApp(
                    WebAppId.PCR_TEST,
                    "/appointmentDetail", bundle = Bundle().apply {
                        putString(
                            "vaccineOrderId",
                            vaccineOrder.id.toString()
                        )
                        putString("showTitleBar", "NO")
                    })
            }
        }

        // Uses the same first-entry and version-1 test as convert but skips the doType check. It
        // calls the listener before opening the entry's linkUrl.
        viewHolder.dataBinding?.tvQuestionnaireBtn?.onSingleClick {
            val item = getItemOrNull(viewHolder.bindingAdapterPosition) ?: return@onSingleClick
            val questionnaireSettingVO = item.questionnaireSettingVOList
            if (questionnaireSettingVO.isNullOrEmpty()) {
                return@onSingleClick
            }
            val vo = questionnaireSettingVO[0]
            if (vo.questionnaireVersion != null && vo.questionnaireVersion == 1) {
                listener?.onQuestionnaire(item)
                WebAppNavigator.openUrl(vo.linkUrl!!)
            }
        }

    }


    /**
     * Replaces any listener set earlier. The adapter keeps a strong reference to it.
     */
    fun setListener(listener: AppointmentActionListener) {
        this.listener = listener
    }


    /**
     * tabType is read only in convert, so rows that are already bound keep their button area until
     * they are bound again.
     */
    fun setTabType(type: Int) {
        tabType = type
    }
}
