/*
 * Answers the page's "requestLocation" call in two stages. Location permission is requested first,
 * and only on a grant does LocationHelper start a request whose listener reports back. The result
 * reaches the callback given to handleMethod, either as an authorization error on denial or as a
 * success map with the error code. The map also carries position and address fields when the code
 * is ERROR_OK.
 */
package com.dalriro.health.app.webapp.service

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.LocationHelper
import com.dalriro.health.app.utils.PermissionHelper
import com.tbruyelle.rxpermissions3.Permission
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener

class LocationBridgeService : WebServiceHandler() {

    override fun getMethodNames(): List<String> = listOf("requestLocation")

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // Any other method name is ignored, and its callback is never invoked.
        if (method == "requestLocation") {
            requestLocation(activity, resultCallback)
        }
    }

    /**
     * The activity must be a FragmentActivity for the permission helper. All permissions in the
     * platform location group are requested together.
     */
    private fun requestLocation(activity: Activity, callback: (Map<String, Any?>) -> Unit) {
        PermissionHelper.requestPermissionsForActivity(
            activity as FragmentActivity,
            PermissionHelper.getPermissionsForGroup(Manifest.permission_group.LOCATION),
            LocationPermissionCallback(callback)
        )
    }

    private inner class LocationPermissionCallback(
        private val callback: (Map<String, Any?>) -> Unit
    ) : PermissionHelper.PermissionCall {

        /**
         * Denial resolves the call with E_NO_AUTHORIZATION whether or not it is permanent.
         */
        override fun onPermissionDenied(
            fragmentManager: FragmentManager,
            permission: Permission,
            isPermanent: Boolean
        ) {
            callback(buildErrorResult(CommonCode.E_NO_AUTHORIZATION))
        }

        /**
         * Starts the location request with a fresh listener that holds the same page callback.
         */
        override fun onPermissionGranted(permission: Permission) {
            LocationHelper.getInstance().requestLocation(LocationUpdateListener())
        }

        private inner class LocationUpdateListener : TencentLocationListener {

            override fun onLocationChanged(
                location: TencentLocation?,
                errorCode: Int,
                errorMessage: String?
            ) {
                // error_code and error_message are always present, with a null or empty message
                // sent as "". The location fields are added only for ERROR_OK with a non-null
                // location, so a failed fix still arrives as a success result whose error_code the
                // page must check.
                val data = HashMap<String, Any>()
                data["error_code"] = errorCode
                data["error_message"] = if (errorMessage.isNullOrEmpty()) "" else errorMessage
                if (errorCode == TencentLocation.ERROR_OK && location != null) {
                    data["longitude"] = location.longitude
                    data["latitude"] = location.latitude
                    data["name"] = location.name
                    data["address"] = location.address
                    data["nation"] = location.nation
                    data["province"] = location.province
                    data["city"] = location.city
                    data["district"] = location.district
                    data["town"] = location.town
                    data["street"] = location.street
                    data["street_no"] = location.streetNo
                }
                callback(buildSuccessResult(data))
            }

            /**
             * Status changes are not reported to the page.
             */
            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
        }
    }
}
