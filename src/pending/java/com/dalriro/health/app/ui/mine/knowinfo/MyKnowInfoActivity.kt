package com.dalriro.health.app.ui.mine.knowinfo

import com.dalriro.health.app.CommonFragmentActivity

class MyKnowInfoActivity : CommonFragmentActivity() {
    override fun initFragment() {
        // The screen content comes entirely from MyKnowInfoFragment, looked up by its class name.
        showFragment(MyKnowInfoFragment::class.java.name)
    }
}
