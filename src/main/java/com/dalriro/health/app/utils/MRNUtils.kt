/*
 * Decides whether a merged-record prompt must be shown for an authorization bean and works out a
 * numeric auth status for a feature code. tryShowMergeDialog builds a message with one part
 * colored and shows a ConfirmDialogFragment. Its right button goes through
 * MasterVerifyClickListener to startVerification, which opens either the add-relation page or SMS
 * verification. Its left button runs the caller's callback. resultAuthStatus fetches the bean over
 * the network and hands it to resolveAuthFlag, which only reads its arguments.
 */
package com.dalriro.health.app.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.AuthItemInfoBean
import com.dalriro.health.app.databinding.LayoutMrnMasterViewBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import java.util.Calendar
import kotlinx.coroutines.launch

object MRNUtils {

    /**
     *
     * 跳转到验证页的时候，记录一下按钮的点击事件
     * */
    private fun startVerification(
        context: Context,
        bean: AuthItemInfoBean,
        fromPage: String?
    ) {

        // The non-empty check keeps a missing mobile from matching a missing Session.phone.
        val masterMobile = bean.masterMobile

        //如果要跳转的masterMobile是当前人，则直接去添加关系
        if (masterMobile.isNullOrEmpty().not() &&
            masterMobile == Session.phone
        ) {
            // When the master mobile is the current user, SMS verification is not needed, so this
            // jumps straight to adding the relation and returns.
            jumpToRouterWithParams(
                context,
                "addFamilyRelation",
                Pair("patientCode", bean.masterPatientCode),
                Pair("authRelation", bean.authRelation),
                Pair("fromPage", fromPage)
            )
            return
        }

        /**
         * 通过fromPage的值来区分来源页面，来自报告相关页面时记录发送验证码的参数
         * */
        when (fromPage) {
            "myReportPage", "reportSelect" -> {
                // A JSON object with type "1" is stored only for the two report sources, and it is
                // written before the jump below. Other sources leave any earlier value as it was.
                ActivityFinder.putValue(
                    "sendVerificationCode",
                    GsonUtils.instance.toJson(
                        mutableMapOf(
                            "type" to "1"
                        )
                    )
                )
            }
        }

        //其他人跳转短信验证
        jumpToRouterWithParams(
            context,
            "verificationPhone",
            Pair("mobile", bean.masterMobile),
            Pair("patientCode", bean.masterPatientCode),
            Pair("authRelation", bean.authRelation),
            Pair("fromPage", fromPage)
        )
    }

    /**
     *
     * @param context 上下文
     *
     * 1、中台接口返回 mergeFlag 代表一码游枚举，当masterFlag==false &&masterBindFlag==false &&mergeFlag==true,需要判断被合并孩子的masterPatientCode不为空，
    则弹框取到masterPatientCode
     *
     * 2、eventTag 来源页面标识
     *
     * @return 是否需要显示合并弹框
     * */
    fun tryShowMergeDialog(
        context: Context,
        bean: AuthItemInfoBean?,
        eventTag: String?,
        mergeDialogCall: (() -> Unit)? = null,
        checkMerge: Boolean = true
    ): Boolean {
        AppLogger.logErrorTagged("mrnMergeTag", "context:${context}")
        AppLogger.logErrorTagged("mrnMergeTag", "FragmentActivity:${context as? FragmentActivity}")
        // The dialog needs supportFragmentManager, so a context that is not a FragmentActivity, or
        // one that is finishing, returns false without reading the bean.
        val fragmentActivity = context as? FragmentActivity
        AppLogger.logErrorTagged("mrnMergeTag", "fragmentActivity:${fragmentActivity?.isFinishing}")
        if (fragmentActivity != null && !fragmentActivity.isFinishing) {
            AppLogger.logErrorTagged("mrnMergeTag", "resultAuth:${bean}")
            bean
                ?: return false
            //发生了一码游，需要弹窗提醒
            if (bean.mergeFlag && !bean.masterBindFlag && !bean.masterFlag) {
                // The prompt applies only when the bean is merged and is neither the master nor
                // master-bound. Even then, an empty masterPatientCode gives false.
                val masterPatientCode = bean.masterPatientCode
                if (masterPatientCode.isNullOrEmpty()) return false
                // The resource text has two placeholders, filled with the patient code (empty if
                // null) and the master code.
                val resultString =
                    context.getString(R.string.i18n_cyY4GSZ9_1637308408878_info)
                        .replace("%{var}", bean.patientCode ?: "")
                        .replace("%{var2}", masterPatientCode)
                // The last occurrence of the master code is colored. For example, if "M9" starts
                // at index 20, the span covers indices 20 to 22.
                val string = if (resultString.contains(masterPatientCode)) {
                    //拿到masterPatientCode的位置，将它变为不同的颜色
                    val startIndex = resultString.lastIndexOf(masterPatientCode)
                    SpannableString(resultString).apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#45D4A8")),
                            startIndex,
                            startIndex + masterPatientCode.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                } else
                    resultString
                // With checkMerge false no dialog is shown, but the method still returns true so
                // the caller knows a merge applies.
                if (checkMerge) {
                    var leftButtonText = context.getString(R.string.i18n_O5f0EILJ_1637308408878_info)
                    var rightButtonText = context.getString(R.string.i18n_d0A9RIur_1637308408878_info)
                    // The dialog cannot be cancelled, so it closes only through one of its two
                    // buttons.
                    val builder = ConfirmDialogFragment.Builder()
                        .setLeftButtonText(leftButtonText)
                        .setRightButtonText(rightButtonText)
                        .setButtonMode(0)
                        .setCustomView(
                            LayoutMrnMasterViewBinding.inflate(LayoutInflater.from(context)).apply {
                                mrnText.text = string
                            }.root
                        )
                        .setCancelable(false)
                        .setRightClickListener(MasterVerifyClickListener(context, bean, eventTag))
                        .setLeftClickListener(MergeConfirmClickListener(mergeDialogCall))

                    builder.build().show(fragmentActivity.supportFragmentManager)
                }
                return true
            }
        }

        return false
    }

    /**
     * 获取某个功能权限状态
     */
    suspend fun resultAuthStatus(patientCode: String?, authCode: String?): Int {
        // Whatever bean resultHttpData yields, including null, goes straight to resolveAuthFlag,
        // where null maps to 1.
        val authModel = resultHttpData {
            RetrofitFac.instance.apiService.getAuthItemInfo(patientCode)
        }
        return resolveAuthFlag(authCode, authModel)
    }

    //根据权限信息计算某个功能的权限状态
    @JvmStatic
    fun resolveAuthFlag(authCode: String?, resultAuth: AuthItemInfoBean?): Int {
        // The checks run in a fixed order. APPT gives 3 before the bean is looked at, a null bean
        // gives 1, a false authFilterFlag gives 3, and an empty code gives 3.
        AppLogger.logErrorTagged("authCodeTag", "authCode:${authCode}")
        if (authCode == "APPT") {
            //处理appt  直接是3
            return 3
        }
        AppLogger.logErrorTagged("authCodeTag", "resultAuth:${resultAuth}")
        if (resultAuth == null) return 1
        if (resultAuth.authFilterFlag == false) {
            //处理不需要检查权限的情况 直接是3
            return 3
        }
        if (authCode.isNullOrEmpty()) return 3
        val authStatus = resultAuth.authStatus
        if (authCode == "REPORT") {
            //设置flag为对应的值
            val auth = resultAuth.patientAuthStatusList?.firstOrNull {
                it.authCode == "MEDICAL_REPORT"
            }?.authFlag
            val authFlag =
                resultAuth.patientAuthStatusList?.firstOrNull { it.authCode == authCode }?.authFlag
            // For REPORT, the REPORT item decides and the MEDICAL_REPORT item supplies the value.
            // If REPORT's flag is not 3, the result is MEDICAL_REPORT's flag or 1. If it is 3, the
            // result is 4 only when MEDICAL_REPORT is 4, and 3 otherwise.
            if (authFlag != 3) return auth ?: 1
            return if (auth != null && auth == 4)
                auth
            else
                3
        } else {
            // An overall status of 1, 5 or 6 overrides the per-item flags. For example, a status
            // of 5 returns 5 whatever the list holds, while a status of 2 falls through to the
            // matching item's flag, or 1 if there is none.
            if (authStatus == 1 || authStatus == 5 || authStatus == 6) {
                return authStatus
            } else {
                return resultAuth.patientAuthStatusList?.firstOrNull { it.authCode == authCode }?.authFlag ?: 1
            }
        }

    }

    /**
     * Holds the dialog's context, bean and source tag, so the right button can start verification
     * after the method has returned.
     */
    private class MasterVerifyClickListener(
        private val context: Context,
        private val bean: AuthItemInfoBean,
        private val eventTag: String?
    ): View.OnClickListener{
        override fun onClick(v: View?) {
            MRNUtils.startVerification(context, bean, eventTag)
        }
    }

    /**
     * A null callback makes the left button run nothing from here.
     */
    private class MergeConfirmClickListener(
        private val mergeDialogCall: (() -> Unit)?
    ):View.OnClickListener{
        override fun onClick(v: View?) {
            mergeDialogCall?.invoke()
        }
    }
}

/**
 * 每天最多弹一次
 * @param num 拼在sp存储key后面
 * @param key sp存储key
 */
fun Fragment.popMrnMergeDaily(num: Int, key: String, patientCode: String?, fromPage: String) {

    // Nothing pops until the family guide has been shown; these calls do not record a date.
    if (!SpUtils.getBoolean("familyGuideDisplayed")) {
        return
    }

    val calendar = Calendar.getInstance()
    val date = DateUtils.formatDate(calendar.time, "yyyy-MM-dd")
    // Once per day means once per calendar date in the device's local time zone, compared as a
    // "yyyy-MM-dd" string, not once per 24 hours.
    if (date == SpUtils.getString(key + num)) return

    // The date is stored before the login and patientCode checks, so a call that shows nothing
    // still uses up today's slot for this key and num.
    SpUtils.putString(key + num, date)
    if (0 != Session.userId && patientCode != null) {
        lifecycleScope.launch {
            val entity = resultHttpData { RetrofitFac.apiService.getAuthItemInfo(patientCode) }
            MRNUtils.tryShowMergeDialog(requireContext(), entity, fromPage)
        }
    }
}

fun Fragment.popMrnMergeForFragment(
    patientCode: String?, fromPage: String, block: ((Boolean) -> Unit)?, cancelBlock: (() -> Unit)?
) {
    lifecycleScope.launch {
        //调查询接口
        val entity = resultHttpData { RetrofitFac.apiService.getAuthItemInfo(patientCode) }
        // The result of tryShowMergeDialog goes to block only after the query finishes, inside the
        // fragment's lifecycle scope.
        val it = MRNUtils.tryShowMergeDialog(requireContext(), entity, fromPage, cancelBlock)
        block?.invoke(it)
    }
}


fun FragmentActivity.popMrnMergeForActivity(
    patientCode: String?,
    fromPage: String,
    block: ((Boolean) -> Unit)?,
    cancelBlock: (() -> Unit)?,
    showDialog : Boolean
) {
    lifecycleScope.launch {
        //调查询接口
        val entity = resultHttpData { RetrofitFac.apiService.getAuthItemInfo(patientCode) }
        // showDialog is passed through to tryShowMergeDialog, unlike the fragment version.
        val it = MRNUtils.tryShowMergeDialog(this@popMrnMergeForActivity, entity, fromPage, cancelBlock,showDialog)
        block?.invoke(it)
    }
}

// The same pop-ups with the fragment passed first, as some callers write them.
@JvmName("popMrnMergeDailyOf")
fun popMrnMergeDaily(fragment: Fragment, num: Int, key: String, patientCode: String?, fromPage: String) =
    fragment.popMrnMergeDaily(num, key, patientCode, fromPage)

fun showMrnPopup(fragment: Fragment, num: Int, key: String, patientCode: String?, fromPage: String) =
    fragment.popMrnMergeDaily(num, key, patientCode, fromPage)

// The merge pop-up with the fragment passed first, as PatientListDialog writes it.
@JvmName("popMrnMergeForFragmentOf")
fun popMrnMergeForFragment(
    fragment: Fragment, patientCode: String?, fromPage: String, block: ((Boolean) -> Unit)?, cancelBlock: (() -> Unit)?
) = fragment.popMrnMergeForFragment(patientCode, fromPage, block, cancelBlock)
