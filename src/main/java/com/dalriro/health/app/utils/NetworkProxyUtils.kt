/*
 * Routes the app's HTTP traffic through a proxy by writing the JVM-wide http.proxyHost and
 * http.proxyPort system properties and mirroring them into the WebView proxy settings.
 * getNetworkOutsideIpAddress asks the console endpoint for the current environment and client
 * address. On success it stores curEnv in the default shared preferences and hands the raw JSON to
 * checkProxy, which applies the default proxy only when the reported address matches a fixed
 * value. On a request error it calls turnOffProxy, which resets the stored flag and environment
 * and clears both the properties and the WebView proxy.
 */
package com.dalriro.health.app.utils

import android.text.TextUtils
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.dalriro.health.app.App
import com.dalriro.health.app.listener.ClientPromise
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.youzan.WebviewSettingProxy
import org.json.JSONObject

object NetworkProxyUtils {
    const val DEFAULT_PORT = "80"
    const val DEFAULT_IP = "proxy-console.example"

    const val PREFERENCE_KEY_CUR_ENV = "curEnv"
    const val PREFERENCE_KEY_IP = "ip"
    const val PREFERENCE_KEY_PORT = "port"

    const val PREFERENCE_KEY_PROXY = "proxy"

    const val CHANGE_PROXY_ENV_HOST = "http://proxy-console.example:80/"
    const val CHECK_OUTSIDE_IP_ADDRESS = "http://proxy-console.example:80/cgi-bin/get-env"
    const val ZY_OUTSIDE_IP = "203.0.113.26"

    // The default proxy is applied only when the reported client address matches the known outside address.
    @JvmStatic
    fun checkProxy(result: String) {
        // optString yields an empty string when clientIp is absent, so a missing field never
        // matches and the method returns without touching the proxy.
        if (JSONObject(result).optString("clientIp") != ZY_OUTSIDE_IP) return
        Toast.makeText(App.get(),"Network Has been proxy", Toast.LENGTH_SHORT).show()
        setProxy(DEFAULT_IP,DEFAULT_PORT)
    }

    private fun setDefaultProxy() {
        System.setProperty("http.proxyHost", DEFAULT_IP)
        System.setProperty("http.proxyPort", DEFAULT_PORT)
    }

    fun clearProxy() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        // The WebView proxy is reverted as well, so WebView and the system properties stay in
        // step.
        WebviewSettingProxy.revertBackProxy(App.get(), App.get().javaClass.name)
    }

    fun getNetworkOutsideIpAddress() {
        RetrofitHelper.getInstance().sendRequest("get", CHECK_OUTSIDE_IP_ADDRESS, "{}", "[0]", object :
                ClientPromise<String>() {
            override fun onError(code: String, message: String) {
                LogUtils.d(message)
                turnOffProxy()
            }

            override fun success(value: String?) {
                // A null or empty body stops here, which is what makes the non-null assertion
                // below hold.
                if (TextUtils.isEmpty(value)) return
                LogUtils.d(value)
                val jsonObj = JSONObject(value!!)
                // getString throws JSONException when curEnv or clientIp is missing, so nothing is
                // stored and checkProxy is not reached.
                val curEnv = jsonObj.getString(PREFERENCE_KEY_CUR_ENV)
                val clientIp = jsonObj.getString("clientIp")
                val preferences = PreferenceManager.getDefaultSharedPreferences(App.get())
                preferences?.apply {
                    edit().also {
                        it.putString(PREFERENCE_KEY_CUR_ENV,curEnv)
                    }.apply()
                }
                checkProxy(value)
            }
        })
    }

    fun getProxyHost(): String? {
        return System.getProperty("http.proxyHost")
    }

    fun getProxyPort(): String? {
        return System.getProperty("http.proxyPort")
    }

    /**
     * port must parse as an Int, for example "80" becomes 80; a value like "abc" throws
     * NumberFormatException after the system properties are already set.
     */
    fun setProxy(host: String, port: String) {
        System.setProperty("http.proxyHost", host)
        System.setProperty("http.proxyPort", port)
        WebviewSettingProxy.setProxy(
            App.get(), host, port.toInt(),
            App.get().javaClass.getName()
        )
    }

    fun tunOnProxy() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.get())
        preferences.edit().apply {
            putBoolean(PREFERENCE_KEY_PROXY,true)
        }.apply()
        // The flag is persisted before the default host and port are written to the system
        // properties.
        setDefaultProxy()
    }

    fun turnOffProxy() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.get())
        preferences.edit().apply {
            putBoolean(PREFERENCE_KEY_PROXY,false)
            // An empty curEnv erases the environment stored by the last successful lookup.
            putString(PREFERENCE_KEY_CUR_ENV,"")
        }.apply()
        clearProxy()
        Toast.makeText(App.get(), "Network Proxy has been cleared", Toast.LENGTH_SHORT).show()
    }

}
