/*
 * Single entry point for app logging. init registers three adapters with LoggerFactory: logcat, a
 * disk file under the external "logs" directory, and remote sending to uploadUrl. The level
 * methods forward straight to LoggerFactory.log. The business-event methods build a JSON object
 * from module, event, result and extra, then send it at BIZ level through the logger chosen by a
 * type. init runs its setup only once.
 */
package com.dalriro.health.app.logger

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import org.json.JSONObject

object Logger{

    /**
     * Set only after all three adapters are registered; read inside the synchronized init.
     */
    @Volatile
    private var initialized = false


    /**
     * The provider arguments are passed on as functions, not evaluated values.
     */
    @JvmStatic
    @Synchronized
    fun init(
        context: Context,
        uploadUrl: String,
        project:String,
        userId:()->Int?,
        deviceId:()->String?,
        env:()->String?
    ){
        // Together with @Synchronized, this check makes repeated or concurrent calls after a
        // completed setup do nothing.
        if (!initialized) {
            // Logcat format with thread info off and a method count of zero.
            val logcatFormatStrategy = LogcatFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .build()
            LoggerFactory.addAdapter("android", AndroidLogAdapter(logcatFormatStrategy))
            // Version name and code from the package info are set on both the disk and the remote
            // formats.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val diskFormatStrategy = CommonFormatStrategy.builder()
                .setLogStrategy(
                    DiskLogStrategy(
                        externalFilesDir = context.getExternalFilesDir("logs")!!
                    )
                )
                .setVersionName(packageInfo.versionName)
                .setVersionCode(packageInfo.versionCode)
                .setUserIdProvider(userId)
                .setDeviceIdProvider(deviceId)
                .setEnvProvider(env)
                .setProject(project)
                .build()
            LoggerFactory.addAdapter("file", DiskLogAdapter(diskFormatStrategy))
            // Same settings as the disk format; only the log strategy differs.
            val elasticFormatStrategy = CommonFormatStrategy.builder()
                .setLogStrategy(ElasticSearchLogStrategy(uploadUrl))
                .setVersionName(packageInfo.versionName)
                .setVersionCode(packageInfo.versionCode)
                .setUserIdProvider(userId)
                .setDeviceIdProvider(deviceId)
                .setEnvProvider(env)
                .setProject(project)
                .build()
            LoggerFactory.addAdapter("elk", ElasticSearchLogAdapter(elasticFormatStrategy))
            // Set last, so if any earlier step throws, the next init call runs the setup again.
            initialized = true
        }
    }

    @JvmStatic
    fun debug(tag:String,message:String){
        LoggerFactory.log(LogLevel.DEBUG.level,tag, message, null)
    }
    @JvmStatic
    fun debugError(tag:String,message:String,throwable:Throwable? = null){
        LoggerFactory.log(LogLevel.DEBUG.level,tag,message,throwable)
    }
    @JvmStatic
    fun info(tag:String,message:String){
        LoggerFactory.log(LogLevel.INFO.level,tag,message,null)
    }

    @JvmStatic
    fun error(tag:String,message:String){
        LoggerFactory.log(LogLevel.ERROR.level,tag,message,null)
    }

    @JvmStatic
    fun crash(throwable: Throwable){
        // The level's name serves as the tag and the message is empty, so the details come from
        // the throwable.
        LoggerFactory.log(LogLevel.CRASH.level,LogLevel.CRASH.name,"",throwable)
    }

    @Deprecated(message = "module参数废弃，使用不带该参数的接口")
    @JvmStatic
    fun logWithJson(module: String?, event: String, result: String?, extra: JSONObject?) {
        // The module is still written into the JSON when it is non-empty.
        logBizJson(module,event,result,extra, LoggerFactory.TYPE_REMOTE)
    }


    // The same event logs under the names some callers use.
    @JvmStatic
    fun i(module: String?, event: String, result: String?, bundle: Bundle?) =
        logBizBundle(module, event, result, bundle, LoggerFactory.TYPE_REMOTE)

    @JvmStatic
    fun log(module: String?, event: String, result: String?, extra: JSONObject?) =
        logBizJson(module, event, result, extra, LoggerFactory.TYPE_REMOTE)

    @JvmStatic
    fun logWithMap(event: String, result: String?, map: Map<String,Any>?){
        // The map is wrapped with JSONObject(Map); a null map adds no extra field.
        logBizJson(null,event,result,map?.let { JSONObject(it) }, LoggerFactory.TYPE_REMOTE)
    }


    /**
     * @param module 模块
     * @param event 事件
     * @param result 结果
     * @param bundle 附加信息，会被转为json对象字符串
     */
    @Deprecated(message = "module参数废弃，使用不带该参数的接口")
    @JvmStatic
    fun logWithBundle(module: String?, event: String, result:String?, bundle: Bundle?){
        logBizBundle(module,event, result, bundle, LoggerFactory.TYPE_REMOTE)
    }

    @JvmStatic
    private fun logBizBundle(module: String?, event: String?, result: String?, bundle: Bundle?, type:Int) {
        val jsonObject = JSONObject()
        if (!TextUtils.isEmpty(module)) {
            jsonObject.put("module", module)
        }
        jsonObject.put("event", event)
        if (!TextUtils.isEmpty(result)) {
            jsonObject.put("result",result)
        }
        if (bundle != null && bundle.size() > 0) {
            val bundleJSONObject = JSONObject()
            for (key in bundle.keySet()) {
                // With org.json, putting a null value removes the name, so bundle keys holding
                // null are dropped.
                val value: Any? = bundle[key]
                bundleJSONObject.put(key, value)
            }
            // extra is stored as a JSON string, not a nested object; a bundle {a=1} gives
            // "extra":"{\"a\":1}".
            jsonObject.put("extra", bundleJSONObject.toString())
        }
        // Type selects the logger; every caller shown passes TYPE_REMOTE.
        LoggerFactory.getLogger(type)
            .log(LogLevel.BIZ.level, LogLevel.BIZ.name, jsonObject.toString(), null)
    }

    @JvmStatic
    private fun logBizJson(module: String?, event: String?, result: String?, extra: JSONObject?,type:Int) {
        val jsonObject = JSONObject()
        if (!TextUtils.isEmpty(module)) {
            jsonObject.put("module", module)
        }
        jsonObject.put("event", event)
        if (!TextUtils.isEmpty(result)) {
            jsonObject.put("result",result)
        }
        if (extra != null) {
            // As in logBizBundle, extra is kept as a string rather than a nested object.
            jsonObject.put("extra", extra.toString())
        }
        // Goes through getLogger(type) instead of LoggerFactory.log, with BIZ's name as the tag.
        LoggerFactory.getLogger(type)
            .log(LogLevel.BIZ.level, LogLevel.BIZ.name, jsonObject.toString(), null)
    }
}
