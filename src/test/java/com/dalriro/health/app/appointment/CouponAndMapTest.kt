/*
 * Drives the coupon screen and the hospital map screen under Robolectric, with the test backend as
 * the application. The coupon test clicks the add button and reads the latest toast. It then polls
 * the main looper until the server's reply toast appears or thirty seconds pass. Each map test
 * calls RNAppNewModule.startActivityForRouter with the "hospitalMap" key, takes the Intent that
 * call started from the shadow application, and builds MapActivity from it. Two of the map tests
 * lay the map view out at a fixed size, idle the looper, and then read the TencentMap's declared
 * camera and marker fields by reflection to see where the map opened and which point is pinned.
 */
package com.dalriro.health.app.appointment

import android.view.View
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.ui.map.MapActivity
import com.dalriro.health.app.state.PushStateManager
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
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker

/**
 * Coupon redeem: an empty code is refused before any request; a code is sent and the server's answer
 * shown. Hospital map: the route opens the map screen with the destination and the choice of map apps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class CouponAndMapTest {

    @Test
    fun couponRedeemRefusesEmptyCodeThenSendsTheCode() {
        // Clears the shared server's state and the session, so the redeem starts from a known
        // state whatever earlier tests left behind.
        BackendServer.shared().reset()
        Session.logout()
        val activity = Robolectric.buildActivity(AddCouponActivity::class.java).setup().get()
        val add = activity.findViewById<TextView>(R.id.tv_add_coupon)
        // The code field is still empty when clicked, so the screen's answer is a toast, read here
        // as the latest toast text.
        add.performClick()
        assertEquals("Enter coupon code", ShadowToast.getTextOfLatestToast())

        activity.findViewById<TextView>(R.id.et_coupon).text = "CP-2026"
        add.performClick()
        // The server's answer arrives asynchronously, so the loop alternates draining the main
        // looper with 10 ms sleeps until the success toast shows. The thirty-second deadline stops
        // the loop from spinning forever. If the deadline is hit, the assertion below reports the
        // last toast seen.
        val end = System.currentTimeMillis() + 30_000
        while (ShadowToast.getTextOfLatestToast() != "Coupon added" && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals("Coupon added", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hospitalMapRouteOpensMapWithDestination() {
        val app = RuntimeEnvironment.getApplication()
        // The parameters are a JSON string whose coordinates are strings rather than numbers; the
        // from fields give the start and the to fields give the destination.
        val params = "{\"destination\":\"Main Clinic\",\"fromLat\":\"31.20\",\"fromLng\":\"121.40\",\"toLat\":\"31.23\",\"toLng\":\"121.47\"}"
        RNAppNewModule.startActivityForRouter(app, "hospitalMap", params)
        // The router starts the activity on the application context, and the shadow records it;
        // nextStartedActivity takes that Intent off the shadow's queue so it can be checked and
        // reused.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MapActivity::class.java.name, intent.component!!.className)

        // Building MapActivity from the router's own Intent makes the screen read exactly the
        // extras the router put in.
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        assertEquals("Main Clinic", map.findViewById<CommonHeader>(R.id.common_header).centerText)
        assertEquals(View.VISIBLE, map.findViewById<TextView>(R.id.tv_jump_map).visibility)
    }

    @Test
    fun hospitalMapWithoutLocationPermissionOpensOnTheDestinationPinned() {
        val app = RuntimeEnvironment.getApplication()
        PushStateManager.getInstance().setState(1)
        // With both location permissions denied, the map cannot get a fix for the user.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // As the clinic pages open it: the destination only; the map locates the user for the start.
        RNAppNewModule.startActivityForRouter(app, "hospitalMap", "{\"destination\":\"Main Clinic\",\"toLat\":\"31.23\",\"toLng\":\"121.47\"}")
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val mapView = map.findViewById<MapView>(R.id.map_view)
        // The MapView is measured and laid out at exactly 1080 by 1920 before the looper idles, so
        // the map has a non-zero size when the pending main-looper work runs.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        mapView.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()

        // The failed fix is taken: the map stays open, titled with the destination, the camera on it and it pinned.
        assertEquals(false, map.isFinishing)
        assertEquals("Main Clinic", map.findViewById<CommonHeader>(R.id.common_header).centerText)
        // state reads a named declared field of mapView.map by reflection, making it accessible
        // first; if that field is renamed in TencentMap, getDeclaredField throws and the test
        // errors.
        val state = { name: String -> TencentMap::class.java.getDeclaredField(name).apply { isAccessible = true }.get(mapView.map) }
        val target = (state("cameraPosition") as CameraPosition).target
        // The camera target must equal the toLat and toLng strings of the parameters exactly;
        // comparing one two-element list reports both coordinates together on failure.
        assertEquals(listOf(31.23, 121.47), listOf(target.latitude, target.longitude))
        // Each marker's position is also read reflectively; a null position is kept as null and
        // never matches the check below.
        val pins = (state("markers") as List<*>).map { Marker::class.java.getDeclaredField("position").apply { isAccessible = true }.get(it) as LatLng? }
        assertEquals(true, pins.any { it != null && it.latitude == 31.23 && it.longitude == 121.47 })
    }

    @Test
    fun hospitalMapWithAStartGivenOpensOnThatStartPinned() {
        val app = RuntimeEnvironment.getApplication()
        PushStateManager.getInstance().setState(1)
        // This time the permissions are granted, yet the camera centres on the start given in the
        // parameters, and that start is pinned.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        RNAppNewModule.startActivityForRouter(app, "hospitalMap",
            "{\"destination\":\"Main Clinic\",\"fromLat\":\"31.20\",\"fromLng\":\"121.40\",\"toLat\":\"31.23\",\"toLng\":\"121.47\"}")
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val mapView = map.findViewById<MapView>(R.id.map_view)
        mapView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        mapView.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()

        val state = { name: String -> TencentMap::class.java.getDeclaredField(name).apply { isAccessible = true }.get(mapView.map) }
        val target = (state("cameraPosition") as CameraPosition).target
        // The target is read with safe calls, so a null target yields [null, null] and fails the
        // comparison instead of throwing.
        assertEquals(listOf(31.20, 121.40), listOf(target?.latitude, target?.longitude))
        val pins = (state("markers") as List<*>).map { Marker::class.java.getDeclaredField("position").apply { isAccessible = true }.get(it) as LatLng? }
        assertEquals(true, pins.any { it != null && it.latitude == 31.20 && it.longitude == 121.40 })
    }
}
