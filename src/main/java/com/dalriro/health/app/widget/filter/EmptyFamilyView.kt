/*
 * Shows an empty-state panel whose image, message, secondary message and action button are
 * rewritten for each status code. Construction inflates the layout into this FrameLayout, applies
 * any XML attributes, then records status 1. After that, each of setAuth, setNoData, setVipNoData,
 * setNoFamily and setNoSlots rewrites the children and stores its own uiStatus code, and the
 * status binding adapter picks one of them from an Int. The text setters ignore null or empty
 * strings, so earlier text stays.
 */
package com.dalriro.health.app.widget.filter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutEmptyReportViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DensityUtils

class EmptyFamilyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 具体的空背景提示，统一从xml中配置
     */
    var specificEmptyTipStr: String? = null
    /**
     * Inflated without attaching on its first access in init and added there as a full-size child;
     * every setter reaches the children only through this binding.
     */
    private val viewBind by lazy { LayoutEmptyReportViewBinding.inflate(LayoutInflater.from(context), this, false) }

    // 1 无数据, 2 权限限制, 3 未开通VIP, 4 无家庭, 5 无号源
    var uiStatus = 0
    private fun setImageTips(@DrawableRes noDataImage: Int) {
        viewBind.tipsImage.setImageResource(noDataImage)
    }

    private fun setIsShowBtn(isShow: Boolean) {
        viewBind.btnAdd.visibility = if (isShow) VISIBLE else GONE
    }

    private fun setIsShowTips(isShow: Boolean) {
        viewBind.tvTips.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * 显示授权异常的提示
     */
    fun setAuth() {
        // Unlike setNoFamily, the button label is passed with iShowFirstAdd false, so it shows
        // without the "+ " prefix.
        uiStatus = 2
        setIsShowSoundTips(false)
        setIsShowTips(true)
        setImageTips(R.drawable.ic_empty_data)
        setIsShowBtn(true)
        setBtnTips(context.getString(R.string.i18n_AKKcLv8K_1630404432067_info), false)
        setTips(context.getString(R.string.i18n_dc7mSxyI_1637236544872_info))
    }

    /**
     * Wires block to btnAdd through onSingleClick; it only matters while a state such as setAuth
     * or setNoFamily, or the XML setup, shows the button.
     */
    fun setBtnClickListener(block: () -> Unit) {
        viewBind.btnAdd.onSingleClick {
            block()
        }
    }

    /**
     * With iShowFirstAdd true, "Add" becomes "+ Add"; a null or empty str leaves the current label
     * as it is.
     */
    fun setBtnTips(str: String?, iShowFirstAdd: Boolean = true) {
        if (!str.isNullOrEmpty()) viewBind.btnAdd.text = if (iShowFirstAdd) "+ $str" else str
    }

    fun setIsShowSoundTips(isShow: Boolean) {
        viewBind.tvSoundTips.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * 显示没有相关数据的背景
     */
    fun setNoData() {
        // Tips visibility is left as it was; only the sound tips and the button are hidden.
        uiStatus = 1
        setIsShowSoundTips(false)
        setIsShowBtn(false)
        setImageTips(R.drawable.ic_empty_data)
        // A non-empty specificEmptyTipStr from XML wins over the generic no-data string; null or
        // "" falls back to the generic one.
        val tips = if (!TextUtils.isEmpty(specificEmptyTipStr)) {
            specificEmptyTipStr
        } else {
            context.getString(R.string.i18n_no_data)
        }
        setTips(tips)
    }

    /**
     * 设置没有家庭的时候要显示的页面
     */
    fun setNoFamily() {
        uiStatus = 4
        // The only state that shows both the sound tips and the "+ "-prefixed add button.
        setIsShowSoundTips(true)
        setIsShowTips(true)
        setImageTips(R.drawable.ic_empty_data)
        setIsShowBtn(true)
        setTips(context.getString(R.string.i18n_no_data))
        setBtnTips(context.getString(R.string.i18n_add_family), true)
        setSoundTips(context.getString(R.string.i18n_dPqc93Lt_1637148375736_info))
    }

    /**
     * 设置无号源时的提示页面
     */
    fun setNoSlots() {
        // Like setNoData, but with a fixed slot message that ignores specificEmptyTipStr.
        uiStatus = 5
        setIsShowSoundTips(false)
        setIsShowBtn(false)
        setImageTips(R.drawable.ic_empty_data)
        setTips(context.getString(R.string.i18n_no_slots))
    }

    /**
     * 音频文本提示颜色
     *
     * @param color ColorInt
     */
    fun setSoundColor(@ColorInt color: Int) {
        viewBind.tvSoundTips.setTextColor(color)
    }

    /**
     * 音频文本提示字体大小
     *
     * @param textSize sp
     */
    fun setSoundTextSize(textSize: Int) {
        // Takes whole sp, so 14 gives 14sp, whereas the XML barSize and textSize path sets pixels.
        viewBind.tvSoundTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
    }

    fun setSoundTips(str: String?) {
        if (!str.isNullOrEmpty()) viewBind.tvSoundTips.text = str
    }

    /**
     * 文本提示颜色
     *
     * @param color ColorInt
     */
    fun setTipColor(@ColorInt color: Int) {
        viewBind.tvTips.setTextColor(color)
    }

    /**
     * 文本提示字体大小
     *
     * @param textSize sp
     */
    fun setTipTextSize(textSize: Int) {
        viewBind.tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
    }

    fun setTips(str: String?) {
        if (!str.isNullOrEmpty()) viewBind.tvTips.text = str
    }

    /**
     * 设置VIP没有卡片的背景提示
     */
    fun setVipNoData() {
        // Uses its own VIP image and keeps the button hidden while the secondary text shows.
        uiStatus = 3
        setIsShowSoundTips(true)
        setImageTips(R.drawable.ic_vip_empty_data)
        setIsShowTips(true)
        setTips(context.getString(R.string.i18n_no_vip_card))
        setIsShowBtn(false)
        setSoundTips(context.getString(R.string.i18n_vip_tips_01))
    }

    @SuppressLint("Recycle", "CustomViewStyleable")
    private fun applyStyledAttributes(set: AttributeSet?) {
        // Without attributes the layout's own defaults stay, including the button and sound-tip
        // visibility.
        if (set == null) return
        val typedArray = context.obtainStyledAttributes(set, R.styleable.EmptyFamilyView)
        val addBtnTips = typedArray.getString(R.styleable.EmptyFamilyView_addBtnTips) //添加文本
        val tipSounds = typedArray.getString(R.styleable.EmptyFamilyView_tipSounds) //小文本
        val text = typedArray.getString(R.styleable.EmptyFamilyView_text) //提示文本
        specificEmptyTipStr = typedArray.getString(R.styleable.EmptyFamilyView_specificEmptyTipStr)
        val iShowBtn = typedArray.getBoolean(R.styleable.EmptyFamilyView_iShowBtn, true) //显示按钮
        val iShowFirstAdd = typedArray.getBoolean(R.styleable.EmptyFamilyView_iShowFirstAdd, true) //按钮文本前是否加 "+ "
        val iShowSoundTips = typedArray.getBoolean(R.styleable.EmptyFamilyView_iShowSoundTips, true) //是否显示小文本
        // -1 marks a missing tipsImage, so the layout's image is kept.
        val imageResId = typedArray.getResourceId(R.styleable.EmptyFamilyView_tipsImage, -1) //图标
        val textColor = typedArray.getColor(R.styleable.EmptyFamilyView_textColor, ContextCompat.getColor(context, R.color.color_ff1D272D)) //文本颜色
        val barColor = typedArray.getColor(R.styleable.EmptyFamilyView_barColor, ContextCompat.getColor(context, R.color.color_ffc6cdd2)) //小文本颜色
        // getDimensionPixelSize yields pixels, hence COMPLEX_UNIT_PX below; without the attribute
        // the size comes from DensityUtils.dp2px(16F), and from 12F for barSize.
        val textSize = typedArray.getDimensionPixelSize(R.styleable.EmptyFamilyView_textSize, DensityUtils.dp2px(16F).toInt()) //文本字体大小
        val barSize = typedArray.getDimensionPixelSize(R.styleable.EmptyFamilyView_barSize, DensityUtils.dp2px(12F).toInt()) //小文本字体大小

        // Every value has already been copied out, so the array can be recycled before the views
        // are updated.
        typedArray.recycle()
        if (!addBtnTips.isNullOrEmpty()) {
            viewBind.btnAdd.text = if (iShowFirstAdd) "+ $addBtnTips" else addBtnTips
        }
        // iShowBtn and iShowSoundTips default to true, so an XML tag that sets neither shows both.
        viewBind.btnAdd.visibility = if (iShowBtn) VISIBLE else GONE
        viewBind.tvSoundTips.visibility = if (iShowSoundTips) VISIBLE else GONE
        if (imageResId != -1) viewBind.tipsImage.setImageResource(imageResId)
        if (!tipSounds.isNullOrEmpty()) viewBind.tvSoundTips.text = tipSounds
        if (!text.isNullOrEmpty()) viewBind.tvTips.text = text
        viewBind.tvTips.setTextColor(textColor)
        viewBind.tvTips.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize.toFloat())
        viewBind.tvSoundTips.setTextColor(barColor)
        viewBind.tvSoundTips.setTextSize(TypedValue.COMPLEX_UNIT_PX,barSize.toFloat())
    }

    /**
     * Placed after the property initializers, so specificEmptyTipStr = null and uiStatus = 0 run
     * first and do not overwrite what this block sets; uiStatus ends as 1 even though setNoData is
     * never called.
     */
    init {
        addView(viewBind.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        applyStyledAttributes(attrs)
        uiStatus = 1
    }
}
