/*
 * Each call returns a new empty ArrayList, so callers never share one.
 */
package com.dalriro.health.app.ui.mine.appt

import com.dalriro.health.app.bean.ApptListBean

private object ItemsFactory : () -> ArrayList<ApptListBean> {

    override fun invoke() = ArrayList<ApptListBean>()
}
