/*
 * Shows MyAdviceFragment by passing its class name to the common fragment host activity.
 */
package com.dalriro.health.app.ui.mine.advice

import com.dalriro.health.app.CommonFragmentActivity

class MyAdviceActivity : CommonFragmentActivity() {
    override fun readFragmentClassName() {
        setFragmentClassName(MyAdviceFragment::class.java.name)
    }
}
