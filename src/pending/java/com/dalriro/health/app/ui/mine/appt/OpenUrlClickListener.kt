/*
 * Reads a URL from a shared mutable reference at click time, so whatever the reference holds when
 * tapped is used.
 */
package com.dalriro.health.app.ui.mine.appt

import android.view.View
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.webapp.WebAppNavigator
import kotlin.jvm.internal.Ref

/**
 * 点击时若链接不为空则打开该链接，并将页面的加载状态置为 false
 */
    internal class OpenUrlClickListener(
        private val ref: Ref.ObjectRef<*>,
        private val activity: ReservationDetailActivity,
        private val bean: ApptInfoBean
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The cast fails with ClassCastException if the reference holds a non-String.
            val newUrl = ref.element as String?
            if (newUrl != null) {
                WebAppNavigator.postEvent(newUrl)
                activity.setLoadingState(false)
            }
        }
    }
