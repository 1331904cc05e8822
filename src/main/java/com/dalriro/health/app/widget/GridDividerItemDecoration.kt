package com.dalriro.health.app.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the cells of a grid, [horizontalSpace] px between columns and [verticalSpace] px
 * between rows, each with a one-pixel line in [color] down its middle; none on the outer edges.
 */
class GridDividerItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % span
        // Each cell gives up its share of the column gap, so all cells keep the same width.
        outRect.left = column * horizontalSpace / span
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / span
        outRect.top = if (position >= span) verticalSpace else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // A one-pixel line down the middle of each gap.
            if (position % span != span - 1) {
                val x = child.right + horizontalSpace / 2f
                c.drawRect(x, child.top.toFloat(), x + 1, child.bottom.toFloat(), paint)
            }
            if (position >= span) {
                val y = child.top - verticalSpace / 2f
                c.drawRect(child.left.toFloat(), y, child.right.toFloat(), y + 1, paint)
            }
        }
    }
}
