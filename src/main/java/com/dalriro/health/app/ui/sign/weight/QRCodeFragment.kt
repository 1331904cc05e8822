/*
 * Shows a patient's QR code card in a dialog and lets the user jump to a web survey to update
 * their declaration. The companion show() reuses any fragment already tagged "QRCodeFragment",
 * stores the patient code in its arguments and shows it at once. Once the view exists,
 * onViewCreated wires the two buttons and calls loadQRCode, which fetches the card data in a
 * coroutine and passes it to bindModel to fill the views. dataBinding is set in createContentView
 * and every other method depends on that having run first.
 */
package com.dalriro.health.app.ui.sign.weight

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dalriro.health.app.App
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.QRCodeColorModel
import com.dalriro.health.app.databinding.LayoutQRCodeViewBinding
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.BaseDialogFragment
import kotlinx.coroutines.launch

class QRCodeFragment : BaseDialogFragment() {

    /**
     * Assigned in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: LayoutQRCodeViewBinding

    companion object {

        fun show(manager: FragmentManager, patientCode: String?, vaccineType: Int) {
            // Looking the dialog up by tag first means repeated calls reuse one instance instead
            // of stacking dialogs.
            var dialog: QRCodeFragment? = manager.findFragmentByTag("QRCodeFragment") as? QRCodeFragment
            if (dialog == null) {
                dialog = QRCodeFragment()
            }
            val bundle = Bundle().apply {
                putString("patientCode", patientCode)
                putInt("vaccineType", vaccineType)
            }
            dialog.arguments = bundle
            // If the dialog is already showing, only its arguments are replaced and the views are
            // not reloaded.
            if (dialog.isAdded == false) {
                // showNow commits synchronously, so a second call right after this one finds the
                // fragment by its tag.
                dialog.showNow(manager, "QRCodeFragment")
            }
        }
    }

    private fun loadQRCode(patientCode: String?) {
        // The code is shown before the request starts, and a null code becomes an empty string.
        dataBinding.textPatientCode.text = patientCode ?: ""
        // lifecycleScope cancels the request when the fragment is destroyed.
        lifecycleScope.launch {
            val resultModel = resultHttpData<QRCodeColorModel?> {
                RetrofitFac.instance.getLaunchService().getSurveyColor(patientCode)
            }
            // bindModel accepts a null model and falls back to empty text and default styles for
            // every field.
            bindModel(resultModel)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindModel(model: QRCodeColorModel?) {
        dataBinding.textPatientName.text = model?.patientName ?: ""
        dataBinding.textDate.text = model?.birthDayDate ?: ""
        println("gender==>${model?.gender}")
        // Only the exact value "F" selects female; a null model, a null gender or any other value
        // shows male.
        val genderStr = if (model?.gender == "F") {
            dataBinding.igSex.setImageResource(R.drawable.label_woman)
            getString(R.string.i18n_female)
        } else {
            dataBinding.igSex.setImageResource(R.drawable.label_man)
            getString(R.string.i18n_male)
        }
        dataBinding.tvSex.text = genderStr

        //二维码
        Glide.with(requireContext())
            .load("${EnvConfig.get().host}/app-rest/app/qr-code/v2/generate?content=${model?.patientCode ?: ""}")
            .into(dataBinding.imageQrCode)

        //二维码颜色
        dataBinding.viewQRCodeBg.setBackgroundResource(
            when (model?.colorType) {
                2 -> R.drawable.bg_round_all_12_ff45d4a8
                3 -> R.drawable.bg_round_all_11_ffff9c5d
                4 -> R.drawable.bg_round_all_11_ff48c9ef
                else -> R.drawable.bg_round_all_11_ff86949e
            })

        //更新时间
        dataBinding.textUpdateDatetime.text = App.getInstance()
            .getString(R.string.i18n_4odPA305_1630404432065_info) + DateUtils.formatDate(
            model?.declarationTime,
            " yyyy.MM.dd HH:mm"
        )
        // colorType 1 highlights the update button and shows the failure prompt; every other
        // value, null included, hides the prompt.
        if (model?.colorType == 1) {
            dataBinding.buttonUpdateDeclaration.setBackgroundResource(R.drawable.shape_appointment_btn_check_bg)
            dataBinding.buttonUpdateDeclaration.setTextColor(Color.WHITE)
            dataBinding.relativeFailurePrompt.visibility = View.VISIBLE
        } else {
            dataBinding.buttonUpdateDeclaration.setBackgroundResource(R.drawable.shape_appointment_btn_code_bg)
            dataBinding.buttonUpdateDeclaration.setTextColor(Color.parseColor("#45D4A8"))
            dataBinding.relativeFailurePrompt.visibility = View.GONE
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the dialog host attaches the returned root itself.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.layout_q_r_code_view, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.imageClose.onSingleClick {
            dismissAllowingStateLoss()
        }
        // Read once here and captured by the button lambda below, so both the survey and the load
        // use the same code.
        val patientCode = arguments?.getString("patientCode")
        dataBinding.buttonUpdateDeclaration.onSingleClick {
            // The dialog closes before the survey opens; the bundle passes the patient code and
            // sourceType 1 to the web page.
            dismissAllowingStateLoss()
            val url =
                EnvConfig.get().web.h5Host + "/selfHelpSurvey/form?lang=" + LanguageUtils.getWebCode()
            val bundle = Bundle()
            bundle.putString("patientCode", patientCode)
            bundle.putInt("sourceType", 1)
            WebAppNavigator.openUrl(url, bundle)
        }
        // Loading starts only after both listeners are set.
        loadQRCode(patientCode)
    }

}
