/*
 * Routes taps on the child views of a medication list row. Detail areas cancel the prescription
 * notice and open the prescription detail web page with the row's codes, while the mrn icon and
 * text open the activity's dialog. A blank row field is replaced by the adapter's selected
 * patient's value. Rows are read from the constructor adapter, which is typed, rather than from
 * the callback's adapter.
 */
package com.dalriro.health.app.ui.medication

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dalriro.health.app.R
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator

class ChildClickListener(
    private val adapter: MedicationInquiryAdapter,
    private val activity: MedicationInquiryActivity
) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        /**
         * 根据ID判断点击的是哪一个组件
         */
        when (view.id) {
            //跳转到处方详情
            R.id.history_list_content,
            R.id.pending_list_content,
            R.id.received_list_content,
            R.id.tv_detail -> {
                //取消处方提醒
                val api = RetrofitFac.apiService
                // The notice is cancelled for the selected patient before navigating, whichever
                // row was tapped.
                api.cancelPrescriptionNotice(this.adapter.patient?.patientCode)
                val parameters = Bundle()
                parameters.putString("episodeCode", this.adapter.data[position].episodeCode)
                parameters.putString(
                    "patientCode",
                    if (this.adapter.data[position].patientCode.isNullOrBlank()) {
                        this.adapter.patient?.patientCode
                    } else this.adapter.data[position].patientCode)
                parameters.putString("omoCode", this.adapter.data[position].omoCode)
                // Passed as a string flag to the web page; this screen does not read it.
                parameters.putString("showTitleBar", "NO")
                WebAppNavigator.startWebApp(
                    WebAppId.H5_APP_COMMON,
                    "/paperlessPrescription/prescriptionDetail",
                    parameters
                )

            }

            R.id.iv_mrn,
            R.id.tv_show_mrn -> {
                // Each personal field uses the row value unless it is blank, while omoCode and
                // billReceiveState are passed as they are.
                activity.showMrnDialog(
                    if (this.adapter.data[position].patientCode.isNullOrBlank()) {
                        this.adapter.patient?.patientCode
                    } else this.adapter.data[position].patientCode,
                    this.adapter.data[position].omoCode,
                    if (this.adapter.data[position].patientName.isNullOrBlank()) {
                        this.adapter.patient?.patientName
                    } else this.adapter.data[position].patientName,
                    if (this.adapter.data[position].birthDayDate.isNullOrBlank()) {
                        this.adapter.patient?.birthDateStr
                    } else this.adapter.data[position].birthDayDate,
                    if (this.adapter.data[position].gender.isNullOrBlank()) {
                        this.adapter.patient?.gender
                    } else this.adapter.data[position].gender,
                    this.adapter.data[position].billReceiveState
                )

            }
        }
    }
}
