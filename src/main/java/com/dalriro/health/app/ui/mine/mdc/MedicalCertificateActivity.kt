/*
 * Activity that hosts MedicalCertificateFragment by passing its class name to
 * CommonFragmentActivity's fragment setup.
 */
package com.dalriro.health.app.ui.mine.mdc

import com.dalriro.health.app.CommonFragmentActivity

/**
 * 在线申请页面
 */
class MedicalCertificateActivity : CommonFragmentActivity(){
    override fun readFragmentClassName() {
        setFragmentClassName(MedicalCertificateFragment::class.java.name)
    }

}
