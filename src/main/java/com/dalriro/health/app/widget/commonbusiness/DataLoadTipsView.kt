/*
 * Shows a placeholder in one of two states: a loading state with a spinning image and loading
 * text, or a tip state with a title, an optional hint, a top icon and an optional retry button.
 * showLoading and showTip each set the visibility of every child they use, so the two states don't
 * overlap. hideTip stops the spinner and hides the whole view. A tap on retry reaches callback
 * through onClick.
 */
package com.dalriro.health.app.widget.commonbusiness

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.YxDataLoadTipsViewBinding

class DataLoadTipsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr),
    View.OnClickListener {
    /**
     * Declared above the init block, so the layout is already inflated when init registers the
     * click listener, because property initializers and init blocks run in source order.
     */
    private val binding = YxDataLoadTipsViewBinding.inflate(LayoutInflater.from(context), this)

    var callback: TipCallback? = null

    /**
     * Converts dp to pixels with the app's display metrics and writes the result into the title's
     * existing layout params in place; e.g. 16 dp at density 2.0 gives 32 px, and toInt truncates
     * any fraction.
     */
    fun offsetTip(offsetToTopDp: Int) {
        val params = binding.idTipWidgetContentTx.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetToTopDp.toFloat(), App.get().resources.displayMetrics).toInt()
    }

    fun hideTip() {
        binding.idTipWidgetImgLoading.clearAnimation()
        this.visibility = GONE
    }

    fun showLoading() {
        this.visibility = VISIBLE
        binding.idTipWidgetImgLoading.visibility = VISIBLE
        binding.idTipWidgetLoadingTips.visibility = VISIBLE
        binding.idTipWidgetContentTx.visibility = GONE
        binding.idTipWidgetContentTips.visibility = GONE
        binding.idTipWidgetRetryBtn.visibility = GONE
        binding.idTipWidgetImgLoading?.apply {
            // Clearing first makes repeated calls restart the rotation from the beginning.
            clearAnimation()
            val anim: Animation = AnimationUtils.loadAnimation(this@DataLoadTipsView.context, R.anim.ani_rotate)
            val lin = LinearInterpolator()
            // A linear interpolator keeps the speed constant, so each turn has no easing at its
            // start or end.
            anim.interpolator = lin
            startAnimation(anim)
        }
    }

    interface TipCallback {
        fun onRetry()
    }

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(TIP_TYPE_COMMON, TIP_TYPE_NO_NETWORK, TIP_TYPE_VIP)
    annotation class Tips

    /**
     * An empty title or retry text leaves the previous text in place, while an empty hint hides
     * the hint line; e.g. showTip("No data", tipType = TIP_TYPE_COMMON) shows that title with the
     * empty-data icon and hides both the hint and the retry button.
     */
    @JvmOverloads
    fun showTip(
        titleTips: String = "",
        hintTips: String = "",
        @Tips tipType: Int = 0,
        tipIcon: Int = R.drawable.ic_empty_data,
        retryBtn: String = "",
    ) {
        this.visibility = VISIBLE
        binding.idTipWidgetImgLoading.visibility = GONE
        binding.idTipWidgetLoadingTips.visibility = GONE

        binding.idTipWidgetContentTx.visibility = VISIBLE
        binding.idTipWidgetContentTips.visibility = VISIBLE

        if (!TextUtils.isEmpty(titleTips)) {
            binding.idTipWidgetContentTx.text = titleTips
        }
        if (!TextUtils.isEmpty(retryBtn)) {
            binding.idTipWidgetRetryBtn.text = retryBtn
        }
        if (hintTips.isEmpty()) {
            binding.idTipWidgetContentTips.visibility = GONE
        } else {
            binding.idTipWidgetContentTips.text = hintTips
        }

        // The no-network type replaces both title and hint with fixed string resources and always
        // shows retry, whatever retryBtn held.
        when (tipType) {
            TIP_TYPE_NO_NETWORK -> {
                binding.idTipWidgetContentTx.text = context.getString(R.string.i18n_1jHIFg3N_1630649907515_info)
                binding.idTipWidgetContentTips.visibility = VISIBLE
                binding.idTipWidgetContentTips.text = context.getString(R.string.i18n_g4FDkkqx_1630649907516_info)
                binding.idTipWidgetRetryBtn.visibility = VISIBLE
            }
            else -> {
                // Other types show the retry button only when retry button text is passed.
                binding.idTipWidgetRetryBtn.visibility = if (TextUtils.isEmpty(retryBtn)) GONE else VISIBLE
            }
        }
        // A positive icon id wins; zero or below falls back to an icon chosen by tipType, drawn
        // above the title.
        if (tipIcon > 0) {
            binding.idTipWidgetContentTx.setCompoundDrawablesWithIntrinsicBounds(0, tipIcon, 0, 0)
        } else {
            if (tipType == TIP_TYPE_NO_NETWORK) {
                binding.idTipWidgetContentTx.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_unavaiable, 0, 0)
            } else {
                binding.idTipWidgetContentTx.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_data, 0, 0)
            }
        }
    }

    /**
     * Only the retry button registers this listener, so every call is a retry tap; with no
     * callback it does nothing.
     */
    override fun onClick(view: View?) {
        callback?.onRetry()
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against this view's context.
     */
    fun setTipColor(@ColorRes color: Int) {
        binding.idTipWidgetContentTx.setTextColor(ContextCompat.getColor(context, color))
    }

    companion object {
        const val TIP_TYPE_COMMON = 1
        const val TIP_TYPE_NO_NETWORK = 2
        const val TIP_TYPE_VIP: Int = 3
    }

    init {
        binding.idTipWidgetRetryBtn.setOnClickListener(this)
    }
}
