// Stand-in for Huawei Health Kit (com.huawei.hms:health, not served by any registry). HMS Core
// is not on this device, so every request fails as it does on a phone without it.
// Hands out the Health Kit controllers.
package com.huawei.hms.hihealth;

import android.content.Context;

public final class HuaweiHiHealth {
    static final String NO_HMS = "HMS Core is not installed";

    private HuaweiHiHealth() {
    }

    public static SettingController getSettingController(Context context) {
        return new SettingController();
    }

    public static DataController getDataController(Context context) {
        return new DataController();
    }
}
