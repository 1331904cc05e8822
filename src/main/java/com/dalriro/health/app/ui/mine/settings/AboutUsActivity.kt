package com.dalriro.health.app.ui.mine.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.UpdateVersionBean
import com.dalriro.health.app.databinding.ActivityAboutUsBinding
import com.dalriro.health.app.delegate.DownloadController
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.WebViewActivity
import com.dalriro.health.app.ui.mine.update.UpdateDialogFragment
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.SpUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AboutUsActivity: BaseCoroutinesActivity() {

    private lateinit var binding: ActivityAboutUsBinding
    /**
     * Built lazily, so it is created only when onActivityResult first queues a download.
     */
    private val downloadController by lazy { DownloadController() }
    /**
     * Holds the result of the last checkVersionUpdate call; it stays null until a call returns
     * data, and each later call overwrites it, even with null.
     */
    private var updateInfo: UpdateVersionBean? = null
    /**
     * Never reset while this activity instance lives, so only the sixth tap flips the flag and
     * later taps just show toasts.
     */
    private var clickCount = 0
    private val clickThreshold = 6

    override fun getMainViewModel(): ViewModel? {
        return null
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.mWebsite.icon.visibility = View.GONE
        binding.mWechat.icon.visibility = View.GONE

        binding.mVersion.title.text = getString(R.string.i18n_version_number)
        // Shows the installed versionName followed by a fixed number in parentheses.
        binding.mVersion.value.text = "${packageManager?.getPackageInfo(packageName, 0)?.versionName}(226092901)"

        binding.mWebsite.title.text = getString(R.string.i18n_official_website)
        binding.mWechat.title.text = getString(R.string.i18n_wechat_official_account)

        binding.mWebsite.value.text = getString(R.string.i18n_official_website_url)
        binding.mWechat.value.text = getString(R.string.i18n_wechat_account_number)

        binding.mVersion.content.setOnClickListener {
            //网络请求更新接口
            checkVersionUpdate()
        }

        binding.mWebsite.content.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.clinic.example")
            startActivity(intent)
        }

        binding.mWechat.content.setOnClickListener {
        }

        binding.tvPrivacy01.setOnClickListener { //用户协议
            // The lang parameter comes from LanguageUtils.getWebCode(), so the page follows the
            // app language; the other two links build their URLs the same way.
            val url = EnvConfig.get().web.h5Host + "/userAgreement?lang=${LanguageUtils.getWebCode()}"
            val intent = Intent(this@AboutUsActivity, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", resources.getString(R.string.i18n_login_privacy_01))
            startActivity(intent)
        }

        binding.tvPrivacy02.setOnClickListener { //隐私政策
            val url = EnvConfig.get().web.h5Host + "/privacyPolicy?lang=${LanguageUtils.getWebCode()}"
            val intent = Intent(this@AboutUsActivity, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", resources.getString(R.string.i18n_login_privacy_02))
            startActivity(intent)
        }

        // Unlike the other two links, no title extra is passed here.
        binding.tvPrivacy03.setOnClickListener { //权益声明
            val url = EnvConfig.get().web.h5Host + "/rightAndDuty?lang=${LanguageUtils.getWebCode()}"
            val intent = Intent(this@AboutUsActivity, WebViewActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }

        binding.tvCopyright.setOnClickListener {
            clickCount++
            Toast.makeText(this, "Click ${clickThreshold - clickCount} more times, Debug Mode will visible or invisible", Toast.LENGTH_SHORT).show()
            // Toggle the network proxy flag once the click threshold is reached
            if (clickCount == clickThreshold) {
                val proxy = !SpUtils.getBoolean("NetworkProxy", false)
                SpUtils.putBoolean("NetworkProxy", proxy)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only RESULT_OK with request code 1 starts a download; any other pair matches no
            // branch and does nothing.
            resultCode == Activity.RESULT_OK && requestCode == 1 -> {
                // With no stored updateInfo nothing is queued; the file name embeds it.appVersion.
                updateInfo?.let {
                    downloadController.enqueueDownload("com.example.health.app_${it.appVersion}_.apk", it.appDownloadUrl)
                }
            }
        }
    }

    /**
     * 检查版本更新
     */
    private fun checkVersionUpdate() {
        // Any exception from the launched block, including one from the network call, lands here;
        // the handler switches to the UI thread to hide the loading indicator and toast the
        // message.
        val handler = CoroutineExceptionHandler { _, throwable ->
            runOnUiThread {
                dismissLoading()
                showToast(throwable.message)
            }
        }

        launch(handler) {
            showLoading()
            // blockingFirst blocks its thread, so it runs on the dispatcher from Dispatchers.IO and never
            // on the main thread.
            updateInfo = withContext(Dispatchers.IO) {
                RetrofitHelper.getInstance().apiService.getNewestVersion().compose(RetrofitHelper.checkResult()).blockingFirst().data
            }

            // Reached only when the call did not throw; null data shows the no-update tip instead
            // of the dialog.
            dismissLoading()
            updateInfo?.let {
                UpdateDialogFragment.showDialog(supportFragmentManager, it, true)
            } ?: showToast(resources.getString(R.string.i18n_app_update_tips_01))
        }
    }
}
