/*
 * Exposes native Android pickers, dialogs and share flows to web-page calls. handleMethod routes
 * each method name to a private handler, and getMethodNames reports the same sixteen names. Each
 * handler reads loosely typed entries from the params map, using plain Kotlin casts or fastjson
 * objects, and checks the entries it requires. It then builds its widget and answers through
 * resultCallback. Picker-style handlers wait for the user to select or cancel and map a cancel to
 * E_CANCEL_ERROR, while show-only handlers report success as soon as their dialog is shown. Most
 * handlers cast the activity to FragmentActivity to reach its fragment manager or lifecycle scope.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.QrCodeDetail
import com.dalriro.health.app.bean.ShareBean
import com.dalriro.health.app.bean.region.CityResultModel
import com.dalriro.health.app.bean.region.RegionResultModel
import com.dalriro.health.app.bean.request.WechatQrCode
import com.dalriro.health.app.ext.getLocaleString
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.ui.home.v3.GuidelineOMODialogFragment
import com.dalriro.health.app.ui.login.CountryRegionDialogFragment
import com.dalriro.health.app.ui.medication.MedicationInquiryDialogFragment
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineAuthHelper
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.CheckInVisitCodeBean
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.CheckInVisitCodeDialogFragment
import com.dalriro.health.app.ui.sign.weight.SignCodeFragment
import com.dalriro.health.app.utils.DateFormatUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LoadingDialogManager
import com.dalriro.health.app.utils.ShareUtils
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.widget.alphaselectpop.SimpleData
import com.dalriro.health.app.widget.calendar.DatePickerPopWindow
import com.dalriro.health.app.widget.dialog.CommonSelectPop
import com.dalriro.health.app.widget.dialog.CountryRegionSelectPop
import com.dalriro.health.app.widget.dialog.FilmScanShareDialog
import com.dalriro.health.app.widget.dialog.MultiChoiceDialogFragment
import com.dalriro.health.app.widget.dialog.PatientListDialog
import com.dalriro.health.app.widget.dialog.PopItem
import com.dalriro.health.app.widget.region.RegionSelectBottomDialog
import com.dalriro.health.app.widget.region.OnRegionCurrentListener
import com.dalriro.health.app.widget.region.listener.OnSelectCancelListener
import com.dalriro.health.app.widget.timeSelect.TimeSelectBottomDialog
import com.dalriro.health.app.widget.timeSelect.OnTimeBottomSelectListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 原生 UI 组件 Service 实现
 */
class NativeUIService : WebServiceHandler() {
    /**
     *  处理业务方法
     */
    override fun handleMethod(method: String, params: Map<String, Any?>, activity: Activity, resultCallback: ResultCallback) {
        // Matching is by exact method name. A name not listed here matches no branch, so
        // resultCallback is never called for it. When adding a handler, keep this list and
        // getMethodNames in step.
        when (method) {
            "showDatePicker" -> showDatePicker(params, activity, resultCallback)
            "showMonthView" -> showMonthView(params, activity, resultCallback)
            "showRegionPicker" -> showRegionPicker(params, activity, resultCallback)
            "showCountryPicker" -> showCountryPicker(params, activity, resultCallback)
            "showCountryOrRegionPicker" -> showCountryOrRegionPicker(params, activity, resultCallback)
            "showFamilyPicker" -> showFamilyPicker(params, activity, resultCallback)
            "showActionSheet" -> showActionSheet(params, activity, resultCallback)
            "showOmoCodeDialog" -> showOmoCodeDialog(params, activity, resultCallback)
            "showOmoCodeListDialog" -> showOmoCodeListDialog(params, activity, resultCallback)
            "showVideoChannelView" -> showVideoChannelView(params, activity, resultCallback)
            "showMedicalImageShareView" -> showMedicalImageShareView(params, activity, resultCallback)
            "showMrnDialog" -> showMrnDialog(params, activity, resultCallback)
            "showMrnListDialog" -> showMrnListDialog(params, activity, resultCallback)
            "guidelineAuthCheck" -> guidelineAuthCheck(params, activity, resultCallback)
            "showCheckInDialog" -> showCheckInDialog(params, activity, resultCallback)
            "showMultiChoiceDialog" -> showMultiChoiceDialog(params, activity, resultCallback)
        }
    }

    /**
     *  获取服务方法名
     */
    override fun getMethodNames(): List<String> {
        // Returns the same sixteen names that handleMethod routes, in the same order.
        return listOf(
                "showDatePicker",
                "showMonthView",
                "showRegionPicker",
                "showCountryPicker",
                "showCountryOrRegionPicker",
                "showFamilyPicker",
                "showActionSheet",
                "showOmoCodeDialog",
                "showOmoCodeListDialog",
                "showVideoChannelView",
                "showMedicalImageShareView",
                "showMrnDialog",
                "showMrnListDialog",
                "guidelineAuthCheck",
                "showCheckInDialog",
                "showMultiChoiceDialog"
        )
    }

    /**
     *  显示个人出码弹窗
     */
    private fun showCheckInDialog(params: Map<String, Any?>, activity: Activity, resultCallback: (Map<String, Any?>) -> Unit){
        // Each field is read with a nullable String cast. A missing key yields null, but a value
        // of another type throws ClassCastException; the other handlers read their params the same
        // way.
        val patientCode = params["patientCode"] as String?
        val patientName = params["patientName"] as String?
        val birthDateStr = params["birthDateStr"] as String?
        val gender = params["gender"] as String?
        val bean = CheckInVisitCodeBean(null, true, false)
        // Watch the argument order: gender is passed before birthDateStr, which differs from the
        // order the params are read above.
        val patientInfo = GuidelinePatientInfo(patientCode, patientName, gender, birthDateStr)
        CheckInVisitCodeDialogFragment.newInstance(bean, patientInfo)
            .showCentered((activity as FragmentActivity).supportFragmentManager)
        // Success is reported right after the dialog is shown, not when it closes, so the caller
        // hears nothing about what happens inside it.
        resultCallback(buildSuccessResult())
    }

    /**
     *  显示授权选择弹窗
     */
    private fun guidelineAuthCheck(params: Map<String, Any?>, activity: Activity, resultCallback: (Map<String, Any?>) -> Unit){
        // patientInfo must arrive as a fastjson JSONObject; any other map type fails this cast.
        val authCode = params["authCode"] as String?
        val patientInfo = params["patientInfo"] as com.alibaba.fastjson.JSONObject?

        if(authCode.isNullOrEmpty() || patientInfo == null){
            // Both the auth code and the patient object are required. If either is missing, the
            // call ends with E_PARAMETERS_ERROR before any UI work.
            resultCallback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // The status list is optional. When it is absent, pasList stays empty and the patient is
        // checked with no per-code auth entries.
        val patientAuthStatusList = patientInfo.getJSONArray("patientAuthStatusList")
        val pasList = ArrayList<GuidelinePatientInfo.PatientAuthStatus>()
        patientAuthStatusList?.forEach {
            val authStatus = it as JSONObject
            // Each entry must be a JSONObject and becomes an (authCode, authFlag) pair. fastjson's
            // getInteger gives null for a missing flag instead of throwing.
            pasList.add(GuidelinePatientInfo.PatientAuthStatus(authStatus.getString("authCode"), authStatus.getInteger("authFlag")))
        }
        // The fastjson getters return null for absent keys, and those nulls are passed straight
        // into the matching properties. The status list is copied into a fresh ArrayList.
        val guidelinePatientInfo = GuidelinePatientInfo(
            patientCode = patientInfo.getString("patientCode"),
            patientName = patientInfo.getString("patientName"),
            gender = patientInfo.getString("gender"),
            birthDayDate = patientInfo.getString("birthDayDate"),
            mobile = patientInfo.getString("mobile"),
            mail = patientInfo.getString("mail"),
            slaveFlag = patientInfo.getBoolean("slaveFlag"),
            mergeFlag = patientInfo.getBoolean("mergeFlag"),
            authFilterFlag = patientInfo.getBoolean("authFilterFlag"),
            authStatus = patientInfo.getInteger("authStatus"),
            authRelation = patientInfo.getInteger("authRelation"),
            patientAuthStatusList = ArrayList(pasList)
        )
        // Whatever requireAuth returns is wrapped as the success payload at once, and no later
        // callback follows for this call.
        val authResult = GuidelineAuthHelper.requireAuth(activity, authCode, guidelinePatientInfo)
        resultCallback(buildSuccessResult(authResult))
    }

    /**
     * 显示视频频道列表
     */
    private fun showVideoChannelView(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // A cancel answers with E_CANCEL_ERROR. A selection answers through the select listener
        // below.
        val dialog = com.dalriro.health.app.ui.discovery.dialog.ChannelBottomDialog()
        dialog.setOnCancelListener{
            resultCallback(buildErrorResult(CommonCode.E_CANCEL_ERROR))
        }
        dialog.setOnSelectListener(object : com.dalriro.health.app.ui.discovery.dialog.ChannelBottomDialog.SelectListener {
            override fun onSelect(value: com.dalriro.health.app.ui.discovery.video.bean.ChooseFollowChannelBean) {
                val id = value.id
                // A channel without an id is reported as E_UNKNOWN_ERROR, not as a success with a
                // null id.
                if (id != null) {
                    // The success payload carries only the id; for example, a channel with id 42
                    // gives {id: 42}.
                    val channel = linkedMapOf<String, Any?>()
                    channel["id"] = id
                    resultCallback(buildSuccessResult(channel))
                } else {
                    resultCallback(buildErrorResult(CommonCode.E_UNKNOWN_ERROR))
                }
            }
        })
        // The tag video_channel_list identifies this dialog in the fragment manager.
        dialog.show((activity as FragmentActivity).supportFragmentManager, "video_channel_list")

    }

    /**
     * 显示医学影像分享窗口
     */
    private fun showMedicalImageShareView(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // The code param is the report number shown in the share text and the QR dialog. It,
        // uniqueCode and reportName must all be non-empty, or the call fails with
        // E_PARAMETERS_ERROR.
        val invoiceQuoteNumber = params["code"] as String?
        val uniqueCode = params["uniqueCode"] as String?
        val reportName = params["reportName"] as String?
        if (invoiceQuoteNumber.isNullOrEmpty() || uniqueCode.isNullOrEmpty() || reportName.isNullOrEmpty()) {
            resultCallback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // Mini-program page path plus a uniqueCode query. The QR request below passes the same
        // path and query as separate fields.
        val url = "pages/webview/imageCheck/main?uniqueCode=$uniqueCode"
        // The result is sent only from inside this item handler. If the share dialog is closed
        // without picking an item, or the picked shareScene is neither 0 nor -1, no answer is
        // sent.
        ShareUtils.showFilmShareDialog(activity, invoiceQuoteNumber, object : ItemClickListener<ShareBean>{
            override fun onItemClick(view: View?, type: Int, data: ShareBean) {
                // Scene 0 shares the page to WeChat as a mini-program card. Its title is a
                // localized template run through StringUtils.replaceVar with the report number.
                if (data.shareScene == 0) {
                    WeChatHelper.getInstance().shareMiniProgramResource(
                        url, StringUtils.replaceVar(
                            activity.getString(R.string.i18n_rK4FJ1h1_1663314099625_info),
                            invoiceQuoteNumber
                        ), "", R.drawable.icon_share_film_default
                    )
                    // Success is sent as soon as shareMiniProgramResource returns, without any
                    // report of the share's own outcome.
                    resultCallback(buildSuccessResult())
                } else if (data.shareScene == -1) {
                    // Scene -1 builds a QR code instead. The environment picks the mini-program
                    // version: dev, fat or uat give develop, and any other value, including null,
                    // gives release, because TextUtils.equals accepts nulls.
                    val env = EnvConfig.get().env
                    val envVersion = if (TextUtils.equals(
                            env,
                            "dev"
                        ) || TextUtils.equals(
                            env,
                            "fat"
                        ) || TextUtils.equals(env, "uat")
                    ) {
                        "develop"
                    } else {
                        "release"
                    }
                    // The page path and query match the url above. The final literal is forwarded
                    // unchanged.
                    val param = WechatQrCode(
                        envVersion,
                        true,
                        "pages/webview/imageCheck/main",
                        "uniqueCode=$uniqueCode",
                        "158"
                    )
                    // The loading dialog covers the network request and is dismissed inside the
                    // coroutine, before the QR dialog opens.
                    LoadingDialogManager.getInstance().showLoadingFor(activity)
                    (activity as FragmentActivity).lifecycleScope.launch {
                        // The request runs in the activity's lifecycleScope, which is cancelled
                        // when the activity is destroyed. A null qrCode is passed on as is.
                        val qrCode: String? = resultHttpData { RetrofitFac.getApiService().createWechatQrCode(param) }
                        LoadingDialogManager.getInstance().dismissLoading()
                        // QrCodeDetail pairs the returned code with the report number and name.
                        // Its title, code and qrCode then feed the builder below.
                        val qrCodeDetail = QrCodeDetail(qrCode, invoiceQuoteNumber, reportName)
                        val builder = FilmScanShareDialog.Builder()
                        builder.setTitle(qrCodeDetail.title)
                        builder.setCode(qrCodeDetail.code)
                        builder.setQrUrl(qrCodeDetail.qrCode)
                        builder.build().showCentered((activity as FragmentActivity).supportFragmentManager)
                        resultCallback(buildSuccessResult())
                    }
                }
            }

        })
    }

    /**
     * 显示日期选择组件
     */
    private fun showDatePicker(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // type falls back to date when it is missing or empty, and must then be one of date, time
        // or datetime.
        val title = params["title"] as String?
        val value = params["value"] as String?
        val type = (params["type"] as String?).takeUnless { it.isNullOrEmpty() } ?: "date"
        val dateFormat = params["format"] as String?
        val minDate = params["minDate"] as String?
        val maxDate = params["maxDate"] as String?
        if (!arrayOf("date", "time", "datetime").contains(type)) {
            resultCallback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // format is optional. When it is given, it is checked by constructing a SimpleDateFormat,
        // which throws IllegalArgumentException on a bad pattern, such as one containing the
        // unknown letter q.
        if (!dateFormat.isNullOrEmpty()) {
            //验证时间格式
            try {
                SimpleDateFormat(dateFormat)
            } catch (e: Exception) {
                resultCallback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
                return
            }
        }
        val builder = TimeSelectBottomDialog.builder()
        builder.setSelectListener(object : OnTimeBottomSelectListener {
            override fun onTimeSelected(selectTime: String) {
                // The picked time is returned under the key date, as the text produced by the
                // dialog.
                val result = HashMap<String, Any?>()
                result["date"] = selectTime
                resultCallback(buildSuccessResult(result))
            }

        })
        builder.setCancelListener(object : OnSelectCancelListener {
            override fun cancel() {
                resultCallback(buildErrorResult(CommonCode.E_CANCEL_ERROR))
            }
        })
        // Watch the argument order: maxDate is passed before minDate.
        builder.setParams(title, type, dateFormat, value, maxDate, minDate)
        builder.show(activity as FragmentActivity)
    }

    /**
     * 显示自定义日历组件
     */
    private fun showMonthView(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // startDate, endDate and selectDate are epoch milliseconds read as Long and wrapped in
        // Date below.
        val minDate = params["startDate"] as Long?
        val maxDate = params["endDate"] as Long?
        val currentDate = params["selectDate"] as Long?
        val highlightDates = params["highlightDateList"] as JSONArray?
        val language = params["language"] as String?
        // 只取语言部分，如 zh_CN 取 zh
        val locale: Locale? = if (!language.isNullOrEmpty()) {
            // A value with no underscore, such as en, is passed whole. With no language, locale
            // stays null.
            LanguageUtils.getLocale(language.split("_")[0])
        } else {
            null
        }
        // The local params declared next shadows the method parameter from here on. The window is
        // dimmed to 0.4 alpha while the calendar is up, and both the select and dismiss callbacks
        // restore 1.0, so any new exit path must restore it too.
        val window: Window = activity.window
        val params = window.attributes
        params.alpha = 0.4f
        window.attributes = params
        // Builds a date-to-label map for highlighted days. A missing or empty list gives null, so
        // no schemes are passed.
        val highlightDateMap: Map<Date, String>? = highlightDates.takeUnless { it.isNullOrEmpty() }?.let {
            // Each visitDate must be in yyyy-MM-dd form. Otherwise parse throws ParseException,
            // which propagates out of this method.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val map = linkedMapOf<Date, String>()
            for (i in 0 until it.size) {
                val item = it.getJSONObject(i)
                val dateStr = item.getString("visitDate")
                // reserveState 3 and 4 map to localized labels in the chosen locale. Every other
                // state, including a missing one (which getIntValue turns into 0), gets the
                // literal placeholder.
                val scheme = when (item.getIntValue("reserveState")) {
                    3 -> activity.getLocaleString(locale, R.string.i18n_appt_full)
                    4 -> activity.getLocaleString(locale, R.string.i18n_not_on_duty)
                    else -> "空"
                }
                val date = dateFormat.parse(dateStr)
                // Because the key is the parsed Date, a repeated visitDate overwrites the earlier
                // label.
                map[date] = scheme
            }
            map
        }
        val builder = DatePickerPopWindow.createBuilder()
        builder.withOnSelect { date: Date ->
            params.alpha = 1.0f
            window.attributes = params
            // The payload is the chosen Date's epoch milliseconds as a bare Long, not a map.
            resultCallback(buildSuccessResult(date.time))
        }
        builder.withDismissCallback {
            params.alpha = 1.0f
            window.attributes = params
            resultCallback(buildErrorResult(CommonCode.E_CANCEL_ERROR))
        }
        builder.withShowMonthBar(true)
        builder.withDefaultDate(currentDate?.let { Date(it) })
        // Without bounds, the range runs from the current moment to DateFormatUtils.getMaxDate().
        builder.withDateRange(
            if (minDate != null) Date(minDate) else Date(),
            if (maxDate != null) Date(maxDate) else DateFormatUtils.getMaxDate()
        )
        builder.withMode(0)
        builder.withThemeColor(2)
        builder.withSchemes(highlightDateMap)
        builder.withLocale(locale)
        builder.withPopWindow(activity.window.decorView)
    }

    /**
     * 显示地区选择器
     */
    private fun showRegionPicker(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // language falls back to LanguageUtils.getCurrentLanguage() when the param is absent.
        val title = params["title"] as String?
        val provinceCode = params["province"] as String?
        val cityCode = params["city"] as String?
        val districtCode = params["district"] as String?
        val language = params["language"] as String? ?: LanguageUtils.getCurrentLanguage()
        val fragment = RegionSelectBottomDialog.Builder(language)
        fragment.setCurrentListener(object : OnRegionCurrentListener {
            override fun onRegionCurrent(
                province: RegionResultModel,
                city: CityResultModel,
                district: CityResultModel
            ) {
                // The result nests three maps, each holding code, nameCn and nameEn. The district
                // is stored under the key region, not district.
                val result = HashMap<String, Any?>()
                result["province"] = HashMap<String, Any?>().apply {
                    put("code", province.dictCode!!)
                    put("nameCn", province.dictCnValue!!)
                    put("nameEn", province.dictEnValue!!)
                }
                result["city"] = HashMap<String, Any?>().apply {
                    put("code", city.code!!)
                    put("nameCn", city.nameCn!!)
                    put("nameEn", city.nameEn!!)
                }
                result["region"] = HashMap<String, Any?>().apply {
                    put("code", district.code!!)
                    put("nameCn", district.nameCn!!)
                    put("nameEn", district.nameEn!!)
                }
                resultCallback(buildSuccessResult(result))
            }
        })
        fragment.setCancelListener(object : OnSelectCancelListener {
            override fun cancel() {
                resultCallback(buildErrorResult(CommonCode.E_CANCEL_ERROR))
            }
        })
        // The saved codes are handed to the dialog with the title; any of them may be null.
        fragment.setTitleAndCodes(title, provinceCode, cityCode, districtCode)
        fragment.show(activity as FragmentActivity)
    }

    /**
     * 显示国家地区选择器
     */
    private fun showCountryPicker(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // An empty or missing dial code becomes 86 before it is passed as the preselected code.
        val selectedDialCode = params["selectedDialCode"] as String?
        val dialCode = if (selectedDialCode.isNullOrEmpty()) "86" else selectedDialCode
        val fragment = CountryRegionDialogFragment()
        fragment.setSelectedCode(dialCode)
        fragment.setOnSelectListener(object : CountryRegionDialogFragment.CountryRegionCallback {
            override fun onSelected(jsonObject: org.json.JSONObject?, currentIndex: Int, lastIndex: Int) {
                // The fragment is dismissed before answering. dismissAllowingStateLoss does not
                // throw if the activity has already saved its state.
                fragment.dismissAllowingStateLoss()
                // name and dialCode both take the dialCode field, and countryCode comes from iso2.
                // optString gives an empty string for a missing field.
                val result = HashMap<String, Any?>().apply {
                    put("name", jsonObject?.optString("dialCode")!!)
                    put("countryCode", jsonObject.optString("iso2"))
                    put("dialCode", jsonObject.optString("dialCode"))
                }
                resultCallback(buildSuccessResult(result))
            }

            override fun onCancel() {
                resultCallback(buildErrorResult(CommonCode.E_CANCEL_ERROR))
            }
        })
        fragment.show((activity as FragmentActivity).supportFragmentManager, "CountryRegion")
    }

    /**
     * 显示国籍地区选择器
     */
    private fun showCountryOrRegionPicker(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // A click returns the dictionary entry behind the item. dictValue is the Chinese value
        // when LanguageUtils.isUseZh() is true and the English value otherwise.
        val pop = CountryRegionSelectPop(activity as FragmentActivity)
        pop.itemClickListener = object : ItemClickListener<SimpleData> {
            override fun onItemClick(tag: View?, position: Int, data: SimpleData) {
                val result = HashMap<String, Any?>().apply {
                    put("dictCode", data.origData.dictCode)
                    put("dictValue", if (LanguageUtils.isUseZh()) data.origData.dictCnValue else data.origData.dictEnValue)
                    put("dictCnValue", data.origData.dictCnValue)
                    put("dictEnValue", data.origData.dictEnValue)
                }
                resultCallback(buildSuccessResult(result))
            }
        }
        pop.onCancelListener = View.OnClickListener {
            resultCallback(buildErrorResult(CommonCode.E_CANCEL_ERROR))
        }
        pop.showAt((activity as FragmentActivity).window.decorView)
    }

    /**
     * 显示选择家庭联系人弹窗
     */
    private fun showFamilyPicker(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // The dialog title text comes from the patientCode param.
        val title = params["patientCode"] as String?
        val authCode = params["authCode"] as String?
        val mrnMergeTip = params["mrnMergeTip"] as String?
        val dialog = PatientListDialog()
        // pageName is read from the hosting activity's launch intent, not from params.
        dialog.setSourcePage(activity.intent.getStringExtra("pageName"))
        dialog.setTitleText(title)
        // A null authCode or mrnMergeTip is passed on as an empty string.
        dialog.setAuthCode(authCode ?: "")
        dialog.setToastMessage(mrnMergeTip ?: "")
        dialog.setListener(object : PatientListDialog.Listener {
            // Opening a patient's detail shows SignCodeFragment and sends no result to the caller.
            override fun onPatientDetail(info: PatientInfo?) {
                SignCodeFragment.show(
                    (activity as FragmentActivity).supportFragmentManager,
                    info?.patientCode,
                    info?.patientName,
                    info?.birthDateStr,
                    info?.gender,
                    false
                )
            }

            override fun onPatientSelected(
                info: PatientInfo?,
                patientAccountId: Int?,
                isFailed: Boolean,
                isList4MyMrn: Boolean
            ) {
                // Only four fields of the chosen patient are returned. patientAccountId and the
                // two flags are not forwarded.
                val result = HashMap<String, Any?>().apply {
                    put("patientCode", info?.patientCode!!)
                    put("patientName", info.patientName!!)
                    put("birthDate", info.birthDate!!)
                    put("gender", info.gender!!)
                }
                resultCallback(buildSuccessResult(result))
            }

            override fun onCancel() {
                resultCallback(buildErrorResult(CommonCode.E_CANCEL_ERROR))
            }

        })
        // Loading is shown while patients load. The success and failure callbacks both hide it and
        // open the dialog, so the dialog also appears after a failed load.
        LoadingDialogManager.getInstance().showLoadingFor(activity)
        dialog.loadPatients(
            {
                LoadingDialogManager.getInstance().dismissLoading()
                dialog.show((activity as FragmentActivity).supportFragmentManager, "familyPicker")
            }, {
                LoadingDialogManager.getInstance().dismissLoading()
                dialog.show((activity as FragmentActivity).supportFragmentManager, "familyPicker")
            }
        )
    }

    /**
     * 底部操作弹窗
     */
    private fun showActionSheet(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // title falls back to a localized prompt, and type falls back to layout style 1 below.
        val title = (params["title"] as String?) ?: activity.getString(R.string.i18n_please_choice)
        val type = params["type"] as Int?
        val items = params["items"] as JSONArray?
        val cancelButtonText = params["cancelButtonText"] as String?
        if (items == null) {
            resultCallback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        val builder = CommonSelectPop.SelectPopBuilder()
        builder.setTitle(title)
        builder.setLayoutStyle(type ?: 1)
        builder.setItemClickListener(object : ItemClickListener<PopItem> {
            override fun onItemClick(tag: View?, position: Int, any: PopItem) {
                // The payload is the clicked item's value string alone, not a map.
                resultCallback(buildSuccessResult(any.value))
            }
        })
        builder.setCancelText(cancelButtonText)
        builder.setCancelListener{ resultCallback(buildErrorResult(CommonCode.E_CANCEL_ERROR))}
        val pop = builder.build(activity as FragmentActivity)
        val data = ArrayList<PopItem>()
        // Each entry must be a JSONObject. Its display text is name, or label when name is missing
        // or empty, and its value is passed back on click.
        for (entry in items) {
            val item = entry as JSONObject
            val name = item.getString("name").takeUnless { n -> n.isNullOrEmpty() } ?: item.getString("label")
            val value = item.getString("value")
            data.add(PopItem(name, value))
        }
        // The items are attached after build() and before showAt().
        pop.updateData(data)
        pop.showAt(activity.window.decorView)
    }

    /**
     * 显示OMO出码弹窗
     */
    private fun showOmoCodeDialog(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // The patientBirthday param fills the fourth argument of newInstance.
        val realName = params["patientName"] as String?
        val patientCode = params["patientCode"] as String?
        val idNo = params["patientBirthday"] as String?
        val sex = params["patientGender"] as String?
        val omoCode = params["omoCode"] as String?
        val language = params["language"] as String?
        val languageCode = language?.split("_")?.get(0)
        // billReceiveState goes through the inherited toInt instead of a direct cast.
        val receiveState = toInt(params["billReceiveState"])
        val dialog = if (languageCode == null) {
            MedicationInquiryDialogFragment.newInstance(patientCode, omoCode, realName, idNo, sex, receiveState)
        } else {
            MedicationInquiryDialogFragment.newInstance(
                patientCode,
                omoCode,
                realName,
                idNo,
                sex,
                receiveState,
                languageCode
            )
        }
        dialog.setBackgroundColor(Color.TRANSPARENT)
        dialog.showCentered((activity as FragmentActivity).supportFragmentManager)
        // Success is reported as soon as the dialog is shown.
        resultCallback(buildSuccessResult())
    }

    /**
     * 显示OMO出码弹窗
     */
    private fun showOmoCodeListDialog(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // position defaults to 0 and must index into the list. With 3 entries, positions 0 to 2
        // pass, while 3 or -1 fail with E_PARAMETERS_ERROR.
        val position = (params["position"] as Int?) ?: 0
        val itemList = params["patientOmoList"] as JSONArray?
        if (position < 0 || itemList == null || position >= itemList.size) {
            resultCallback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // Each entry must be a JSONObject. A missing billReceiveState becomes 0 here, read by
        // direct cast rather than through toInt.
        val omoList = itemList.map {
            val item = it as JSONObject
            GuidelineOMODialogFragment.OMOCodeInfo(
                item["omoCode"] as String?,
                item["patientCode"] as String?,
                item["patientName"] as String?,
                item["birthDateStr"] as String?,
                item["gender"] as String?,
                item["billReceiveState"] as Int? ?: 0
            )
        }
        // The whole list is copied into an ArrayList and handed over together with the checked
        // position.
        GuidelineAuthHelper.showOmoDialog(
            (activity as FragmentActivity).supportFragmentManager,
            ArrayList(omoList),
            position
        )
        resultCallback(buildSuccessResult())
    }

    /**
     * 显示MRN出码弹窗
     */
    private fun showMrnDialog(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        val patientCode = params["patientCode"] as String?
        val patientName = params["patientName"] as String?
        val birthDate = params["birthDateStr"] as String?
        val gender = params["gender"] as String?
        SignCodeFragment.show(
            (activity as FragmentActivity).supportFragmentManager,
            patientCode, patientName, birthDate, gender
        )
        resultCallback(buildSuccessResult())
    }

    /**
     * 显示MRN出码列表弹窗
     */
    private fun showMrnListDialog(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // The same bounds rule as showOmoCodeListDialog applies: 0 <= position < list size, with
        // position defaulting to 0.
        val position = (params["position"] as Int?) ?: 0
        val itemList = params["patientList"] as JSONArray?
        if (position < 0 || itemList == null || position >= itemList.size) {
            resultCallback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        val mrnList = itemList.map {
            val item = it as JSONObject
            // Only code, name, gender and birthDayDate are copied. This list uses the key
            // birthDayDate, while showMrnDialog reads birthDateStr.
            GuidelinePatientInfo(
                item["patientCode"] as String?,
                item["patientName"] as String?,
                item["gender"] as String?,
                item["birthDayDate"] as String?
            )
        }
        GuidelineAuthHelper.showMrnDialog(
            (activity as FragmentActivity).supportFragmentManager,
            mrnList.toMutableList(),
            position
        )
        resultCallback(buildSuccessResult())
    }

    /**
     * Show multi-choice dialog.
     *
     * Params:
     *  - title: String?
     *  - subtitle: String?
     *  - singleChoice: Boolean
     *  - options: JSONArray? List<{key: String, value: String}>
     *  - selection: JSONArray? Array<String>
     *
     * Result:
     *  - List<{key: String, value: String}> On confirm
     */
    private fun showMultiChoiceDialog(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        val title = params["title"] as String?
        val subtitle = params["subtitle"] as String?
        val singleChoice = toBoolean(params["singleChoice"])
        // Any fastjson JSON value passes the cast, but only a JSONArray is read. Null or a
        // JSONObject yields an empty list, and a non-JSON value fails the cast.
        val options = (params["options"] as JSON?).let {
            val ls = mutableListOf<MultiChoiceDialogFragment.MultiChoiceOption>()
            if (it != null && it is JSONArray) {
                for (i in 0 until it.size) {
                    val option = it.getJSONObject(i)
                    // Each option needs key and value strings. getString gives null for a missing
                    // field.
                    val key = option.getString("key")
                    val value = option.getString("value")
                    ls.add(MultiChoiceDialogFragment.MultiChoiceOption(key, value))
                }
            }
            ls
        }
        val selection = (params["selection"] as JSON?).let {
            val ls = mutableListOf<String>()
            if (it != null && it is JSONArray) {
                for (i in 0 until it.size) {
                    // Selection entries are option keys; for example, ["a"] lists the option whose
                    // key is a.
                    val key = it.getString(i)
                    ls.add(key)
                }
            }
            ls.toTypedArray()
        }
        // Options are copied into an ArrayList and the keys into an array before they reach
        // create. Confirm answers with whatever the dialog passes to its confirm listener, and
        // cancel answers with E_CANCEL_ERROR.
        MultiChoiceDialogFragment.create(title, subtitle, singleChoice, ArrayList(options), selection)
            .apply {
                setOnCancelListener {
                    resultCallback(buildErrorResult(CommonCode.E_CANCEL_ERROR))
                }
                setOnConfirmListener {
                    resultCallback(buildSuccessResult(it))
                }
            }
            .show((activity as FragmentActivity).supportFragmentManager, "multiChoiceDialog")
    }
}
