/*
 * Gives React Native two promise-based location calls under the module name ZYLocationUtils. One
 * checks that all location permissions are held; the other asks LocationHelper for a location and
 * returns its coordinates. Both settle their promise from the check result or from the listener
 * callback.
 */
package com.dalriro.health.app;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalriro.health.app.utils.LocationHelper;
import com.dalriro.health.app.utils.PermissionHelper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

public class ZYLocationUtils extends ReactContextBaseJavaModule {
    /**
     * The same context that is passed to super, kept for the permission check and resource lookup.
     */
    private ReactContext mReactContext;

    public static final String TAG = "ZYLocationUtils";

    public ZYLocationUtils(ReactApplicationContext reactContext) {
        super(reactContext); //这里非常简单, 就是传一个ReactContext
        mReactContext = reactContext;
    }

    /**
     * 校验权限
     */
    @ReactMethod
    public void getLocationPermission(Promise promise){
        if(PermissionHelper.INSTANCE.hasAllLocationPermissions(mReactContext)){
            promise.resolve(true);
        }else{
            // reject takes the code first and the message second, so the localized no-permission
            // text becomes the error code and the string false becomes the message.
            promise.reject(mReactContext.getResources().getString(R.string.i18n_no_location_permission),"false");
        }
    }


    /**
     * 单次定位
     */
    @ReactMethod
    public void startSingleLocation(Promise promise) {
        LocationHelper.getInstance().requestLocation(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                if (error == TencentLocation.ERROR_OK && tencentLocation != null) {
                    // Resolves with a JSON text string rather than a map, so the JavaScript side
                    // must parse it. For example, latitude 31.2 and longitude 121.5 give
                    // {"latitude":31.2,"longitude":121.5} preceded by a leading space.
                    String locationResultStr = " { \"latitude\":" + tencentLocation.getLatitude() + ",\"longitude\":"+tencentLocation.getLongitude()+"}";
                    promise.resolve(locationResultStr);
                }else {
                    // Any non-OK error, or an OK result with a null location, rejects with the
                    // error number as a string for the code and the reason as the message.
                    promise.reject(String.valueOf(error),reason);
                }
            }
            @Override
            public void onStatusUpdate(String name, int status, String desc) {}
        });
    }

    @NonNull
    @Override
    public String getName() {
        // Must match the name JavaScript uses to reach this module; TAG holds the same text.
        return "ZYLocationUtils";
    }
}
