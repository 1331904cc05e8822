/*
 * Shows MyKnowInfoFragment by handing its class name to CommonFragmentActivity.
 */
package com.dalriro.health.app.ui.mine.knowinfo

import com.dalriro.health.app.CommonFragmentActivity

class MyKnowInfoActivity : CommonFragmentActivity() {
    override fun readFragmentClassName() {
        setFragmentClassName(MyKnowInfoFragment::class.java.name)
    }
}
