/*
 * Shows a bottom-sheet list picker whose look comes from a fragment arguments bundle, and builds a
 * camera-or-gallery photo picker on top of it. Builder puts the display options into arguments and
 * hands listeners, an optional external adapter and the FragmentManager straight to the new
 * fragment's fields. onViewCreated reads those arguments back and wires the title, list, divider,
 * footer and close button. showDialog must follow build, because it shows only when a
 * FragmentManager was given. The companion helpers make a two-row picker, then hand a row click to
 * a photo flow that can show an ID-card tip first and ends in PictureSelector.
 */
package com.dalriro.health.app.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutPickerBottomSheetBinding
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.ImageEngineProvider
import com.dalriro.health.app.utils.ShapeHelper
import com.dalriro.health.app.utils.StatusBarCompat
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment
import com.dalriro.health.app.widget.dialog.proxy.ProxyBottomSheetDialog
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.util.function.Consumer

open class PickerBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private val TAG = PickerBottomSheetDialogFragment::class.java.simpleName

        /**
         * Adds no consumer, so it goes through showAvatarChooserWithConsumer with null.
         */
        @JvmStatic
        fun showAvatarChooser(context: FragmentActivity, listener: OnResultListener) {
            showAvatarChooserWithConsumer(context, listener, null)
        }

        /**
         * Wraps the OnPickListener in an OnResultListener, sending onResult to onSelected and
         * onCancel to onCancel.
         */
        @JvmStatic
        fun showAvatarChooser(context: FragmentActivity, listener: OnPickListener) {
            showAvatarChooser(context, object : OnResultListener {
                override fun onResult(photoPath: String) = listener.onSelected(photoPath)
                override fun onCancel() = listener.onCancel()
            })
        }

        @JvmStatic
        fun showAvatarChooserWithConsumer(
            context: FragmentActivity,
            listener: OnResultListener,
            consumer: Consumer<Int>?
        ) {
            // Passes a null idCardType and uses the choose-avatar string as the title.
            showPhotoPickerDialog(context, listener, consumer, null, context.getString(R.string.i18n_choose_avatar))
        }

        /**
         * 显示拍照/相册选择弹窗
         */
        @JvmStatic
        fun showPhotoPickerDialog(
            context: FragmentActivity,
            listener: OnResultListener,
            consumer: Consumer<Int>?,
            idCardType: String?,
            title: String?
        ) {
            // Row 0 is take-a-picture and row 1 is select-photo, so a row's position is the index
            // the click listener gets.
            val items = arrayListOf(App.getInstance().getString(R.string.i18n_take_a_picture),
                App.getInstance().getString(R.string.i18n_select_photo)
            )
            val adapter = PhotoPickerAdapter(R.layout.layout_picker_rv_item, items)
            val cancelView = LayoutInflater.from(context).inflate(R.layout.layout_personal_avatar_footer, null, false)
            (cancelView.findViewById<View>(R.id.title) as AppCompatTextView).text =
                App.getInstance().getString(R.string.i18n_cancel)
            adapter.addFooterView(cancelView)
            // The close button is hidden, so the footer row added above is how the user leaves
            // without picking.
            val fragment = Builder(context.supportFragmentManager)
                .apply {
                    setTitle(title)
                    setAdapter(adapter)
                    setCloseVisible(false)
                }
                .build()
                .apply {
                    showDialog()
                }
            // Listeners are attached after build because they need the fragment instance. show()
            // only commits a fragment transaction, so the view and list do not exist yet at this
            // point.
            adapter.setOnItemClickListener(PhotoItemClickListener(context, consumer, fragment, listener, idCardType))
            cancelView.setOnClickListener(PhotoFooterClickListener(fragment))
        }

        /**
         * 根据身份证类型展示提示
         */
        internal fun showIdCardTips(idCardType: String?, activity: FragmentActivity,
                                   fragment: PickerBottomSheetDialogFragment, listener: OnResultListener) {
            // Any type other than the two matched strings, null included, gets an empty tip text.
            val tips = when (idCardType) {
                "IDCARDBACK" -> activity.getString(R.string.i18n_select_cert_tips_03)
                "IDCARD" -> activity.getString(R.string.i18n_select_cert_tips_02)
                else -> ""
            }
            // The picker sheet is dismissed before the confirm dialog opens, yet the same fragment
            // is still handed to the OK listener.
            fragment.dismiss()
            // OK-only confirm dialog that closes on its button. Its OK listener receives the type,
            // activity, fragment and result listener to go on with the flow.
            ConfirmDialogFragment.Builder().apply {
                setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
                setOkClickListener(IdCardConfirmListener(idCardType, activity, fragment, listener))
                setContent(tips)
                setDismissOnButtonClick(true)
            }.build().show(activity.supportFragmentManager)
        }

        /**
         * 拍照或从相册选取图片
         */
        fun pickPhoto(
            idCardType: String?,
            context: FragmentActivity,
            dialogFragment: PickerBottomSheetDialogFragment,
            listener: OnResultListener,
            sourceType: Int
        ) {
            (if (sourceType == 0) PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage()) else PictureSelector.create(
                    context
                )
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4))
                .imageEngine(ImageEngineProvider.get())
                .isCompress(true)
                .isAndroidQTransform(true)
                .forResult(PhotoResultListener(dialogFragment, listener))
        }
    }

    /**
     * The adapter actually attached to the RecyclerView, either externalAdapter or the built-in
     * one. It is null until onViewCreated runs.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Set by Builder through setExternalAdapter. When present it replaces the built-in string
     * adapter.
     */
    private var externalAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Copy of the "array" argument. The built-in adapter and the divider size provider both read
     * this same list.
     */
    private val items: MutableList<String> = mutableListOf()

    private var itemSelectedListener: OnItemSelectedListener? = null

    private var showListener: Consumer<PickerBottomSheetDialogFragment>? = null

    private var dismissListener: Consumer<PickerBottomSheetDialogFragment>? = null

    private var cancelListener: DialogInterface.OnCancelListener? = null

    private var fragmentManager: FragmentManager? = null

    /**
     * Valid only between onCreateView and onDestroyView. binding throws outside that window.
     */
    private var _binding: LayoutPickerBottomSheetBinding? = null
    private val binding: LayoutPickerBottomSheetBinding
        get() = _binding!!

    /**
     * Lazy, so it is read once, on the first item click. It defaults to true because Builder
     * writes the key only when setAutoDismiss was called, and it throws if the fragment has no
     * arguments.
     */
    private val autoDismiss by lazy {
        requireArguments().getBoolean("autoDismiss", true)
    }

    /**
     * Uses a ProxyBottomSheetDialog with this fragment's theme while a context is attached.
     * Without a context it falls back to the superclass dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context.takeIf {
            return@takeIf it != null
        }?.run {
            ProxyBottomSheetDialog(requireContext(), this@PickerBottomSheetDialogFragment.theme)
        } ?: run {
            super.onCreateDialog(savedInstanceState)
        }
    }

    /**
     * The view comes from the binding in onCreateView, which overrides the inflation and does not
     * call super.
     */
    override fun getLayoutId(): Int {
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutPickerBottomSheetBinding.inflate(inflater, container, false)
        // Rounds the sheet's top corners behind the inflated content.
        binding.root.setBackgroundResource(R.drawable.radius_topleft_topright)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs only on a cancel (back or outside tap, when cancelable) and forwards it to the
     * Builder's cancel listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    @Suppress("DEPRECATION")
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Reads the Material bottom-sheet container inside the dialog so its behavior can be
        // changed as the sheet goes away.
        val bottomSheet =
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).apply {
            isHideable = true
            skipCollapsed = true
        }

        // This is the main path for the dismiss callback. The close button calls it directly only
        // when there is no dialog.
        dismissListener?.accept(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleColor and titleSize fall back to 0 when missing, so a fragment made without Builder
        // would try to resolve color resource 0.
        val items = requireArguments().getStringArrayList("array")
        val title = requireArguments().getString("title", "")
        val titleBold = requireArguments().getBoolean("titleBold", false)
        val titleColor = requireArguments().getInt("titleColor")
        val titleSize = requireArguments().getInt("titleSize")
        val orientation = requireArguments().getInt("orientation")
        val cancelFooterTxt = requireArguments().getString("cancelFooterTxt")
        val closeVisible = requireArguments().getBoolean("closeVisible", true)

        // 显隐标题
        if (requireArguments().getBoolean("isShow", true)) {
            binding.mTvTitle.visibility = View.VISIBLE
        } else {
            binding.mTvTitle.visibility = View.GONE
        }

        binding.mTvTitle.text = title
        if (titleBold) {
            binding.mTvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.mTvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        binding.mTvTitle.setTextColor(ContextCompat.getColor(requireContext(), titleColor))
        // titleSize is in sp, so Builder's default of 14 gives a 14sp title.
        binding.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize.toFloat())


        // Clears before adding so a recreated view does not double the rows held in the same list.
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }

        // apply binds only to the anonymous adapter, not to the elvis result. An external adapter
        // therefore gets neither the item-click wiring nor itemSelectedListener.
        adapter = externalAdapter ?: object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.layout_picker_rv_item,
            this@PickerBottomSheetDialogFragment.items
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.title, item)
                holder.itemView.background = ShapeHelper.create()
                    .solidColorRes(R.color.white)
                    .buildRipple()
            }
        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // position is the row index in items. For instance, tapping the second row
                    // reports 1.
                    itemSelectedListener?.onItemSelected(position)
                    if (isAutoDismissEnabled()) this@PickerBottomSheetDialogFragment.dismissAllowingStateLoss()

                }
            })
        }

        // Adds 30dp of bottom padding on old MIUI and none elsewhere.
        if (StatusBarCompat.isOldMiui()) {
            binding.recyclerView.setPadding(0, 0, 0, DensityUtils.dp(30f).toInt())

        } else {
            binding.recyclerView.setPadding(0, 0, 0, 0)
        }
        val recyclerView = binding.recyclerView
        // The divider is added unless "showDivider" is present and false.
        if (arguments?.getBoolean("showDivider", true) != false) recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .setDrawable(R.drawable.rv_hor_line)
                .setSizeProvider(object : FlexibleDividerDecoration.DividerSizeProvider {
                    override fun getDividerSize(position: Int, parent: RecyclerView): Int {
                        // The last row has no divider. With 3 items, positions 0 and 1 get 0.5dp
                        // and position 2 gets 0.
                        return if (position == this@PickerBottomSheetDialogFragment.items.size - 1) {
                            0
                        } else {
                            DensityUtils.dp(0.5f).toInt()
                        }
                    }
                }).build()
        )
        // -1 is Builder's default and means vertical. Any other value is passed to
        // LinearLayoutManager as the orientation.
        if (orientation != -1) {
            recyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Happens only for a non-empty footer text. The footer row is added only when the adapter
        // is a BaseQuickAdapter, though a click on it always just dismisses.
        if (!cancelFooterTxt.isNullOrEmpty()) {
            val cancelView = LayoutInflater.from(context).inflate(R.layout.layout_personal_avatar_footer, null, false)
            (cancelView.findViewById<View>(R.id.title) as AppCompatTextView).text = cancelFooterTxt
            (adapter as? BaseQuickAdapter<*, *>)?.addFooterView(cancelView)
            cancelView.setOnClickListener {
                this@PickerBottomSheetDialogFragment.dismissAllowingStateLoss()
            }
        }
        recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // Close is visible by default, since Builder's closeVisible starts true.
        if (closeVisible) {
            binding.mClose.visibility = View.VISIBLE
        } else {
            binding.mClose.visibility = View.GONE
        }
        binding.mClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@PickerBottomSheetDialogFragment.dismissAllowingStateLoss()
                // onDismiss calls dismissListener when a dialog exists; only call it here otherwise.
                if (dialog == null) dismissListener?.accept(this@PickerBottomSheetDialogFragment)
            }
        })
        // Replaces the dialog's show listener. On each show it notifies showListener and then
        // forces the sheet to fully expanded, so a tall list does not open half-collapsed.
        dialog?.setOnShowListener {
            showListener?.accept(this)

            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Returns null before onViewCreated has chosen an adapter.
     */
    fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    fun setExternalAdapter(adapter: RecyclerView.Adapter<*>?) {
        externalAdapter = adapter
    }

    /**
     * 显示列表弹窗
     */
    fun showDialog() {
        // Does nothing when no FragmentManager was given, for example when Builder got a null
        // activity or fragment.
        fragmentManager?.let {
            show(it, TAG)
        }
    }

    /**
     * Both show and showPicker are the same entry point as showDialog.
     */
    fun show() = showDialog()

    fun showPicker() = showDialog()

    private fun isAutoDismissEnabled() = autoDismiss


    /**
     * Collects options and builds one fragment per call to build(). Setters return this so calls
     * can be chained.
     */
    class Builder(private var fragmentManager: FragmentManager?) {
        private var items: List<String>? = null

        private var title: String? = ""

        private var titleBold = false
        private var showTitle = true

        /**
         * A color resource id, not a color value. onViewCreated resolves it with
         * ContextCompat.getColor.
         */
        @ColorRes
        private var titleColor = R.color.black_50

        @IntRange(from = 0)
        private var titleSize = 14

        private var closeVisible = true
        private var orientation = -1
        private var itemSelectedListener: OnItemSelectedListener? = null
        private var showListener: Consumer<PickerBottomSheetDialogFragment>? = null
        private var dismissListener: Consumer<PickerBottomSheetDialogFragment>? = null

        //determine auto dismiss after item click
        private var autoDismiss: Boolean? = null
        private var cancelable: Boolean = true
        private var adapter: RecyclerView.Adapter<*>? = null
        private var cancelFooterText: String? = null
        private var showDivider = true
        private var selectMode = 0
        private var cancelListener: DialogInterface.OnCancelListener? = null

        constructor(activity: FragmentActivity?) : this(activity?.supportFragmentManager)

        /**
         * requireActivity throws if the fragment is not attached. A null fragment gives a null
         * manager, and showDialog then does nothing.
         */
        constructor(fragment: Fragment?) : this(fragment?.requireActivity()?.supportFragmentManager)

        fun build(): PickerBottomSheetDialogFragment {
            return PickerBottomSheetDialogFragment().apply {
                // Display options go into the arguments bundle. Listeners, the adapter and the
                // manager are set as plain fields on the fragment.
                arguments = Bundle().apply {
                    // The items are copied into a java.util.ArrayList, so any List type works.
                    putStringArrayList("array", this@Builder.items?.let { java.util.ArrayList<String?>(it) })
                    putString("title", title)
                    putBoolean("titleBold", titleBold)
                    putInt("titleColor", titleColor)
                    putInt("titleSize", titleSize)
                    putBoolean("isShow", showTitle)
                    putBoolean("closeVisible", closeVisible)
                    putInt("orientation", orientation)
                    // Written only when set, so the fragment-side default of true applies
                    // otherwise.
                    this@Builder.autoDismiss?.let { putBoolean("autoDismiss", it) }
                    putString("cancelFooterTxt", cancelFooterText)
                    putBoolean("showDivider", showDivider)
                    // Written for every build. No code in this class reads "selectMode" back.
                    putInt("selectMode", selectMode)
                }
                this.itemSelectedListener = this@Builder.itemSelectedListener
                this.dismissListener = this@Builder.dismissListener
                this@Builder.adapter?.let {
                    setExternalAdapter(it)
                }
                this.fragmentManager = this@Builder.fragmentManager
                this.showListener = this@Builder.showListener
                this.cancelListener = this@Builder.cancelListener
                // Cancelable false also stops onCancel, and with it cancelListener, from being
                // triggered by back or outside taps.
                this.isCancelable = this@Builder.cancelable
            }
        }

        /**
         * A non-null adapter replaces the built-in string list. Footer text still works only if it
         * is a BaseQuickAdapter, and item clicks are not wired.
         */
        fun setAdapter(adapter: RecyclerView.Adapter<*>?): Builder {
            this.adapter = adapter
            return this
        }

        /**
         * The list is copied when build() runs, so later changes to it do not reach an already
         * built fragment.
         */
        fun setItems(items: List<String>?): Builder {
            this.items = items
            return this
        }

        fun setData(items: List<String>?): Builder = setItems(items)

        fun setCancelText(cancelText: String?): Builder = setCancelFooterText(cancelText)

        fun setOnItemSelectedListener(listener: OnItemSelectedListener?): Builder =
            setItemSelectedListener(listener)

        fun setOnItemSelectListener(listener: OnItemSelectedListener?): Builder =
            setItemSelectedListener(listener)

        /**
         * Adapts the other listener type by forwarding each index to onSelected. A null listener
         * clears the selection listener.
         */
        fun setOnItemPickListener(listener: OnItemSelectListener?): Builder =
            setItemSelectedListener(listener?.let { OnItemSelectedListener { index -> it.onSelected(index) } })

        /**
         * Sets title and bold together. setTitle(title) below leaves the bold flag as it is.
         */
        fun setTitle(title: String?, boldAble: Boolean): Builder = setTitleWithBold(title, boldAble)

        fun setTextSizeAndColor(@ColorRes titleColor: Int, @IntRange(from = 0) titleSize: Int): Builder =
            setTitleColorAndSize(titleColor, titleSize)

        /**
         * Selection mode of the sheet's list (the payment picker passes 1, one choice); kept in the
         * arguments as "selectMode".
         */
        fun setSelectMode(selectMode: Int): Builder {
            this.selectMode = selectMode
            return this
        }

        /**
         * Runs when the sheet is cancelled (back, outside tap), not when a pick or close ends it.
         */
        fun setOnCancelListener(cancelListener: DialogInterface.OnCancelListener?): Builder {
            this.cancelListener = cancelListener
            return this
        }

        fun setTitleStyle(@ColorRes titleColor: Int, @IntRange(from = 0) titleSize: Int): Builder =
            setTitleColorAndSize(titleColor, titleSize)

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * 自动消失
         */
        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setCancelFooterText(cancelFooterText: String?): Builder {
            this.cancelFooterText = cancelFooterText
            return this
        }

        fun setCloseVisible(closeVisible: Boolean): Builder {
            this.closeVisible = closeVisible
            return this
        }

        /**
         * Gets the fragment on dismiss, whether it ended from a pick, the footer, the close button
         * or a cancel.
         */
        fun setDismissListener(dismissListener: Consumer<PickerBottomSheetDialogFragment>?): Builder {
            this.dismissListener = dismissListener
            return this
        }

        fun setItemSelectedListener(itemSelectedListener: OnItemSelectedListener?): Builder {
            this.itemSelectedListener = itemSelectedListener
            return this
        }

        fun setShowListener(showListener: Consumer<PickerBottomSheetDialogFragment>?): Builder {
            this.showListener = showListener
            return this
        }

        /**
         * Expects a RecyclerView orientation constant. -1 keeps the vertical default.
         */
        fun setOrientation(orientation: Int): Builder {
            this.orientation = orientation
            return this
        }

        /**
         * Color first, then size in sp. Both are stored together.
         */
        fun setTitleColorAndSize(@ColorRes titleColor: Int, @IntRange(from = 0) titleSize: Int): Builder {
            this.titleSize = titleSize
            this.titleColor = titleColor
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setTitleWithBold(title: String?, boldAble: Boolean): Builder {
            this.titleBold = boldAble
            this.title = title
            return this
        }

        fun setTitleBold(boldAble: Boolean): Builder {
            this.titleBold = boldAble
            return this
        }

        /**
         * False hides the title view (GONE), which takes away its space as well.
         */
        fun setShowTitle(isShow: Boolean): Builder {
            this.showTitle = isShow
            return this
        }

        fun setShowDivider(showDivider: Boolean): Builder {
            this.showDivider = showDivider
            return this
        }
    }

    /**
     * Result contract of the photo helpers. photoPath is whatever PhotoResultListener hands over.
     */
    interface OnResultListener {
        fun onResult(photoPath: String)
        fun onCancel()
    }

    /**
     * Receives the tapped row's position in the built-in list.
     */
    fun interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    fun interface OnItemSelectListener {
        fun onSelected(index: Int)
    }

    /**
     * Callback form that showAvatarChooser turns into OnResultListener.
     */
    interface OnPickListener {
        fun onSelected(photoPath: String)
        fun onCancel()
    }
}
