/*
 * Shows a popup below an anchor view, with a four-column grid of ItemInfo menu entries. build
 * configures the instance, and show wires the adapter and clicks, creates the PopupWindow and
 * records it in the shared currentPopup. Item clicks, touches on the content and dismissal all act
 * on that recorded popup. The inflated RecyclerView is created once per instance and reused by
 * every show call.
 */
package com.dalriro.health.app.widget.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.ItemInfo
import com.dalriro.health.app.databinding.ItemMenuUiBinding
import com.dalriro.health.app.utils.ResUtils
import com.dalriro.health.app.utils.ScreenUtils
import com.dalriro.health.app.utils.loadImage
import com.dalriro.health.app.widget.GridDividerItemDecoration

class PopMenuUi(
    private val context: Context,
    private val anchor: View? = null,
) {

    private val itemView: RecyclerView = LayoutInflater.from(context)
        .inflate(R.layout.item_pop_menu_ui, null) as RecyclerView

    /**
     * Runs the lambda with this instance as receiver and returns the same instance, so setup and
     * show can be chained.
     */
    fun build(event: PopMenuUi.() -> Unit) = also { event() }

    fun show(
        itemData: List<ItemInfo>,
        onOptionsItemSelected: (View, ItemInfo) -> Unit = { _, _ -> },
    ): PopupWindow {
        // With no anchor nothing is displayed: the returned window has no content and is not
        // stored in currentPopup.
        val anchorView = anchor ?: return PopupWindow(ListPopupWindow.MATCH_PARENT, ListPopupWindow.WRAP_CONTENT)
        val gdItemDecoration = GridDividerItemDecoration(
            ScreenUtils.dp2px(context, 20F),
            ScreenUtils.dp2px(context, 20F),
            Color.parseColor("#D7D7D7"))
        val adapter: BaseDataBindAdapter<ItemInfo, ItemMenuUiBinding> = object :
            BaseDataBindAdapter<ItemInfo, ItemMenuUiBinding>(
                R.layout.item_menu_ui,
                context,
                itemData
            ){
            override fun convertWithBinding(
                holder: BaseDataBindingHolder<ItemMenuUiBinding>,
                item: ItemInfo,
                viewBinding: ItemMenuUiBinding
            ) {
                viewBinding.itemInfo = item
                // Both branches load item.icon; only the non-image branch also passes it as
                // errorId.
                if(item.isImg){
                    viewBinding.menuImage.loadImage(item.icon)
                }else{
                    viewBinding.menuImage.loadImage(item.icon, errorId = item.icon)
                }
            }

        }
        // Only clicks on the menu_text child count. The callback runs first, and then whichever
        // popup was shown last is dismissed.
        adapter.onItemChildClickListener = { view, data, _, _ ->
            if (view.id == R.id.menu_text) {
                onOptionsItemSelected.invoke(view, data)
                currentPopup?.dismiss()
            }
        }
        // The RecyclerView outlives each show call, so the decoration, layout manager and 20 dp
        // side padding are set only once; repeating this would stack decorations.
        if (itemView.layoutManager == null) {
            val gridLayoutManager = GridLayoutManager(context, 4)
            val spacing = ScreenUtils.dp2px(context, 20F)
            itemView.apply {
                addItemDecoration(gdItemDecoration)
                layoutManager = gridLayoutManager
                setPadding(spacing, 0, spacing, 0)
            }
        }
        itemView.adapter = adapter
        val popupWindow = PopupWindow(
            itemView,
            ListPopupWindow.MATCH_PARENT,
            ListPopupWindow.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ResUtils.getDrawable(R.drawable.bg_pop_layer))
            animationStyle = R.style.AnimationPop
            setOnDismissListener {
                // Clears the shared reference only if it still points here, so dismissing an older
                // popup keeps a newer one recorded.
                if (currentPopup === this) currentPopup = null
            }
        }
        currentPopup = popupWindow
        // Shown below the anchor with a 40 pixel downward offset.
        popupWindow.showAsDropDown(anchorView, 0, 40)
        // Any touch on the content that reaches this listener dismisses the current popup.
        setDisplayMask(popupWindow){ _, _ ->
            currentPopup?.dismiss()
        }
        return popupWindow
    }

    // Touches on the popup's content that no item handles are passed to the listener and consumed
    private fun setDisplayMask(
        popupWindow: PopupWindow,
        listener: (View, MotionEvent) -> Unit = { _: View, _: MotionEvent -> }
    ) {
        popupWindow.contentView.run {
            isFocusableInTouchMode = true
            setOnTouchListener { view, event ->
                listener(view, event)
                return@setOnTouchListener true
            }
        }
    }

    /**
     * Holds the last popup shown by any instance until it is dismissed; showing a new one replaces
     * it without dismissing the old one.
     */
    companion object {
        /**
         * The private setter lets only PopMenuUi write it; other code can only read it.
         */
        var currentPopup: PopupWindow? = null
            private set
    }

}
