/*
 * Lists the web apps by app id, most with a test url. It makes the constants Parcelable so they
 * can travel in intents and bundles.
 */
package com.dalriro.health.app.webapp

import android.os.Parcel
import android.os.Parcelable

/**
 * testUrl defaults to null, as for COMMON_RESOURCE. Several ids share the same test url.
 */
enum class WebAppId(val appId: String, val testUrl: String? = null) : Parcelable {
    COMMON_RESOURCE("10000000"),
    COMMERCIAL_INSURANCE_CARD("10000001","https://h5-wechat-dev.example/wechat-offline/"),
    PCR_TEST("10000003", "http://203.0.113.10/web-app/pcr-test"),
    OUTPATIENT_APPT("10000004","http://203.0.113.10/web-app/outpatient-appt"),
    REPORT_TREND("10000005", "http://203.0.113.10/web-app/report-trend"),
    USER_PROFILE("10000006", "http://203.0.113.10/web-app/user-profile"),
    DALRIRO_ONE("10000007","http://203.0.113.10/web-app/member-one"),
    SH_MARATHON("10000008", "http://203.0.113.10/web-app/shanghai-marathon"),
    FAMILY("10000009", "http://203.0.113.10/web-app/family"),
    MY_BILLS("10000010", "http://203.0.113.10/web-app/my-bills"),
    ONLINE_HEALTH_ADVISORY("10000011","http://203.0.113.10/web-app/online-health-advisory"),
    ADDRESS_MANAGEMENT("10000012", "http://203.0.113.10/web-app/address-management/"),
    MESSAGE_CENTER("10000014","https://h5-wechat-dev.example/wechat-offline/"),
    H5_APP_COMMON("10000015", "http://203.0.113.10/web-app/h5-app-common"),
    VACCINE_CENTER("10000016", "http://203.0.113.10/web-app/vaccine-center"),
    DISCOVERY("10000017", "https://h5-wechat-dev.example/h5-app/"),
    PARKING("10000018", "https://h5-wechat-dev.example/h5-app/"),
    HEALTH_MANAGEMENT("10000019", "http://203.0.113.10/web-app/health-management"),
    MALL("10000020", "https://h5-wechat-dev.example/mall"),
    IVF_STORAGE_RENEWAL("10000021", "http://203.0.113.10/web-app/ivf-pay/"),
    PRENATAL_REGISTRATION("10000022", "http://203.0.113.10/web-app/prenatal-registration/");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the ordinal is written, so reordering or inserting constants changes what earlier
        // written parcels read back as.
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebAppId> {
        override fun createFromParcel(parcel: Parcel): WebAppId {
            // Indexes values() with the stored ordinal; for example, 2 gives PCR_TEST. An ordinal
            // beyond the last constant throws.
            return values()[parcel.readInt()]
        }

        /**
         * Returns an array of nulls, sized for parcel readers to fill.
         */
        override fun newArray(size: Int): Array<WebAppId?> {
            return arrayOfNulls(size)
        }
    }
}
