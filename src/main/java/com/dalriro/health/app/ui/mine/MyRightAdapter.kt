/*
 * Binds each benefit-use record into the row layout given to the constructor. It shows the
 * labelled patient name and department, the transaction time, and a status label.
 */
package com.dalriro.health.app.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.RightUseRecord

class MyRightAdapter constructor(resId: Int) : BaseQuickAdapter<RightUseRecord.AppVipBenefitsUseHistory, BaseViewHolder>(resId) {

	override fun convert(holder: BaseViewHolder, item: RightUseRecord.AppVipBenefitsUseHistory) {
		holder.setText(R.id.tv_icon_name,context.resources.getString(R.string.i18n_treatment_person)+"："+item.patientName)
		holder.setText(R.id.actv_department_icon_name,context.getString(R.string.i18n_department)+"："+item.deptName)
		holder.setText(R.id.actv_time,item.transTime)

		// transType -1 shows the used label and 2 shows the returned label. Any other value, or
		// null, clears the status view.
		when(item.transType?.toInt()){
			RightUseRecord.TRANS_TYPE_USED->{
				holder.setText(R.id.actv_status,context.getString(R.string.i18n_used))
			}
			RightUseRecord.TRANS_TYPE_RETURNED->{
				holder.setText(R.id.actv_status,context.getString(R.string.i18n_returned))
			}
			else->{
				holder.setText(R.id.actv_status,"")
			}
		}

	}
}
