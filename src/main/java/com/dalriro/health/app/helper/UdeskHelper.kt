/*
 * Opens the Udesk customer-service chat for the signed-in user, either as a plain chat or seeded
 * with a doctor card and a pre-sent robot message, and reports a "product" behaviour trace for
 * that doctor. Each public entry first hands its work to Session.checkLogin, then reads the cached
 * user JSON from shared preferences and, if it cannot be read, sends the user to the bind-phone
 * screen. With a phone number present, the SDK is initialised from EnvConfig, the app language is
 * saved for the chat UI, a UdeskConfig is built with the user info map, and entryChat opens the
 * chat. Traces are only sent once the SDK already holds a token, so they depend on an earlier
 * initialisation.
 */
package com.dalriro.health.app.helper

import android.content.Context
import android.content.Intent
import cn.udesk.JsonUtils
import cn.udesk.UdeskSDKManager
import cn.udesk.UdeskUtil
import cn.udesk.callback.IProductMessageWebonClick
import cn.udesk.config.UdeskConfig
import cn.udesk.model.UdeskCommodityItem
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.data.bean.UserBean
import com.dalriro.health.app.ui.login.LoginHelper
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.utils.Constants
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SharePreferenceUtils
import udesk.core.LocalManageUtil
import udesk.core.model.Product
import udesk.core.model.TraceBean

/**
 * Stateless singleton; the only shared state is what UdeskSDKManager keeps between calls.
 */
object UdeskHelper {

    /**
     * 打开粥医生 JIH 人工客服
     * @param context Context
     * @param doctorInfo 医生信息
     */
    fun openDoctorJIHUdesk(context: Context, doctorInfo: Doctor) {
        // The block below runs through Session.checkLogin, with a LoginIntent that carries the
        // doctor serialised as JSON.
        Session.checkLogin(context, true, LoginIntent(
            6,
            GsonUtils.toJson(doctorInfo)
        )) {
            val json = SharePreferenceUtils.getString("USER_INFO")
            // runCatching turns a parse exception into null, so a corrupt cached value is handled
            // like a missing one and leads to phone binding.
            val userBean: UserBean? = runCatching {
                GsonUtils.parseNullJson<UserBean>(json, object : TypeToken<UserBean>() {}.type)
            }.getOrNull()
            if (userBean == null) {
                LoginHelper.startBindPhoneScreen(context, Intent.FLAG_ACTIVITY_NEW_TASK, null)
            } else {
                // The chat opens only when a phone number is cached; an empty nick name is
                // replaced by the phone, so nickName "" shows the phone as the display name.
                userBean.phone?.let {
                    val nickName = userBean.nickName
                    initUdeskWithRobotMsg(
                        context.applicationContext,
                        doctorInfo,
                        "${userBean.id}", if (nickName.isNullOrEmpty()) it else nickName, it
                    )
                }
                // Runs whether or not the chat was opened; if the SDK has no token yet, sendTrace
                // only logs an error.
                sendDoctorTrace(context, doctorInfo)
            }
        }
    }

    /**
     * JIH 人工客服
     * @param context Context
     */
    fun openJIHUdesk(context: Context) {
        // Same flow as openDoctorJIHUdesk, but the LoginIntent carries no payload and the chat
        // opens without a doctor card or trace.
        Session.checkLogin(context, true, LoginIntent(6, null)) {
            val json = SharePreferenceUtils.getString("USER_INFO")
            val userBean: UserBean? = runCatching {
                GsonUtils.parseNullJson<UserBean>(json, object : TypeToken<UserBean>() {}.type)
            }.getOrNull()
            if (userBean == null) {
                LoginHelper.startBindPhoneScreen(context, Intent.FLAG_ACTIVITY_NEW_TASK, null)
            } else {
                userBean.phone?.let {
                    val nickName = userBean.nickName
                    initUdesk(
                        context.applicationContext,
                        "${userBean.id}", if (nickName.isNullOrEmpty()) it else nickName, it
                    )
                }
            }
        }
    }

    /**
     * 发送医生信息
     * @param context 上下文
     * @param doctorInfo 医生信息
     */
    fun sendDoctorTrace(context: Context, doctorInfo: Doctor) {
        // The application context is used so the SDK never holds a reference to an activity.
        sendTrace(context.applicationContext, getTraceConfig(doctorInfo))
    }

    /**
     * 创建商品信息
     * @param doctorInfo 医生信息
     */
    fun createCommodity(doctorInfo: Doctor): UdeskCommodityItem {
        // URL is the H5 host plus the doctor detail path, filled with doctorId (0 when null) and
        // the web language code.
        val productUrl = "${EnvConfig.get().web.h5Host}${
            Constants.Path.DoctorDetail.path.format(
                doctorInfo.doctorId ?: 0,
                LanguageUtils.getWebCode()
            )
        }"
        // Department, image and doctor name go into the commodity item together with the doctor
        // detail link.
        return UdeskCommodityItem(productUrl, doctorInfo.departmentName, doctorInfo.doctorImageUrl, doctorInfo.doctorName)
    }

    /**
     * 创建商品
     * @param doctorInfo 医生信息
     */
    private fun createProduct(doctorInfo: Doctor): Product {
        val product = Product()
        val productUrl = "${EnvConfig.get().web.h5Host}${
            Constants.Path.DoctorDetail.path.format(
                doctorInfo.doctorId ?: 0,
                LanguageUtils.getWebCode()
            )
        }"
        product.imgUrl = doctorInfo.doctorImageUrl
        // Joins name, department and hospital with CRLF line breaks; a missing department or
        // hospital leaves an empty line.
        product.name = "${doctorInfo.doctorName}\r\n${doctorInfo.departmentName ?: ""}\r\n${doctorInfo.cmsHospitalName ?: ""}"
        product.url = productUrl
        return product
    }

    /**
     * 发送行为记录
     * @param context 上下文
     * @param traceBean 行为记录
     */
    private fun sendTrace(context: Context, traceBean: TraceBean) {
        // An empty token means initApiKey and entryChat have not run yet in this process, so there
        // is nothing to attach the trace to.
        val sdkToken = UdeskSDKManager.getInstance().getSdkToken(context)
        if (sdkToken.isNullOrEmpty()) {
            LogUtils.e("Your must init Udesk SDK first!")
        } else {
            UdeskSDKManager.getInstance().sendBehaviorTraces(
                UdeskSDKManager.getInstance().getDomain(context),
                UdeskSDKManager.getInstance().getAppkey(context),
                sdkToken,
                UdeskSDKManager.getInstance().getAppId(context),
                JsonUtils.getTraceJson(traceBean)
            )
        }
    }

    /**
     * 获取行为记录
     * @param doctorInfo 医生信息
     */
    private fun getTraceConfig(doctorInfo: Doctor): TraceBean {
        val traceBean = TraceBean()
        val dataBean = TraceBean.DataBean()
        dataBean.imgUrl = doctorInfo.doctorImageUrl
        dataBean.name = doctorInfo.doctorName
        // The timestamp comes from UdeskUtil so it matches the SDK's own date format.
        dataBean.date = UdeskUtil.getCurrentDate()
        val productUrl = "${EnvConfig.get().web.h5Host}${
            Constants.Path.DoctorDetail.path.format(doctorInfo.doctorId ?: 0,
                LanguageUtils.getWebCode()
            )
        }"
        // Same doctor detail URL as the commodity and product, so all three point to one page.
        dataBean.url = productUrl
        traceBean.data = dataBean
        // Marks the trace as a product view.
        traceBean.type = "product"
        return traceBean
    }

    /**
     * 初始化 udesk
     * @param context Context
     * @param sdkToken udesk token
     * @param nickName 用户名
     * @param phone 手机号
     */
    private fun initUdesk(context: Context, sdkToken: String, nickName: String, phone: String) {
        // 初始化客服SDK,请使用自己的客服域名
        UdeskSDKManager.getInstance().initApiKey(context, EnvConfig.get().udesk.domain, EnvConfig.get().udesk.key, EnvConfig.get().udesk.id)
        // Saving the language before entryChat makes the chat screens use the app's current
        // locale.
        LocalManageUtil.saveSelectLanguage(context, LanguageUtils.getLocale(LanguageUtils.getLanguage()))
        val builder = UdeskConfig.Builder()
        builder.setUdeskProductRightNameLinkColorResId(R.color.white)
        // Tapping a product message does nothing in this handler.
        builder.setProductMessageClick(object : IProductMessageWebonClick {
            override fun txtMsgOnclick(msg: String) {}
        })
        // Passes the ordered sdk_token, nick_name and cellphone map as the customer's identity.
        builder.setDefaultUserInfo(getBaseConfig(sdkToken, nickName, phone))
        UdeskSDKManager.getInstance().entryChat(context, builder.build(), sdkToken)
    }

    /**
     * 初始化 udesk
     * @param context Context
     * @param doctorInfo 医生信息
     * @param sdkToken udesk token
     * @param nickName 用户名
     * @param phone 手机号
     */
    private fun initUdeskWithRobotMsg(
        context: Context,
        doctorInfo: Doctor,
        sdkToken: String,
        nickName: String,
        phone: String
    ) {
        val hashMap = getBaseConfig(sdkToken, nickName, phone)
        if (hashMap.isEmpty()) return
        // 初始化客服SDK,请使用自己的客服域名
        UdeskSDKManager.getInstance().initApiKey(context, EnvConfig.get().udesk.domain, EnvConfig.get().udesk.key, EnvConfig.get().udesk.id)
        LocalManageUtil.saveSelectLanguage(context, LanguageUtils.getLocale(LanguageUtils.getLanguage()))
        val builder = UdeskConfig.Builder()
        // 用户数据
        builder.setDefaultUserInfo(hashMap)
        // The doctor's name is sent to the robot as the first message when the chat opens.
        builder.preSendRobotMessages = doctorInfo.doctorName
        builder.setUdeskProductRightNameLinkColorResId(R.color.white)
        // Attaches the doctor card built by createProduct so it shows at the top of the chat.
        builder.setProduct(if (doctorInfo == null) null else createProduct(doctorInfo))
        builder.setProductMessageClick(object : IProductMessageWebonClick {
            override fun txtMsgOnclick(msg: String) {}
        })
        UdeskSDKManager.getInstance().entryChat(context, builder.build(), sdkToken)
    }

    /**
     * 发送预置问题
     * @param context Context
     */
    private fun sendPreRobotMessage(context: Context) {
        // Needs a token from an earlier initialisation; without one it logs and returns before
        // opening the chat.
        val sdkToken = UdeskSDKManager.getInstance().getSdkToken(context)
        if (sdkToken.isNullOrEmpty()) {
            LogUtils.e("you must init Udesk SDK first!")
            return
        }
        val builder = UdeskConfig.Builder()
        builder.preSendRobotMessages = "msg from robot"
        UdeskSDKManager.getInstance().entryChat(context, builder.build(), sdkToken)
    }

    /**
     * 获取基础配置信息
     * @param context Context
     * @return 基础配置
     */
    private fun getBaseConfig(context: Context): Map<String, String> {
        val json = SharePreferenceUtils.getString("USER_INFO")
        // A missing value yields null; a parse exception is logged and also yields null.
        val userBean: UserBean? = json?.let { try { GsonUtils.getGsonInstance().fromJson<UserBean>(it, object : TypeToken<UserBean>() {}.type) } catch (e: Exception) { LogUtils.e(e.toString()); null } }
        return userBean?.let {
            linkedMapOf<String, String>().apply {
                // sdk_token and cellphone are set only when a phone is cached, both to the phone
                // itself.
                it.phone?.let { phone ->
                    this["sdk_token"] = phone
                    this["cellphone"] = phone
                }
                // An empty nick name falls back to the phone's string form.
                this["nick_name"] = if (it.nickName.isNullOrEmpty()) it.phone.toString() else it.nickName!!
            }
        } ?: linkedMapOf()
    }

    /**
     * 获取基础配置信息
     * @param sdkToken udesk token
     * @param nickName 用户名
     * @param phone 手机号
     * @return 基础配置
     */
    private fun getBaseConfig(sdkToken: String, nickName: String, phone: String): Map<String, String> {
        // linkedMapOf keeps the insertion order sdk_token, nick_name, cellphone in the returned
        // map.
        return linkedMapOf<String, String>().apply {
            this["sdk_token"] = sdkToken
            // An empty nick name is replaced by the phone, matching the fallback the callers
            // already apply.
            this["nick_name"] = if (nickName.isNullOrEmpty()) phone else nickName
            this["cellphone"] = phone
        }
    }
}
