/*
 * Adds the localized delivery address row to the settings list, and leaves the personal items list
 * as given.
 */
package com.dalriro.health.app.zyInterface.yz

import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.mine.PersonalActivity
import com.dalriro.health.app.ui.mine.settings.SettingActivity

class ZhYzModuleInterfaceImpl : YZModuleInterface {
    override fun addPersonalItems(items: MutableList<PersonalActivity.ListItem>) {}

    override fun addDeliveryAddress(items: MutableList<SettingActivity.SettingItem>) {
        // Index 1 requires a non-empty list, or add throws.
        items.add(1, SettingActivity.SettingItem(App.get().getString(R.string.i18n_delivery_address), "", 8))
    }
}
