package com.dalriro.health.app.appointment

import android.view.View
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.ui.map.MapActivity
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.header.CommonHeader
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.coupon.AddCouponActivity
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Coupon redeem: an empty code is refused before any request; a code is sent and the server's answer
 * shown. Hospital map: the route opens the map screen with the destination and the choice of map apps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class CouponAndMapTest {

    @Test
    fun couponRedeemRefusesEmptyCodeThenSendsTheCode() {
        BackendServer.shared().reset()
        Session.logout()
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

    @Test
    fun hospitalMapRouteOpensMapWithDestination() {
        val app = RuntimeEnvironment.getApplication()
        val params = "{\"destination\":\"Main Clinic\",\"fromLat\":\"31.20\",\"fromLng\":\"121.40\",\"toLat\":\"31.23\",\"toLng\":\"121.47\"}"
        RNAppNewModule.startActivityForRouter(app, "hospitalMap", params)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MapActivity::class.java.name, intent.component!!.className)

        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        assertEquals("Main Clinic", map.findViewById<CommonHeader>(R.id.common_header).centerText)
        assertEquals(View.VISIBLE, map.findViewById<TextView>(R.id.tv_jump_map).visibility)
    }
}
