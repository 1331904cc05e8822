/*
 * Turns a single location callback into the result of a suspended coroutine: it yields (latitude,
 * longitude) when errorCode is 0 and the location is non-null, and null otherwise.
 */
package com.dalriro.health.app.utils

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class LocationResultListener(private val continuation: CancellableContinuation<Pair<Double, Double>?>) : TencentLocationListener {
    /**
     * The continuation accepts only one resume, so this listener expects a single location result.
     */
    override fun onLocationChanged(location: TencentLocation?, errorCode: Int, msg: String) {
        if (errorCode == 0 && location != null) {
            continuation.resume(location.latitude to location.longitude)
        } else {
            continuation.resume(null)
        }
    }
    
    override fun onStatusUpdate(name: String, status: Int, desc: String) {
        // do nothing
    }
}
