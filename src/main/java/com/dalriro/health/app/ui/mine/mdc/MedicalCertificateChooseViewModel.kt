/*
 * Extends MedicalCertificateViewModel with two public ArrayList fields, records and beans, which
 * start empty and can be reassigned.
 */
package com.dalriro.health.app.ui.mine.mdc

import com.dalriro.health.app.bean.mine.MedCertRecord
import com.dalriro.health.app.bean.mine.MedicalCertificateBean

/**
 * 邮寄时候用来做数据存储和传递用
 */
class MedicalCertificateChooseViewModel: MedicalCertificateViewModel(){
    var records = ArrayList<MedCertRecord>()
    var beans = ArrayList<MedicalCertificateBean>()
}
