/*
 * Shows a bottom sheet with two pages of channels, fetches both channel lists in one request once
 * the view exists, and passes the chosen channel to a registered listener. onViewCreated binds the
 * views, builds the two ChannelFragment pages with their tabs, and then starts the request. The
 * response fills the first page with the topic list and the second page with the department list.
 * Selections are observed on the "channel_selected" event key, and each one is forwarded to the
 * select listener and closes the dialog.
 */
package com.dalriro.health.app.ui.discovery.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.net.ApiService
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.ui.discovery.video.bean.ChannelTypeInfo
import com.dalriro.health.app.ui.discovery.video.bean.ChooseFollowChannelBean
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.TextBoldUtils
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment
import com.dalriro.health.app.widget.ZYTabLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * 频道类别弹框
 */
class ChannelBottomDialog : BaseBottomSheetDialogFragment() {

    lateinit var tvTitle: AppCompatTextView
    private lateinit var ivClose: ImageView
    lateinit var viewPage: ViewPager2
    lateinit var tabLayout: ZYTabLayout

    /**
     * Set through setOnCancelListener and called by both the close icon and onCancel, so the
     * listener hears a close by either route.
     */
    private var cancelClick: DialogInterface.OnCancelListener? = null
    /**
     * Receives the channel from each "channel_selected" event; while null, a selection only
     * dismisses the dialog.
     */
    private var selectChannel: SelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as lifecycle owner, so the observer lasts until the fragment
        // is destroyed rather than just its view.
        LiveEventBus.get<ChooseFollowChannelBean>(
            "channel_selected"
        ).observe(this, Observer {
            // it!! throws if a null value is posted on the key; the listener is told before the
            // dialog goes away.
            selectChannel?.onSelect(it!!)
            // Tolerates state loss, so an event delivered after state is saved does not throw.
            dismissAllowingStateLoss()
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Attached here because the sheet view inside the dialog only exists once it is shown.
        dialog.setOnShowListener(BottomSheetShowListener)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(getLayoutId(), container, false)
        val drawable = context?.getDrawable(R.drawable.round_top_left_right_23)
        drawable?.setTint(ContextCompat.getColor(inflater.context, R.color.white))
        view.setBackgroundResource(R.drawable.round_top_left_right_23)
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_channel_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        viewPage = view.findViewById(R.id.view_pager_channel)
        tabLayout = view.findViewById(R.id.tabLayout)
        // English labels get a wider tab strip, 206dp instead of 186dp, converted to pixels and
        // truncated to Int; nothing changes if the view has no layout params yet.
        tabLayout.layoutParams?.let {
            it.width =
                (if (LanguageUtils.isEn()) DensityUtils.dp2px(
                    206f
                ) else DensityUtils.dp2px(186f)).toInt()
        }
        // A plain dismiss does not route through onCancel, so the cancel listener is called
        // explicitly after dismissing.
        ivClose.setOnClickListener { v: View? ->
            dismissAllowingStateLoss()
            cancelClick?.onCancel(dialog)
        }
        TextBoldUtils.setBold(tvTitle)

        // Pages must exist before the request starts, because the response handler reads them back
        // from the pager adapter.
        initViewPager()
        loadChannelTypes()
    }

    private fun initViewPager() {
        val adapter = BasePagerFgAdapter(this)
        val fragments: MutableList<Fragment> = ArrayList()
        // Index 0 (1 - 1) becomes the topic page and index 1 (2 - 1) the department page;
        // loadChannelTypes uses the same indexes, so this order decides which list lands where.
        fragments.add(
            ChannelFragment.newInstance(1 - 1)
        )
        fragments.add(
            ChannelFragment.newInstance(2 - 1)
        )
        adapter.updateFragments(fragments)
        viewPage.adapter = adapter
        // With the limit equal to the page count, both pages stay created while either is shown.
        viewPage.offscreenPageLimit = fragments.size
        val tabNames: MutableList<String> = ArrayList()
        tabNames.add(getString(R.string.i18n_VD2IpXm4_1662701949276_info))
        tabNames.add(getString(R.string.i18n_s5FyZazY_1662701958873_info))
        // Labels pair with pages by position, so this list must follow the fragments' order.
        tabLayout.setUpChannelStyle(tabNames, viewPage)
        viewPage.setCurrentItem(0, false)
    }

    /**
     * One shared object for every instance; it reaches the sheet only through the dialog argument,
     * cast to BottomSheetDialog.
     */
    private object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            val sheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (sheet != null) {
                val behavior = BottomSheetBehavior.from(
                    sheet
                )
                // Expanded with collapse skipped, so dragging down hides the sheet instead of
                // stopping halfway.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = true
                behavior.skipCollapsed = true
                val sheetParams = sheet.layoutParams
                if (sheetParams != null) {
                    // For example, a 2000 px screen gives 2000 × 0.8747687 = 1749.5, truncated to
                    // 1749 px.
                    sheetParams.height = (DensityUtils.getScreenHeight() * 0.8747687f).toInt()
                }
                // Needed so the new height applies to a sheet that is already laid out.
                sheet.requestLayout()
            }
        }
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelClick = listener
    }

    fun setOnSelectListener(listener: SelectListener?) {
        selectChannel = listener
    }

    /**
     * Back presses and outside touches that cancel the dialog reach the cancel listener here.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelClick?.onCancel(dialog)
    }

    fun loadChannelTypes() {
        // Results arrive on the main thread, and the subscription is disposed on ON_DESTROY, so
        // handleValue can touch views while the fragment lives.
        RetrofitHelper.getInstance().getService(ApiService::class.java).channelTypeList
            .observeOn(AndroidSchedulers.mainThread()).to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe(object :
                SimpleObserver<BaseResponseBody<ChannelTypeInfo>?>() {
                // A null body, null data or missing list gives that page an empty list.
                override fun handleValue(body: BaseResponseBody<ChannelTypeInfo>?) {
                    (viewPage.adapter!! as BasePagerFgAdapter).getFragments()[1 - 1].run {
                        (this as ChannelFragment).setChannelData(
                            body?.data?.topicChannelList ?: mutableListOf()
                        )
                    }
                    (viewPage.adapter!! as BasePagerFgAdapter).getFragments()[2 - 1].run {
                        (this as ChannelFragment).setChannelData(
                            body?.data?.deptChannelList ?: mutableListOf()
                        )
                    }
                }

                // Failures are only logged under the "getAllTypeList" tag, and the pages keep
                // whatever list they already had.
                override fun handleError(e: Throwable?) {
                    AppLogger.logErrorTagged(
                        "getAllTypeList",
                        e?.message
                    )
                }
            })
    }


    /**
     * Implemented by the caller to receive the channel carried by each "channel_selected" event.
     */
    interface SelectListener {
        fun onSelect(bean: ChooseFollowChannelBean)
    }
}
