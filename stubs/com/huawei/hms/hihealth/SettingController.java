// Stand-in for Huawei Health Kit (com.huawei.hms:health, not served by any registry). HMS Core
// is not on this device, so every request fails as it does on a phone without it.
// Health Kit authorisation. The authorisation screen belongs to HMS Core; the intent names it,
// and with HMS Core absent no result ever comes back authorised.
package com.huawei.hms.hihealth;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;

public class SettingController {
    static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    SettingController() {
    }

    public Intent requestAuthorizationIntent(String[] scopes, boolean enableHealthAuth) {
        return new Intent().setPackage(HMS_CORE_PACKAGE).putExtra("scopes", scopes);
    }

    public HealthKitAuthResult parseHealthKitAuthResultFromIntent(Intent intent) {
        return intent == null ? null : new HealthKitAuthResult(false, 50005);
    }

    public Task<Boolean> getHealthAppAuthorization() {
        return Task.failed(new IllegalStateException(HuaweiHiHealth.NO_HMS));
    }
}
