/*
 * Binds each SelfSignModel to a sign-in row showing appointment time, doctor, department, site,
 * head image, a status badge and a check-in button. The button's look depends on arriveFlag and
 * allowArriveFlag. convert runs on every bind and resets each view it touches, because holders are
 * recycled. The click handler is installed once per holder in onItemViewHolderCreated. It forwards
 * the tapped item to the single SignActionListener given through setListener, choosing
 * onArrivedClick or onCheckIn by arriveFlag.
 */
package com.dalriro.health.app.ui.sign.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.SelfSignModel
import com.dalriro.health.app.databinding.ItemSelfSignViewBinding
import com.dalriro.health.app.di.setNameTitleSpans
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DensityUtils

class SelfSignAdapter : BaseQuickAdapter<SelfSignModel, BaseDataBindingHolder<ItemSelfSignViewBinding>>(R.layout.item_self_sign_view) {

    /**
     * Null until setListener is called, so taps before then reach no one.
     */
    private var listener: SignActionListener? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemSelfSignViewBinding>, item: SelfSignModel) {
        holder.dataBinding?.apply {
            val time = item.apptInfo?.apptShowTime ?: ""
            tvTime.text = time

            setNameTitleSpans(tvName, item.doctorInfo?.doctorName, item.doctorInfo?.title, 16, 12)
            val deptName = item.deptInfo?.deptName ?: ""
            // 科室名称较短时使用较小的上下内边距
            if (deptName.length <= 3) {
                // Both branches keep 8dp on the sides; a name of up to three characters gets 1dp
                // top and 2dp bottom, while a four-character one gets 2dp and 3dp.
                tvDeptName.setPadding(
                    DensityUtils.dp2px(8f).toInt(), DensityUtils.dp2px(1f).toInt(),
                    DensityUtils.dp2px(8f).toInt(), DensityUtils.dp2px(2f).toInt()
                )
            } else {
                tvDeptName.setPadding(
                    DensityUtils.dp2px(8f).toInt(), DensityUtils.dp2px(2f).toInt(),
                    DensityUtils.dp2px(8f).toInt(), DensityUtils.dp2px(3f).toInt()
                )
            }
            // 国旗
            val imgUrl = item.doctorInfo?.doctorNationImg?.trim()
            // The URL is trimmed first, so a null, empty or all-blank value skips the load.
            if (imgUrl.isNullOrEmpty().not()) {
                Glide.with(context).load(imgUrl).into(igNational)
            }
            igNational.visibility = View.GONE
            tvDeptName.text = deptName
            tvAddress.text = item.siteInfo?.siteName ?: ""
            var headImg = item.doctorInfo?.doctorHeadImg
            // A missing or empty head image falls back to a fixed default picture, so a recycled
            // ImageView does not keep the previous doctor's photo.
            if (headImg.isNullOrEmpty()) headImg = "https://static-assets.example/prod/default_doctor.png"
            Glide.with(context).load(headImg).into(ivHead)
            var statusTxt: String? = null
            var textColor: String? = null
            var bgColor: String? = null
            // Signed rows get a grey badge, and unsigned rows an orange one whose background
            // repeats that hue with a 0x26 alpha prefix in the ARGB string.
            if (item.arriveFlag) {
                statusTxt = context.getString(R.string.i18n_signed_in)
                textColor = "#86949E"
                bgColor = "#E6E9ED"
            } else {
                statusTxt = context.getString(R.string.i18n_5rn9nbn3_1630404432066_info)
                textColor = "#FF9C5D"
                bgColor = "#26FF9C5D"
            }
            statusView.setStatus(statusTxt, textColor, bgColor)
            // 签到按钮
            if (item.arriveFlag) {
                // 已签到
                tvEditBtn.text = context.getString(R.string.i18n_mrn)
                tvEditBtn.setTextColor(Color.parseColor("#45D4A8"))
                tvEditBtn.setBackgroundResource(R.drawable.shape_appointment_btn_code_bg)
                // The view is hidden explicitly because a recycled holder may still show a
                // distance from an unsigned row.
                tvLocation.visibility = View.GONE
            } else {
                // 立即签到
                tvEditBtn.text = context.getString(R.string.i18n_self_check_in)
                tvEditBtn.setTextColor(Color.parseColor("#FFFFFF"))
                // allowArriveFlag only changes the background; the tap still reaches onCheckIn
                // either way.
                if (item.allowArriveFlag) {
                    tvEditBtn.setBackgroundResource(R.drawable.shape_appointment_btn_check_bg)
                } else {
                    tvEditBtn.setBackgroundResource(R.drawable.shape_sgin_btn_normal_bg)
                }
                var showDistance = false
                // For example, 850 gives "850m", and 2345 gives 2.345 formatted as "2.3km"
                // followed by the tips string. String.format uses the default locale, so the
                // separator may be a comma. A null distance leaves showDistance false and the view
                // hidden.
                item.distance?.let {
                    if (it < 1000) {
                        tvLocation.text = "${it}m"
                        showDistance = true
                    } else {
                        tvLocation.text = "${String.format("%.1f", it.toFloat() / 1000)}km" + context.getString(R.string.i18n_self_service_tips_05)
                        showDistance = true
                    }
                }
                tvLocation.visibility = if (showDistance) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Runs once per created holder, so the click listener is not added again on every bind.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseDataBindingHolder<ItemSelfSignViewBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.dataBinding?.apply {
            tvEditBtn.onSingleClick {
                // The position is read at tap time rather than captured at creation, because
                // holders are reused for other items; a holder being removed or rebound has no
                // position, and the tap is ignored.
                val item = getItemOrNull(viewHolder.bindingAdapterPosition) ?: return@onSingleClick
                if (item.arriveFlag) {
                    // 已签到
                    listener?.onArrivedClick(item)
                } else {
                    // 签到
                    listener?.onCheckIn(item)
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setListener(listener: SignActionListener) {
        this.listener = listener
    }
}
