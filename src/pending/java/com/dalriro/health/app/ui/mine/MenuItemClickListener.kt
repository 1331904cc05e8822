/*
 * Routes taps on the menu by position, once the fragment's checkLogin gate runs the action.
 * Position 0 opens the "familyManager" route and 1 the "myAttentionsRNPage" route, while 2 and 3
 * open the coupon and activity lists under the configured H5 host. Any other position does
 * nothing.
 */
package com.dalriro.health.app.ui.mine

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.RNAppNewModule

class MenuItemClickListener(private var fragment: FamilyFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Wrapped in a lambda so the route is chosen only if checkLogin invokes it.
        val gotoAction: () -> Unit = {
            when (position) {
                0 -> {
                    RNAppNewModule.startActivityForRouter(fragment.context, "familyManager")
                }
                1 -> RNAppNewModule.startActivityForRouter(
                    fragment.context, "myAttentionsRNPage"
                )
                2 -> RNAppNewModule.startActivity(
                    fragment.context,
                    EnvConfig.get().web.h5Host + "/coupon/list"
                )
                3 -> {
                    RNAppNewModule.startActivity(
                        fragment.context,
                        EnvConfig.get().web.h5Host + "/activity/list"
                    )
                }
            }
        }
        fragment.checkLogin {
            gotoAction()
        }
    }
}
