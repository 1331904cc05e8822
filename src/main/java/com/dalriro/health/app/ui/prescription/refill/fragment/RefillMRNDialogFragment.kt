/*
 * Shows a patient's MRN as text and as a QR image loaded from the server, above a tips line with
 * one coloured phrase. create stores the MRN in the arguments, and onViewCreated reads it back.
 * onViewCreated uses the binding that createContentView inflates, so that inflation must come
 * first.
 */
package com.dalriro.health.app.ui.prescription.refill.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.DialogRefillMrnCodeBinding
import com.dalriro.health.app.widget.dialog.BaseDialogFragment

/**
 * @description MRN二维码弹窗
 */
class RefillMRNDialogFragment : BaseDialogFragment() {

  private lateinit var binding: DialogRefillMrnCodeBinding

  companion object Factory {
    fun create(mrn: String?): RefillMRNDialogFragment {
      val fragment = RefillMRNDialogFragment()
      fragment.arguments = Bundle().also {
        it.putString("mrn", mrn)
      }
      return fragment
    }
  }

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = DialogRefillMrnCodeBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.apply {
      //加载二维码图片
      val mrn = getString("mrn")
      // When no MRN was passed, the Kotlin string template shows the text "null" here.
      binding.mrnText.text = "MRN $mrn"

      val tips = getString(R.string.i18n_cOpZDFAx_1650265857366_info)
      val link = """<font color='#48C9EF'>"""
      // The "%{var}" placeholder in the tip is replaced by a second string wrapped in a font tag,
      // and Html.fromHtml then renders it as coloured text.
      val newTips = tips.replace(
        "%{var}",
        link + getString(R.string.i18n_emN2pCtL_1655272735218_info) + "</font>"
      )
      binding.tvPlsTips.text = Html.fromHtml(newTips)

      // A null MRN becomes an empty content parameter. Glide then loads this URL straight into the
      // qrCode view.
      val qrUrl = "${EnvConfig.instance().host}/app-rest/app/qr-code/v2/generate?content=${mrn?:""}"

      val requestBuilder: RequestBuilder<Drawable> =
        Glide.with(requireContext()).load(qrUrl)
      requestBuilder.into(binding.qrCode)
    }
  }


}
