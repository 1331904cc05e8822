/*
 * Shows a doctor's detail page, backed by DoctorDetailViewModel. The launching intent is loaded
 * into the view model, and the view model's LiveData drives the follow toast, the bottom booking
 * card, the price line and the expand button. initView sets up the headers, list layouts and
 * bottom buttons, and reads the view model's language into the locale field; getLocaleString
 * lookups and the share calls then use that field. Scroll position switches the status bar mode
 * and fades in the doctor header. Sharing opens a dialog: scene 0 sends a WeChat mini program with
 * a bitmap captured from the root layout, and other scenes share an image with an H5 link.
 */
package com.dalriro.health.app.ui.appointment.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.BR
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.ShareBean
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.databinding.ActivityDoctorDetailBinding
import com.dalriro.health.app.ext.getLocaleString
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.appointment.viewModel.DoctorDetailViewModel
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.ui.report.activity.BaseDataBindLangActivity
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DataRepository
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ShareUtils
import com.dalriro.health.app.utils.StatusBarUtil
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.webapp.WebAppEvent
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.header.CommonHeaderListener
import com.dalriro.health.app.wxapi.WXEntryActivity
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 在线问诊医生详情
 */
class DoctorDetailActivity : BaseDataBindLangActivity<ActivityDoctorDetailBinding>() {

    /**
     * Binding variable id under which the view model is set into the layout; exposed through
     * variableId.
     */
    private val viewModelVariableId = BR.doctorDetailViewModelId


    /**
     * viewModels() scopes the view model to this activity, so its LiveData survives configuration
     * changes.
     */
    override val viewModel: DoctorDetailViewModel by viewModels()

    override val layoutResId = R.layout.activity_doctor_detail

    override val variableId = viewModelVariableId

    /**
     * Stays null when viewModel.language is null, and getLocaleString then receives a null locale.
     */
    private var locale: Locale? = null

    override fun initData() {
        viewModel.refresh()
    }

    override fun initEvents() {
        super.initEvents()
        // Every scroll change re-runs the header and status bar logic with the new vertical
        // offset.
        viewBind.nestedScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> updateScrollState(scrollY) })
        viewBind.btnLanguage.onSingleClick {
            showLanguagePicker(this@DoctorDetailActivity, null)
        }
        //  问诊
        viewBind.btnService.onSingleClick {
            val doctor = Doctor()
            doctor.doctorName = viewModel.doctorName.value
            doctor.doctorImageUrl = viewModel.doctorImage.value
            doctor.doctorId = viewModel.doctorId
            RnUtil.getInstance().openOnlineConsultation()
        }
        viewBind.llFocus.onSingleClick {
            // toggleFollow runs only inside the block passed to the login check.
            Session.checkLoginActivityBlock(this@DoctorDetailActivity, true) {
                viewModel.toggleFollow()
            }
        }
        viewBind.tvShare.onSingleClick {
            shareDoctor()
        }
        viewBind.tvDoctorBtn.onSingleClick {
            // Passes the doctor, department, site and hospital ids as named parameters to the
            // "appointmentDoctor" route.
            this@DoctorDetailActivity.jumpToRouterWithParams("appointmentDoctor", "doctorId" to viewModel.doctorId, "cmsDepartmentId" to viewModel.departmentId, "siteCode" to viewModel.siteCode, "cmsHospitalId" to viewModel.hospitalId)
        }
        // Bus observers use this activity as lifecycle owner, so they stop with it.
        observeLiveData()
        // 关注成功提示
        viewModel.followChangeEvent.observe(this, Observer { follow ->
            if (follow == null) return@Observer
            // A false value shows the cancel layout as a toast and true shows the result layout;
            // null was already ignored.
            if (!follow) {
                ToastUtils.showLayoutToastAt(this@DoctorDetailActivity, R.layout.layout_follow_cancel_view)
            } else {
                ToastUtils.showLayoutToastAt(this@DoctorDetailActivity, R.layout.layout_follow_result_view)
            }
        })
        // showFlag is observed only if doctorDetailType is already 1 when this runs; a later
        // change to 1 registers nothing.
        if (viewModel.doctorDetailType.value != null && viewModel.doctorDetailType.value == 1) {
            viewModel.showFlag.observe(this, Observer { isShow ->
                if (isShow >= 0) {
                    if (isShow != 0) {
                        viewBind.bottomAppointCard.visibility = View.VISIBLE
                    } else {
                        viewBind.bottomAppointCard.visibility = View.GONE
                    }
                    viewBind.bottomAppointGroup.visibility = View.VISIBLE
                }
            })
        }
        // The price line gets a prefix from reserveState, which is read when the price changes
        // rather than observed: 3 adds the full string plus ") ", 4 adds the not-on-duty string
        // plus ") ", and other states add nothing. With state 4 and price "50" the text becomes
        // that string, then ") 50".
        viewModel.price.observe(this, Observer { price ->
            var statusPrefix = ""
            if (viewModel.reserveState.value == 3) {
                statusPrefix = statusPrefix + this.getLocaleString(locale, R.string.i18n_appt_full) + ") "
            } else if (viewModel.reserveState.value == 4) {
                statusPrefix = statusPrefix + this.getLocaleString(locale, R.string.i18n_not_on_duty) + ") "
            }
            viewBind.onlineConsultPriceText.text = "$statusPrefix$price"
        })

        // True shows the open drawable with the collapse label, and false shows the close drawable
        // with the expand label.
        viewModel.openIntroduce.observe(this, Observer { isOpen ->
            if (isOpen) {
                viewBind.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@DoctorDetailActivity, R.drawable.doctor_btn_open), null)
                viewBind.tvExpand.text = this.getLocaleString(locale, R.string.i18n_collapse)
            } else {
                viewBind.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@DoctorDetailActivity, R.drawable.doctor_btn_close), null)
                viewBind.tvExpand.text = this.getLocaleString(locale, R.string.i18n_expand)
            }
        })
    }

    override fun readArguments(savedInstanceState: Bundle?) {
        // Only the intent is read; savedInstanceState is not used.
        viewModel.loadFromIntent(intent)
    }

    override fun initView() {
        // Both headers send the left click to onBackPressed; center and right clicks keep the
        // interface defaults.
        viewBind.headerDefault.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onCenterClick() {
                super.onCenterClick()
            }

            override fun onRightClick() {
                super.onRightClick()
            }
        })
        viewBind.headerDoctor.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onCenterClick() {
                super.onCenterClick()
            }

            override fun onRightClick() {
                super.onRightClick()
            }
        })
        // One listener serves both bottom buttons, dispatched on the clicked view's id.
        viewBind.setLn(View.OnClickListener {
            when (it.id) {
                R.id.bottom_advice_btn -> {
                    val bundle = Bundle()
                    // onlineType is sent as its string form, e.g. 1 becomes "1".
                    bundle.putString("showTitleBar", "")
                    bundle.putInt("cmsDepartmentId", viewModel.departmentId)
                    bundle.putInt("doctorId", viewModel.doctorId)
                    bundle.putString("visitDate", viewModel.visitDate)
                    bundle.putString("onlineType", viewModel.onlineType.toString())
                    // Locale equality is exact, so lang is added only when locale equals
                    // Locale.JAPANESE ("ja") or Locale.KOREA ("ko_KR") as a whole.
                    if (locale == Locale.JAPANESE || locale == Locale.KOREA) {
                        bundle.putString("lang", viewModel.language)
                    }
                    // The LoginIntent carries the same web app id, path and bundle as the start
                    // call inside the block.
                    Session.checkLoginWithActivity(this@DoctorDetailActivity, true, LoginIntent(WebAppId.ONLINE_HEALTH_ADVISORY, "onlineAppointment/confirming", bundle)) {
                        WebAppNavigator.startWebApp(WebAppId.ONLINE_HEALTH_ADVISORY, "onlineAppointment/confirming", bundle)
                    }
                }
                R.id.bottom_appoint_btn -> {
                    jumpToRouterWithParams("departmentRNPage")
                }
            }
        })

        // Enabled only when reserveState is 5 at this moment; later state changes do not update
        // it.
        viewBind.llAction.isEnabled = viewModel.reserveState.value == 5
        // The follow row shows for doctorDetailType 0 or 2 and is gone for null or any other
        // value.
        viewBind.llFocus.visibility = if (viewModel.doctorDetailType.value == null || viewModel.doctorDetailType.value != 0) {
            if (viewModel.doctorDetailType.value != null && viewModel.doctorDetailType.value == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.VISIBLE
        }
        // Hidden at first; only the showFlag observer makes it visible again.
        viewBind.bottomAppointGroup.visibility = View.GONE
        // Visible only for type 0; INVISIBLE keeps the button's space in the layout for all other
        // values.
        viewBind.tvDoctorBtn.visibility = if (viewModel.doctorDetailType.value == null || viewModel.doctorDetailType.value != 0) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // onlineType 1 picks the first string and every other value the second; the Japanese and
        // Korean branch below overrides this text.
        viewBind.onlineConsultText.text = if (viewModel.onlineType == 1) {
            getString(R.string.i18n_Un0APZz0_1662515059006_info)
        } else {
            getString(R.string.i18n_sig1106J_1662515020955_info)
        }

        // The draggable area covers the full screen width and height, since both dp2px(0f) offsets
        // are zero.
        viewBind.dragView.setDraggableRect(Rect(0, DensityUtils.dp2px(0f).toInt(), DensityUtils.getScreenWidth(), (DensityUtils.getScreenHeight(this@DoctorDetailActivity) - DensityUtils.dp2px(0f)).toInt()))

        viewBind.rvDepart.setHasFixedSize(true)
        // Department items flow left to right and wrap onto new rows from the start edge.
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.FLEX_START
        viewBind.rvDepart.layoutManager = manager
        // A transparent 6dp divider spaces the hospital list items.
        val decoration: HorizontalDividerItemDecoration = HorizontalDividerItemDecoration.Builder(this).run {
            color(R.color.transparent)
            size(DensityUtils.dp2px(6f).toInt())
            build()
        }
        viewBind.rvHospital.addItemDecoration(decoration)
        // Applies the header state for an unscrolled page before any scroll event arrives.
        updateScrollState(0)
        if (viewModel.language != null) {
            // Only the part before the first "_" is kept, e.g. "ja_JP" becomes "ja"; a string with
            // no "_" is used whole.
            val language = viewModel.language!!.split("_")[0]
            locale = LanguageUtils.toLocale(language)
            // Japanese and Korean hide the language picker and relabel these texts through the
            // parsed locale instead of the app resources.
            if (locale == Locale.JAPANESE || locale == Locale.KOREA) {
                viewBind.igLanguageBg.visibility = View.GONE
                viewBind.btnLanguage.visibility = View.GONE
                viewBind.tvShare.text = this.getLocaleString(locale, R.string.i18n_share)
                viewBind.tvExpertDescribeLabel.text = this.getLocaleString(locale, R.string.i18n_expertise)
                viewBind.tvIntroduceLabel.text = this.getLocaleString(locale, R.string.i18n_ribqsE4f_1630404432067_info)
                viewBind.tvBottomButton.text = this.getLocaleString(locale, R.string.i18n_fhmWIHti_1630404432062_info)
                viewBind.onlineConsultText.text = if (viewModel.onlineType == 1) {
                    this.getLocaleString(locale, R.string.i18n_Un0APZz0_1662515059006_info)
                } else {
                    this.getLocaleString(locale, R.string.i18n_sig1106J_1662515020955_info)
                }
            }
        }
    }

    private fun observeLiveData() {
        LiveEventBus.get<Boolean>("userIsLogin").observe(this, Observer {
            // Only an explicit true reloads the data; false or null is ignored.
            if (it == true) {
                viewModel.refresh()
            }
        })
        LiveEventBus.get<Pair<Int, Boolean>>("doctor_follow_change").observe(this, Observer {
            if (it == null) return@Observer
            val doctorId = it.first
            // The pair is (doctorId, followed), e.g. (12, true) updates follow only on the page
            // for doctor 12.
            if (viewModel.doctorId == doctorId) {
                viewModel.follow.value = it.second
            }
        })
        LiveEventBus.get<WebAppEvent>("WebAppEvent").observe(this@DoctorDetailActivity, Observer { event ->
            when (event?.type) {
                "onlineHealthAdvisoryBackHome" -> {
                    finish()
                }
            }
        })
    }

    private fun updateScrollState(scrollY: Int) {
        // Posting defers the work until after layout, so header heights and viewBg.top are
        // measured values.
        viewBind.viewBg.post {
            val last = viewModel.boolFlag.value
            // Uses headerDefault's height, falling back to headerDoctor when the default header
            // measures 0.
            val titleHeight = if (viewBind.headerDefault.height > 0) {
                viewBind.headerDefault.height
            } else {
                viewBind.headerDoctor.height
            }
            val tabHeight = viewBind.viewBg.top
            // With viewBg.top 600 and a title of 150, current turns true at scrollY 450 or more.
            val current = scrollY >= (tabHeight - titleHeight)
            // The status bar and flag change only on a transition, not on every scroll event.
            if (last != current) {
                viewModel.boolFlag.value = current
                StatusBarUtil.setDarkMode(this@DoctorDetailActivity, current)
            }
            // With top 600 and scrollY 450 the proportion is 0.75. A top of 0 yields Infinity or
            // NaN, and both fail the range check below.
            val proportion = scrollY.toFloat() / tabHeight
            AppLogger.logErrorTagged("scrollTopTag", proportion.toString())
            // Alpha changes only while past the threshold and while the proportion is in (0, 1].
            if (current && proportion <= 1 && proportion > 0) {
                viewBind.headerDoctor.alpha = proportion
            }
        }
    }

    /**
     * Produces a square RGB_565 bitmap, with no alpha channel, whose side is clRoot's width.
     * createBitmap throws if that width is still 0, i.e. before layout.
     */
    private fun captureBitmap(): Bitmap {
        val container = viewBind.clRoot
        val destBitmap = Bitmap.createBitmap(container.width, container.width, Bitmap.Config.RGB_565)
        val scrollView = viewBind.clRoot;
        // 创建一个画布，将scrollView绘制在上面，bitmap就是最终截出来的图片了
        val canvas = Canvas(destBitmap)
        canvas.translate(-scrollView.scrollX.toFloat(), (-scrollView.scrollX).toFloat())
        scrollView.draw(canvas)
        return destBitmap
    }

    private fun shareDoctor() {
        // 跳转分享dialog
        com.dalriro.health.app.utils.ShareUtils.showShareDialog(this, "", object : ItemClickListener<ShareBean> {
            override fun onItemClick(view: View, position: Int, data: ShareBean?) {
                if (data == null) return
                // Falls back to the current app language when no locale language is stored.
                var accountLang = LanguageUtils.getLocaleLanguage(this@DoctorDetailActivity)
                if (accountLang == null) {
                    accountLang = LanguageUtils.getCurrentLanguage()
                }
                val shareTitle: StringBuilder = StringBuilder()
                shareTitle.append(viewModel.doctorName.value ?: "")
                // Scene 0 shares to the mini program with only the doctor's name as title, before
                // the title and app name are appended.
                if (data.shareScene == 0) {
                    shareToMiniProgram(shareTitle.toString())
                    return
                }
                if (!viewModel.title.value.isNullOrEmpty()) {
                    shareTitle.append("-").append(viewModel.title.value)
                }
                // Other scenes get a title such as "name-title-app name", or "name-app name" when
                // the title is empty.
                shareTitle.append("-").append(getString(R.string.i18n_dalriro_health))
                DataRepository.getInstance().requestData(viewModel.doctorName.value, 4)
                // The locale is stored on WXEntryActivity before the share call.
                WXEntryActivity.shareLocale = locale
                // The H5 link carries the doctor id, the web code of the account language and the
                // site code.
                WeChatHelper.getInstance().shareImageFromUrl(0, "${EnvConfig.getInstance().web.h5Host}/share/doctorDetail?doctorId=${viewModel.doctorId}&lang=${LanguageUtils.getWebCode(accountLang)}&siteCode=${viewModel.siteCode}",
                    shareTitle.toString(), viewModel.expertDescribe.value, viewModel.doctorImage.value, data.shareScene)
            }
        }, locale)
    }

    private fun shareToMiniProgram(title: String) {
        showLoading()
        // Type 1 opens the online consult page with the department id; null and every other type
        // open the doctor info page with the site code.
        val path = if (viewModel.doctorDetailType.value == null || viewModel.doctorDetailType.value != 1) {
            "/pages/doctor_detail/doctor_info_detail/main" +
                "?cmsDoctorId=${viewModel.doctorId}&siteCode=${viewModel.siteCode}"
        } else {
            "/pages/online/consult/doctor_info_detail/main" +
                "?cmsDoctorId=${viewModel.doctorId}&cmsDepartmentId=${viewModel.departmentId}"
        } // 目标路径
        // lifecycleScope cancels this work when the activity is destroyed; the loading indicator
        // shown above is dismissed before the share call.
        lifecycleScope.launch {
            // The view is drawn on the main thread, as views are not safe to draw from another.
            val thumBmp = captureBitmap()
            dismissLoading()
            WXEntryActivity.shareLocale = locale
            WeChatHelper.getInstance().shareMiniProgram(path, title, viewModel.expertDescribe.value, thumBmp)
        }
    }
}
