/*
 * Shows VipFragment by giving its class name to the shared fragment-hosting activity.
 */
package com.dalriro.health.app.ui.mine.vip

import com.dalriro.health.app.CommonFragmentActivity

class VipActivity : CommonFragmentActivity() {
    override fun readFragmentClassName() {
        setFragmentClassName(VipFragment::class.java.name)
    }
}
