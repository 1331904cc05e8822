/*
 * Builds and shows bottom-sheet share dialogs and passes the user's choice back through an
 * ItemClickListener. Each dialog builds ShareBean entries, hands them to an adapter, wraps that
 * adapter in a dialog fragment built for a FragmentActivity, and shows it. On a click the fragment
 * is dismissed with state loss allowed and the matching bean goes to the caller. The WeChat and
 * moments targets are also reported to RnUtil with their share scene plus one, while the film
 * dialog reports nothing and the handle dialog sends null beans for its extra actions.
 */
package com.dalriro.health.app.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.ShareBean
import com.dalriro.health.app.bean.ShareHandleBean
import com.dalriro.health.app.ext.getLocaleString
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.widget.dialog.CustomBottomSheetDialogFragment
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment
import com.dalriro.health.app.widget.dialog.adapter.ShareAdapter
import java.util.Locale

object ShareUtils {

    /**
     * The locale argument, null by default, is passed to getLocaleString for every label,
     * including the dialog title and the cancel text.
     */
    fun showShareDialog(context: Context, contentType: String, itemClickListener: ItemClickListener<ShareBean>, locale: Locale? = null) {
        // The third argument is the share scene, and it equals the bean's index, so the pos
        // mapping below must keep WeChat at 0 and moments at 1.
        val list = mutableListOf(ShareBean(context.getLocaleString(locale, R.string.i18n_wechat), R.drawable.wechat_logo, 0)
            , ShareBean(context.getLocaleString(locale, R.string.i18n_wechat_moment), R.drawable.wechat_friend, 1))

        // The whole target list is wrapped as a single adapter item, so one row holds both
        // targets. convert reads share[0] and share[1], so the inner list needs at least two
        // entries.
        val shareList = mutableListOf<List<ShareBean>>().apply {
            add(list)
        }
        val shareAdapter = object : BaseQuickAdapter<List<ShareBean>, BaseViewHolder>(R.layout.share_item_layout, shareList) {
            override fun convert(holder: BaseViewHolder, share: List<ShareBean>) {
                holder.getView<TextView>(R.id.tv_wx_share_name).text = share[0].shareTo
                holder.getView<TextView>(R.id.tv_friend_share_name).text = share[1].shareTo
            }
        }
        // Only these two child views fire the child-click listener set below.
        shareAdapter.addChildClickViewIds(R.id.wx_share, R.id.friend_share)
        // A Context that is not a FragmentActivity, such as the application, falls back to the
        // app's current activity.
        val activity = if (context is FragmentActivity) context else App.getInstance().currentActivity
        val bsdBuilder = PickerBottomSheetDialogFragment.Builder(activity)
            .setAdapter(shareAdapter)
            .setTitle(context.getLocaleString(locale, R.string.i18n_share))
            .setShowTitle(true)
            .setOrientation(1)
            .setCloseVisible(false)
            .setCancelText(context.getLocaleString(locale, R.string.i18n_cancel))
        val fragment = bsdBuilder.build()
        fragment.show()
        shareAdapter.setOnItemChildClickListener { _, view, _ ->
            fragment.dismissAllowingStateLoss()
            // The single grid row holds both targets, so the clicked child view decides the index
            val pos = when(view.id) {
                R.id.wx_share -> 0
                R.id.friend_share -> 1
                else -> -1
            }
            if (pos < 0) return@setOnItemChildClickListener
            val shareBean = list[pos]
            // The reported value is the scene plus one, so WeChat (scene 0) reports 1 and moments
            // (scene 1) reports 2.
            RnUtil.getInstance().shareBuryingPoint(shareBean.shareScene+1, contentType)
            itemClickListener.onItemClick(view, pos, shareBean)
        }
    }

    /**
     * Uses the default null locale and always targets the current activity.
     */
    fun shareToCurrentActivity(contentType: String, itemClickListener: ItemClickListener<ShareBean>) {
        showShareDialog(App.getInstance().currentActivity, contentType, itemClickListener)
    }

    /**
     * The second entry has scene -1, which is never reported here because this dialog makes no
     * RnUtil call.
     */
    fun showFilmShareDialog(context: Context, code: String, itemClickListener: ItemClickListener<ShareBean>) {
        val list = mutableListOf(ShareBean(context.getString(R.string.i18n_wechat), R.drawable.icon_wechat, 0)
        , ShareBean(context.getString(R.string.i18n_PFwrs0PH_1663307505832_info), R.drawable.icon_scan_code, -1))

        // A flat adapter over the beans gives one row per entry, each with its own icon, unlike
        // the single-row layout above.
        val shareAdapter = object : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.share_film_item_layout, list) {
            override fun convert(holder: BaseViewHolder, item: ShareBean) {
                holder.setText(R.id.tv_wx_share_name, item.shareTo)
                holder.setImageResource(R.id.iv_share, item.shareIcon)
            }
        }
        // Inflated with no parent, so the header's root layout params come from the dialog that
        // hosts it.
        val headerLayout = LayoutInflater.from(context).inflate(R.layout.layout_film_code, null, false)
        // The label gets a full-width colon appended, and the code text is shown unchanged beneath
        // it.
        headerLayout.findViewById<AppCompatTextView>(R.id.tv_film_label).text = App.getInstance().getString(R.string.i18n_3mwMfR9m_1663307505832_info) + "："
        headerLayout.findViewById<AppCompatTextView>(R.id.tv_film_code).text = code
        val activity = if (context is FragmentActivity) context else App.getInstance().currentActivity
        val bsdBuilder = CustomBottomSheetDialogFragment.Builder(activity)
            .setAdapter(shareAdapter)
            .setHeaderView(headerLayout)
            .setTitle(context.getString(R.string.i18n_koRrRLJi_1663307505832_info))
            .setCancelable(true)
            .setBackground(R.drawable.radius_top_left_right_24_f6f8fb)
            .setTitleStyle(R.color.verification_text_color, 16)
            .setShowCloseIcon(true)
            .setGravity(0)
            .setShowDivider(true)
        val fragment = bsdBuilder.build()
        fragment.show()
        // The adapter position indexes the list directly, so position 1 hands the scan-code bean
        // to the caller.
        shareAdapter.setOnItemClickListener { _, view, i ->
            fragment.dismissAllowingStateLoss()
            val shareBean = list[i]
            itemClickListener.onItemClick(view, i, shareBean)
        }

    }

    /**
     * isDiscovery picks the row layout, and together with itemType it is passed to ShareAdapter to
     * configure the extra action views.
     */
    fun showShareHandleDialog(contentType: String, shareHandle: ShareHandleBean, isDiscovery: Boolean, itemType: ShareAdapter.ItemType, itemClickListener: ItemClickListener<ShareBean>) {
        val shareList = mutableListOf<List<ShareBean>>()
        val list = mutableListOf<ShareBean>()
        list.add(ShareBean(App.getInstance().getString(R.string.i18n_wechat), R.drawable.wechat_logo, 0))
        list.add(ShareBean(App.getInstance().getString(R.string.i18n_wechat_moment), R.drawable.wechat_friend, 1))
        shareList.add(list)

        val layoutId = if (isDiscovery) R.layout.share_discovery_layout else R.layout.share_video_layout
        val shareAdapter = ShareAdapter(layoutId, shareList)
        shareAdapter.setShareHandle(shareHandle, isDiscovery, itemType)
        // The collect, follow and appointment views are registered alongside the two share targets
        // so that all five reach the child-click listener.
        shareAdapter.addChildClickViewIds(R.id.wx_share, R.id.friend_share, R.id.collect_layout, R.id.follow_layout, R.id.appt_layout)
        // Unlike the other dialogs, this one takes no Context and always uses the app's current
        // activity.
        val activity = App.getInstance().currentActivity
        val bsdBuilder = PickerBottomSheetDialogFragment.Builder(activity)
            .setAdapter(shareAdapter)
            .setTitle(App.getInstance().getString(R.string.i18n_share))
            .setShowDivider(false)
            .setShowTitle(true)
            .setOrientation(1)
            .setCloseVisible(false)
            .setCancelText(App.getInstance().getString(R.string.i18n_cancel))
        val fragment = bsdBuilder.build()
        shareAdapter.setOnItemChildClickListener { _, view, _ ->
            // The single row holds both targets, so the clicked child view decides the share scene
            val pos = when(view.id) {
                R.id.wx_share -> 0
                R.id.friend_share -> 1
                else -> -1
            }
            // Only the two share targets are reported, and this happens before the dialog is
            // dismissed.
            if (pos >= 0) RnUtil.getInstance().shareBuryingPoint(list[pos].shareScene+1, contentType)
            fragment.dismissAllowingStateLoss()
            // Positions 3 to 5 are the collect, follow and appointment actions, which carry no share target
            when(view.id) {
                R.id.wx_share -> itemClickListener.onItemClick(view, 0, list[0])
                R.id.friend_share -> itemClickListener.onItemClick(view, 1, list[1])
                R.id.collect_layout -> itemClickListener.onItemClick(view, 3, null)
                R.id.follow_layout -> itemClickListener.onItemClick(view, 4, null)
                R.id.appt_layout -> itemClickListener.onItemClick(view, 5, null)
            }
        }
        // Here the dialog is shown only after the click listener is attached.
        fragment.show()
    }

}
