package com.dalriro.health.app.ui.precharge

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.PreChargeBean
import com.dalriro.health.app.bean.mine.PreChargeHeaderBean

class PreChargeAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(),
    LoadMoreModule {
    private var patientInfo: PatientInfo? = null

    init {
        // 1: 头部提示，0: 预缴费条目
        addItemType(1, R.layout.item_precharge_header)
        addItemType(0, R.layout.item_precharge_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            1 -> {
                val tvNotice = holder.getView<AppCompatTextView>(R.id.tv_notice)
                val isShow = (item as PreChargeHeaderBean).isShow
                if (isShow == true) {
                    tvNotice.visibility = View.VISIBLE
                } else {
                    tvNotice.visibility = View.GONE
                }
            }
            0 -> {
                val tvDeptName = holder.getView<TextView>(R.id.tv_dept_name)
                val bean = item as PreChargeBean
                tvDeptName.text = bean.deptName
                holder.setText(R.id.tv_time, bean.visitDate)
                holder.setText(R.id.tv_hospital_name, bean.siteName)
                val tvReadState = holder.getView<AppCompatTextView>(R.id.tv_read_state)
                when (bean.redDotFlag) {
                    true -> {
                        tvReadState.visibility = View.VISIBLE
                    }
                    else -> {
                        tvReadState.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun setPatientInfo(patientInfo: PatientInfo?) {
        this.patientInfo = patientInfo
    }
}
