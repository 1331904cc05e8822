/*
 * Describes a JSON response about a published app and its builds, parsed by Gson and carried
 * between Android components as Parcelable objects. Gson fills the outer object, then Data, then
 * App, CurrentVersion and Version, using each @SerializedName key to find the JSON field. Every
 * property is nullable with a null default, so a missing key leaves null instead of failing the
 * parse. No object here validates or converts values; callers read the raw strings and numbers.
 */
package com.dalriro.health.app.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can call, so absent keys keep their null defaults. A null success means the key was
 * missing, which is different from false.
 */
@Parcelize
data class AiFaBuBean(
    @SerializedName("data")
    var `data`: Data? = null,
    @SerializedName("success")
    var success: Boolean? = null
) : Parcelable {
    @Parcelize
    data class Data(
        @SerializedName("app")
        var app: App? = null,
        @SerializedName("currentVersion")
        var currentVersion: CurrentVersion? = null,
        @SerializedName("version")
        var version: Version? = null
    ) : Parcelable {
        @Parcelize
        data class App(
            @SerializedName("appName")
            var appName: String? = null,
            @SerializedName("autoPublish")
            var autoPublish: Boolean? = null,
            @SerializedName("bundleId")
            var bundleId: String? = null,
            @SerializedName("createAt")
            var createAt: String? = null,
            @SerializedName("creator")
            var creator: String? = null,
            @SerializedName("creatorId")
            var creatorId: String? = null,
            @SerializedName("currentVersion")
            var currentVersion: String? = null,
            @SerializedName("grayStrategy")
            var grayStrategy: GrayStrategy? = null,
            @SerializedName("icon")
            var icon: String? = null,
            @SerializedName("_id")
            var id: String? = null,
            @SerializedName("installWithPwd")
            var installWithPwd: Int? = null,
            @SerializedName("ownerId")
            var ownerId: String? = null,
            @SerializedName("platform")
            var platform: String? = null,
            @SerializedName("releaseVersionCode")
            var releaseVersionCode: String? = null,
            @SerializedName("releaseVersionId")
            var releaseVersionId: String? = null,
            @SerializedName("shortUrl")
            var shortUrl: String? = null,
            @SerializedName("showHistory")
            var showHistory: Boolean? = null,
            @SerializedName("todayDownloadCount")
            var todayDownloadCount: TodayDownloadCount? = null,
            @SerializedName("totalDownloadCount")
            var totalDownloadCount: Int? = null,
            @SerializedName("updateMode")
            var updateMode: String? = null,
            @SerializedName("__v")
            var v: Int? = null
        ) : Parcelable {
            // ipList stays null, not empty, when the key is absent, so readers must handle both
            // cases before iterating.
            @Parcelize
            data class GrayStrategy(
                @SerializedName("ipList")
                var ipList: List<String>? = null,
                @SerializedName("ipType")
                var ipType: String? = null,
                @SerializedName("updateMode")
                var updateMode: String? = null
            ) : Parcelable

            // date is kept as the raw JSON string and is never parsed, so count is tied only to
            // whatever date text the server sent.
            @Parcelize
            data class TodayDownloadCount(
                @SerializedName("count")
                var count: Int? = null,
                @SerializedName("date")
                var date: String? = null
            ) : Parcelable
        }

        /**
         * versionCode and versionStr are both Strings; size and downloadCount are Int, so a value
         * above Int.MAX_VALUE in the JSON cannot be stored here.
         */
        @Parcelize
        data class CurrentVersion(
            @SerializedName("appId")
            var appId: String? = null,
            @SerializedName("bundleId")
            var bundleId: String? = null,
            @SerializedName("downloadCount")
            var downloadCount: Int? = null,
            @SerializedName("downloadUrl")
            var downloadUrl: String? = null,
            @SerializedName("hidden")
            var hidden: Boolean? = null,
            @SerializedName("_id")
            var id: String? = null,
            @SerializedName("installUrl")
            var installUrl: String? = null,
            @SerializedName("showOnDownloadPage")
            var showOnDownloadPage: Boolean? = null,
            @SerializedName("size")
            var size: Int? = null,
            @SerializedName("updateMode")
            var updateMode: String? = null,
            @SerializedName("uploadAt")
            var uploadAt: String? = null,
            @SerializedName("uploader")
            var uploader: String? = null,
            @SerializedName("uploaderId")
            var uploaderId: String? = null,
            @SerializedName("__v")
            var v: Int? = null,
            @SerializedName("versionCode")
            var versionCode: String? = null,
            @SerializedName("versionStr")
            var versionStr: String? = null
        ) : Parcelable

        /**
         * Has the same fields and JSON keys as CurrentVersion but is a separate type, so a value
         * of one cannot be assigned to a property of the other.
         */
        @Parcelize
        data class Version(
            @SerializedName("appId")
            var appId: String? = null,
            @SerializedName("bundleId")
            var bundleId: String? = null,
            @SerializedName("downloadCount")
            var downloadCount: Int? = null,
            @SerializedName("downloadUrl")
            var downloadUrl: String? = null,
            @SerializedName("hidden")
            var hidden: Boolean? = null,
            @SerializedName("_id")
            var id: String? = null,
            @SerializedName("installUrl")
            var installUrl: String? = null,
            @SerializedName("showOnDownloadPage")
            var showOnDownloadPage: Boolean? = null,
            @SerializedName("size")
            var size: Int? = null,
            @SerializedName("updateMode")
            var updateMode: String? = null,
            @SerializedName("uploadAt")
            var uploadAt: String? = null,
            @SerializedName("uploader")
            var uploader: String? = null,
            @SerializedName("uploaderId")
            var uploaderId: String? = null,
            @SerializedName("__v")
            var v: Int? = null,
            @SerializedName("versionCode")
            var versionCode: String? = null,
            @SerializedName("versionStr")
            var versionStr: String? = null
        ) : Parcelable

    }

    /**
     * The updateMode properties are plain Strings, not this enum, so a mode is matched by
     * comparing the string with value, for example "force" to FORCE.
     */
    enum class UPDATE_MODE(val value: String) {
        /**
         * The match is exact and case-sensitive, so "Force" matches none of the three entries.
         */
        FORCE("force"),
        NORMAL("normal"),
        SILENT("silent")
    }
}
