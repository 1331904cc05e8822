/*
 * Shows a filter title with an optional arrow and, on click, opens a CommonDropFilterPop dropdown
 * over a list of FilterModel entries. XML attributes are read once during construction to set
 * padding, colours, gravity, text size and the arrow icon. setData builds the item list,
 * optionally with an "all" entry whose value is empty at index 0, and resolves the starting
 * selection by value. A choice made in the popup becomes selectedItem, optionally recolours the
 * title and goes through updateTitle, which sets the label and notifies the FilterSelectListener.
 * The popup is built on first open, reused afterwards and dropped on detach, and its open or
 * closed state is reported through onSelectAllChanged and mirrored by rotating the arrow.
 */
package com.dalriro.health.app.widget.filter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutDropFilterViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DensityUtils

class CommonDropFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching so that init can add it as the single child that fills this
     * layout.
     */
    private val viewBind by lazy {
        LayoutDropFilterViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    /**
     * Item spacing handed to the popup, taken from ITEM_MARGIN with a default of 15dp in pixels.
     */
    private var padding: Int = 0
    private var selectColor: Int = DEFAULT_SELECT_COLOR
    private var normalColor: Int = DEFAULT_NORMAL_COLOR
    /**
     * Read only when the popup is first built, so an adapter set after the first open is not used
     * until the popup is recreated after a detach.
     */
    private var adapter: CommonDropBaseFilterAdapter<*>? = null

    /**
     * When addNormal held at the last setData call, index 0 is the "all" entry with an empty
     * value.
     */
    private val items: MutableList<FilterModel> = mutableListOf()
    private var selectedItem: FilterModel? = null
    private var onItemSelectListener: FilterSelectListener<FilterModel?>? = null
    private var addNormal: Boolean = true
    private var defaultText: String? = null
    private var showArrow: Boolean = true
    private var arrowResId = 0
    private var bgColor = DEFAULT_BG_COLOR

    private var isSingleSelect = false
    private var filterPop: CommonDropFilterPop? = null
    /**
     * Zero means the title and arrow are never recoloured on selection.
     */
    private var titleSelectColor = 0
    /**
     * Captured after the attributes are applied, so it includes any TITLE_COLOR override;
     * restoreTitleColor returns to these colours.
     */
    private var titleNormalColors: ColorStateList? = null

    private var clickEnable = true

    init {
        // -1 is MATCH_PARENT for both width and height.
        addView(viewBind.root, -1, -1)
        // Without XML attributes the defaults stay in place and the label is not set until setData
        // or a selection call.
        attrs?.apply(::applyAttributes)
        // This must run after applyAttributes, otherwise a TITLE_COLOR override would be lost on
        // restore.
        titleNormalColors = viewBind.tvFilterName.textColors
        // 单击监听
        onSingleClick {
            showDropPop()
        }
    }

    // 标签设置
    @SuppressLint("Recycle", "CustomViewStyleable")
    private fun applyAttributes(attrs: AttributeSet) {
        // Every attribute has to be read before the recycle call further down; reading after it is
        // not allowed.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropFilterView)
        // 位置
        val childrenGravity = typedArray.getInt(
            R.styleable.DropFilterView_CHILD_GRAVITY, CHILD_GRAVITY_CENTER
        )
        // 标签内边距
        val startPadding = typedArray.getDimension(
            R.styleable.DropFilterView_START_MARGIN, DEFAULT_GRAVITY_MARGIN
        ).toInt()
        // Used as the horizontal padding on the side away from the gravity, and on both sides when
        // the content is centred.
        val endPadding = typedArray.getDimension(
            R.styleable.DropFilterView_CHILD_OTHER_MARGIN,
            DEFAULT_OTHER_GRAVITY_MARGIN
        ).toInt()
        // The 15dp default is truncated to whole pixels, e.g. density 2.75 gives 41.25, which is
        // stored as 41.
        val vPadding = typedArray.getDimension(
            R.styleable.DropFilterView_V_MARGIN,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15F, App.get().resources.displayMetrics
            ).toInt().toFloat()
        ).toInt()
        padding = typedArray.getDimension(
            R.styleable.DropFilterView_ITEM_MARGIN,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15F, App.get().resources.displayMetrics
            ).toInt().toFloat()
        ).toInt()

        //标签颜色
        selectColor = typedArray.getColor(
            R.styleable.DropFilterView_SELECT_COLOR, DEFAULT_SELECT_COLOR
        )
        normalColor = typedArray.getColor(
            R.styleable.DropFilterView_NORMAL_COLOR, DEFAULT_NORMAL_COLOR
        )
        bgColor = typedArray.getColor(
            R.styleable.DropFilterView_POP_BG_COLOR, DEFAULT_BG_COLOR
        )

        defaultText = typedArray.getString(R.styleable.DropFilterView_DEFAULT_TEXT)
        addNormal = typedArray.getBoolean(R.styleable.DropFilterView_ADD_NORMAL, true)
        showArrow = typedArray.getBoolean(R.styleable.DropFilterView_isShowArrow, true)
        // Only picks the icon; whether it is visible comes from isShowArrow.
        arrowResId = typedArray.getResourceId(
            R.styleable.DropFilterView_SHOW_ARROW, R.drawable.arrow_filter_up
        )
        isSingleSelect = typedArray.getBoolean(R.styleable.DropFilterView_isSingleSelect, false)
        titleSelectColor = typedArray.getColor(R.styleable.DropFilterView_TITLE_SELECT_COLOR, 0)

        val iconMarginStart = typedArray.getDimension(
            R.styleable.DropFilterView_ICON_MARGIN_START, 0F
        )
        viewBind.iconArrow.apply {
            // Only a positive margin replaces the one from the layout.
            if (iconMarginStart > 0) {
                (this.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    this.marginStart = iconMarginStart.toInt()
                }
            }
        }

        viewBind.tvFilterName.apply {
            val tColor = typedArray.getColor(R.styleable.DropFilterView_TITLE_COLOR, 0)
            // A colour of 0 counts as not set, and the layout colour is kept.
            if (tColor != 0) {
                this.setTextColor(tColor)
            }
        }.apply {
            val iconHeight =
                typedArray.getDimension(R.styleable.DropFilterView_ICON_HEIGHT, 0F)
            // The width is applied only when a positive height is also given.
            if (iconHeight > 0) {
                viewBind.iconArrow.layoutParams.height = iconHeight.toInt()
                val iconWidth = typedArray.getDimension(R.styleable.DropFilterView_ICON_WIDTH, 0F)
                if (iconWidth > 0) viewBind.iconArrow.layoutParams.width = iconWidth.toInt()
            }

            viewBind.iconArrow.setImageResource(arrowResId)
            // Clears any tint so the drawable shows its own colours until a selection tints it.
            viewBind.iconArrow.drawable.setTintList(null)
            val textSize = typedArray.getDimension(
                R.styleable.DropFilterView_TITLE_SIZE, DensityUtils.sp2px(14F)
            )
            // This is the last use of typedArray; the remaining code uses only values read
            // earlier.
            typedArray.recycle()

            // 位置对齐
            when (childrenGravity) {
                CHILD_GRAVITY_START -> {
                    viewBind.llFilterView.gravity = Gravity.START
                    viewBind.llFilterView.setPadding(startPadding, vPadding, endPadding, vPadding)
                }
                CHILD_GRAVITY_END -> {
                    viewBind.llFilterView.gravity = Gravity.END
                    viewBind.llFilterView.setPadding(endPadding, vPadding, startPadding, vPadding)
                }
                else -> {
                    viewBind.llFilterView.gravity = Gravity.CENTER
                    viewBind.llFilterView.setPadding(endPadding, vPadding, endPadding, vPadding)
                }
            }
            // getDimension already returned pixels, so the pixel unit avoids scaling twice.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        //设置箭头是否显示
        updateArrowVisibility()

        // This runs before layout, so the width is 0 and the 200dp fallback below applies; no
        // listener is set yet.
        updateTitle(false)
    }

    /**
     * The label is the selected name if it is non-empty, otherwise defaultText, and if that is
     * empty too, the localized "all" string. The max width is the row width minus both paddings
     * minus 18dp, e.g. 300px − 40 − 30 − 36 at density 2 gives 194px. The listener is called on
     * every update, and isCallBack is true only for a choice made in the popup.
     */
    private fun updateTitle(isCallBack: Boolean) {
        val title = if (selectedItem?.name.isNullOrEmpty()) {
            defaultText
        } else {
            selectedItem?.name
        }.run {
            if (isNullOrEmpty().not()) {
                this
            } else {
                context.getString(R.string.i18n_all)
            }
        }

        val maxWidth = (this.viewBind.llFilterView.width - this.viewBind.llFilterView.paddingStart)
        var viewWidth = maxWidth - this.viewBind.llFilterView.paddingEnd - DensityUtils.dp2px(18f).toInt()
        // Before layout, or in a very narrow row, the result is zero or less, so 200dp is used
        // instead.
        if (viewWidth <= 0) {
            viewWidth = DensityUtils.dp2px(200F).toInt()
        }
        if (viewWidth != this.viewBind.tvFilterName.maxWidth) {
            this.viewBind.tvFilterName.maxWidth = viewWidth
        }
        this.viewBind.tvFilterName.text = title
        onItemSelectListener?.onItemSelected(selectedItem, isCallBack)
    }


    /**
     * 更新图标动画
     */
    private fun updateArrowAnimation() {
        if (!showArrow) return
        // Both callers run after the popup state changes, so this reads the new state: −180° while
        // open and 0° once closed.
        val isShowPop = filterPop != null && filterPop?.isShowing == true
        val newRotation = if (isShowPop) -180F else 0F
        // Stops any running animation so the new rotation starts from the current angle.
        viewBind.iconArrow.animation?.cancel()
        viewBind.iconArrow
            .animate()
            .rotation(newRotation)
            .start()
    }

    /**
     * 显示弹框
     */
    private fun showDropPop() {
        if (!clickEnable) {
            return
        }
        // There is nothing to show when there are no items and no "all" entry is added.
        if (items.isEmpty() && !addNormal) return

        // A second click while the popup is open is ignored.
        if (filterPop?.isShowing == true) return
        if (filterPop == null) {
            // Colours, spacing, adapter and background are copied in only here, so later changes
            // to them do not reach an existing popup.
            filterPop = CommonDropFilterPop(
                context,
                selectColor,
                normalColor,
                isSingleSelect,
                padding,
                adapter,
                bgColor
            ).also {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        // Listeners are set again on every open, replacing the earlier ones.
        filterPop?.setOnSelectListener { item ->
            selectedItem = item
            // An empty value marks the "all" entry, which restores the normal colours; any other
            // choice tints the title and arrow.
            if (titleSelectColor != 0 && item.value.isEmpty()) {
                restoreTitleColor()
            } else if (titleSelectColor != 0) {
                viewBind.tvFilterName.setTextColor(titleSelectColor)
                viewBind.iconArrow.setImageDrawable(
                    context.getDrawable(arrowResId)?.apply {
                        DrawableCompat.setTint(this, titleSelectColor)
                    }
                )
            }
            updateTitle(true)
        }

        // Closing reports false, matching the true sent right after showAsDropDown.
        filterPop?.setOnDismissListener {
            onItemSelectListener?.onSelectAllChanged(false) // 弹层关闭状态
            updateArrowAnimation()
        }

        // 传递数据给弹窗
        filterPop?.setFilterData(items, selectedItem)
        filterPop?.showAsDropDown(this@CommonDropFilterView)
        onItemSelectListener?.onSelectAllChanged(true) // 弹层显示状态
        updateArrowAnimation()
    }

    /**
     * 根据设置显示或隐藏箭头
     */
    private fun updateArrowVisibility() {
        viewBind.iconArrow.visibility = if (showArrow) VISIBLE else GONE
    }

    /**
     * 清除选中项
     */
    fun clearSelect() {
        // Resets the field, the title colours and the label, and tells the listener.
        selectedItem = null
        // The colours only change when titleSelectColor is set, so they are only restored in that
        // case.
        if (titleSelectColor != 0) restoreTitleColor()
        updateTitle(false)
    }

    /**
     * Undoes the tinting done on selection, going back to the captured text colours and an
     * untinted arrow.
     */
    private fun restoreTitleColor() {
        viewBind.tvFilterName.setTextColor(titleNormalColors)
        viewBind.iconArrow.setImageResource(arrowResId)
        viewBind.iconArrow.drawable?.setTintList(null)
    }

    /**
     * 视图被移除
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the reference means the next open builds a fresh popup.
        filterPop?.dismiss()
        filterPop = null
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    /**
     * 设置不同的适配器需求
     */
    fun setAdapter(adapter: CommonDropBaseFilterAdapter<*>?) {
        // This takes effect only for a popup built after the call.
        this.adapter = adapter
    }

    /**
     * 设置是否显示箭头图标
     */
    fun setArrowShowType(isShowArrow: Boolean) {
        showArrow = isShowArrow
        updateArrowVisibility()
    }

    /**
     * 设置选择监听器
     */
    fun setCommonDropItemSelectListener(listener: FilterSelectListener<FilterModel?>) {
        onItemSelectListener = listener

    }

    /**
     * 设置筛选条件数据
     */
    fun setData(list: List<FilterModel>?, selectValue: String? = null) {
        // Rebuilds the list from scratch. The selection is searched in the given list, not in
        // items, so the "all" entry is never selected. For example, [A("1"), B("2")] with
        // selectValue "2" and addNormal gives items [All(""), A, B] and selects B. A null or empty
        // selectValue, or no match, gives null.
        items.clear()
        // 添加数据
        if (list.isNullOrEmpty().not()) {
            this@CommonDropFilterView.items.addAll(list!!)
        }
        // 如果配置为加入全部按钮，则将全部放在数据的第一项
        if (addNormal) {
            // 添加默认的全部数据到第一个位置
            val normalData =
                FilterModel(defaultText ?: context.getString(R.string.i18n_all), "")
            this@CommonDropFilterView.items.add(
                0, normalData
            )
        }

        // 由外部数据设置初始值
        this@CommonDropFilterView.selectedItem = list?.firstOrNull {
            !selectValue.isNullOrEmpty() && it.value.isNotEmpty() && selectValue == it.value
        }
        updateTitle(false)
        // The tint depends only on selectValue being non-empty, whether or not it matched an item.
        if (!selectValue.isNullOrEmpty() && titleSelectColor != 0) {
            viewBind.tvFilterName.setTextColor(titleSelectColor)
            viewBind.iconArrow.setImageDrawable(
                context.getDrawable(arrowResId)?.apply {
                    DrawableCompat.setTint(this, titleSelectColor)
                }
            )
        }
    }

    /**
     * 动态更新是否加入normal 类型的数据
     */
    fun updateAddNormalType(isAddNormal: Boolean) {
        // This changes only the next setData and the empty check in showDropPop; the current items
        // stay as they are.
        this.addNormal = isAddNormal
    }

    /**
     * 更新选中的数据
     */
    fun updateSelect(value: String?) {
        // Entries with an empty value are excluded, so a null or empty value clears the selection;
        // the title colours are left unchanged.
        this@CommonDropFilterView.selectedItem = items.firstOrNull {
            !value.isNullOrEmpty() && it.value.isNotEmpty() && value == it.value
        }
        updateTitle(false)
    }

    /**
     * When false, showDropPop returns at once and the popup never opens.
     */
    fun setOpenClick(isClickEnable: Boolean) {
        this.clickEnable = isClickEnable
    }

    fun setSelectValue(selectValue: String? = null) {
        // This follows the same matching as updateSelect.
        this@CommonDropFilterView.selectedItem = items.firstOrNull {
            !selectValue.isNullOrEmpty() && it.value.isNotEmpty() && selectValue == it.value
        }
        updateTitle(false)
    }

    fun getSelectModel(): FilterModel? = selectedItem

    /**
     * The gravity constants must match the integers of the CHILD_GRAVITY attribute; any other
     * value is treated as centre.
     */
    companion object {
        // 水平位置关系
        const val CHILD_GRAVITY_CENTER = 0
        const val CHILD_GRAVITY_START = 1
        const val CHILD_GRAVITY_END = 2

        // 最外层的边距
        private val DEFAULT_GRAVITY_MARGIN = DensityUtils.dp2px(20F)
        private val DEFAULT_OTHER_GRAVITY_MARGIN = DensityUtils.dp2px(15F)
        private val DEFAULT_BG_COLOR: Int = Color.parseColor("#FFFFFF")

        // 选中的颜色
        private val DEFAULT_SELECT_COLOR: Int = Color.parseColor("#FF36444E")
        private val DEFAULT_NORMAL_COLOR: Int = Color.parseColor("#FF86949E")
    }
}
