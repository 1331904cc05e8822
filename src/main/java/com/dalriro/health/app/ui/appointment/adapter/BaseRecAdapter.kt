/*
 * Base RecyclerView adapter over a nullable list that builds data-binding holders from a layout
 * id, which subclasses supply for each view type. When a holder is created, its click and
 * long-click listeners are wired to report the holder's current binding position and to ignore -1,
 * which means no position. Binding goes to bindItem, or to onBindViewHolderWithPayload when a
 * partial update carries a payload. setList replaces the list and redraws every row.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecAdapter<T> : RecyclerView.Adapter<BaseRecHolder<T, *>>() {
    private var items: List<T>? = null
    private var recyclerView: RecyclerView? = null

    fun getItems(): List<T>? = items

    /**
     * The default of -1 reaches the holder as its variableId through createHolder and
     * onCreateViewHolder.
     */
    open fun getItemSpanSize(position: Int): Int = -1

    private fun createHolder(parent: ViewGroup, viewType: Int): BaseRecHolder<T, *> {
        // The view type, not an adapter position, is passed to getItemLayoutId and getItemSpanSize.
        return onCreateViewHolder(parent, viewType, getItemLayoutId(viewType), getItemSpanSize(viewType))
    }

    @LayoutRes
    abstract fun getItemLayoutId(position: Int): Int

    open fun bindItem(holder: BaseRecHolder<T, *>, position: Int) {
    }

    open fun onBindViewHolderWithPayload(holder: BaseRecHolder<T, *>, position: Int, payload: Any) {
    }

    /**
     * The id is the position itself, so an item's id changes whenever it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    open fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        @LayoutRes layoutId: Int,
        variableId: Int
    ): BaseRecHolder<T, *> {
        // variableId here receives whatever getItemSpanSize returned in createHolder.
        return BaseRecHolder<T, ViewDataBinding>(parent.getBind<ViewDataBinding>(layoutId), variableId)
    }

    /**
     * Returns null for an out-of-range position or a null list instead of throwing.
     */
    fun getItem(position: Int): T? = items?.getOrNull(position)

    override fun onBindViewHolder(holder: BaseRecHolder<T, *>, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(
        holder: BaseRecHolder<T, *>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind. Otherwise only the first payload is passed on: if
        // RecyclerView merges two updates to row 3 into ["a", "b"], only "a" reaches the subclass.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val payload = payloads[0]
            onBindViewHolderWithPayload(holder, position, payload)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private var itemClickListener = null as ((Int) -> Unit)?
    private var itemLongClickListener = null as ((Int) -> Unit)?
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecHolder<T, *> {
        val createHolder = createHolder(parent, viewType)
        // The position is read at click time rather than captured here, because the holder is
        // reused for other positions.
        createHolder.itemView.setOnClickListener {
            val bindingAdapterPosition = createHolder.bindingAdapterPosition
            if (bindingAdapterPosition == -1) return@setOnClickListener
            itemClickListener?.invoke(bindingAdapterPosition)
        }
        createHolder.itemView.setOnLongClickListener {
            val bindingAdapterPosition = createHolder.bindingAdapterPosition
            // The long click is reported as handled even when no listener is set or there is no
            // position.
            if (bindingAdapterPosition == -1) return@setOnLongClickListener true
            itemLongClickListener?.invoke(bindingAdapterPosition)
            true
        }
        return createHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun setList(items: List<T>?) {
        // The list is kept by reference, not copied; later changes to it show only after another
        // setList or notify call.
        this.items = items
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: (Int) -> Unit) {
        this.itemClickListener = itemClickListener
    }
}
