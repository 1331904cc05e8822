package com.dalriro.health.app.appointment

import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.coupon.AddCouponActivity
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Coupon redeem: an empty code is refused before any request; a code is sent and the server's answer shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class CouponAndMapTest {

    @Test
    fun couponRedeemRefusesEmptyCodeThenSendsTheCode() {
        BackendServer.shared().reset()
        val activity = Robolectric.buildActivity(AddCouponActivity::class.java).setup().get()
        val add = activity.findViewById<TextView>(R.id.tv_add_coupon)
        add.performClick()
        assertEquals("Enter coupon code", ShadowToast.getTextOfLatestToast())

        activity.findViewById<TextView>(R.id.et_coupon).text = "CP-2026"
        add.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != "Coupon added" && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals("Coupon added", ShadowToast.getTextOfLatestToast())
    }
}
