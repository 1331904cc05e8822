/*
 * Builds a custom H5 title bar from a layout and handles the page title, background color and
 * status bar. Menus, subtitles, title images and the back, home, close and loading toggles are
 * left as no-ops. A "defaultTitle" intent extra, read lazily from the hosting Activity, pins the
 * title, and page title updates are then ignored. The back button fires the base class's page-back
 * event. The context must be an Activity for the title extra, the content parent and the
 * status-bar calls to take effect.
 */
package com.dalriro.health.app.webapp.provider

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.nebula.util.H5StatusBarUtils
import com.alipay.mobile.nebula.view.AbsTitleView
import com.alipay.mobile.nebula.view.H5TitleBarFrameLayout
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.StatusBarUtil

class WebAppTitleView(private val context: Context) : AbsTitleView() {

    private var mTitleView: H5TitleBarFrameLayout
    private var mMainTitle: TextView
    private var mBackButton: View
    /**
     * Null when the context is not an Activity or the extra is absent. It is first evaluated in
     * init.
     */
    private val mDefaultTitle by lazy {
        (context as? Activity)?.intent?.getStringExtra("defaultTitle")
    }

    init {
        val rootView = (context as? Activity)?.findViewById<ViewGroup?>(android.R.id.content)
        // The content view serves only as the parent for layout params. attachToRoot is false, so
        // the host adds the view obtained from getContentView.
        mTitleView = LayoutInflater.from(context).inflate(R.layout.web_app_title_view, rootView, false) as H5TitleBarFrameLayout
        mTitleView.contentBgView.setColor(context.resources.getColor(R.color.color_fff6f8fb))
        mTitleView.tag = "h5_titlebar"
        mMainTitle = mTitleView.findViewById(R.id.mainTitle)
        if (!mDefaultTitle.isNullOrEmpty()) {
            mMainTitle.text = mDefaultTitle
        }
        mBackButton = mTitleView.findViewById(R.id.back)
        mBackButton.setOnClickListener { invokePageBackEvent() }
        // Top padding equal to the status-bar height keeps the title content below a translucent
        // status bar.
        mTitleView.setPadding(0, H5StatusBarUtils.getStatusBarHeight(context), 0, 0)
    }

    override fun getOptionMenuContainer(position: Int): View? {
        return null
    }

    override fun getPopAnchor(): View? {
        return null
    }

    override fun getBackgroundColor(): Int {
        return mTitleView.contentBgView.color
    }

    override fun getContentView(): View {
        return mTitleView
    }

    override fun getMainTitleView(): TextView {
        return mMainTitle
    }

    /**
     * The main title view is returned here too, so subtitle access reaches the same text view.
     */
    override fun getSubTitleView(): TextView {
        return mMainTitle
    }

    override fun getTitle(): String {
        return mMainTitle.text.toString()
    }

    override fun openTranslucentStatusBarSupport(color: Int) {
        if (H5StatusBarUtils.isSupport()) {
            // A zero height leaves no status-bar area to tint, so nothing is changed.
            if (H5StatusBarUtils.getStatusBarHeight(context) == 0) {
                return
            }
            try {
                // Both casts throw when the context is not an Activity. The catch only prints the
                // error, so the status bar stays as it was.
                H5StatusBarUtils.setTransparentColor(context as Activity, color)
                StatusBarUtil.setDarkStatusBarIcons(context as Activity, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun resetTitle() {
        // Restores the same background color that init applies.
        mTitleView.contentBgView.setColor(context.resources.getColor(R.color.color_fff6f8fb))
    }

    override fun setBackgroundAlphaValue(alpha: Int) {
        mTitleView.contentBgView.alpha = alpha
    }

    override fun setBackgroundColor(color: Int) {
        mTitleView.contentBgView.setColor(color)
    }

    override fun setOptionMenu(
        reset: Boolean,
        override: Boolean,
        isTinyApp: Boolean,
        menus: List<MenuData>
    ) {

    }

    override fun setSubTitle(subTitle: String?) {

    }

    override fun setTitle(title: String?) {
        // Page titles apply only when no default title was supplied, and a null title clears the
        // text.
        if (mDefaultTitle.isNullOrEmpty()) {
            mMainTitle.text = title ?: ""
        }
    }

    override fun setTitleImage(bitmap: Bitmap?) {

    }

    override fun showBackButton(show: Boolean) {
        //don't show backButton
    }

    override fun showBackHome(show: Boolean) {

    }

    override fun showCloseButton(show: Boolean) {

    }

    override fun showOptionMenu(show: Boolean) {

    }

    override fun showTitleLoading(show: Boolean) {

    }
}
