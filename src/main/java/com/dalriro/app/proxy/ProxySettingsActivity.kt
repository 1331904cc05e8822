/*
 * Shows and edits a proxy configuration (protocol, host, port) and switches it on or off. onCreate
 * runs initView, which restores the fields and switch state from ProxyPreferences, before
 * setListeners, so restoring the switch fires no change event. Turning the switch on with all
 * three fields filled runs saveProxySettings and then fetchEnvAsync, which queries the proxy
 * service off the main thread and posts the returned environment name to envText. Turning it off
 * runs resetProxyState. The edit dialog validates host and port before filling the fields, and the
 * address and env rows copy or open the derived address.
 */
package com.dalriro.app.proxy

import com.dalriro.health.app.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * The activity is its own click listener; onClick dispatches by view id.
 */
class ProxySettingsActivity: AppCompatActivity(), View.OnClickListener {

    private var ivBack: AppCompatImageView? = null
    private var switchStatus: TextView? = null
    /**
     * These text views and the dialog can be read from outside but are assigned only here; they
     * stay null until initView or showProxyDialog runs.
     */
    var protocolText: TextView? = null
        private set
    var ipText: TextView? = null
        private set
    var portText: TextView? = null
        private set
    var envText: TextView? = null
        private set
    var addressText: TextView? = null
        private set
    private var layoutIp: LinearLayout? = null
    private var layoutEnv: LinearLayout? = null

    private var layoutAddress: LinearLayout? = null
    private var switchCompat: SwitchCompat? = null
    /**
     * Holds the most recently built dialog so its button callbacks can dismiss it; each
     * showProxyDialog call replaces it.
     */
    var dialogFragment: ProxyDialogFragment? = null
        private set

    private fun setListeners() {
        this.ivBack?.setOnClickListener(this)
        this.layoutIp?.setOnClickListener(this)
        this.layoutEnv?.setOnClickListener(this)
        this.layoutAddress?.setOnClickListener(this)
        // When the switch turns on while protocol, ip or port is empty, the dialog opens and the
        // switch is forced back off. That uncheck re-enters this listener with false, so
        // resetProxyState runs and disables the proxy.
        this.switchCompat?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (TextUtils.isEmpty(this.protocolText?.getText().toString()) || TextUtils.isEmpty(
                        this.ipText?.getText().toString()
                    ) || TextUtils.isEmpty(
                        this.portText?.getText().toString()
                    )
                ) {
                    this.statusText?.setText("未连接")
                    this.statusText?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.black
                        )
                    )
                    this.showProxyDialog()
                    proxySwitch?.setChecked(false)
                    return@setOnCheckedChangeListener
                }
                // All fields are filled, so they are stored and applied first, then the current
                // environment is looked up in the background.
                this.saveProxySettings()
                this.fetchEnvAsync(this)
                return@setOnCheckedChangeListener
            }
            this.resetProxyState()
        }
    }

    /**
     * Accepts either a dotted IPv4 address or a host name; the string passes if it fully matches
     * either pattern.
     */
    private fun isValidHost(ip: String): Boolean {
        val ipv4Pattern = Pattern.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b")
        val ipv4Matcher = ipv4Pattern.matcher(ip)
        // A host name needs at least two labels of up to 63 letters, digits or hyphens, each label
        // starting with a letter or digit, and may end with a dot; "proxy.local" passes and
        // "localhost" fails.
        val hostNamePattern = Pattern.compile("[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\\.?")
        val hostNameMatcher = hostNamePattern.matcher(ip)
        return ipv4Matcher.matches() || hostNameMatcher.matches()
    }

    /**
     * Passes only a non-empty string made entirely of digits: "8888" passes, while "88a" and ""
     * fail.
     */
    private fun isValidPort(port: String): Boolean {
        val pattern = Pattern.compile("\\d+")
        val matcher = pattern.matcher(port)
        return matcher.matches()
    }

    /**
     * Does nothing while the switch is off; otherwise asks ProxyConfigurator to open the proxy
     * page and shows a toast when that call returns false.
     */
    private fun checkBrowserAvailable() {
        if (switchCompat?.isChecked == false) {
            return
        }
        if (!ProxyConfigurator.openProxyInBrowser(this)) {
            Toast.makeText(this, "链接错误或无浏览器", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the current field texts and hands them to ProxyConfigurator to store and enable. It
     * then mirrors them into ProxyPreferences under "protocol", "ip" and "port" so initView can
     * restore them, and marks the status as connected.
     */
    private fun saveProxySettings() {
        ProxyConfigurator.saveProxyPrefs(this, protocolText?.text.toString(), ipText?.text.toString(), portText?.text.toString())
        ProxyConfigurator.enableProxy(this, ipText?.text.toString(), portText?.text.toString())
        ProxyPreferences.putString(
            this,
            "protocol",
            protocolText?.getText().toString()
        )
        ProxyPreferences.putString(
            this,
            "ip",
            ipText?.getText().toString()
        )
        ProxyPreferences.putString(
            this,
            "port",
            portText?.getText().toString()
        )
        this.switchStatus?.setText("已连接")
        this.switchStatus?.setTextColor(ContextCompat.getColor(this, R.color.teal_200))
    }

    /**
     * Builds a fresh dialog on every call with left and right buttons; the left one only
     * dismisses.
     */
    private fun showProxyDialog() {
        val builder = ProxyDialogFragment.Builder()
        builder.setLeftClickListener { _ ->
            this.dialogFragment?.dismiss()
        }
        builder.setConfirmListener { _, requestProtocol, requestIp, requestPort ->
            this.dialogFragment?.dismiss()
            // The dialog is already dismissed, so invalid input is dropped with a toast and
            // nothing is stored.
            if (!this.isValidHost(requestIp) || !this.isValidPort(requestPort)) {
                Toast.makeText(this, "ip或port格式错误", Toast.LENGTH_SHORT).show()
                return@setConfirmListener
            }

            // Valid input updates the stored values and the shown fields, but the proxy is applied
            // only later, when saveProxySettings runs from the switch.
            ProxyConfigurator.saveProxyPrefs(this, requestProtocol, requestIp, requestPort)
            this.protocolText?.setText(requestProtocol)
            this.ipText?.setText(requestIp)
            this.portText?.setText(requestPort)
            this.addressText?.setText(buildProxyAddress() + "/data.html")
        }
        builder.setLeftText("取消")
        builder.setRightText("保存")
        builder.setRightTextColor("#48C9EF")
        builder.setLeftTextColor("#999999")
        this.dialogFragment = builder.build()
        this.dialogFragment?.showDialog(this.supportFragmentManager)
    }

    private fun initView() {
        ivBack = findViewById<AppCompatImageView>(R.id.iv_back)
        switchStatus = findViewById<TextView>(R.id.tv_switch_status)
        protocolText = findViewById<TextView>(R.id.tv_protocol)
        ipText = findViewById<TextView>(R.id.tv_ip)
        portText = findViewById<TextView>(R.id.tv_port)
        envText = findViewById<TextView>(R.id.tv_env)
        addressText = findViewById<TextView>(R.id.tv_address)
        layoutIp = findViewById<LinearLayout>(R.id.layout_ip)
        layoutEnv = findViewById<LinearLayout>(R.id.layout_env)
        layoutAddress = findViewById<LinearLayout>(R.id.layout_address)
        switchCompat = findViewById<SwitchCompat>(R.id.switch_compat)
        // The switch is set before setListeners attaches its listener, so this restore does not
        // trigger the enable or reset path.
        this.switchCompat?.isChecked = ProxyPreferences.getBoolean(this, "proxy")
        this.ipText?.text = ProxyPreferences.getString(this, "ip")
        this.protocolText?.text = ProxyPreferences.getString(this, "protocol")
        this.portText?.text = ProxyPreferences.getString(this, "port")

        // The env and address rows are filled only when all three stored values are non-empty.
        if (!TextUtils.isEmpty(this.protocolText?.getText().toString()) && !TextUtils.isEmpty(
                this.ipText?.getText().toString()
            ) && !TextUtils.isEmpty(
                this.portText?.getText().toString()
            )
        ) {
            this.envText?.text = ProxyConfigurator.getCurrentEnv(this)
            this.addressText?.text = this.buildProxyAddress() + "/data.html"
        }
        // A switch restored as on with complete fields re-applies the proxy and refreshes the
        // environment, the same as turning the switch on by hand.
        if (switchCompat?.isChecked == true) {
            if (!TextUtils.isEmpty(this.protocolText?.getText().toString()) && !TextUtils.isEmpty(
                    this.ipText?.getText().toString()
                ) && !TextUtils.isEmpty(
                    this.portText?.getText().toString()
                )
            ) {
                this.saveProxySettings()
                this.fetchEnvAsync(this)
                return
            }
        }
        switchCompat?.isChecked
    }

    /**
     * Marks the status as not connected, disables the proxy and unchecks the switch. When the
     * switch is already unchecked, setting false again raises no further change event.
     */
    private fun resetProxyState() {
        this.switchStatus?.setText("未连接")
        this.switchStatus?.setTextColor(ContextCompat.getColor(this, R.color.black))
        ProxyConfigurator.disableProxy(this)
        this.switchCompat?.isChecked = false
    }

    private fun buildProxyAddress(): String {
        if (!TextUtils.isEmpty(ipText?.getText().toString()) && !TextUtils.isEmpty(
                portText?.getText().toString()
            )
        ) {
            val stringBuilder = StringBuilder()
            return stringBuilder.append(protocolText?.getText()).append(ipText?.getText()).append(':')
                    .append(portText?.getText())
                    .toString()
        }
        return ""
    }

    /**
     * 异步调用URL
     */
    private fun fetchEnvAsync(context: Context) {
        // Each call creates its own single-thread executor to run one fetchEnv task.
        val fixedThreadPool: ExecutorService = Executors.newSingleThreadExecutor()
        fixedThreadPool.submit(Runnable {
            try {
                fetchEnv(context, this)
            } catch (e: IOException) {
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "代理服务异常，请查看代理服务是否部署",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
        fixedThreadPool.shutdown()
    }

    /**
     * 请求代理服务获取当前环境
     */
    private fun fetchEnv(
        context: Context,
        activity: ProxySettingsActivity
    ) {
        val urlAddress = "http://proxy-console.example:80/cgi-bin/get-env"
        val url = URL(urlAddress)
        // The request runs on the executor thread; the 30000 ms read timeout bounds how long it
        // waits for the response body.
        val httpConnection = url.openConnection() as HttpURLConnection
        httpConnection.requestMethod = "GET"
        httpConnection.readTimeout = 30000
        httpConnection.connect()
        val respCode = httpConnection.responseCode
        // Only status 200 counts as success; any other code logs the response message and shows a
        // toast on the UI thread.
        if (respCode == 200) {
            val inputStream = httpConnection.inputStream
            val result = ProxyConfigurator.readStreamToString(inputStream)
            ProxyLog.error("networkProxyUtils", "result=============$result")
            // The raw body is stored first and parsed afterwards on the UI thread, because parsing
            // writes to envText.
            ProxyConfigurator.saveEnvFromJson(context, result)
            activity.runOnUiThread {
                try {
                    parseEnvResponse(
                        result,
                        activity
                    )
                } catch (e: JSONException) {
                    ProxyLog.error("networkProxyUtils", "curEnv parse error: ${e.message}")
                }
            }
        } else {
            ProxyLog.debug(httpConnection.responseMessage)
            activity.runOnUiThread {
                Toast.makeText(
                    activity,
                    "代理服务异常，请查看代理服务是否部署",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * json解析 获取curEnv
     *
     * @throws JSONException
     */
    private fun parseEnvResponse(
        result: String,
        activity: ProxySettingsActivity
    ) {
        // Expects a JSON object with a string "curEnv"; a body that is not JSON or lacks that key
        // throws JSONException.
        val jsResp =
            JSONObject(result)
        activity.envText?.text = jsResp.getString("curEnv")
    }

    //通过代码形式来设置沉浸式状态栏
    fun setStatusBarColor(colorId: Int) {
        // Clearing the translucent flag and enabling system-bar drawing lets statusBarColor take
        // effect. onCreate calls this before setContentView.
        val window = window
        //取消状态栏透明
        window.clearFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置状态栏颜色
        window.statusBarColor = ContextCompat.getColor(this, colorId)
    }

    /**
     * Returns the same view as switchStatus.
     */
    val statusText: TextView?
        get() = switchStatus

    override fun onClick(v: View?) {
        val id: Int? = v?.id
        if (id != null && id == R.id.iv_back) {
            onBackPressed()
        } else if (id != null && id == R.id.layout_ip) {
            showProxyDialog()
        } else if (id != null && id == R.id.layout_env) {
            // The env row opens the proxy page only when an address can be built; otherwise it
            // shows the same toast as a failed open.
            if (!TextUtils.isEmpty(this.buildProxyAddress())) {
                checkBrowserAvailable()
            } else {
                Toast.makeText(this, "链接错误或无浏览器", Toast.LENGTH_SHORT).show()
            }
        } else if (id != null && id == R.id.layout_address) {
            // An empty address copies nothing and shows no toast.
            if (!TextUtils.isEmpty(addressText?.getText().toString())) {
                copyToClipboard(addressText?.getText().toString())
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 复制文字到剪切板
    fun copyToClipboard(
        content: String?
    ) {
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip carries the text under the label "params".
        val clipData = ClipData.newPlainText("params", content)
        clipboard.setPrimaryClip(clipData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.white_gray)
        setContentView(R.layout.settings_proxy_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initView()
        setListeners()
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to the activity while the switch is on and the fields are filled only
        // refreshes the environment; the proxy is not re-applied here.
        if (switchCompat?.isChecked == true) {
            if (!TextUtils.isEmpty(this.protocolText?.getText().toString()) && !TextUtils.isEmpty(
                    this.ipText?.getText().toString()
                ) && !TextUtils.isEmpty(
                    this.portText?.getText().toString()
                )
            ) {
                this.fetchEnvAsync(this)
            }
        }
    }

    /**
     * Exposes the switch view; the switch listener uses it to force the switch off.
     */
    val proxySwitch: SwitchCompat?
        get() = switchCompat
}
