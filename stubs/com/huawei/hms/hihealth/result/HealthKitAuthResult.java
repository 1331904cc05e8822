// Stand-in for Huawei Health Kit (com.huawei.hms:health, not served by any registry). HMS Core
// is not on this device, so every request fails as it does on a phone without it.
// The outcome of the authorisation screen.
package com.huawei.hms.hihealth.result;

public final class HealthKitAuthResult {
    private final boolean success;
    private final int errorCode;

    public HealthKitAuthResult(boolean success, int errorCode) {
        this.success = success;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
