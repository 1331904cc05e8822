/*
 * Shows a bottom sheet whose settings come from a Builder held in memory rather than in fragment
 * arguments. build() attaches the builder to a new fragment, and show() uses the builder's
 * fragment manager. onViewCreated then applies the background, title, close button, header,
 * divider, adapter and cancelability from it. The view binding exists only between onCreateView
 * and onDestroyView. A fragment recreated by the system has no builder, so it dismisses itself
 * rather than show an empty sheet.
 */
package com.dalriro.health.app.widget.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutCustomBottomSheetBinding
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

/**
 * Bottom sheet with a title bar (title, optional close icon), an optional header view above a
 * list, and the list of the caller's adapter (the caller handles its clicks). Built by [Builder];
 * the film share sheet of ShareUtils uses it.
 */
class CustomBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so no views are held once the fragment's
     * view is gone.
     */
    private var binding: LayoutCustomBottomSheetBinding? = null
    /**
     * Set only by Builder.build, so an instance made any other way has none.
     */
    private var builder: Builder? = null

    override fun getLayoutId(): Int = R.layout.layout_custom_bottom_sheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = LayoutCustomBottomSheetBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding there is no view to fill.
        val viewBinding = binding ?: return
        // Recreated by the system, the fragment has lost its builder: nothing to show.
        val config = builder ?: run { dismissAllowingStateLoss(); return }
        // Only a background that was set replaces the layout's own.
        config.background?.let { viewBinding.root.setBackgroundResource(it) }
        viewBinding.mTvTitle.text = config.title
        // A null or empty title hides the title text view entirely.
        viewBinding.mTvTitle.visibility = if (config.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // titleColor is a colour resource id resolved here. titleSize is in sp, so the default of
        // 14 gives 14 sp text.
        viewBinding.mTvTitle.setTextColor(ContextCompat.getColor(requireContext(), config.titleColor))
        viewBinding.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleSize.toFloat())
        // 0 puts the title at the start, any other value centres it.
        viewBinding.mTvTitle.gravity = if (config.gravity == 0) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
        viewBinding.mClose.visibility = if (config.showCloseIcon) View.VISIBLE else View.GONE
        viewBinding.mClose.setOnClickListener { dismissAllowingStateLoss() }
        config.headerView?.let { header ->
            (header.parent as? ViewGroup)?.removeView(header)
            viewBinding.extraContent.addView(header)
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        if (config.showDivider) {
            // The divider size is DensityUtils.dp(0.5f) cut to an Int by toInt, so any fraction is
            // dropped.
            viewBinding.recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .drawable(R.drawable.rv_hor_line)
                    .size(DensityUtils.dp(0.5f).toInt())
                    .build()
            )
        }
        viewBinding.recyclerView.adapter = config.adapter
        // This is set after the view is filled. It decides whether back press and outside taps
        // close the sheet.
        isCancelable = config.cancelable
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun show() {
        // With no builder or a null fragment manager, nothing is shown and no error is raised.
        builder?.fragmentManager?.let { show(it, TAG) }
    }

    /**
     * Defaults: cancelable, close icon shown, title centred (gravity 1), no divider, no header and
     * no adapter.
     */
    class Builder(internal val fragmentManager: FragmentManager?) {
        internal var adapter: RecyclerView.Adapter<*>? = null
        internal var headerView: View? = null
        internal var title: String? = null
        internal var cancelable = true
        @DrawableRes
        internal var background: Int? = null
        @ColorRes
        internal var titleColor = R.color.black_50
        internal var titleSize = 14
        internal var showCloseIcon = true
        internal var gravity = 1
        internal var showDivider = false

        /**
         * A null activity gives a null manager, and show() then does nothing.
         */
        constructor(activity: FragmentActivity?) : this(activity?.supportFragmentManager)

        fun setAdapter(adapter: RecyclerView.Adapter<*>?) = apply { this.adapter = adapter }
        fun setHeaderView(headerView: View?) = apply { this.headerView = headerView }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setBackground(@DrawableRes background: Int) = apply { this.background = background }
        fun setTitleStyle(@ColorRes titleColor: Int, titleSize: Int) = apply {
            this.titleColor = titleColor
            this.titleSize = titleSize
        }
        fun setShowCloseIcon(show: Boolean) = apply { this.showCloseIcon = show }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setShowDivider(show: Boolean) = apply { this.showDivider = show }

        fun build(): CustomBottomSheetDialogFragment =
            CustomBottomSheetDialogFragment().also { it.builder = this }
    }

    companion object {
        /**
         * The fixed tag passed to show(), so every sheet is added under the same tag.
         */
        private const val TAG = "CustomBottomSheetDialogFragment"
    }
}
