package com.dalriro.health.app.ui.mine.advice

import com.dalriro.health.app.CommonFragmentActivity

/**
 * Host screen that only loads MyAdviceFragment.
 */
class MyAdviceActivity : CommonFragmentActivity() {
    override fun initFragment() {
        loadFragment(MyAdviceFragment::class.java.name)
    }
}
