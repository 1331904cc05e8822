/*
 * Shows a spinning image with an optional caption and ties the spin to visibility and window
 * attachment. Construction inflates the layout into this FrameLayout and applies the XML caption
 * attributes. Attaching while visible, or setting VISIBLE, starts the rotation; detaching, or any
 * other visibility, stops it. startRotateAnimation will not restart a spin that has already begun,
 * so repeated triggers do not reset it. Each lifecycle point is logged under the tag
 * "loadAttachTag".
 */
package com.dalriro.health.app.widget.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutLoadingReportViewBinding
import com.dalriro.health.app.utils.AppLogger

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBind by lazy { LayoutLoadingReportViewBinding.inflate(LayoutInflater.from(context), this, false) }

    @SuppressLint("Recycle", "CustomViewStyleable")
    private fun applyStyledAttributes(set: AttributeSet?) {
        if (set == null) return
        val typedArray = context.obtainStyledAttributes(set, R.styleable.LoadingReportView)
        val tipsText = typedArray.getString(R.styleable.LoadingReportView_tips_text) //文本
        // The caption shows by default; a missing tips_text leaves the layout's text, because
        // setTips ignores null or empty input.
        val iShowTips = typedArray.getBoolean(R.styleable.LoadingReportView_iShowText, true) //显示文本
        typedArray.recycle()
        setTips(tipsText)
        setIsShowText(iShowTips)
    }

    fun setIsShowText(isShow: Boolean) {
        viewBind.tvLoadingReportTips.visibility = if (isShow) VISIBLE else GONE
    }


    fun setTips(str: String?) {
        if (!str.isNullOrEmpty()) viewBind.tvLoadingReportTips.text = str
    }


    private fun startRotateAnimation() {
        val animation = viewBind.ivLoadingReportImg.animation
        // A new animation starts only when there is none or the attached one has not begun, so
        // setting VISIBLE again while it spins keeps the running rotation.
        if (animation == null || !animation.hasStarted()){
            viewBind.ivLoadingReportImg.clearAnimation()
            val newAnimation = AnimationUtils.loadAnimation(context, R.anim.ani_rotate)
            //设置匀速运动
            val lin = LinearInterpolator()
            newAnimation.interpolator = lin
            //开始加载动画
            viewBind.ivLoadingReportImg.startAnimation(newAnimation)
        }

    }




    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.logErrorTagged("loadAttachTag","onAttachedToWindow")
        // Detaching cleared the animation, so reattaching while visible starts it again.
        if (visibility == View.VISIBLE){
            startRotateAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLogger.logErrorTagged("loadAttachTag","onDetachedFromWindow")
        viewBind.ivLoadingReportImg.clearAnimation()
    }

    /**
     * Checks the requested value, so INVISIBLE and GONE both stop the spin.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE){
            startRotateAnimation()
        }else{
            viewBind.ivLoadingReportImg.clearAnimation()
        }
    }



    init {
        addView(viewBind.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        applyStyledAttributes(attrs)
        AppLogger.logErrorTagged("loadAttachTag","init")
    }
}
