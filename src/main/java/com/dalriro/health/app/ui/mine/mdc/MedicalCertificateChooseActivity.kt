/*
 * Hosts MedicalCertificateChooseFragment; when the activity returns to the foreground and the
 * stored "sendEmail" value is "success", it clears that value and finishes.
 */
package com.dalriro.health.app.ui.mine.mdc

import com.dalriro.health.app.CommonFragmentActivity
import com.dalriro.health.app.utils.SpUtils

/**
 * 选择需要邮寄的证明
 */
class MedicalCertificateChooseActivity : CommonFragmentActivity(){
    override fun readFragmentClassName() {
        setFragmentClassName(MedicalCertificateChooseFragment::class.java.name)
    }

    override fun onRestart() {
        super.onRestart()
        if ("success" == SpUtils.getString("sendEmail")) {
            SpUtils.remove("sendEmail")
            finish()
        }
    }

}
