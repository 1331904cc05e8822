/*
 * Renders the current step of an appointment guideline as a home-screen card with a title, an icon
 * and up to two action buttons. bind stores the appointment code and patient info, then chooses a
 * dispatcher by appointment type. Each dispatcher asks findActiveStep for the in-progress step and
 * hands it to a per-step show method. Each show method works out the label, icon, button texts and
 * click handlers and pushes them through bindButtons, which overwrites the whole card. Click
 * handlers open dialogs, React Native routes or web pages, and billing and episode actions first
 * go through GuidelineAuthHelper.requireAuth using the patient info saved by bind.
 */
package com.dalriro.health.app.ui.home.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.guideline.Guideline
import com.dalriro.health.app.bean.guideline.GuidelineAppt
import com.dalriro.health.app.bean.guideline.GuidelineStep
import com.dalriro.health.app.bean.guideline.GuidelineStepGroup
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineAuthHelper
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.CheckInVisitCodeBean
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.CheckInVisitCodeDialogFragment
import com.dalriro.health.app.ui.sign.weight.SignCodeFragment
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.setBold
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import org.json.JSONArray
import org.json.JSONObject

/**
 * Owns a card inflated into parent; its content changes only through bind, and each bind replaces
 * the previous content only when an active step is found for a handled type.
 */
class GuidelineStepViewController(
    val activity: FragmentActivity,
    parent: ViewGroup
) {
    /**
     * Because inflate is called with attachToRoot true, this holds parent itself, so the
     * findViewById lookups below search parent's whole subtree.
     */
    private val rootView: View
    private val titleView: TextView
    private val iconView: ImageView
    private val primaryButton: TextView
    private val secondaryButton: TextView

    /**
     * Set by bind and exposed through getApptCode so the caller can tell which appointment the
     * card shows.
     */
    private var apptCode: String? = null
    /**
     * Used as the patient for every requireAuth call; it stays null until bind passes a non-null
     * value.
     */
    private var patientInfo: GuidelinePatientInfo? = null

    init {
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_home_guideline_step, parent, true)
        titleView = rootView.findViewById(R.id.home_guideline_step_title)
        titleView.setBold()
        iconView = rootView.findViewById(R.id.home_guideline_step_icon)
        primaryButton = rootView.findViewById(R.id.home_guideline_step_action_button_primary)
        // Both buttons stay hidden until a show method reaches bindButtons.
        primaryButton.visibility = View.GONE
        secondaryButton = rootView.findViewById(R.id.home_guideline_step_action_button_secondary)
        secondaryButton.visibility = View.GONE
    }

    fun getApptCode(): String? = apptCode

    /**
     * Null until bind has supplied patient info.
     */
    fun getPatientCode(): String? = patientInfo?.patientCode

    /**
     * Both fields are updated before dispatching, so the getters reflect the new guideline even
     * when no step is shown.
     */
    fun bind(guideline: Guideline, patientInfo: GuidelinePatientInfo?) {
        this.apptCode = guideline.apptVO.apptCode
        this.patientInfo = patientInfo
        // An apptType other than 1, 2 or 3 matches no branch, and the card keeps whatever an
        // earlier bind put there.
        when (guideline.apptVO.apptType) {
            1 -> showStepByType(guideline)
            2 -> showApptTypeTwoStep(guideline)
            3 -> showApptTypeThreeStep(guideline)
        }
    }

    /**
     * Handles stepType 1 to 8; any other value, or no step with status 2, leaves the card
     * unchanged.
     */
    private fun showStepByType(guideline: Guideline) {
        val activeStep: GuidelineStep? = findActiveStep(guideline.groupList)
        if (activeStep != null) {
            when (activeStep.stepType) {
                1 ->       // 问卷调查
                {
                    showQuestionnaireStep(activeStep)
                }
                2 ->       // 签到
                {
                    showCheckInStep(guideline.apptVO, activeStep)
                }
                3 ->       // 就诊
                {
                    showVisitStep(guideline.apptVO, activeStep)
                }
                4 ->       // 去缴费
                {
                    showPayStep(guideline.apptVO, activeStep)
                }
                5 ->       // 取药
                {
                    showDrugStep(guideline.apptVO, activeStep)
                }
                6,
                7,  // 填写反馈
                8 ->      // 填写反馈
                {
                    showFeedbackStep(guideline.apptVO, activeStep)
                }
            }
        }
    }

    private fun showQuestionnaireStep(activeStep: GuidelineStep) {
        // Keys missing from businessMap, or a null map, give null; a null linkUrl makes the button
        // a no-op in LinkClickListener.
        val linkUrl: String? = activeStep.businessMap?.get("linkUrl") as String?
        val doType: String? = activeStep.businessMap?.get("doType") as String?
        val title: String = when (doType) {
            "fill" -> activity.getString(R.string.i18n_6IRBl3lk_1626941180345_info)
            "modify" -> activity.getString(R.string.i18n_rOnBPjUn_1687152253261_info)
            else -> activity.getString(R.string.i18n_cJPEWBJS_1687152253261_info)
        }
        val text: String = activity.getString(R.string.i18n_6cCIGesA_1686128686450_info)
        // The secondary arguments are left at their defaults, so the second button is hidden.
        bindButtons(
            text,
            R.drawable.home_guideline_step_questionnaire,
            true,
            title,
            LinkClickListener(linkUrl)
        )
    }

    private fun showCheckInStep(apptVo: GuidelineAppt, activeStep: GuidelineStep) {
        val text: String = activity.getString(R.string.i18n_trEMaIfL_1630404432067_info)
        val btnText: String = activity.getString(R.string.i18n_go_sign_in)
        bindButtons(text, R.drawable.home_guideline_step_checkin, true, btnText, View.OnClickListener {
            // The local patientInfo built from the appointment shadows the field, so this dialog
            // uses the appointment's patient and not the one passed to bind.
            val visitCodeBean = CheckInVisitCodeBean(null, true, false)
            val patientInfo = GuidelinePatientInfo(
                apptVo.patientCode,
                apptVo.patientName,
                apptVo.gender,
                apptVo.birthDate
            )
            CheckInVisitCodeDialogFragment.newInstance(visitCodeBean, patientInfo, true)
                .showCentered(activity.supportFragmentManager)
        })
    }

    private fun showVisitStep(apptVo: GuidelineAppt, activeStep: GuidelineStep) {
        val text: String = activity.getString(R.string.i18n_EqnMfI21_1630649907516_info)
        val btnText: String = activity.getString(R.string.i18n_7bK4sgmH_1686128686450_info)
        bindButtons(text, R.drawable.home_guideline_step_visit, true, btnText, View.OnClickListener {
            // The route opened in the block receives masterPatientCode, not patientCode.
            GuidelineAuthHelper.requireAuth(activity, "BILL", patientInfo) {
                val jsonObject = JSONObject()
                jsonObject.put("patientCode", apptVo.masterPatientCode)
                RNAppNewModule.startActivityForRouter(activity, "preChargeList", jsonObject.toString())
            }
        })
    }

    private fun showPayStep(apptVo: GuidelineAppt, activeStep: GuidelineStep) {
        val text: String = activity.getString(R.string.i18n_ho1RDwUG_1630404432068_info)
        val btnText: String = activity.getString(R.string.i18n_AkGS7vX2_1630404432067_info)
        bindButtons(text, R.drawable.home_guideline_step_pay, true, btnText, View.OnClickListener {
            GuidelineAuthHelper.requireAuth(activity, "BILL", patientInfo) {
                val jsonObject = JSONObject()
                jsonObject.put("patientCode", apptVo.masterPatientCode)
                RNAppNewModule.startActivityForRouter(activity, "myBillRNPage", jsonObject.toString())
            }
        })
    }

    private fun showDrugStep(apptVo: GuidelineAppt, activeStep: GuidelineStep) {
        // Numeric businessMap values are read as Double and truncated, so 3.0 becomes 3; a missing
        // key gives 0.
        val xViewStatus: Int =
            activeStep.businessMap?.get("xViewStatus")?.let { (it as Double).toInt() } ?: 0
        val zViewStatus: Int =
            activeStep.businessMap?.get("zViewStatus")?.let { (it as Double).toInt() } ?: 0

        var primaryVisible: Boolean = true
        // For apptType 1 the second button shows only when xViewStatus is 3; for other types it
        // starts out visible.
        var secondVisible: Boolean = apptVo.apptType != 1 || xViewStatus == 3
        // The two labels swap places between apptType 1 and the other types, which matches the
        // swapped click handlers below.
        var primaryBtn: String = if (apptVo.apptType == 1) {
            activity.getString(R.string.i18n_i8TStbWM_1686128686450_info)
        } else {
            activity.getString(R.string.i18n_yMo1fCrP_1678166538730_info)
        }
        var secondaryBtn: String = if (apptVo.apptType == 1) {
            activity.getString(R.string.i18n_yMo1fCrP_1678166538730_info)
        } else {
            activity.getString(R.string.i18n_i8TStbWM_1686128686450_info)
        }
        var billRequired: Boolean = false
        // Applies only to apptType 3. For example, zViewStatus 1 with xViewStatus 4 relabels the
        // primary button for payment and sends its click to the bill page. With xViewStatus 2 the
        // primary label is reset and its click opens the code dialog. In both cases the second
        // button is hidden.
        if (apptVo.apptType == 3 && xViewStatus != 3) {
            if (zViewStatus == 1 && (xViewStatus == 0 || xViewStatus == 1 || xViewStatus == 4)) {
                primaryVisible = true
                primaryBtn = activity.getString(R.string.i18n_AkGS7vX2_1630404432067_info)
                billRequired = true
            } else {
                primaryBtn = activity.getString(R.string.i18n_i8TStbWM_1686128686450_info)
            }
            secondVisible = false
        }
        bindButtons(
            activity.getString(R.string.i18n_F5S9g33m_1686128686450_info),
            R.drawable.home_guideline_step_drug,
            primaryVisible,
            primaryBtn,
            {
                // Since && binds tighter than ||, this means billRequired or (type is not 1 and
                // xViewStatus is 3). For example, type 2 with xViewStatus 3 opens the bill page,
                // while type 1 with xViewStatus 0 opens the code dialog.
                if (billRequired || apptVo.apptType != 1 && xViewStatus == 3) {
                    GuidelineAuthHelper.requireAuth(activity, "BILL", patientInfo) {
                        val jsonObject = JSONObject()
                        jsonObject.put("patientCode", apptVo.masterPatientCode)
                        RNAppNewModule.startActivityForRouter(activity, "myBillRNPage", jsonObject.toString())
                    }
                } else {
                    showOmoDialog(apptVo, activeStep)
                }
            },
            secondVisible,
            secondaryBtn,
            View.OnClickListener {
                // Mirrors the primary handler: for type 1 this button is the billing action, and
                // for other types it opens the code dialog.
                if (apptVo.apptType == 1) {
                    GuidelineAuthHelper.requireAuth(activity, "BILL", patientInfo) {
                        val jsonObject = JSONObject()
                        jsonObject.put("patientCode", apptVo.masterPatientCode)
                        RNAppNewModule.startActivityForRouter(activity, "myBillRNPage", jsonObject.toString())
                    }
                } else {
                    showOmoDialog(apptVo, activeStep)
                }
            }
        )
    }

    /**
     * The "omo" value is a JSON array string of objects whose "omoCode" and "billReceiveState"
     * fields become one dialog entry each, all sharing the appointment's patient details.
     */
    private fun showOmoDialog(apptVo: GuidelineAppt, activeStep: GuidelineStep) {
        // 取药码
        val omo: String? = activeStep.businessMap?.get("omo") as String?
        if (omo.isNullOrEmpty()) {
            // A missing or empty value and an empty array both give the same toast.
            ToastUtils.showToast(
                activity,
                activity.getString(R.string.i18n_6XLzWT4C_1687155852033_info)
            )
        } else {
            try {
                // A parse error, or a non-object element, throws into the catch block below, so
                // the user sees neither a toast nor a dialog.
                val jsonArray = JSONArray(omo)
                if (jsonArray.length() > 0) {
                    val omoCodeInfoList = mutableListOf<GuidelineOMODialogFragment.OMOCodeInfo>()
                    for (i in 0 until jsonArray.length()) {
                        // optString gives an empty string and optInt gives 0 when a field is
                        // absent, so a partial entry still produces a dialog item.
                        val jo = jsonArray.getJSONObject(i)
                        omoCodeInfoList.add(
                            GuidelineOMODialogFragment.OMOCodeInfo(
                                jo.optString("omoCode"),
                                apptVo.patientCode,
                                apptVo.patientName,
                                apptVo.birthDate,
                                apptVo.gender,
                                jo.optInt("billReceiveState")
                            )
                        )
                    }
                    // The last argument 0 is passed with every list, whatever its size.
                    GuidelineAuthHelper.showOmoDialog(
                        activity.supportFragmentManager,
                        ArrayList(omoCodeInfoList),
                        0
                    )
                } else {
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.i18n_6XLzWT4C_1687155852033_info)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Captures the URL at bind time, so rebinding installs a new listener instead of mutating this
     * one.
     */
    private class LinkClickListener(private val linkUrl: String?) : View.OnClickListener {
        override fun onClick(v: View) {
            if (null != linkUrl) {
                WebAppNavigator.openUrl(linkUrl)
            }
        }
    }

    /**
     * stepType 3 and 5 have their own views; any other value, including unknown ones, falls
     * through to the feedback view.
     */
    private fun showApptTypeThreeStep(guideline: Guideline) {
        val activeStep: GuidelineStep? = findActiveStep(guideline.groupList)
        if (activeStep != null) {
            when (activeStep.stepType) {
                3       // 问诊
                ->
                    showOnlineConsultStep(guideline.apptVO, activeStep)
                5 ->       // 去领药
                    showDrugStep(guideline.apptVO, activeStep)
                else ->
                    showFeedbackStep(guideline.apptVO, activeStep)
            }
        }
    }

    /**
     * Serves stepTypes 6, 7 and 8, plus any fallthrough from appointment types 2 and 3. stepType 6
     * uses the evaluate icon and label, and every other stepType uses the feedback variant.
     */
    private fun showFeedbackStep(apptVo: GuidelineAppt, activeStep: GuidelineStep) {
        // The parking button is hidden only for apptType 3.
        val secondVisible = apptVo.apptType != 3
        val isFeedback = activeStep.stepType != 6
        val drawable =
            if (isFeedback) R.drawable.home_guideline_step_feedback else R.drawable.home_guideline_step_evaluate
        // Only stepType 8 reads feedBackStatus, so for stepType 7 the primary label is always the
        // status-0 one.
        val type = if (activeStep.stepType == 8) {
            // A missing key yields 0.0, so the button gets the status-0 label.
            activeStep.businessMap?.get("feedBackStatus") as Double? ?: 0.0
        } else {
            0.0
        }
        val primaryBtn = activity.getString(
            if (isFeedback) {
                // Any non-zero status, for example 1.0, selects the other label.
                if (type.toInt() == 0) {
                    R.string.i18n_ncDlMutN_1630404432064_info
                } else {
                    // 查看反馈
                    R.string.i18n_C6EdfDjc_1632915972181_info
                }
            } else {
                R.string.i18n_AtmlmJvL_1686128686449_info
            }
        )
        val text = activity.getString(R.string.i18n_J9264AUo_1630404432066_info)
        val secondaryBtn = activity.getString(R.string.i18n_oWLDVhBN_1686128686449_info)
        bindButtons(
            text,
            drawable,
            true,
            primaryBtn,
            {
                // The feedback route needs no authorization; the evaluate page requires "EPISODE"
                // authorization and is opened at evaluateHost with the episode code as the id
                // query parameter.
                val jsonObject = JSONObject()
                if (isFeedback) {
                    jsonObject.put("apptCode", apptVo.apptCode)
                    jsonObject.put("deptCode", apptVo.departmentCode)
                    RNAppNewModule.startActivityForRouter(activity, "feedbackPage", jsonObject.toString())
                } else {
                    GuidelineAuthHelper.requireAuth(activity, "EPISODE", patientInfo) {
                        RNAppNewModule.startActivity(
                            activity,
                            EnvConfig.EnvConfigHolder.get().web.evaluateHost + "/v2/?id=" + apptVo.episodeCode
                        )
                    }
                }
            },
            secondVisible,
            secondaryBtn,
            ParkingClickListener
        )
    }

    /**
     * Holds no state, so one instance can be shared by every card and every bind.
     */
    private object ParkingClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val bundle = Bundle()
            // Opens the parking web app at /parking with the string flag "NO" under showTitleBar.
            bundle.putString("showTitleBar", "NO")
            WebAppNavigator.startWebApp(
                WebAppId.PARKING,
                "/parking",
                bundle
            )
        }
    }

    /**
     * Only stepType 2 has its own view here; every other step goes to the feedback view.
     */
    private fun showApptTypeTwoStep(guideline: Guideline) {
        val activeStep: GuidelineStep? = findActiveStep(guideline.groupList)
        if (activeStep != null) {
            when (activeStep.stepType) {
                2 ->       // 签到
                    showSignCodeStep(guideline.apptVO, activeStep)
                else ->
                    showFeedbackStep(guideline.apptVO, activeStep)
            }
        }
    }

    private fun showSignCodeStep(apptVo: GuidelineAppt, activeStep: GuidelineStep) {
        val text: String = activity.getString(R.string.i18n_pOtuC46A_1686128686450_info)
        val btnText: String = activity.getString(R.string.i18n_2hPb4gjk_1686128686450_info)
        // The dialog receives the appointment's patient details directly and does not use the
        // patientInfo stored by bind.
        bindButtons(text, R.drawable.home_guideline_step_pcr, true, btnText, View.OnClickListener {
            SignCodeFragment.show(
                activity.supportFragmentManager,
                apptVo.patientCode,
                apptVo.patientName,
                apptVo.birthDate,
                apptVo.gender
            )
        })
    }

    private fun showOnlineConsultStep(apptVo: GuidelineAppt, activeStep: GuidelineStep) {
        // The same string serves as the card title and the button label.
        val btnText = activity.getString(R.string.i18n_Ig5YIuxV_1663033500574_info)
        bindButtons(
            btnText,
            R.drawable.home_guideline_step_online_consultation,
            true,
            btnText,
            ConsultClickListener(apptVo)
        )
    }

    /**
     * Captures the appointment at bind time; the user id and language are read only when the
     * button is clicked.
     */
    private class ConsultClickListener(private val apptVo: GuidelineAppt) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The URL is built from the web app host with the current user id, the web language
            // code, a fixed kefuType of 3, and the appointment code as apptId.
            WebAppNavigator.openUrl(
                EnvConfig.EnvConfigHolder.get().web.webAppHost + "/message-im/consult?accountId=" +
                        Session.getUserId() + "&lang=" + LanguageUtils.getWebCode() + "&kefuType=3&apptId=" + apptVo.apptCode
            )
        }
    }

    /**
     * Every call sets all six view properties, so no state from an earlier step survives. The
     * secondary defaults hide the second button, clear its text and remove its listener.
     */
    private fun bindButtons(
        title: String,
        iconResId: Int,
        primaryVisible: Boolean,
        primaryText: String,
        primaryClick: View.OnClickListener,
        secondaryVisible: Boolean = false,
        secondaryText: String = "",
        secondaryClick: View.OnClickListener? = null
    ) {
        titleView.text = title
        iconView.setImageResource(iconResId)

        // Text and listener are set even when the button is hidden, so they are ready if a later
        // call makes it visible.
        primaryButton.visibility = if (primaryVisible) View.VISIBLE else View.GONE
        primaryButton.text = primaryText
        primaryButton.setOnClickListener(primaryClick)

        secondaryButton.visibility = if (secondaryVisible) View.VISIBLE else View.GONE
        secondaryButton.text = secondaryText
        secondaryButton.setOnClickListener(secondaryClick)
    }

    // Takes the latest in-progress step (status 2); stops early once found in a group of type 2
    private fun findActiveStep(groups: List<GuidelineStepGroup>?): GuidelineStep? {
        // Captured and reassigned inside the inline forEach lambda; the return below is a
        // non-local return from findActiveStep.
        var activeStep: GuidelineStep? = null
        // A null group list or a null step list is skipped. Within a group, only the first step
        // with status 2 counts.
        groups?.forEach { group ->
            group.stepList?.firstOrNull { it.status == 2 }?.let { step ->
                activeStep = step
            }

            // The found step may come from an earlier group. For example, with groups [type 1
            // holding step A at status 2, type 2 holding none], the function returns A once it
            // reaches the second group.
            if (activeStep != null) {
                if (group.groupType == 2) {
                    return activeStep
                }
            }
        }
        // Reached when no group of type 2 follows a found step, so the result is the status-2 step
        // from the last group that has one, or null.
        return activeStep
    }
}
