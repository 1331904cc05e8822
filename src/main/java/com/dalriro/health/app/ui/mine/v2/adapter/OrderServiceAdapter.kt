/*
 * Binds order-service tiles into a list. Each tile is sized to a third of the screen width, after
 * a fixed margin is taken off, and gets its background, name and rounded icon from the bean. A tap
 * goes through the login-aware single-click wrapper and then passes the bean's LoginIntent to the
 * callback the host supplied.
 */
package com.dalriro.health.app.ui.mine.v2.adapter

import android.content.Context
import android.widget.ImageView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.net.launcher.onSingleClickLogin
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.ui.mine.v2.bean.OrderServiceBean
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil

class OrderServiceAdapter(
    context: Context,
    val onItemClick: (LoginIntent) -> Unit
) : BaseAdapter<OrderServiceBean>(
    context,
    null,
    R.layout.recyclerview_order_service_item
) {

    override fun bindItem(holder: BaseHolder, data: OrderServiceBean?, position: Int) {
        if (data == null) return

        // The 81dp is converted and truncated to whole pixels before the integer division, which
        // rounds down. Example: a 1080px screen at density 3 gives 243px, so each tile is (1080 -
        // 243) / 3 = 279px wide.
        val width = (DensityUtils.screenWidth - DensityUtils.dp2px(81f)
                .toInt()) / 3
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        layoutParams.width = width
        // The changed params are assigned back so the view requests a new layout with the new
        // width.
        itemView.layoutParams = layoutParams

        holder.itemView.background = data.itemBg

        holder.setText(R.id.tv_service_name, data.serviceName)

        GlideUtil.loadImageWithRadius(
            data.serviceIcon,
            holder.getView(R.id.iv_service_icon) as ImageView,
            16
        )

        // The same LoginIntent goes to the click wrapper and to the host callback, so both act on
        // one target.
        holder.itemView.onSingleClickLogin(data.loginIntent) {
            onItemClick(data.loginIntent)
        }
    }

}
