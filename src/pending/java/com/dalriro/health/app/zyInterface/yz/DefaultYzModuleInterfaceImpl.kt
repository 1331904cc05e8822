/*
 * Supplies this build's YZModuleInterface hooks: it adds three tabs to the main menu and leaves
 * the order, mobile-binding and address hooks adding no entries.
 */
package com.dalriro.health.app.zyInterface.yz

import android.view.Menu
import android.view.View
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.mine.FamilyFragment
import com.dalriro.health.app.ui.mine.PersonalActivity
import com.dalriro.health.app.ui.mine.settings.SettingActivity

class DefaultYzModuleInterfaceImpl : YZModuleInterface {
    override fun initMainTabMenu(menu: Menu) {
        super.initMainTabMenu(menu)
        // menu.add takes group, item id, order and title; ids 1, 3 and 4 identify the tabs, while
        // orders 0, 1 and 2 place home, discover and mine in that sequence.
        menu.add(0, 1, 0, App.get().getString(R.string.i18n_home))
            .setIcon(R.drawable.home_icon_selector)
        menu.add(0, 3, 1, App.get().getString(R.string.i18n_discover))
            .setIcon(R.drawable.discovery_icon_selector)
        menu.add(0, 4, 2, App.get().getString(R.string.i18n_mine))
            .setIcon(R.drawable.family_icon_selector)
    }

    override fun mineBindYzMobile(view: View) {
        super.mineBindYzMobile(view)
    }

    /**
     * The list is left unchanged, so no order entries are contributed.
     */
    override fun mineYzOrders(data: MutableList<FamilyFragment.BlockBean.Child>) {
    }

    override fun personalInfoBindYzMobile(items: MutableList<PersonalActivity.SettingItem>) {
    }

    override fun settingYzAddress(items: MutableList<SettingActivity.SettingItem>) {
    }
}
