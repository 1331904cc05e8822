/*
 * Maps a JSON configuration document onto a tree of objects, using Gson's @SerializedName keys,
 * and lets the whole tree pass between Android components as one Parcelable. The root holds a
 * debug flag, an environment string, a host, and one nested class per service group. Every nested
 * class is itself Parcelable, because Parcelize writes each constructor property in turn and so
 * needs each property type to be writable. Only appInfo, Wx.miniUserName and AppInfo.appVersion
 * are var.
 */
package com.dalriro.health.app.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The ParcelCreator suppression silences lint's missing-CREATOR warning, since Parcelize generates
 * the CREATOR for each annotated class.
 */
@SuppressLint("ParcelCreator")
@Parcelize
class ConfigBean(
    @SerializedName("alipay")
    val alipay: Alipay,
    @SerializedName("debug")
    val debug: Boolean,
    @SerializedName("env")
    val env: String,
    @SerializedName("host")
    val host: String,
    @SerializedName("jpush")
    val jpush: Jpush,
    @SerializedName("aliCloudPush") val aliCloudPush: AliCloudPush,
    @SerializedName("udesk")
    val udesk: Udesk,
    @SerializedName("umeng")
    val umeng: Umeng,
    @SerializedName("web")
    val web: Web,
    @SerializedName("wx")
    val wx: Wx,
    @SerializedName("youzan")
    val youzan: Youzan,
    @SerializedName("tlPay")
    val tlPay: TlPay,

    @SerializedName("appInfo")
    var appInfo:AppInfo
) : Parcelable {
    /**
     * Nesting Pay inside Alipay makes the JSON path to the id alipay.pay.id.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    class Alipay(
        @SerializedName("pay")
        val pay: Pay
    ) : Parcelable {
        @SuppressLint("ParcelCreator")
        @Parcelize
        class Pay(
            @SerializedName("id")
            val id: String
        ) : Parcelable
    }

    @SuppressLint("ParcelCreator")
    @Parcelize
    class Jpush(
        @SerializedName("key")
        val key: String
    ) : Parcelable

    /**
     * Gson matches these keys case-sensitively, so appKey and appSecret must be spelled exactly as
     * in the aliCloudPush JSON object.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    class AliCloudPush(
        @SerializedName("appKey")
        val appKey: String,
        @SerializedName("appSecret") val appSecret: String
    ) : Parcelable

    @SuppressLint("ParcelCreator")
    @Parcelize
    class Udesk(
        @SerializedName("domain")
        val domain: String,
        @SerializedName("id") val id: String,
        @SerializedName("key")
        val key: String,
        @SerializedName("webUrl")
        val webUrl: String
    ) : Parcelable

    @SuppressLint("ParcelCreator")
    @Parcelize
    class Umeng(
        @SerializedName("statisticalKey")
        val statisticalKey: String
    ) : Parcelable

    @SuppressLint("ParcelCreator")
    @Parcelize
    class Web(
        @SerializedName("eSignHost")
        val eSignHost: String,
        @SerializedName("evaluateHost")
        val evaluateHost: String,
        @SerializedName("h5Host")
        val h5Host: String,
        @SerializedName("webAppHost")
        val webAppHost: String,
        @SerializedName("dalriRoOneHost") val dalriRoOneHost: String
    ) : Parcelable

    /**
     * Because miniUserName is var, it can be reassigned after parsing, but a copy read back from a
     * Parcel only sees values set before the object was written.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    class Wx(
        @SerializedName("face")
        val face: Face,
        @SerializedName("appId")
        val appId: String,
        @SerializedName("miniUserName")
        var miniUserName : String
    ) : Parcelable {
        /**
         * Face reads its own appId from wx.face.appId, separate from Wx.appId.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        class Face(
            @SerializedName("appId")
            val appId: String,
            @SerializedName("licence")
            val licence: String
        ) : Parcelable
    }

    /**
     * This miniUserName is read from tlPay and is independent of Wx.miniUserName.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    class TlPay(
        @SerializedName("miniUserName")
        val miniUserName: String
    ) : Parcelable


    @SuppressLint("ParcelCreator")
    @Parcelize
    class Youzan(
        @SerializedName("addressUrl")
        val addressUrl: String,
        @SerializedName("appKey") val appKey: String,
        @SerializedName("clientId")
        val clientId: String,
        @SerializedName("orderUrl")
        val orderUrl: String,
        @SerializedName("storeUrl")
        val storeUrl: String
    ) : Parcelable

    /**
     * Both appVersion and the root's appInfo are var, so either the whole AppInfo or just its
     * version can be replaced after parsing.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    class AppInfo(
        @SerializedName("appVersion")
        var appVersion: String
    ) : Parcelable
}
