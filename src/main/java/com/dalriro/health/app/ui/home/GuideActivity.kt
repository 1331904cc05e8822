/*
 * Plays a looping background video behind a first-launch agreement panel and fills the panel with
 * Chinese and English policy text in which the three document titles are tappable links. The agree
 * button only slides the panel off screen, and the reject button closes every activity through
 * ActivityFinder. The enter button records launch flags and runs the SDK, session and config
 * initializers in sequence. It then shows a loading indicator for one second, opens MainActivity
 * (forwarding a matching deep link) and finishes itself. The back key is swallowed, so the screen
 * can only be left through these buttons.
 */
package com.dalriro.health.app.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.ViewModel
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.webapp.WebAppInitializer
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ActivityGuideBinding
import com.dalriro.health.app.dynamicconfig.DynamicConfigManager
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.ui.SystemWebViewActivity
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.v2.MainActivity
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.DeviceIdUtils
import com.dalriro.health.app.utils.cache.HomeCache
import com.dalriro.health.app.utils.sdkinit.PushInit
import com.dalriro.health.app.utils.sdkinit.UmengInit
import com.dalriro.health.app.utils.sdkinit.X5Init
import com.dalriro.health.app.utils.sdkinit.YouzanInit
import com.dalriro.health.app.widget.TextureVideoView
import java.util.Locale

class GuideActivity : BaseActivity() {
    /**
     * Assigned first in onCreate; every listener and the onPause/onResume callbacks read it, so
     * they all rely on onCreate having run.
     */
    private lateinit var binding: ActivityGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The URI built from the package name and the raw resource id lets the video view load the
        // clip bundled in the APK.
        binding.backgroundVideo.setDataSource(
            this,
            Uri.parse("android.resource://" + packageName + "/" + R.raw.bg_video_guide)
        )
        // CENTER_CROP fills the whole view and crops whatever overflows, so the video never leaves
        // empty bars.
        binding.backgroundVideo.scaleType = TextureVideoView.ScaleType.CENTER_CROP
        binding.backgroundVideo.isLooping = true
        binding.skipButton.setOnClickListener {
            // Turned off at once so that a second tap during the one-second delay cannot rerun the
            // initializers or start MainActivity twice.
            binding.skipButton.isClickable = false
            // Both flags are written before any initializer runs, so they are already stored even
            // if a later call throws.
            SpUtils.put("firstIn", true)
            SpUtils.put("isLaunched", true)
            //初始化X5和有赞
            X5Init.initX5(this)
            YouzanInit.initYouzan(this)
            //初始化推送
            PushInit.preparePush(this)
            PushInit.initPush()

            //初始化友盟
            UmengInit.initUmeng(this)
            WebAppInitializer.init()
            // 游客ID
            Session.deviceId = DeviceIdUtils.getDeviceId(this)

            //初始化配置
            DynamicConfigManager.loadConfigs()

            HomeCache.checkVersion(this)

            AppLogger.trackModuleEvent("application", "start", null, null)

            // The loading indicator covers the fixed one-second wait; Handler() binds to the
            // current thread's looper, which is the main thread inside a click listener.
            showLoading()
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    dismissLoading()
                    //进入app
                    val mainIntent = Intent(this@GuideActivity, MainActivity::class.java)
                    // Marks the MainActivity launch as coming from this guide screen.
                    mainIntent.putExtra("isFirst", true)
                    val data = intent.data
                    if (data != null) {
                        val host = data.toString()
                        // Only data whose full string starts with the app's scheme prefix is
                        // passed on; for example, a link starting with "https" is dropped and
                        // MainActivity opens without data.
                        if (host.startsWith("jiahuihealth")) {
                            mainIntent.data = data
                        }
                    }
                    startActivity(mainIntent)
                    // Finishing removes this screen from the back stack, so back from MainActivity
                    // does not return here.
                    finish()
                }
            }, 1000)

        }

        // The Y offset runs from 0 to 1.0 of the panel's own height, so the panel slides straight
        // down by its full height while X stays fixed.
        val slideOut =
            TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f)
        slideOut.duration = 240
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            // The translation only moves the drawing, so setting GONE at the end is what actually
            // removes the panel and its touch area.
            override fun onAnimationEnd(animation: Animation?) {
                binding.userAgreeLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}

        })

        binding.agreeText.setOnClickListener {
            // Disabled so that repeated taps do not restart the slide-out animation.
            binding.agreeText.isEnabled = false
            binding.agreeText.isClickable = false
            binding.userAgreeLayout.startAnimation(slideOut)
        }
        binding.rejectText.setOnClickListener { 
            binding.rejectText.isEnabled = false
            binding.rejectText.isClickable = false
            ActivityFinder.finishAll()
        }

        binding.userAgreeTitleZh.text = "欢迎使用蓝桥诊所APP"
        binding.userAgreeTitleZh.paint.isFakeBoldText = true

        binding.userAgreeTitleEn.text = "Welcome to Bluebridge Clinic APP"

        // Each %{var} placeholder is replaced by a bracketed document title, which
        // buildAgreementText turns into a colored link.
        binding.userAgreeContent1Zh.text = buildAgreementText(Locale.CHINA,"为了更好更便捷地为您提供服务，在您注册和使用“蓝桥诊所”时，请您充分了解和并知晓%{var}、%{var2}、%{var3}，在您查看并理解后，同意我们的政策内容，请点击同意并继续使用本软件；我们会不断完善技术安全管理，保护您的个人信息。","《蓝桥诊所用户须知》","《蓝桥隐私政策》","《患者权利与义务》")
        // Without LinkMovementMethod, taps never reach the ClickableSpans in the text.
        binding.userAgreeContent1Zh.movementMethod = LinkMovementMethod.getInstance()

        binding.userAgreeContent1En.text =  buildAgreementText(Locale.ENGLISH,"In order for us to provide better and more convenient services for you, when you register to use the \"Bluebridge Clinic\" APP, please make sure that you fully read and understand the %{var}, %{var2}, and %{var3}. If you agree to our policy after reading and understanding the above documents, please click Agree and continue to use this software. We will continue to improve our technical security management to protect your personal information.","User Instructions of Bluebridge Clinic","Bluebridge Clinic’s Privacy Policy","Rights and Obligations of Patients")
        binding.userAgreeContent1En.movementMethod = LinkMovementMethod.getInstance()

        binding.userAgreeContent2Zh.text = "更快速地找到产品和服务"
        binding.userAgreeContent2Zh.paint.isFakeBoldText = true

        binding.userAgreeContent2En.text = "Finding Products and Services Faster"

        binding.userAgreeContent3Zh.text = "为了您更便捷地迅速地找到服务，我们可能会记录您的搜索记录和浏览信息等"

        binding.userAgreeContent3En.text = "In order to help you to find your desired service more conveniently and quickly, we may record your search records and browsing information"

        binding.userAgreeContent4Zh.text = "更好地提供健康服务"

        binding.userAgreeContent4Zh.paint.isFakeBoldText = true

        binding.userAgreeContent4En.text = "Better Provision of Health Service"

        binding.userAgreeContent5Zh.text = "为了更好地提供预约和咨询服务，我们可能会收集您个人信息"

        binding.userAgreeContent5En.text = "In order to provide better appointment and consultation services, we may collect your personal information"

        binding.userAgreeContent6Zh.text = "便捷地预约和订单服务"

        binding.userAgreeContent6Zh.paint.isFakeBoldText = true

        binding.userAgreeContent6En.text = "Convenient Appointment and Ordering Service"

        binding.userAgreeContent7Zh.text = "为了您的预约和订单顺利的完成，我们可能会收集您预约和购买订单中的信息"
        binding.userAgreeContent7En.text = "For the smooth completion of your appointment and orders, we may collect the information which you enter in your appointment and purchase orders"

    }

    /**
     * Fills the three placeholders, converts the result with toHalfWidth, then attaches a click
     * span and a color span over each title. The replacement order is safe because "%{var}" cannot
     * match inside "%{var2}": the character after "var" there is "2", not "}".
     */
    private fun buildAgreementText(
        locale: Locale,
        textTemplate: String,
        userAgreeTitle: String,
        privacyPolicyTitle: String,
        rightsAndDutyTitle: String
    ):SpannableStringBuilder {
        val replaceText = textTemplate
            .replace("%{var}", userAgreeTitle,false)
            .replace("%{var2}",privacyPolicyTitle,false)
            .replace("%{var3}",rightsAndDutyTitle,false)

        var ssb = SpannableStringBuilder(StringUtils.toHalfWidth(replaceText))

        // All three spans build a URL from the H5 host, a page path and a lang value mapped from
        // the locale parameter. Because of this, the Chinese paragraph opens Chinese pages
        // whatever the system language is.
        val spanUserAgree = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url =
                    EnvConfig.getConfig().web.h5Host + "/userAgreement?lang=" + LanguageUtils.getLanguageValue(
                        "web_code",
                        locale.language
                    )
                val intent = Intent(this@GuideActivity, SystemWebViewActivity::class.java)
                intent.putExtra("url", url)
                this@GuideActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Overriding without calling super skips ClickableSpan's default link color and
                // underline; the color comes from the ForegroundColorSpans set below instead.
                ds.setUnderlineText(false)
            }
        }
        val spanPrivacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url =
                    EnvConfig.getConfig().web.h5Host + "/privacyPolicy?lang=" + LanguageUtils.getLanguageValue(
                        "web_code",
                        locale.language
                    )
                val intent = Intent(this@GuideActivity, SystemWebViewActivity::class.java)
                intent.putExtra("url", url)
                this@GuideActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }
        }
        val spanRightsAndDuty = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url =
                    EnvConfig.getConfig().web.h5Host + "/rightAndDuty?lang=" + LanguageUtils.getLanguageValue(
                        "web_code",
                        locale.language
                    )
                val intent = Intent(this@GuideActivity, SystemWebViewActivity::class.java)
                intent.putExtra("url", url)
                this@GuideActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }
        }

        // indexOf returns the first occurrence, so if a title text also appears earlier in the
        // template, its spans land on that earlier copy.
        val userAgreeStart = replaceText.indexOf(userAgreeTitle)
        val userAgreeEnd = userAgreeStart + userAgreeTitle.length
        val privacyPolicyStart = replaceText.indexOf(privacyPolicyTitle)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicyTitle.length
        val rightsAndDutyStart = replaceText.indexOf(rightsAndDutyTitle)
        val rightsAndDutyEnd = rightsAndDutyStart + rightsAndDutyTitle.length

        // If a title is not found, its start is -1 and setSpan throws. The catch keeps the spans
        // set before that point and still returns the text.
        try {
            //点击
            ssb.setSpan(
                spanUserAgree,
                userAgreeStart,
                userAgreeEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                spanPrivacyPolicy,
                privacyPolicyStart,
                privacyPolicyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                spanRightsAndDuty,
                rightsAndDutyStart,
                rightsAndDutyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            //设置颜色
            ssb.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                userAgreeStart,
                userAgreeEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A separate color span is needed because updateDrawState above leaves the paint color
            // unchanged.
            ssb.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                privacyPolicyStart,
                privacyPolicyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                rightsAndDutyStart,
                rightsAndDutyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ssb
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key release without calling super, so the default back
        // handling never runs and the agreement cannot be dismissed this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume ties video playback to the screen being in the
        // foreground.
        binding.backgroundVideo.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.backgroundVideo.play()
    }

    /**
     * Supplies no view model to BaseActivity; this screen keeps its state in views and the delayed
     * runnable.
     */
    override fun getMainViewModel(): ViewModel? {
        return null
    }


}
