/*
 * Keeps a proxy protocol, host and port, plus an on/off flag, in ProxyPreferences. It applies them
 * to the process by setting the http.proxyHost and http.proxyPort system properties and by calling
 * WebviewProxy with the application context and its class name. open saves the values first, and
 * then the stored flag decides whether the stored address is applied or the proxy is turned off;
 * init does the same but keeps what is stored and saves a given value only where none is stored.
 * Disabling clears both properties and reverts the WebView proxy. Helpers also read a stream to
 * text, open the stored address in a browser chooser, and store the environment name parsed from a
 * JSON reply.
 */
package com.dalriro.app.proxy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject

object ProxyConfigurator {
    @JvmStatic
    fun getProxySettings(context: Context): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        map.put("protocol", ProxyPreferences.getString(context, "protocol"))
        map.put("ip", ProxyPreferences.getString(context, "ip"))
        map.put("port", ProxyPreferences.getString(context, "port"))
        return map
    }

    @JvmStatic
    fun isProxyEnabled(context: Context): Boolean {
        // Returns false when the flag was never written.
        return ProxyPreferences.getBooleanOrDefault(context, "proxy", false)
    }

    @JvmStatic
    fun saveProxyPrefs(context: Context, netProtocol: String, host: String, port: String) {
        ProxyPreferences.putString(context, "protocol", netProtocol)
        ProxyPreferences.putString(context, "ip", host)
        ProxyPreferences.putString(context, "port", port)
    }

    @JvmStatic
    fun enableProxy(context: Context, host: String, port: String): Boolean {
        try {
            // The flag is written before host and port are checked, so it stays true even when
            // this method returns false.
            ProxyPreferences.putBoolean(context, "proxy", true)
            if (host.isNotEmpty() && port.isNotEmpty()) {
                System.setProperty("http.proxyHost", host)
                System.setProperty("http.proxyPort", port)
                // Integer.parseInt throws on a non-numeric port. The catch below turns that into a
                // false return, by which time both system properties are already set.
                WebviewProxy.setProxy(
                    context.applicationContext, host, Integer.parseInt(port),
                    context.applicationContext.javaClass.name
                )
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    @JvmStatic
    fun disableProxy(context: Context): Boolean {
        try {
            ProxyPreferences.putBoolean(context, "proxy", false)
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
            WebviewProxy.revertProxy(
                context.applicationContext,
                context.applicationContext.javaClass.name
            )
            return true
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 保存代理配置；代理开关已打开且地址完整时应用代理，否则关闭代理。
     */
    @JvmStatic
    fun open(context: Context, netProtocol: String, host: String, port: String) {
        saveProxyPrefs(context, netProtocol, host, port)
        if (isProxyEnabled(context)) {
            val map = getProxySettings(context)
            // When the flag is on but ip or port is empty, nothing is applied and nothing is
            // cleared.
            if (!map["ip"].isNullOrEmpty() && !map["port"].isNullOrEmpty()) {
                applyStoredProxy(context)
            }
        } else {
            disableProxy(context)
        }
    }

    /**
     * Keeps what is stored: the given values only fill in a protocol, host or port that nothing
     * has stored yet. Then, as open, the stored flag applies the stored proxy or turns it off.
     */
    @JvmStatic
    fun init(context: Context, netProtocol: String, host: String, port: String) {
        val map = getProxySettings(context)
        open(context, map["protocol"]!!.ifEmpty { netProtocol }, map["ip"]!!.ifEmpty { host }, map["port"]!!.ifEmpty { port })
    }

    fun getCurrentEnv(context: Context): String {
        return ProxyPreferences.getString(context, "curEnv")
    }

    fun applyStoredProxy(context: Context): Boolean {
        // Host and port come from storage rather than from arguments. The flag is set to true even
        // when they are empty and false is returned.
        ProxyPreferences.putBoolean(context, "proxy", true)
        val host = ProxyPreferences.getString(context, "ip")
        val port = ProxyPreferences.getString(context, "port")
        val portNumber = port?.toIntOrNull()
        if (!host.isNullOrEmpty() && !port.isNullOrEmpty() && portNumber != null) {
            System.setProperty("http.proxyHost", host)
            System.setProperty("http.proxyPort", port.toString())
            val applicationContext = context.applicationContext
            WebviewProxy.setProxy(
                applicationContext,
                host,
                portNumber,
                context.applicationContext.javaClass.name
            )
            return true
        }
        return false
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readStreamToString(inputStream: InputStream): String {
        // Reads 1024-byte chunks until read returns -1, then decodes with the platform default
        // charset and trims. The stream is not closed here, so the caller still owns it.
        val out = ByteArrayOutputStream()
        val data = ByteArray(1024)
        while (true) {
            val size = inputStream.read(data)
            if (size != -1) {
                out.write(data, 0, size)
            } else {
                return out.toString().trim()
            }
        }
    }

    @JvmStatic
    fun openProxyInBrowser(context: Context): Boolean {
        var boolspace: Boolean = false
        val intent = Intent()
        intent.setAction("android.intent.action.VIEW")
        val address = "${ProxyPreferences.getString(context, "protocol")}${
            ProxyPreferences.getString(context, "ip")
        }:${ProxyPreferences.getString(context, "port")}"
        intent.setData(
            Uri.parse(
                if (!address.contains("http://") && !address.contains("https://")) "http://$address" else address
            )
        )
        // Returns true only when some activity can handle the VIEW intent, and only then is the
        // chooser started.
        val componentName = intent.resolveActivity(context.packageManager)
        if (componentName != null) {
            boolspace = true
            ProxyLog.error("NetworkProxyutils", componentName.className)
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        }
        return boolspace
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun saveEnvFromJson(context: Context, result: String) {
        // TextUtils.isEmpty covers both null and "", and either one skips parsing entirely.
        if (!TextUtils.isEmpty(result)) {
            ProxyLog.debug(result)
            val json = JSONObject(result)
            // Both keys must be present, because getString throws JSONException for a missing one.
            // curEnv is written only after both reads succeed.
            val curEnv = json.getString("curEnv")
            val clientIp = json.getString("clientIp")
            ProxyPreferences.putString(
                context,
                "curEnv",
                curEnv
            )
        }
    }
}
