/*
 * Stores an HTTP proxy setting (protocol, ip, port and an on/off flag) in ProxyPreferences and
 * applies it process-wide through the http.proxyHost and http.proxyPort system properties and
 * WebviewProxy. setProxy saves the strings, then reads the flag back and calls either disableProxy
 * or applyStoredProxy, so the flag must already be set for new values to take effect.
 * openProxyInBrowser reuses the stored values, and saveEnvFromResult and getCurrentEnv share a
 * separate curEnv key.
 */
package com.dalriro.app.proxy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream

object JHFermiProxyKit {

    @JvmStatic
    fun getProxyConfig(context: Context): Map<String, String> = mutableMapOf<String, String>().apply {
        this["protocol"] = ProxyPreferences.getString(context, "protocol")
        this["ip"] = ProxyPreferences.getString(context, "ip")
        this["port"] = ProxyPreferences.getString(context, "port")
    }

    @JvmStatic
    fun isProxyEnabled(context: Context): Boolean = ProxyPreferences.getBooleanOrDefault(context, "proxy", false)

    @JvmStatic
    fun setProxy(context: Context, netProtocol: String, host: String, port: String) {
        saveProxyConfig(context, netProtocol, host, port)
        // With the flag off the new values stay stored, but disableProxy clears any live proxy and
        // writes the flag as false again.
        if (!isProxyEnabled(context)) {
            disableProxy(context)
        } else {
            val config = getProxyConfig(context)
            // Incomplete settings return without changing the current proxy state.
            if (config["ip"].isNullOrEmpty() || config["port"].isNullOrEmpty()) {
                return
            }
            applyStoredProxy(context)
        }
    }

    @JvmStatic
    fun readStreamToString(inputStream: InputStream): String {
        val baos = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len = 0
        // Reads 1024-byte chunks until read returns -1; the stream is not closed here.
        while (inputStream.read(buffer).also { len = it } != -1) {
            baos.write(buffer, 0, len)
        }

        // Decodes with the platform default charset, then trims surrounding whitespace.
        return baos.toString().trim()
    }

    @JvmStatic
    fun openProxyInBrowser(context: Context): Boolean {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        var fullUrl = ""
        var uriString = ProxyPreferences.getString(context, "protocol") + "" +
                ProxyPreferences.getString(context, "ip") + ":" + ProxyPreferences.getString(context, "port")
        if (!uriString.contains("http://") && !uriString.contains("https://")) {
            fullUrl = "http://" + uriString
        } else {
            fullUrl = uriString
        }
        var uri: Uri? = Uri.parse(fullUrl)
        intent.data = uri
        // Returns false without starting anything when no installed activity can handle
        // ACTION_VIEW for this URI.
        val componentName = intent.resolveActivity(context.packageManager)
        if (componentName != null) {
            ProxyLog.error("NetworkProxyutils", componentName.className)
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
            return true
        }
        return false
    }

    @JvmStatic
    fun saveEnvFromResult(context: Context, result: String) {
        if (TextUtils.isEmpty(result)) {
            return
        }
        ProxyLog.debug(result)
        // Malformed JSON or a missing curEnv or clientIp key throws JSONException to the caller;
        // only curEnv is stored, for getCurrentEnv to read back.
        val json = JSONObject(result)
        val curEnv = json.getString("curEnv")
        val clientIp = json.getString("clientIp")
        ProxyPreferences.putString(context, "curEnv", curEnv)
    }

    @JvmStatic
    fun saveProxyConfig(context: Context, netProtocol: String, host: String, port: String) {
        ProxyPreferences.putString(context, "protocol", netProtocol)
        ProxyPreferences.putString(context, "ip", host)
        ProxyPreferences.putString(context, "port", port)
    }

    @JvmStatic
    fun enableProxy(context: Context, host: String, port: String): Boolean {
        return try {
            // The flag is written first, so it stays true even when false is returned for an empty
            // host or port or a non-numeric port.
            ProxyPreferences.putBoolean(context, "proxy", true)
            if (host.isNotEmpty() && port.isNotEmpty()) {
                System.setProperty("http.proxyHost", host)
                System.setProperty("http.proxyPort", port)
                WebviewProxy.setProxy(
                    context.applicationContext,
                    host,
                    port.toInt(),
                    context.applicationContext.javaClass.name
                )
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun disableProxy(context: Context): Boolean {
        try {
            ProxyPreferences.putBoolean(context, "proxy", false)
            // Stored protocol, ip and port are kept, so applyStoredProxy can restore them later.
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
            WebviewProxy.revertProxy(
                context.applicationContext,
                context.applicationContext.javaClass.name
            )

            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun getCurrentEnv(context: Context): String {
        return ProxyPreferences.getString(context, "curEnv")
    }

    fun applyStoredProxy(context: Context): Boolean {
        // As in enableProxy, the flag is set before validation and stays true on a false return.
        ProxyPreferences.putBoolean(context, "proxy", true)
        var ip: String? = ProxyPreferences.getString(context, "ip")
        var port: String? = ProxyPreferences.getString(context, "port")
        if (ip.isNullOrEmpty() || port.isNullOrEmpty()) {
            return false
        }
        // A port such as 80a fails toIntOrNull and returns before any system property changes.
        val portNumber = port.toIntOrNull() ?: return false
        System.setProperty("http.proxyHost", ip)
        System.setProperty("http.proxyPort", port.toString())
        WebviewProxy.setProxy(
            context.applicationContext,
            ip,
            portNumber,
            context.applicationContext.javaClass.name
        )
        return true
    }
}
