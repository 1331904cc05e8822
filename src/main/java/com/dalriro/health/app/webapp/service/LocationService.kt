/*
 * Answers a web page's "requestLocation" call in two steps: it first asks for the location
 * permission group, then asks LocationUtils for a location. A denied permission is reported as an
 * E_NO_AUTHORIZATION error. Once a location arrives, the reply is always a success map carrying
 * error_code and error_message, and it holds coordinates and address parts only when the lookup
 * succeeded.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.LocationUtils
import com.dalriro.health.app.utils.PermissionUtils
import com.tbruyelle.rxpermissions3.Permission
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener

class LocationService : WebServiceHandler() {

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (result: Map<String, Any?>) -> Unit
    ) {
        // Any other method name is ignored and the callback is never invoked.
        if ("requestLocation" == method) {
            requestLocation(activity, resultCallback)
        }
    }

    override fun getMethodNames(): List<String> {
        return listOf("requestLocation")
    }

    /**
     * 请求位置
     */
    private fun requestLocation(
        activity: Activity,
        function: (result: Map<String, Any?>) -> Unit
    ) {
        // The cast requires a FragmentActivity, or it throws before any permission is requested.
        PermissionUtils.requestPermissionsFromActivity(
            activity as FragmentActivity,
            PermissionUtils.getPermissionsForGroup("android.permission-group.LOCATION"),
            object : PermissionUtils.PermissionSimpleCallBack {

                // Any denial reports no authorization, whether or not goToSetting is set.
                override fun onPermissionDenied(
                    fragmentManager: FragmentManager,
                    deniedPermission: Permission,
                    goToSetting: Boolean
                ) {
                    function(buildErrorResult(CommonCode.E_NO_AUTHORIZATION))
                }

                override fun onPermissionGranted(grantedPermission: Permission) {
                    LocationUtils.getInstance()
                        .requestLocation(object : TencentLocationListener {

                            override fun onLocationChanged(
                                location: TencentLocation?,
                                error: Int,
                                reason: String?
                            ) {

                                // Both error fields are always filled, so the page has to check
                                // error_code to tell a failed lookup from a real position.
                                val map = HashMap<String, Any>()
                                map["error_code"] = error
                                // A null reason is sent as an empty string.
                                map["error_message"] = if (reason.isNullOrEmpty()) "" else reason
                                // Position fields are added only when the error is ERROR_OK and a
                                // location object exists. With a nonzero error, for example, the
                                // map holds only error_code and error_message.
                                if (error == TencentLocation.ERROR_OK && location != null) {
                                    map["longitude"] = location.longitude
                                    map["latitude"] = location.latitude
                                    map["name"] = location.name
                                    map["address"] = location.address
                                    map["nation"] = location.nation
                                    map["province"] = location.province
                                    map["city"] = location.city
                                    map["district"] = location.district
                                    map["town"] = location.town
                                    map["street"] = location.street
                                    map["street_no"] = location.streetNo
                                }
                                // Location errors are still wrapped as a success result, with the
                                // failure shown only by error_code.
                                function(buildSuccessResult(map))
                            }

                            // Status updates are ignored; only onLocationChanged replies to the
                            // page.
                            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}

                        })
                }

            }
        )

    }
}
