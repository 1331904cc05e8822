/*
 * Shows a bottom pop-up list of selectable items, configured by a nested builder whose settings
 * pick one of two layouts and control the title, cancel text, item text styling and callbacks. The
 * builder's build creates the pop, whose init inflates the layout, finds its views and wires a
 * RecyclerView to an adapter over a list that updateData fills. An item tap reports the item and
 * sets a flag before dismissing, so the overridden dismiss reports a null cancel only when no item
 * was chosen. The cancel view reports with its own view and then closes through the base dismiss.
 */
package com.dalriro.health.app.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.databinding.PopSelectItemBinding
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.widget.dividerDecoration.DividerDecoration

class CommonSelectPop @JvmOverloads constructor(
        context: FragmentActivity,
        val builder: SelectPopBuilder
) : BasePopWindow(context) {
    private var divider: View? = null
    private var titleView: TextView? = null
    private var cancelView: View? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: SelectItemAdapter? = null
    /**
     * Created empty in setupViews and shared by reference with the adapter, so the changes
     * updateData makes to this list are what the adapter shows.
     */
    private lateinit var items: ArrayList<PopItem>

    /**
     * Set by an item tap just before dismiss runs; while it is true, dismiss skips the null cancel
     * report.
     */
    private var itemClicked = false
    private val contentView: View


    init {
        setActivity(context)
        // Layout style 1 uses pop_select with dividers, any other style uses pop_select_v2
        contentView = LayoutInflater.from(context).inflate(
                if (builder.layoutStyle == 1)
                    R.layout.pop_select else R.layout.pop_select_v2, null)
        setContentView(contentView)
        divider = contentView.findViewById(R.id.line)
        titleView = contentView.findViewById(R.id.pop_title)
        cancelView = contentView.findViewById(if (builder.layoutStyle == 1)
            R.id.pop_cancel else R.id.close)
        val cancel = cancelView
        // Custom cancel text is applied only when the found cancel view is a TextView; otherwise
        // it is ignored.
        builder.cancelText?.let {
            if (cancel is TextView) {
                cancel.text = it
            }
        }
        recyclerView = contentView.findViewById(R.id.rv_options)
        setupViews()
    }

    private fun setupViews() {
        items = ArrayList()

        titleView?.text = builder.title
        titleView?.visibility = View.GONE
        // The default title is empty, so unless setTitle is given non-empty text, both the title
        // and the divider below it stay hidden.
        titleView?.visibility = if (TextUtils.isEmpty(builder.title)) View.GONE else View.VISIBLE
        divider?.visibility = if (TextUtils.isEmpty(builder.title)) View.GONE else View.VISIBLE
        adapter = SelectItemAdapter(activity, items, R.layout.pop_select_item)
        recyclerView?.let {
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
            it.adapter = adapter
            // Divider lines between rows are added only for layout style 1. Their color comes from
            // the builder's color resource, which defaults to color_C7C7C7.
            if (builder.layoutStyle == 1) {
                val dividerBuilder = DividerDecoration.Builder(it.context)
                dividerBuilder.setColor(ContextCompat.getColor(it.context, builder.dividerColor))
                dividerBuilder.setHeight(R.dimen.dp_0_5)
                it.addItemDecoration(dividerBuilder.build())
            }
        }
        cancelView?.setOnClickListener {
            builder.cancelListener?.onClick(it)
            // Calls the base dismiss directly and skips this class's override, so the cancel
            // listener is not called a second time with a null view.
            super.dismiss()
        }
    }

    /**
     * Dismissing without an item click (back press, outside touch, or a direct dismiss call)
     * reports a cancel with a null view. The cancel button reports once, with its own view.
     */
    override fun dismiss() {
        super.dismiss()
        if (!itemClicked) {
            builder.cancelListener?.onClick(null)
        }
    }

    private inner class SelectItemAdapter(context: Context?, datas: List<PopItem>, itemRes: Int) : BaseAdapter<PopItem>(context, datas, itemRes) {
        override fun bindItem(holder: BaseHolder, item: PopItem, position: Int) {
            // Binds to the recycled item view on every convert, so each setter below must cover
            // every case. The icon is set when iconRes is positive and cleared otherwise.
            val datas = DataBindingUtil.bind<PopSelectItemBinding>(holder.itemView)
            if (datas != null) {
                datas.popItem.text = item.name

                // Zero, the builder default, means no custom color or size was set, so the row
                // keeps whatever its item layout defines.
                if (builder.itemTextColor > 0) {
                    datas.popItem.setTextColor(ContextCompat.getColor(this.context, builder.itemTextColor))
                }
                if (builder.itemTextSize > 0) {
                    datas.popItem.textSize = this.context.resources.getDimension(builder.itemTextSize)
                }
                if (0 < item.iconRes) {
                    datas.popItem.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
                } else {
                    datas.popItem.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                // The position and item are captured at bind time. itemClicked must be true before
                // dismiss runs; if it were set afterwards, the override would also report a null
                // cancel.
                datas.popItemContainer.setOnClickListener(View.OnClickListener {
                    builder.itemClickListener?.onItemClick(it, position, item)
                    itemClicked = true
                    dismiss()
                })
            }
        }
    }

    /**
     * Replaces all rows: it clears the shared list, copies newData in and redraws the whole
     * adapter. An empty list leaves the pop with no rows.
     */
    fun updateData(newData: List<PopItem>) {
        items.clear()
        items.addAll(newData)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Passes the anchor and the inflated content to the base class's showAtBottom.
     */
    fun showAt(view: View?) {
        showAtBottom(view, contentView)
    }

    /**
     * The pop keeps this builder and reads it live. Layout style, title and cancel text are read
     * once in init, but item text color, item text size and both listeners are read on each bind
     * or click, so changing those after build still takes effect.
     */
    class SelectPopBuilder {
        private var _itemTextColor: Int = 0
        private var _itemTextSize: Int = 0
        @ColorRes
        private var _dividerColor: Int = R.color.color_C7C7C7
        private var _title: String = ""
        private var _layoutStyle: Int = 1

        private var _cancelText: String? = null
        private var _cancelListener: View.OnClickListener? = null
        private var _itemClickListener: ItemClickListener<PopItem>? = null

        val itemTextColor get() = _itemTextColor
        val itemTextSize get() = _itemTextSize
        val dividerColor get() = _dividerColor
        val title get() = _title
        val layoutStyle get() = _layoutStyle
        val cancelText get() = _cancelText
        val cancelListener get() = _cancelListener
        val itemClickListener get() = _itemClickListener

        fun build(activity: FragmentActivity): CommonSelectPop {
            return CommonSelectPop(activity, this)
        }

        fun setCancelListener(listener: View.OnClickListener): SelectPopBuilder {
            this._cancelListener = listener
            return this
        }

        fun setCancelText(cancelText: String?): SelectPopBuilder {
            this._cancelText = cancelText
            return this
        }

        fun setDividerColor(@ColorRes colorRes: Int): SelectPopBuilder {
            this._dividerColor = colorRes
            return this
        }

        fun setItemClickListener(clickListener: ItemClickListener<PopItem>): SelectPopBuilder {
            this._itemClickListener = clickListener
            return this
        }


        fun setItemTextColor(@ColorRes color: Int): SelectPopBuilder {
            this._itemTextColor = color
            return this
        }



        fun setTitle(title: String): SelectPopBuilder {
            this._title = title
            return this
        }


    /**
     * Style 1 selects pop_select with pop_cancel and row dividers; any other value selects
     * pop_select_v2 with the close view and no dividers.
     */
    fun setLayoutStyle(style: Int): SelectPopBuilder {
        this._layoutStyle = style
        return this
    }
    }
}
