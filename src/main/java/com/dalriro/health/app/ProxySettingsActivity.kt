/*
 * Hosts a preference screen for entering a proxy host and port, with a switch that is the only
 * control that applies or removes the proxy. The text fields' listeners only validate input and
 * reject bad values before they are stored. Turning the switch on with both fields filled writes
 * them to the JVM proxy system properties and the WebView proxy. If either field is empty, a fixed
 * default host and port are applied and written back into the fields. Turning it off clears the
 * proxy through NetworkProxyUtils and blanks the fields, and on creation any proxy already
 * reported by NetworkProxyUtils pre-fills the fields and turns the switch on.
 */
package com.dalriro.health.app

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.dalriro.health.app.ui.youzan.WebviewSettingProxy
import com.dalriro.health.app.utils.NetworkProxyUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class ProxySettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and replacing again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.settings, SettingsFragment())
                    .commit()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Assigns the three preference fields in onCreatePreferences, and every other method reads
     * them through null-safe calls, so they do nothing until that has run.
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        var ipEditTextPreference: EditTextPreference? = null
        var portEditTextPreference: EditTextPreference? = null
        var switchPreferenceCompat : SwitchPreferenceCompat? = null;

        /**
         * Applies the fixed default proxy to both NetworkProxyUtils and the WebView, using the
         * application class name as the last argument.
         */
        private fun setDefaultProxy() {
            val defaultHost = "proxy-console.example"
            val defaultPort = "80"
            NetworkProxyUtils.setProxy(defaultHost, defaultPort)
            WebviewSettingProxy.setProxy(
                App.get(),
                defaultHost,
                Integer.parseInt(defaultPort),
                App.get().javaClass.name
            )
        }

        /**
         * Publishes the entered host and port as the http.proxyHost and http.proxyPort system
         * properties and passes them to the WebView. The host falls back to the default only when
         * the preference object itself is missing.
         */
        private fun setPreferenceProxy(){
            val host = ipEditTextPreference?.let {
                System.setProperty("http.proxyHost", it.text)
                // The non-null assertion relies on the switch listener calling this only after it
                // has checked that the ip text is non-empty.
                it.text!!
            } ?: "proxy-console.example"
            portEditTextPreference?.let {
                System.setProperty("http.proxyPort", it.text)
                WebviewSettingProxy.setProxy(
                    App.get(),
                    host,
                    it.text!!.toInt(),
                    App.get().javaClass.name
                )
            }
        }

        private fun clearProxy() {
            NetworkProxyUtils.clearProxy()
            ipEditTextPreference?.setText("")
            portEditTextPreference?.setText("")
            switchPreferenceCompat?.switchTextOff
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
            // The fields must be looked up before updateProxySwitchStatus runs, because that
            // method writes through them.
            ipEditTextPreference = findPreference<EditTextPreference>("ip")
            portEditTextPreference = findPreference<EditTextPreference>("port")
            switchPreferenceCompat = findPreference<SwitchPreferenceCompat>("proxy")
            /*
             when activity was created, we should check proxy status
             */
            updateProxySwitchStatus()

            switchPreferenceCompat?.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                    when (preference.key) {
                        "proxy" -> {
                            // newValue is the requested switch state, where true means the user is
                            // turning the proxy on.
                            if (newValue == true) {
                                if (ipEditTextPreference?.text != null &&
                                    ipEditTextPreference?.text!!.isNotEmpty() &&
                                    ((portEditTextPreference?.text?.isNotEmpty()) == true)
                                ) {
                                    setPreferenceProxy()
                                    Toast.makeText(
                                        context,
                                        " proxy was set to ${ipEditTextPreference?.text} :  ${portEditTextPreference?.text}",
                                        Toast.LENGTH_SHORT
                                    ).show()}
                                else {
                                    setDefaultProxy()
                                    // The defaults are written back so that the fields show the
                                    // proxy that was actually applied.
                                    ipEditTextPreference?.text = "proxy-console.example"
                                    portEditTextPreference?.text = "80"
                                    Toast.makeText(
                                        context,
                                        "default proxy was set",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                clearProxy()
                                Toast.makeText(
                                    context,
                                    "proxy was clear",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    // Returning true lets the switch keep and persist its new state in every
                    // branch.
                    return true
                }
            }

            /*
            编辑框只做校验，使用Switch组件作为唯一开关
             */
            ipEditTextPreference?.onPreferenceChangeListener = object :
                Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                    // An empty string is rejected before the pattern check so that the user sees a
                    // specific message, and returning false keeps the previous value.
                    if (newValue is String && newValue.isEmpty()) {
                        Toast.makeText(context, "ip field could not empty", Toast.LENGTH_SHORT)
                            .show()
                        return false
                    }

                    if (!isValidIp(newValue.toString())) {
                        Toast.makeText(context, "ip field is not valid", Toast.LENGTH_SHORT).show()
                        return false
                    }
                    return true
                }
            }

            portEditTextPreference?.setOnBindEditTextListener(object :
                EditTextPreference.OnBindEditTextListener {
                override fun onBindEditText(editText: EditText) {
                    // Restricts the dialog's keyboard to digits. isValidPort still checks the
                    // value that is committed.
                    editText.inputType = EditorInfo.TYPE_CLASS_NUMBER
                }
            })

            portEditTextPreference?.onPreferenceChangeListener = object :
                Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                    if (newValue is String && newValue.isEmpty()) {
                        Toast.makeText(context, "port field is not empty", Toast.LENGTH_SHORT)
                            .show()
                        return false
                    }
                    // A non-String value, or one containing any non-digit, falls through to the
                    // invalid-port message and is rejected.
                    if (newValue is String && isValidPort(newValue)) {
                        return true
                    }
                    Toast.makeText(context, "port field is not valid", Toast.LENGTH_SHORT)
                        .show()
                    return false
                }
            }
        }

        /**
         * Marks the switch as on only when NetworkProxyUtils reports both a non-empty host and
         * port. Otherwise the fields and switch keep their stored values.
         */
        private fun updateProxySwitchStatus() {
            val proxyHost = NetworkProxyUtils.getProxyHost()
            val proxyPort = NetworkProxyUtils.getProxyPort()
            if (proxyHost != null && proxyHost.isNotEmpty() && proxyPort != null && proxyPort.isNotEmpty()) {
                ipEditTextPreference?.text = proxyHost
                portEditTextPreference?.text = proxyPort
                switchPreferenceCompat?.isChecked = true
            }
        }

        /**
         * 验证Ip
         */
        private fun isValidIp(ip: String): Boolean {
            val ipAddress =
                "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b"
            val pattern = Pattern.compile(ipAddress)
            val matcher: Matcher = pattern.matcher(ip)
            // matches() requires the whole string to fit the pattern, not just a part of it.
            return matcher.matches()
        }

        /**
         * Accepts a non-empty run of digits whose value is at most 65535. For example, "8080"
         * passes and "80a" fails.
         */
        private fun isValidPort(port: String): Boolean {
            val pattern = Pattern.compile("\\d+")
            return pattern.matcher(port).matches() && port.toIntOrNull() in 0..65535
        }

    }
}
