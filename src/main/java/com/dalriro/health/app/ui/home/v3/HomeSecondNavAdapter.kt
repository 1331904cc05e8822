/*
 * Binds navigation entries into grid cells and shows a badge on each. setItemWidth must be given
 * the total row width before binding, since each cell takes itemWidth / spanCount. setRedDotData
 * replaces the badge data, looked up by navLocation, and redraws. For non-Chinese text, a two-word
 * name that fits only on two lines has its first space turned into a line break, measured with a
 * 13 dp paint. Each cell carries its position and item as a tag, which onClick reads back to
 * notify the listener.
 */
package com.dalriro.health.app.ui.home.v3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.bean.request.NavBean
import com.dalriro.health.app.data.bean.NavExtensionBean
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.widget.treasurebox.RedPointTreasure

class HomeSecondNavAdapter(
    context: Context,
    data: List<NavBean>?,
    layoutId: Int,
    private val spanCount: Int
) : BaseAdapter<NavBean>(context, data, layoutId), View.OnClickListener {
    /**
     * Total width shared by spanCount cells; while it is 0, every cell gets width 0.
     */
    private var itemWidth = 0

    private val isChinese = LanguageUtils.isChinese()

    private var listener: ItemClickListener<NavBean>? = null

    /**
     * Used only to measure name words at 13 dp in bindItem.
     */
    private val paint = Paint()

    private val redDotData = ArrayList<NavExtensionBean>()

    init {
        paint.isAntiAlias = true
        paint.textSize = DensityUtils.dpToPx(13f)
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#36444E")
    }


    /**
     * Returns -1 for a plain dot when ifShowRedDot is set, otherwise the entry's navNumber, and 0
     * when no entry matches the location; with duplicate locations the first entry wins.
     */
    private fun getRedDotNumber(location: String): Int {
        var redDotNumber = 0
        val first = redDotData.firstOrNull {
            it.navLocation == location
        }
        if (first != null) {
            redDotNumber = if (first.ifShowRedDot) {
                -1
            } else {
                first.navNumber
            }
        }
        return redDotNumber
    }


    override fun bindItem(itemView: BaseHolder, item: NavBean, pos: Int) {
        //设置itemView的宽度，来达到每行铺满的效果
        val layoutParams = itemView.getRootView().layoutParams

        val width = itemWidth / spanCount
        layoutParams.width = width
        layoutParams.height = DensityUtils.dpToPx(if (isChinese) 73f else 88f).toInt()
        itemView.getRootView().layoutParams = layoutParams
        val menuLabel = itemView.getView(R.id.menu_label) as TextView
        val redDotView = itemView.getView(R.id.red_dot_view) as RedPointTreasure
        redDotView.setTextSize(9f)
        val location = item.navLocation

        val redDotNumber = getRedDotNumber(location)
        // A -1 plain dot is drawn at size 4f, a numbered badge at 16f.
        redDotView.addRedPos(
            redDotNumber,
            R.id.menu_icon,
            -3f,
            4f,
            if (redDotNumber == -1) 4f else 16f
        )

        // The text label shows only when redDotNumber is 0, so it never appears next to a plain
        // dot or a nonzero count.
        if (item.navLabel.isNullOrEmpty().not() && redDotNumber == 0) {
            menuLabel.text = item.navLabel
            menuLabel.visibility = View.VISIBLE
        } else {
            menuLabel.visibility = View.GONE
        }


        val menuDesc = itemView.getView(R.id.menu_desc) as TextView
        if (TextUtils.equals("zh", LanguageUtils.getAndroidCode()).not()) {
            menuDesc.maxLines = 2
            val splitResult = item.navName.split(" ")
            if (splitResult.size == 2) {
                val firstWordWidth = paint.measureText(splitResult[0]).toInt()
                val secondWordWidth = paint.measureText(splitResult[1]).toInt()
                val margin = DensityUtils.dpToPx(8f) * 2
                val maxWidth = (width - margin).toInt()
                // Example: with maxWidth 100 px, words of 60 and 50 px each fit but not together,
                // so a line break is inserted; words of 40 and 50 px stay on one line.
                if (firstWordWidth <= maxWidth && secondWordWidth <= maxWidth && firstWordWidth + secondWordWidth > maxWidth) {
                    // navName is changed on the item itself; on a rebind the split no longer finds
                    // two parts, so the replacement does not repeat.
                    item.navName = item.navName.replaceFirst(" ", "\n")
                }
            }
        } else {
            menuDesc.maxLines = 1
        }
        menuDesc.text = item.navName
        val image = itemView.getView(R.id.menu_icon) as ImageView
        GlideUtil.loadImageWithRadius(item.navIconUrl, image, 0)
        itemView.getRootView().tag = Pair(pos, item)
        itemView.getRootView().setOnClickListener(this)
    }

    fun setListener(listener: ItemClickListener<NavBean>) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRedDotData(redDotData: List<NavExtensionBean>) {
        this.redDotData.clear()
        this.redDotData.addAll(redDotData)
        notifyDataSetChanged()
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    override fun onClick(view: View) {
        // The tag is the Pair(pos, item) set in bindItem; a view without a tag is ignored.
        val tag = view.tag as Pair<*, *>?
        tag?.let {
            listener?.onItemClick(view, it.first as Int, it.second as NavBean)
        }
    }
}
