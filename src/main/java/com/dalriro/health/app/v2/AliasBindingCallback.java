/*
 * Observes the result of an alias-binding network call for MainActivity. A successful response is
 * ignored, and a failure is only written to the debug log.
 */
package com.dalriro.health.app.v2;

import android.util.Log;

import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.SimpleObserver;

class AliasBindingCallback extends SimpleObserver<BaseResponseBody<Void>> {
    final MainActivity activity;

    AliasBindingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleValue(BaseResponseBody<Void> bean) {
    }

    @Override
    public void handleError(Throwable throwable) {
        // The error is logged and nothing else happens, so a failed binding leaves the screen
        // unchanged.
        Log.d("AliCloudMessageReceiver", "[addOrEditEmasAliasBinding] failed: " + throwable.toString());
    }
}
