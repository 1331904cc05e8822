/*
 * Returns the paymentList of a newly built PaymentBean each time it is invoked.
 */
package com.dalriro.health.app.ui.appointment

import com.dalriro.health.app.bean.PaymentBean

internal object PaymentBeanListInitializer : Function0<List<PaymentBean>> {
    override fun invoke(): List<PaymentBean> = PaymentBean().paymentList
}
