/*
 * Obtains the current position by suspending until LocationResultListener resumes the coroutine
 * with the outcome of a LocationHelper request.
 */
package com.dalriro.health.app.utils

import com.dalriro.health.app.App
import kotlinx.coroutines.suspendCancellableCoroutine

object LocationSuspendUtils {
    
    /**
     * 载入当前位置（纬度, 经度）；没有定位权限或定位失败时返回空。
     */
    suspend fun loadLocation(): Pair<Double, Double>? {
        val app = App.get()
        
        // The method returns null here, before any request is made, so the suspending path below
        // only runs with all location permissions granted.
        if (!PermissionHelper.hasAllLocationPermissions(app)) {
            // 没有权限，直接返回空
            return null
        }
        
        AppLogger.logErrorTagged("checkPermissionTag", "loadLocation")
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { }
            LocationHelper.getInstance().requestLocation(LocationResultListener(continuation))
        }
    }
}
