/*
 * Joins the device to an open Wi-Fi network and then signs it in through a captive portal, showing
 * each stage on one screen. onCreate registers a broadcast receiver and draws the first state
 * through initView, which chooses between location-off, probing, connected and not-connected
 * views. A button tap either opens system settings or asks for location permission; once
 * permission is granted, updateConnectingView joins the network and arms a 60-second message. The
 * receiver waits for that connection, cancels the message and starts checkPortalUrlState. Its
 * background thread reports to the handler as numbered messages, and fetchMobileNumber,
 * fetchAuthUrl and requestAuthUrl carry a portal URL on to authentication. The busy flag blocks
 * both back paths while probing runs.
 */
package com.dalriro.health.app.ui.guestwifi

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ActivityGuestWifiBinding
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.ChannelAndNetworkUtils
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.utils.RxSchedulerHelper
import com.dalriro.health.app.utils.StatusBarUtil
import com.dalriro.health.app.widget.header.CommonHeaderListener
import com.tbruyelle.rxpermissions3.Permission

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

class GuestWifiActivity : BaseActivity() {
    /**
     * Receives numbered messages from background threads and from the receiver. Messages 0 and 1
     * follow probe and authentication outcomes, 2 carries a (portal URL, phone) Pair, 3 carries a
     * portal URL, and 4 is posted 60 seconds after a join attempt.
     */
    private val handler = ConnectHandler(this)
    private lateinit var viewBinding: ActivityGuestWifiBinding
    /**
     * Set by updateConnectingView(true) and cleared only by the receiver once the matching network
     * connects; while false, the receiver ignores every broadcast.
     */
    private var connecting: Boolean = false
    /**
     * Set by checkPortalUrlState and cleared by showConnectFailed or showConnectSuccess; while it
     * is true, the back key and the header back button do nothing.
     */
    private var busy: Boolean = false
    /**
     * Last seen state of location services; onStart compares it with the current state to redraw
     * after the user comes back from settings.
     */
    private var locationEnabled: Boolean = false
    /**
     * Set when location permission is denied. It makes the button open app settings instead of
     * asking again, and onStart clears it once fine location is granted.
     */
    private var permissionPending: Boolean = false
    /**
     * Time of the last join attempt, used for the spent field of every finishConnecting event.
     */
    private var connectStartTime: Long = 0

    /**
     * The screen keeps its state in fields, so it supplies no view model.
     */
    override fun getMainViewModel(): ViewModel? {
        return null
    }

    /**
     * Reads the SSID of the current connection. Without location permission the platform withholds
     * the real name, which is why initView checks hasFineLocationPermission before calling this.
     */
    private fun queryWifiSsid(): String {
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        return connectionInfo.ssid.trim(*charArrayOf())
    }

    /**
     * Polls a plain HTTP probe with redirects turned off, up to 10 times, and blocks the calling
     * thread throughout, so it must run off the main thread. A 302 whose Location passes both
     * prefix checks is logged and returned at once. Otherwise the loop ends and returns whatever
     * the last 200 or 302 left: an empty string after a 200, the rejected Location after a 302, or
     * null if neither code ever came.
     */
    private fun detectPortalUrl(): String? {
        val t0 = System.currentTimeMillis()
        var portalUrl: String? = null
        var code = 0

        val client = OkHttpClient.Builder().followRedirects(false).build()
        // Each try waits 500 ms first, so ten tries take at least 5 s. A redirect accepted on the
        // third try returns after about 1.5 s plus request time.
        repeat(10) {
            Thread.sleep(500)

            val response =
                client.newCall(Request.Builder().url("").get().build()).execute()
            // Only the last try's code survives into the failure event.
            code = response.code
            if (code == 302) {
                portalUrl = response.header("Location")
                Log.i(TAG, "portalUrl = $portalUrl")
                if (portalUrl != null && !portalUrl!!.startsWith("") && !portalUrl!!.startsWith(
                        ""
                    )
                ) {
                    val logBundle = Bundle()
                    logBundle.putString("url", portalUrl)
                    logBundle.putInt("httpCode", code)
                    logBundle.putLong("spent", System.currentTimeMillis() - t0)
                    AppLogger.trackModuleEvent("guestWifi",
                        "getPortalUrl", "success", logBundle)
                    return portalUrl
                }
            } else if (code == 200) {
                // The empty string makes checkPortalUrlState post message 1, unless a later try
                // redirects and overwrites it.
                portalUrl = ""
            }
        }
        // Reached when no try returned early; the event records the last code and the total time
        // spent.
        val logBundle = Bundle()
        logBundle.putString("url", portalUrl)
        logBundle.putInt("httpCode", code)
        logBundle.putLong("spent", System.currentTimeMillis() - t0)
        AppLogger.trackModuleEvent(
            "guestWifi",
            "getPortalUrl",
            "failure",
            logBundle
        )
        return portalUrl
    }

    private fun hasFineLocationPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Either the GPS or the network provider counts as enabled, so only both off reads as
     * disabled.
     */
    private fun isLocationServiceEnabled(): Boolean {
        val locationManager =
            applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }

    /**
     * Calls the authentication URL on a new thread with the default WebView user agent and expects
     * a JSON answer. When the status field is 1 and data.url is non-empty, it requests that second
     * URL and then posts message 0. Every other outcome posts message 1, including a non-2xx code,
     * a network error or bad JSON.
     */
    private fun requestAuthUrl(url: String) {
        Thread {
            try {
                val t0 = System.currentTimeMillis()
                val logBundle = Bundle()
                logBundle.putString("userAgent", WebSettings.getDefaultUserAgent(this));

                // Redirects are off here too, so a 3xx answer counts as unsuccessful and posts
                // message 1.
                val client = OkHttpClient.Builder().followRedirects(false).build()
                val response = client.newCall(
                    Request.Builder()
                        .url(url)
                        .get()
                        .header("User-Agent", WebSettings.getDefaultUserAgent(this))
                        .build()
                ).execute()

                logBundle.putInt("httpCode", response.code)
                if (response.isSuccessful) {
                    val content = response.body?.string()
                    logBundle.putString("body", content)

                    val json = JSONObject(content!!)
                    // optInt falls back to 0 for a missing or non-numeric field, so such answers
                    // take the failure branch.
                    val iCode = json.optInt("", 0)
                    if (iCode == 1) {
                        val data = json.optJSONObject("data")
                        val authUrl = data?.optString("url")
                        if (authUrl != null && authUrl.isNotEmpty()) {
                            // Message 0 follows as soon as this second request returns without
                            // throwing; its response code is not read.
                            client.newCall(Request.Builder()
                                .url(authUrl)
                                .get()
                                .build()).execute()
                            handler.sendEmptyMessage(0)
                        } else {
                            handler.sendEmptyMessage(1)
                        }
                    } else {
                        handler.sendEmptyMessage(1)
                    }
                } else {
                    Log.i(TAG, "request auth url failed: ${response.code} : ${response.message}")
                    handler.sendEmptyMessage(1)
                }
                // Logged only when nothing was thrown, so failures caught below leave no
                // requestAuthUrl event.
                AppLogger.trackModuleEvent("guestWifi", "requestAuthUrl",
                    null, logBundle)
            } catch (e: IOException) {
                // A network failure while authenticating shows the failed state, like a refused request.
                handler.sendEmptyMessage(1)
            } catch (e: JSONException) {
                // So does an answer that is empty or not JSON.
                handler.sendEmptyMessage(1)
            }
        }.start()
    }

    /**
     * Sets busy before the probe thread starts, so back navigation stays blocked until a view
     * method clears it. It sorts the probe result three ways: null or empty posts message 1, a
     * Location matching either prefix posts message 0, and any other Location goes out as message
     * 3 with the URL attached.
     */
    private fun checkPortalUrlState() {
        busy = true
        Thread {
            // A network failure while probing counts as no portal found, which is the failed state.
            val portalUrl = try { detectPortalUrl() } catch (e: IOException) { null }
            if (portalUrl == null || portalUrl.isEmpty()) {
                handler.sendEmptyMessage(1)
            } else if (portalUrl.startsWith("") || portalUrl.startsWith("")) {
                handler.sendEmptyMessage(0)
            } else {
                handler.sendMessage(handler.obtainMessage(3, portalUrl))
            }
        }.start()
    }

    /**
     * Puts the screen into its connecting state: status text, and a disabled button labelled with
     * a trailing ellipsis. With startConnect false it only starts portal probing, as initView does
     * after matching the current SSID. With true it enables Wi-Fi, reuses a saved configuration
     * whose SSID matches, or else adds a new open network, and arms message 4 on either path.
     */
    private fun updateConnectingView(startConnect: Boolean) {
        viewBinding.wifiConnectStatusText.text = getString(R.string.i18n_lD8JLesD_1639449646410_info)
        viewBinding.wifiConnectStatusIcon.setImageResource(R.drawable.guest_wifi_connect_success)

        viewBinding.wifiConnectButton.text = getString(R.string.i18n_YF0vn8lq_1639449646410_info) + "..."
        viewBinding.wifiConnectButton.visibility = View.VISIBLE
        viewBinding.wifiConnectButton.isEnabled = false

        if (startConnect) {
            connectStartTime = System.currentTimeMillis()

            val logBundle = Bundle()
            logBundle.putString("ssid", "")
            AppLogger.trackModuleEvent("guestWifi", "startConnecting", null, logBundle)

            // Set before the join, because the receiver may fire as soon as enableNetwork runs and
            // it reacts only while this is true.
            connecting = true
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (!wifiManager.isWifiEnabled) {
                wifiManager.isWifiEnabled = true
            }
            var connected = false
            // Scans the saved networks first, so a match reuses its id instead of adding a
            // duplicate entry.
            for (config in wifiManager.configuredNetworks) {
                if (config.SSID.trim(*charArrayOf()) == "") {
                    // Disconnecting first lets enableNetwork with attemptConnect true switch over
                    // to the saved network.
                    wifiManager.disconnect()
                    wifiManager.enableNetwork(config.networkId, true)
                    // 60 * 1000 = 60 000 ms. The receiver removes this message when it sees the
                    // connection, so the message arrives only if that does not happen within a
                    // minute.
                    handler.sendEmptyMessageDelayed(4, 60 * 1000)
                    connected = true
                    break
                }
            }
            if (!connected) {
                // An open network: key management NONE and no password set.
                val config = WifiConfiguration()
                config.SSID = ""
                config.status = WifiConfiguration.Status.ENABLED
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                val networkId = wifiManager.addNetwork(config)
                // -1 is addNetwork's failure value. No connection broadcast will follow, so
                // failure is shown and finishConnecting is logged right here.
                if (networkId != -1) {
                    wifiManager.enableNetwork(networkId, true)
                    handler.sendEmptyMessageDelayed(4, 60 * 1000)
                } else {
                    showConnectFailed()
                    val logBundle = Bundle()
                    logBundle.putString("ssid", "")
                    logBundle.putLong("spent", System.currentTimeMillis() - connectStartTime)
                    AppLogger.trackModuleEvent("guestWifi", "finishConnecting", "failure", logBundle)
                }
            }
        } else {
            checkPortalUrlState()
        }
    }

    /**
     * WIFI_STATE_CHANGED broadcasts carry no network info extra, so only connected
     * NETWORK_STATE_CHANGED broadcasts get past the first check, and only during a join. On a
     * matching SSID it clears connecting first, so later broadcasts for the same connection don't
     * start a second probe. It then cancels message 4, starts probing and logs success with the
     * time since connectStartTime.
     */
    private val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val networkInfo = intent?.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
            if (networkInfo != null && networkInfo.isConnected) {
                if (connecting) {
                    val ssid = queryWifiSsid()
                    if (ssid == "") {
                        connecting = false
                        handler.removeMessages(4)
                        checkPortalUrlState()

                        val logBundle = Bundle()
                        logBundle.putString("ssid", "")
                        logBundle.putLong("spent", System.currentTimeMillis() - connectStartTime)
                        AppLogger.trackModuleEvent("guestWifi", "finishConnecting", "success", logBundle)
                    }
                }
            }
        }
    }

    /**
     * Draws the state that current conditions call for, checked in order. Location services off
     * gives a failed state with a tip and a button leading to location settings. Fine permission
     * plus Wi-Fi connected reads the SSID and either starts probing or shows the connected view
     * with that SSID. Anything else shows the not-connected state. onStart calls it again after
     * location or permission changes.
     */
    private fun initView() {
        viewBinding.wifiConnectTipText.paint.isFakeBoldText = true
        viewBinding.wifiSsidText.paint.isFakeBoldText = true
        viewBinding.subTitleText.paint.isFakeBoldText = true

        val title = getString(R.string.i18n_29Gxpfuo_1639449646410_info)
        // Exactly one newline splits the title: "A\nB" gives title A and subtitle B, while a
        // string with no newline or with two stays whole as the title.
        val parts = title.split("\n")
        if (parts.size == 2) {
            viewBinding.titleText.text = parts[0]
            viewBinding.subTitleText.text = parts[1]
            viewBinding.subTitleText.visibility = View.VISIBLE
        } else {
            viewBinding.titleText.text = title
            viewBinding.subTitleText.visibility = View.GONE
        }

        if (!isLocationServiceEnabled()) {
            viewBinding.wifiConnectSuccessIcon.visibility = View.GONE
            viewBinding.wifiConnectStatusText.text = getString(R.string.i18n_908sr9l8_1639449646410_info)
            viewBinding.wifiConnectStatusIcon.setImageResource(R.drawable.guest_wifi_connect_failed)

            viewBinding.wifiConnectTipText.visibility = View.VISIBLE
            val tipText = getString(R.string.i18n_Z8OjKyUD_1639449646410_info)
            // Keeps only the first two lines of the tip: "a\nb\nc" shows "a\nb".
            val parts = tipText.split("\n")
            viewBinding.wifiConnectTipText.text = if (parts.size > 1) {
                parts[0] + "\n" + parts[1]
            } else {
                parts[0]
            }

            viewBinding.wifiSsidText.visibility = View.GONE

            viewBinding.wifiConnectButton.isEnabled = true
            viewBinding.wifiConnectButton.visibility = View.VISIBLE
            viewBinding.wifiConnectButton.text = getString(R.string.i18n_98MnvpIY_1639449646410_info)
        } else if (hasFineLocationPermission() && ChannelAndNetworkUtils.isWifiConnected()) {
            val ssid = queryWifiSsid()
            if (ssid == "") {
                // unconnected
                viewBinding.wifiConnectStatusText.text = getString(R.string.i18n_lD8JLesD_1639449646410_info)
                viewBinding.wifiConnectStatusIcon.setImageResource(R.drawable.guest_wifi_connect_success)

                viewBinding.wifiConnectTipText.visibility = View.GONE
                viewBinding.wifiSsidText.visibility = View.GONE

                updateConnectingView(false)
            } else {
                // connected
                viewBinding.wifiConnectSuccessIcon.visibility = View.VISIBLE
                viewBinding.wifiConnectStatusText.text = getString(R.string.i18n_ESDroCBT_1639449646410_info)
                viewBinding.wifiConnectStatusIcon.setImageResource(R.drawable.guest_wifi_connect_success)

                viewBinding.wifiConnectTipText.visibility = View.GONE
                viewBinding.wifiSsidText.visibility = View.VISIBLE
                viewBinding.wifiSsidText.text = ssid
                viewBinding.wifiConnectButton.visibility = View.GONE
            }
        } else {
            // unconnected
            viewBinding.wifiConnectStatusText.text = getString(R.string.i18n_lD8JLesD_1639449646410_info)
            viewBinding.wifiConnectStatusIcon.setImageResource(R.drawable.guest_wifi_connect_success)

            viewBinding.wifiConnectTipText.visibility = View.GONE
            viewBinding.wifiSsidText.visibility = View.GONE

            // The button's enabled state and visibility are left as they were; only its label
            // changes.
            viewBinding.wifiConnectButton.text = getString(R.string.i18n_BWulVmWH_1639449646410_info)
        }

    }

    /**
     * Asks the backend for an authentication URL built from the portal URL and the mobile number.
     * The stream runs on RxSchedulerHelper's schedulers and is disposed with the activity's
     * lifecycle through AutoDispose. Result code 0 logs success and passes result.data to
     * requestAuthUrl. Any other code, or an error in the stream, shows the failed state and logs
     * the reason.
     */
    fun fetchAuthUrl(portalUrl: String, mobile: String) {
        val t0 = System.currentTimeMillis()
        val logBundle = Bundle()
        RetrofitHelper.getInstance().apiService.generateMwdUrl(portalUrl, mobile)
            .compose(RetrofitHelper.checkResult())
            .compose(RxSchedulerHelper.applySchedulers())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ result ->
                if (result.code == 0) {
                    val authUrl = result.data
                    logBundle.putLong("spent", System.currentTimeMillis() - t0)
                    logBundle.putString("portalUrl", portalUrl)
                    logBundle.putString("mobile", mobile)
                    logBundle.putString("authUrl", authUrl)
                    AppLogger.trackModuleEvent("guestWifi", "getAuthUrl", "success", logBundle)
                    requestAuthUrl(authUrl)
                } else {
                    showConnectFailed()
                    logBundle.putLong("spent", System.currentTimeMillis() - t0)
                    logBundle.putString("portalUrl", portalUrl)
                    logBundle.putString("mobile", mobile)
                    logBundle.putInt("errorCode", result.code)
                    logBundle.putString("errorMsg", result.msg)
                    AppLogger.trackModuleEvent("guestWifi", "getAuthUrl", "failure", logBundle)
                }
            }, { e ->
                showConnectFailed()
                logBundle.putLong("spent", System.currentTimeMillis() - t0)
                logBundle.putString("portalUrl", portalUrl)
                logBundle.putString("mobile", mobile)
                logBundle.putString("errorMsg", e.stackTraceToString())
                AppLogger.trackModuleEvent("guestWifi", "getAuthUrl", "failure", logBundle)
            })
    }

    /**
     * Loads the user info. On code 0 it posts message 2 with the portal URL and the user's phone,
     * so the next step runs from the handler. Other codes and stream errors show failure and log
     * the code or the stack trace.
     */
    fun fetchMobileNumber(portalUrl: String) {
        val t0 = System.currentTimeMillis()
        val logBundle = Bundle()
        RetrofitHelper.getInstance().apiService.userInfo
            .compose(RetrofitHelper.checkResult())
            .compose(RxSchedulerHelper.applySchedulers())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                if (it.code == 0) {
                    handler.sendMessage(handler.obtainMessage(2, Pair(portalUrl, it.data.phone)))
                    logBundle.putLong("spent", System.currentTimeMillis() - t0)
                    AppLogger.trackModuleEvent("guestWifi", "getMobile", "success", logBundle)
                } else {
                    showConnectFailed()
                    logBundle.putLong("spent", System.currentTimeMillis() - t0)
                    logBundle.putInt("errorCode", it.code)
                    logBundle.putString("errorMsg", it.msg)
                    AppLogger.trackModuleEvent("guestWifi", "getMobile", "failure", logBundle)
                }
            }, {
                showConnectFailed()
                logBundle.putLong("spent", System.currentTimeMillis() - t0)
                logBundle.putString("errorMsg", it.stackTraceToString())
                AppLogger.trackModuleEvent("guestWifi", "getMobile", "failure", logBundle)
            })
    }

    /**
     * Re-enables the button so a tap can retry, and clears busy so the user can leave again.
     */
    fun showConnectFailed() {
        viewBinding.wifiConnectStatusText.text = getString(R.string.i18n_Pa361oWm_1639449646410_info)
        viewBinding.wifiConnectStatusIcon.setImageResource(R.drawable.guest_wifi_connect_failed)
        viewBinding.wifiConnectButton.text = getString(R.string.i18n_jFluwcQh_1639449646410_info)
        viewBinding.wifiConnectButton.isEnabled = true

        busy = false
    }

    /**
     * Shows the connected view and hides the button, since nothing is left to do; clearing busy
     * frees the back paths.
     */
    fun showConnectSuccess() {
        viewBinding.wifiConnectSuccessIcon.visibility = View.VISIBLE
        viewBinding.wifiConnectStatusText.text = getString(R.string.i18n_ESDroCBT_1639449646410_info)
        viewBinding.wifiConnectStatusIcon.setImageResource(R.drawable.guest_wifi_connect_success)

        viewBinding.wifiConnectTipText.visibility = View.GONE
        viewBinding.wifiSsidText.visibility = View.VISIBLE
        viewBinding.wifiSsidText.text = ""
        viewBinding.wifiConnectButton.visibility = View.GONE

        busy = false
    }

    /**
     * Shows failure and logs a finishConnecting failure timed from connectStartTime, as the
     * addNetwork failure path does.
     */
    fun finishConnectingWithFailure() {
        showConnectFailed()

        val logBundle = Bundle()
        logBundle.putString("ssid", "")
        logBundle.putLong("spent", System.currentTimeMillis() - connectStartTime)
        AppLogger.trackModuleEvent("guestWifi", "finishConnecting", "failure", logBundle)
    }

    /**
     * Inflates the binding before any view access, then wires the header and button, registers the
     * receiver, and records the location state that onStart compares against. initView runs last,
     * once every field it relies on is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityGuestWifiBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        StatusBarUtil.setDarkStatusBarIcons(this, false)

        viewBinding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                // Leaving is refused while a probe runs; the back key gets the same treatment in
                // onKeyUp.
                if (!busy) {
                    finish()
                }
            }
        })

        // One button serves three roles, chosen at each tap. While location services are off it
        // opens location settings; after a permission denial it opens this app's details page;
        // otherwise it asks for location permissions and starts the join once they are granted.
        viewBinding.wifiConnectButton.setOnClickListener {
            if (!isLocationServiceEnabled()) {
                try {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // NEW_TASK opens settings in its own task, and the catch covers devices
                    // without such a settings screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else if (permissionPending) {
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                // Location services are enabled here; ask for the location permissions.
                val shouldShowNotice = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                // The notice appears only when either location permission is missing, and both
                // callbacks hide it under the same condition.
                if (shouldShowNotice) {
                    PermissionHelper.showPermissionNotice(this, R.string.i18n_home_notice_access_01)
                }
                PermissionHelper.requestPermissionsForActivity(this,
                    PermissionHelper.getPermissionsForGroup(Manifest.permission_group.LOCATION),
                    object: PermissionHelper.PermissionCall {
                        override fun onPermissionGranted(permission: Permission) {
                            if (shouldShowNotice) {
                                PermissionHelper.hideNotification()
                            }
                            // A grant starts a real join with startConnect true, not only a probe.
                            updateConnectingView(true)
                        }

                        override fun onPermissionDenied(
                            fragmentManager: FragmentManager,
                            permission: Permission,
                            showRationale: Boolean
                        ) {
                            if (shouldShowNotice) {
                                PermissionHelper.hideNotification()
                            }
                            // From now on a tap opens app settings, because the system may no
                            // longer show the request.
                            permissionPending = true

                            viewBinding.wifiConnectStatusText.text = getString(R.string.i18n_908sr9l8_1639449646410_info)
                            viewBinding.wifiConnectStatusIcon.setImageResource(R.drawable.guest_wifi_connect_failed)

                            viewBinding.wifiConnectTipText.visibility = View.VISIBLE
                            val tipText = getString(R.string.i18n_Z8OjKyUD_1639449646410_info)
                            val parts = tipText.split("\n")
                            viewBinding.wifiConnectTipText.text = if (parts.size > 1) {
                                parts[0] + "\n" + parts[1]
                            } else {
                                parts[0]
                            }

                            viewBinding.wifiConnectButton.text = getString(R.string.i18n_98MnvpIY_1639449646410_info)
                        }
                    })
            }
        }

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        val filter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        registerReceiver(receiver, filter)

        // Recorded before initView so onStart sees no change on the first start and does not draw
        // twice.
        locationEnabled = isLocationServiceEnabled()

        initView()
    }

    override fun onDestroy() {
        // Pairs with registerReceiver in onCreate; unregistering before super keeps the receiver
        // from outliving the activity.
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the key-up while busy keeps the activity open during probing.
        if (keyCode == KeyEvent.KEYCODE_BACK && busy) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Runs when the user returns, for example from settings. A change in location services redraws
     * the screen, and so does a newly granted permission after a denial. The branches exclude each
     * other, so each start redraws at most once.
     */
    override fun onStart() {
        super.onStart()
        if (locationEnabled != isLocationServiceEnabled()) {
            locationEnabled = isLocationServiceEnabled()
            initView()
        } else if (permissionPending && hasFineLocationPermission()) {
            permissionPending = false
            initView()
        }
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG: String = GuestWifiActivity::class.java.simpleName
    }
}
