/*
 * Builds a bottom-anchored, full-width popup that lists AppointmentItem choices in a RecyclerView
 * and reports the tapped item through a callback. The host activity's window alpha is lowered to
 * 0.6 in the constructor and set back to 1 in dismiss, so every close path runs through that
 * override. Callers chain setList, setItemListener and setTitle, then call showAtBottom. Tapping a
 * row first invokes the listener and then closes the popup; the first text view only closes it.
 */
package com.dalriro.health.app.ui.appointment.weight

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutSelectPopItemViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

class SelectCallPopWindow constructor(private val context: Context, adapter: BaseSelectPopAdapter<*>?) : PopupWindow() {
    private val binding: LayoutSelectPopItemViewBinding by lazy {
        LayoutSelectPopItemViewBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The constructor argument shadows this property; when it is null, a plain SelectPopAdapter
     * that shows only item names is used.
     */
    private val adapter: BaseSelectPopAdapter<*> by lazy {
        adapter ?: SelectPopAdapter()
    }

    private var itemListener: ((model: AppointmentItem) -> Unit)? = null


    init {
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.PopAnimation
        // Dim the host activity while the popup is shown
        val window = (context as? Activity)?.window
        // The alpha change has an effect only when the context is an Activity; for any other
        // context the window is null and nothing is dimmed.
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.alpha = 0.6f
        window?.attributes = params
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // An empty ColorDrawable gives the popup a background, which lets the outside-touch
        // dismissal set above take effect.
        setBackgroundDrawable(ColorDrawable())
        contentView = binding.root
        initView()
    }

    private fun initView() {
        binding.tvFirst.onSingleClick {
            dismiss()
        }
        val builder = HorizontalDividerItemDecoration.Builder(context)
        builder.size(1)
        builder.color(Color.parseColor("#C7C7C7"))
        binding.rvOptions.addItemDecoration(builder.build())

        // The item at the clicked position is passed on before dismiss runs, so the listener still
        // sees the dimmed window; with no listener set, a tap only closes the popup.
        adapter.setOnItemClickListener { _, _, position ->
            itemListener?.invoke(adapter.getItem(position))
            dismiss()
        }
        binding.rvOptions.adapter = adapter
    }

    /**
     * The alpha is restored before the superclass closes the popup, so closing by outside touch,
     * by the first view or by a selection all undim the activity.
     */
    override fun dismiss() {
        val window = (context as? Activity)?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.alpha = 1f
        window?.attributes = params
        super.dismiss()
    }

    fun setList(list: List<AppointmentItem>): SelectCallPopWindow {
        adapter.setList(list)
        return this
    }

    fun setItemListener(itemListener: ((model: AppointmentItem) -> Unit)): SelectCallPopWindow {
        this.itemListener = itemListener
        return this
    }

    fun setTitle(title: String?): SelectCallPopWindow {
        // Both null and "" hide the title together with its divider line, so no empty header row
        // is left.
        if (title.isNullOrEmpty()) {
            binding.viewLine.visibility = View.GONE
            binding.popTitle.visibility = View.GONE
        } else {
            binding.popTitle.text = title
            binding.viewLine.visibility = View.VISIBLE
            binding.popTitle.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * With BOTTOM gravity and zero offsets, the popup sits at the bottom edge of the anchor's
     * window and spans its full width.
     */
    fun showAtBottom(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}
