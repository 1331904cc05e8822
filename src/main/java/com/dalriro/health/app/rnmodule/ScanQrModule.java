/*
 * Bridges a JavaScript scan request to a native scanner screen and settles the JavaScript promise
 * once that screen returns. scan stores the caller's promise in mScanPromise before starting the
 * scanner. The activity listener, registered in the constructor, reads the result for request code
 * 128 and resolves the promise with the scanned text, or rejects it with a cancel, parse or
 * unknown error code. The promise is then cleared. Only one pending scan is tracked at a time.
 */
package com.dalriro.health.app.rnmodule;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.ScanUtils;

public class ScanQrModule extends ReactContextBaseJavaModule {

    /**
     * Holds the promise of the single scan in progress. A second scan call before a result arrives
     * replaces it, so the earlier promise is never settled by this module.
     */
    private Promise mScanPromise;


    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // 128 is the request code used when launching the scanner
            if (requestCode == 128) {
                if (mScanPromise != null) {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        // Backing out of the scanner yields RESULT_CANCELED, which rejects the
                        // promise with the cancel code and a localized message.
                        mScanPromise.reject(CommonCode.E_CANCEL_ERROR.getCode(), RNAppNewModule.error(CommonCode.E_CANCEL_ERROR.getCode(), CommonCode.E_CANCEL_ERROR.getNameByLocal()));
                    } else if (resultCode == Activity.RESULT_OK) {
                        String contents = data.getStringExtra("data");
                        // Any exception while building or resolving the success payload is logged
                        // and turned into a parse-error rejection instead.
                        try {
                            mScanPromise.resolve(RNAppNewModule.success(contents));
                        } catch (Exception e) {
                            AppLogger.logError(e.getMessage());
                            mScanPromise.reject(CommonCode.E_PARSE_ERROR.getCode(), RNAppNewModule.error(CommonCode.E_PARSE_ERROR.getCode(), CommonCode.E_PARSE_ERROR.getNameByLocal()));
                        }
                    } else {
                        mScanPromise.reject(CommonCode.E_UNKNOWN_ERROR.getCode(), RNAppNewModule.error(CommonCode.E_UNKNOWN_ERROR.getCode(), CommonCode.E_UNKNOWN_ERROR.getNameByLocal()));
                    }
                    // Cleared after any outcome, so a later result with the same request code
                    // reaches the else branch and is only logged.
                    mScanPromise = null;
                } else {
                    AppLogger.logInfoTagged(ScanQrModule.class.getSimpleName(), CommonCode.E_UNKNOWN_ERROR.getNameByLocal());
                }
            }


        }
    };


    public ScanQrModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        // With a null context no listener is registered, so scan results can never settle a
        // promise.
        if (reactContext == null) {
            AppLogger.logError("reactContext can't be null");
        } else {
            reactContext.addActivityEventListener(mActivityEventListener);
        }
    }


    @NonNull
    @Override
    public String getName() {
        // The name JavaScript uses to look up this module.
        return "ScanQrModule";
    }

    @ReactMethod
    public void scan(Promise promise) {
        Activity activity = getCurrentActivity();
        // Without a foreground activity nothing can be launched, so the call rejects at once and
        // leaves any stored promise untouched.
        if (activity == null) {
            promise.reject(CommonCode.E_VIEW_NOT_EXIST.getCode(), RNAppNewModule.error(CommonCode.E_VIEW_NOT_EXIST.getCode(), CommonCode.E_VIEW_NOT_EXIST.getNameByLocal()));
            return;
        }
        // Stored before launching so that onActivityResult can find it.
        this.mScanPromise = promise;
        try {
            ScanUtils.INSTANCE.scanWithPromise(activity, promise);
        } catch (Exception e) {
            // A launch failure rejects with the exception text and clears the field, so a stale
            // result cannot settle it later.
            mScanPromise.reject(CommonCode.E_UNKNOWN_ERROR.getCode(), RNAppNewModule.error(CommonCode.E_UNKNOWN_ERROR.getCode(), e.toString()));
            mScanPromise = null;
        }
    }
}
