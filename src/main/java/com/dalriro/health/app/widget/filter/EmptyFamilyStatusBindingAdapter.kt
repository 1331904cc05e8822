@file:JvmName("EmptyFamilyStatusBindingAdapter")

package com.dalriro.health.app.widget.filter

import android.view.View
import androidx.databinding.BindingAdapter
import com.dalriro.health.app.R

/**
 * Maps the status codes used by EmptyFamilyView.uiStatus onto its state setters.
 */
@BindingAdapter("status")
fun setStatus(view: EmptyFamilyView, status: Int) {
    // A real code shows the view again only where code 0 hid it; the layout's own visibility
    // binding decides otherwise.
    if (view.getTag(R.id.empty_family_status_hidden) == true) {
        view.setTag(R.id.empty_family_status_hidden, null)
        view.visibility = View.VISIBLE
    }

    when (status) {
        2 -> { //授权失败
            view.setAuth()
        }

        3 -> {// 未开通vip
            view.setVipNoData()
        }

        4 -> {// 无家庭
            view.setNoFamily()
        }

        5 -> {// 无号源
            view.setNoSlots()
        }

        1 -> {//表示没有数据的状态，不能赋值默认值0
            view.setNoData()
        }
        else -> {//不显示
            // Zero and unknown codes hide the view until the next real code.
            view.visibility = View.GONE
            view.setTag(R.id.empty_family_status_hidden, true)
        }

    }
}
