/*
 * Checks that the user knows the last four digits of a phone number before moving on to the
 * "sendVerificationCode" route. The launch intent goes to VerificationFamilyViewModel, which gets
 * the number from the parameters or from a patient-info request and publishes a shortened form in
 * displayMobile. Observing that value moves focus to the code field. Each edit of the code field
 * updates the enable flag, and the confirm button checks the entry before forwarding the collected
 * parameters and closing this screen.
 */
package com.dalriro.health.app.ui.verfiction_family

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.dalriro.health.app.BR
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ActivityVerificationFamilyBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.report.activity.BaseDataBindActivity
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.KeyboardUtils
import com.dalriro.health.app.widget.OnVerificationCodeChangedListener
import com.dalriro.health.app.widget.header.CommonHeaderListener

class VerificationFamilyActivity : BaseDataBindActivity<ActivityVerificationFamilyBinding>() {

    override val viewModel: VerificationFamilyViewModel by viewModels()

    override val layoutResId: Int = R.layout.activity_verification_family
    override val variableId: Int = BR.verificationFamilyId

    /**
     * The bundle is ignored. All arguments come from the intent, and they must be parsed before
     * initData reads acTitle and the mobile.
     */
    override fun readArguments(bundle: Bundle?) {
        viewModel.parseIntent(intent)
    }

    override fun initData() {
        viewModel.fetchPatientInfo()

        // A null or empty title keeps the header's existing text.
        val title = viewModel.acTitle
        if (!title.isNullOrEmpty()) {
            viewBind.header.setCenterText(title)
        }
    }

    override fun initView() {
        viewBind.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBackClick() {
                onBackPressed()
            }

            override fun onRightClick() {}
        })

        viewBind.confirmButton.onSingleClick {
            KeyboardUtils.hideKeyboard(this)
            submitCode()
        }
    }

    override fun initEvents() {
        viewBind.rootLayout.onSingleClick {
            KeyboardUtils.hideKeyboard(this)
        }

        // An empty listener consumes taps inside the content, so they never reach rootLayout's
        // handler that hides the keyboard.
        viewBind.familyContent.setOnClickListener { }

        viewBind.codeEditText.setOnVerificationCodeChangedListener(
            object : OnVerificationCodeChangedListener{
                override fun onInputCompleted(s: CharSequence) {
                    AppLogger.logErrorTagged("familyVerTag", "onInputCompleted-s:$s")
                }

                override fun onCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Called on every edit. The view model drops repeated states, so the flag
                    // emits only when completeness flips.
                    viewModel.updateEnableState(viewBind.codeEditText.isInputCompletedData())
                }

            }
        )

        // LiveData also delivers its initial empty string, so focus and the keyboard are requested
        // before a number is known. The 100 ms post lets the focus settle before the keyboard is
        // shown.
        viewModel.displayMobile.observe(this) {
            AppLogger.logErrorTagged("resultFamilyTag","tipsMobile-it:$it")
            viewBind.codeEditText.requestFocus()
            viewBind.codeEditText.postDelayed({
                KeyboardUtils.showKeyboard(this, viewBind.codeEditText)
            }, 100)
        }
    }

    private fun submitCode() {
        val inputCode = viewBind.codeEditText.text?.toString()?.trim()
        // Only an exact match with the last four digits passes: for "13812345678" the entry must
        // be "5678".
        val isValid = viewModel.isCodeValid(inputCode)

        if (!isValid) {
            Toast.makeText(this, this.getString(R.string.i18n_hFwWYvXY_1630649907516_info), Toast.LENGTH_SHORT).show()
            return
        }

        // A null patientCode is sent as an empty string. The other values are the ones parsed from
        // the launch parameters.
        val params = arrayOf(
            "patientCode" to (viewModel.patientCode.value ?: ""),
            "authRelation" to viewModel.authRelation,
            "mobile" to viewModel.mobile,
            "areaCode" to viewModel.areaCode,
            "fromPage" to viewModel.fromPage,
            "backIndex" to viewModel.backIndex
        )
        jumpToRouterWithParams(this, "sendVerificationCode", *params)
        onBackPressed()
    }

    /**
     * Both helpers pass the keys that applyParams reads, and "VerificationAcTitle" must keep this
     * exact spelling for the title to be set.
     */
    companion object VerificationLauncher {

        fun openWithMobile(
            context: Context,
            mobile: String?,
            fromPage: String?,
            verificationAcTitle: String?
        ) {
            jumpToRouterWithParams(
                context,
                "verificationPhone",
                "mobile" to mobile,
                "fromPage" to fromPage,
                "VerificationAcTitle" to verificationAcTitle
            )
        }

        /**
         * Adds areaCode. Without it the view model falls back to "86".
         */
        fun openWithArea(
            context: Context,
            mobile: String?,
            areaCode: String?,
            fromPage: String?,
            verificationAcTitle: String?
        ) {
            jumpToRouterWithParams(
                context,
                "verificationPhone",
                "mobile" to mobile,
                "areaCode" to areaCode,
                "fromPage" to fromPage,
                "VerificationAcTitle" to verificationAcTitle
            )
        }
    }
}
