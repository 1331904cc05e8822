/*
 * Binds medical certificate records to list rows: for each row it works out the record's status
 * and sets the status badge, the send-email view and the check button from it. convert resolves
 * the status once through MedCertApptStatusEnum.findByStatus. Each branch of that when sets the
 * views as side effects, and the string the branch returns becomes the check button's label.
 * APPLIED rows open a dialog built by showProcessDialog. CERTIFICATE_ISSUED rows pass the record
 * to viewModel, and the isFluVaccine flag fixed at construction decides whether that opens a PDF
 * email page or fetches the PDF file.
 */
package com.dalriro.health.app.ui.mine.mdc

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.MedCertRecord
import com.dalriro.health.app.databinding.ItemMdcContentLayoutBinding
import com.dalriro.health.app.databinding.LayoutMedicalCertificateProcessViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment

// 7 is the data binding variable id of the item layout
class MedicalCertificateContentAdapter (val viewModel: MedicalCertificateViewModel,private val isFluVaccine:Boolean) :
    BaseDataBindAdapter<MedCertRecord, ItemMdcContentLayoutBinding>(R.layout.item_mdc_content_layout, 7, { view, _, _, _-> }){

    // Holds whatever setPatientInfo last received; it starts as null.
    private var patientInfo:PatientInfo?=null

    // Runs for each row bind, including when a recycled row is bound to a different record. All
    // branches set the visibility of tvMdcStatus, mdcItemCheck and tvSendEmail, so no row keeps a
    // state left from the record it showed before.
    override fun convert(
        holder: BaseDataBindingHolder<ItemMdcContentLayoutBinding>,
        item: MedCertRecord
    ) {
        // Called before the status-specific changes, so those changes are applied after whatever
        // the base adapter sets for the item.
        super.convert(holder, item)
        holder.dataBinding?.mdcItemCheck?.text =
            when (MedCertApptStatusEnum.findByStatus(item.medCertStatus?.toInt())) {
                // The badge shows its label and colours, the email view is hidden, and the check
                // button opens the process dialog for this record.
                MedCertApptStatusEnum.APPLIED -> {
                    //已申请
                    holder.dataBinding?.tvMdcStatus?.text = context.getString(R.string.i18n_9zZ8hvAJ_1657615465175_info)
                    holder.dataBinding?.tvMdcStatus?.setTextColor(Color.parseColor("#45D4A8"))
                    holder.dataBinding?.tvMdcStatus?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#DAF6EE"))
                    holder.dataBinding?.mdcItemCheck?.visibility = View.VISIBLE
                    holder.dataBinding?.tvMdcStatus?.visibility = View.VISIBLE
                    holder.dataBinding?.tvSendEmail?.visibility = View.GONE
                    // The click handler is set again on each bind and captures this bind's item,
                    // so a click acts on the record the row currently shows.
                    holder.dataBinding?.mdcItemCheck?.onSingleClick {
                        showProcessDialog(item)
                    }
                    holder.dataBinding?.mdcItemCheck?.setTextColor(ContextCompat.getColor(context, R.color.color_48C9EF))
                    context.getString(R.string.i18n_aeY6J6kF_1637308408878_info)
                }
                // This is the only status that shows tvSendEmail. The check button here leads to
                // the certificate itself.
                MedCertApptStatusEnum.CERTIFICATE_ISSUED -> {
                    //已出证
                    holder.dataBinding?.tvMdcStatus?.visibility = View.VISIBLE
                    holder.dataBinding?.tvMdcStatus?.setTextColor(Color.parseColor("#86949E"))
                    holder.dataBinding?.tvMdcStatus?.text = context.getString(R.string.i18n_aovOOCSp_1637308408878_info)
                    holder.dataBinding?.tvMdcStatus?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E6E9ED"))
                    holder.dataBinding?.mdcItemCheck?.visibility = View.VISIBLE
                    holder.dataBinding?.tvSendEmail?.visibility = View.VISIBLE
                    holder.dataBinding?.mdcItemCheck?.onSingleClick {
                        // The flu-vaccine path sends the whole record to the email page without
                        // checking medCertId.
                        if(isFluVaccine){
                            viewModel.openPdfEmailPage(item)
                        }else{
                            // A null, empty or whitespace-only medCertId shows a toast instead of
                            // a request. The return leaves only the click lambda, not convert.
                            if (item.medCertId.isNullOrBlank()) {
                                ToastUtils.showToast(
                                    context,
                                    context.getString(R.string.i18n_9le6lLxl_1658717700681_info)
                                )
                                return@onSingleClick
                            }
                            // The single record is wrapped in a mutable list, so the view model's
                            // call is reused for one item.
                            viewModel.getMdcPdfFile(mutableListOf(item),true)
                        }
                    }

                    holder.dataBinding?.mdcItemCheck?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    context.getString(R.string.i18n_1dax1rVD_1637308408878_info)
                }
                // REJECTED and PROCESSED rows show only the badge. Their empty return value leaves
                // the hidden button without a label.
                MedCertApptStatusEnum.REJECTED -> {
                    //已拒绝
                    holder.dataBinding?.tvMdcStatus?.text = context.getString(R.string.i18n_authorization_tips_05)
                    holder.dataBinding?.tvMdcStatus?.setTextColor(Color.parseColor("#F05B5B"))
                    holder.dataBinding?.tvMdcStatus?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FDEEEE"))
                    holder.dataBinding?.mdcItemCheck?.visibility = View.GONE
                    holder.dataBinding?.tvMdcStatus?.visibility = View.VISIBLE
                    holder.dataBinding?.tvSendEmail?.visibility = View.GONE
                    ""
                }
                MedCertApptStatusEnum.PROCESSED -> {
                    //已处理
                    holder.dataBinding?.tvMdcStatus?.text = context.getString(R.string.i18n_4UK4o9ek_1657615465175_info)
                    holder.dataBinding?.tvMdcStatus?.setTextColor(Color.parseColor("#86949E"))
                    holder.dataBinding?.tvMdcStatus?.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E6E9ED"))
                    holder.dataBinding?.mdcItemCheck?.visibility = View.GONE
                    holder.dataBinding?.tvMdcStatus?.visibility = View.VISIBLE
                    holder.dataBinding?.tvSendEmail?.visibility = View.GONE
                    ""
                }
                else -> {
                    //其他状态
                    holder.dataBinding?.tvSendEmail?.visibility = View.GONE
                    holder.dataBinding?.mdcItemCheck?.visibility = View.GONE
                    holder.dataBinding?.tvMdcStatus?.visibility = View.VISIBLE
                    holder.dataBinding?.tvMdcStatus?.text = ""
                    holder.dataBinding?.tvMdcStatus?.visibility = View.GONE
                    holder.dataBinding?.mdcItemCheck?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    ""
                }
            }

        //原因标题
        holder.dataBinding?.mdcItemApplyReasonTag?.visibility = if (item.applyReasons.isNullOrBlank()) View.GONE else View.VISIBLE
        //原因
        holder.dataBinding?.mdcItemApplyReason?.visibility = if (item.applyReasons.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    // Shows a modal with the record's apply time in the form "label：formatted time". The pattern
    // gives, for example, 2024.01.05 09:30:00.
    private fun showProcessDialog(data:MedCertRecord){
        // The layout is inflated with no parent and is not attached, because the dialog takes its
        // root as its custom view.
        val binding =
            DataBindingUtil.inflate<LayoutMedicalCertificateProcessViewBinding>(
                LayoutInflater.from(context),
                R.layout.layout_medical_certificate_process_view,
                null,
                false
            )
        // A null applyTime is passed through as null to DateUtils.formatDate, whose output then
        // fills the label.
        binding?.tvApplyTime?.text = "${context.getString(R.string.i18n_apply_time)}：${DateUtils.formatDate(data.applyTime?.toLong(),"yyyy.MM.dd HH:mm:ss")}"
        // The builder is fully configured inside apply before build. The dialog has one OK button,
        // can be cancelled, and is shown centred.
        ConfirmDialogFragment.Builder().apply {
            setOkButtonText(context.getString(R.string.i18n_JKuwaLHX_1630404432064_info))
            setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
            setTitle(context.getString(R.string.i18n_49I3Vlf0_1657700272469_info))
            setCustomView(binding.root)
            setCancelable(true)
        }.build()
            .showInActivity(Gravity.CENTER)

    }

    // Replaces the stored patient; passing null clears it.
    fun setPatientInfo(info: PatientInfo?){
        this.patientInfo = info
    }

    fun setKeyword(keyword: String?) {

    }


}
