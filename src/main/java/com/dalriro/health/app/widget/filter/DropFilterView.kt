/*
 * Implements a drop-down filter header: a tappable row showing the current choice's name plus an
 * arrow, which opens a DropFilterPop listing FilterModel items. XML attributes are read once in
 * init to set padding, colors, sizes and the arrow icon. Callers then supply items with setData
 * and pick a selection with setSelectValue or updateSelect. Picks made in the popup and picks set
 * in code both go into selectModel and then through updateTitle, which redraws the label and
 * reports to the FilterChangeListener. The popup is built on first open from the current colors,
 * margin and adapter, and is dropped when the view detaches.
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
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutDropFilterViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DensityUtils

class DropFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The CHILD_GRAVITY values are compared with the gravity integer read in applyAttributes; any
     * other value, including the default 0, centers the content.
     */
    companion object {
        const val CHILD_GRAVITY_CENTER = 0
        const val CHILD_GRAVITY_START = 1
        const val CHILD_GRAVITY_END = 2
        private val DEFAULT_GRAVITY_MARGIN = DensityUtils.dp2px(20.0f)
        private val DEFAULT_OTHER_GRAVITY_MARGIN = DensityUtils.dp2px(15.0f)
        private val DEFAULT_SELECT_COLOR = Color.parseColor("#FF36444E")
        private val DEFAULT_NORMAL_COLOR = Color.parseColor("#FF86949E")
    }

    /**
     * Inflated without attaching, so init can add the root itself with full width and wrapped
     * height.
     */
    private val viewBind by lazy {
        LayoutDropFilterViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    @DrawableRes
    private var arrowRes = 0

    @ColorInt
    private var titleSelectColor: Int = 0

    private var titleNormalColors: ColorStateList? = null

    //下拉标题选中值
    private var title: String? = null

    //是否添加默认类型 可以取消选择
    private var addNormalType: Boolean = true
    /**
     * Only handed to the popup when the popup is constructed, so it must be set before the first
     * open, or before the next open after a detach, to take effect.
     */
    private var adapter: DropBaseFilterAdapter<*>? = null

    //下拉box的margin
    private var popMargin: Int = 0

    //是否多选
    private var multiSelect: Boolean = false

    //是否显示下拉按钮
    private var arrowShown = true

    @ColorInt
    private var selectColor: Int = DEFAULT_SELECT_COLOR

    @ColorInt
    private var normalColor: Int = DEFAULT_NORMAL_COLOR
    /**
     * Null means nothing is chosen; the label then falls back to title or the localized all text.
     */
    private var selectModel: FilterModel? = null
    private var popup: DropFilterPop? = null
    private var listener: FilterChangeListener<FilterModel>? = null
    private val items: MutableList<FilterModel> = ArrayList()
    /**
     * When false, clicks are ignored and the popup never opens.
     */
    private var openClickEnabled = true

    init {
        addView(viewBind.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyAttributes(attrs)
        titleNormalColors = viewBind.tvFilterName.textColors
        onSingleClick {
            showPop()
        }
    }

    /**
     * Returns early when there are no attributes, leaving the field defaults and the inflated
     * layout as they are, so padding, text size and the initial label are not set here in that
     * case.
     */
    @SuppressLint("Recycle", "CustomViewStyleable")
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val typeValue = context.obtainStyledAttributes(attrs, R.styleable.DropFilterView)
        val filterGravityType = typeValue.getInt(R.styleable.DropFilterView_CHILD_GRAVITY, 0)
        val marginStart = typeValue.getDimension(
            R.styleable.DropFilterView_START_MARGIN,
            DEFAULT_GRAVITY_MARGIN
        ).toInt()
        val otherMargin = typeValue.getDimension(
            R.styleable.DropFilterView_CHILD_OTHER_MARGIN,
            DEFAULT_OTHER_GRAVITY_MARGIN
        ).toInt()

        // 15dp, converted with the app-wide display metrics, is the default for both the vertical
        // padding and the popup margin.
        val defaultMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, App.get().resources.displayMetrics).toInt()
        val contentVerticalSize = typeValue.getDimension(
            R.styleable.DropFilterView_V_MARGIN,
            defaultMargin.toFloat()
        )
        popMargin = typeValue.getDimension(
            R.styleable.DropFilterView_ITEM_MARGIN,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, App.get().resources.displayMetrics).toInt()
                .toFloat()
        ).toInt()

        selectColor = typeValue.getColor(R.styleable.DropFilterView_SELECT_COLOR, DEFAULT_SELECT_COLOR)
        normalColor = typeValue.getColor(R.styleable.DropFilterView_NORMAL_COLOR, DEFAULT_NORMAL_COLOR)

        title = typeValue.getString(R.styleable.DropFilterView_DEFAULT_TEXT)
        addNormalType = typeValue.getBoolean(R.styleable.DropFilterView_ADD_NORMAL, true)
        arrowShown = typeValue.getBoolean(R.styleable.DropFilterView_isShowArrow, true)
        arrowRes = typeValue.getResourceId(R.styleable.DropFilterView_SHOW_ARROW, R.drawable.arrow_filter_up)

        multiSelect = typeValue.getBoolean(R.styleable.DropFilterView_isSingleSelect, false)

        titleSelectColor = typeValue.getColor(R.styleable.DropFilterView_TITLE_SELECT_COLOR, 0)

        // Zero or negative dimensions and a zero color count as unset, so the layout's own margin,
        // size and text color stay in place.
        val iconStart = typeValue.getDimension(R.styleable.DropFilterView_ICON_MARGIN_START, 0f).takeIf { it > 0 }
        iconStart?.let { start ->
            val lp = viewBind.iconArrow.layoutParams as? MarginLayoutParams
            lp?.marginStart = start.toInt()
        }

        typeValue.getColor(R.styleable.DropFilterView_TITLE_COLOR, 0).takeIf { it != 0 }?.also { color ->
            viewBind.tvFilterName.setTextColor(color)
        }

        typeValue.getDimension(R.styleable.DropFilterView_ICON_HEIGHT, 0f).takeIf { it > 0 }?.also { size ->
            viewBind.iconArrow.layoutParams.height = size.toInt()
            typeValue.getDimension(R.styleable.DropFilterView_ICON_WIDTH, 0f).takeIf { it > 0 }?.let { viewBind.iconArrow.layoutParams.width = it.toInt() }
        }
        viewBind.iconArrow.setImageResource(arrowRes)
        // Clears any tint so the arrow keeps its own colors until a selection, with
        // titleSelectColor set, tints a freshly loaded copy.
        viewBind.iconArrow.drawable.setTintList(null)

        val textSize = typeValue.getDimension(
            R.styleable.DropFilterView_TITLE_SIZE,
            DensityUtils.sp2px(12f)
        )
        typeValue.recycle()

        // START puts marginStart on the leading edge and otherMargin on the trailing edge, END
        // swaps the two, and center uses otherMargin on both sides.
        when (filterGravityType) {
            CHILD_GRAVITY_START -> {
                viewBind.llFilterView.gravity = Gravity.START
                viewBind.llFilterView.setPadding(
                    marginStart,
                    contentVerticalSize.toInt(),
                    otherMargin,
                    contentVerticalSize.toInt()
                )
            }

            CHILD_GRAVITY_END -> {
                viewBind.llFilterView.gravity = Gravity.END
                viewBind.llFilterView.setPadding(
                    otherMargin,
                    contentVerticalSize.toInt(),
                    marginStart,
                    contentVerticalSize.toInt()
                )
            }

            else -> {
                viewBind.llFilterView.gravity = Gravity.CENTER
                viewBind.llFilterView.setPadding(
                    otherMargin,
                    contentVerticalSize.toInt(),
                    otherMargin,
                    contentVerticalSize.toInt()
                )
            }
        }
        viewBind.tvFilterName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        updateArrowVisibility()
        updateTitle(false)
    }

    /**
     * Shows the selected name, else title, else the localized all text, and caps the label width
     * so the arrow still fits. Example: a 300px row with 30px and 20px padding at density 2 leaves
     * 250 - 36 = 214px. Before layout the width is 0, the difference is not positive, and 200dp is
     * used instead. Every call notifies the listener, and isAction is true only for popup picks.
     */
    private fun updateTitle(isAction: Boolean) {
        val text = if (!selectModel?.name.isNullOrEmpty()) {
            selectModel?.name
        } else {
            title
        }
        val shownTitle = text.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.i18n_all)
        val width = viewBind.llFilterView.width
        val paddingHorizontal = width - viewBind.llFilterView.paddingStart - viewBind.llFilterView.paddingEnd
        val arrowWidth = DensityUtils.dp2px(18f).toInt()
        val contentWidth = (paddingHorizontal - arrowWidth).takeIf { it > 0 } ?: DensityUtils.dp2px(200f).toInt()
        viewBind.tvFilterName.takeIf { it.maxWidth != contentWidth }?.setMaxWidth(contentWidth)
        viewBind.tvFilterName.text = shownTitle
        listener?.onItemChanged(selectModel, isAction)
    }

    private fun updateArrow() {
        if (!arrowShown) {
            return
        }
        // Cancelling first keeps an earlier animation from competing with the new one; the arrow
        // turns to -180 degrees while the popup shows and back to 0 after it closes.
        viewBind.iconArrow.animation?.cancel()
        viewBind.iconArrow.animate().rotation(if (popup?.isShowing == true) -180f else 0f).start()
    }

    /**
     * Opens only when clicks are enabled, items is not empty or addNormalType is on, and the popup
     * is not already visible.
     */
    private fun showPop() {
        if (!openClickEnabled) {
            return
        }
        if (items.isEmpty() && !addNormalType) {
            return
        }
        if (popup?.isShowing == true) {
            return
        }
        if (popup == null) {
            popup = DropFilterPop(
                context,
                selectColor,
                normalColor,
                multiSelect,
                popMargin,
                adapter
            )
            popup?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            popup?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Both listeners are set again on every open. A pick stores the model, recolors text and
        // arrow when titleSelectColor is set, and reports through updateTitle(true).
        popup?.setOnSelectListener {
            selectModel = it
            if (titleSelectColor != 0 && it?.value.isNullOrEmpty()) {
                restoreTitleColor()
            } else if (titleSelectColor != 0) {
                viewBind.tvFilterName.setTextColor(titleSelectColor)
                val icSelect = context.getDrawable(arrowRes)
                icSelect?.also { drawable -> DrawableCompat.setTint(drawable, titleSelectColor) }
                viewBind.iconArrow.setImageDrawable(icSelect)
            }
            updateTitle(true)
        }
        popup?.setOnDismissListener {
            listener?.onAllChanged(false)
            updateArrow()
        }
        // Items and the current selection are passed on every open, so changes made since the last
        // open are included.
        popup?.setList(items, selectModel)
        popup?.showAsDropDown(this)
        // The listener hears true on open and false on dismiss, and the arrow rotates on each.
        listener?.onAllChanged(true)
        updateArrow()
    }

    private fun updateArrowVisibility() {
        viewBind.iconArrow.visibility = if (arrowShown) VISIBLE else GONE
    }

    // 清除选中值
    fun clearSelect() {
        this.selectModel = null
        if (titleSelectColor != 0) restoreTitleColor()
        updateTitle(false)
    }

    private fun restoreTitleColor() {
        viewBind.tvFilterName.setTextColor(titleNormalColors)
        viewBind.iconArrow.setImageResource(arrowRes)
        viewBind.iconArrow.drawable?.setTintList(null)
    }

    /**
     * Dropping the reference makes the next open build a new popup from the current settings and
     * adapter.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.popup?.dismiss()
        this.popup = null
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    fun setAdapter(adapter: DropBaseFilterAdapter<*>?) {
        this.adapter = adapter
    }

    // 设置是否显示下拉小箭头
    fun setArrowShowType(isShowArrow: Boolean) {
        this.arrowShown = isShowArrow
        updateArrowVisibility()
    }

    /**
     * Replaces all items; with addNormalType on, an entry named title or all, with an empty value,
     * goes first. The selection is looked up in the passed list only, and empty values never
     * match, so a null or blank selectValue clears it. Example: selectValue "2" selects the first
     * model whose value is "2", or none if no model has it.
     */
    fun setData(list: List<FilterModel>?, selectValue: String? = null) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        if (addNormalType) {
            items.add(0, FilterModel(title ?: context.getString(R.string.i18n_all), ""))
        }
        this.selectModel = list?.firstOrNull {
            !selectValue.isNullOrEmpty() && it.value.isNotEmpty() && selectValue == it.value
        }
        updateTitle(false)
        // Recoloring depends only on selectValue being non-empty, not on a match having been
        // found.
        if (!selectValue.isNullOrEmpty() && titleSelectColor != 0) {
            viewBind.tvFilterName.setTextColor(titleSelectColor)
            val icSelect = context.getDrawable(arrowRes)
            icSelect?.also { drawable -> DrawableCompat.setTint(drawable, titleSelectColor) }
            viewBind.iconArrow.setImageDrawable(icSelect)
        }
    }

    fun setDropItemSelectListener(listener: FilterChangeListener<FilterModel>) {
        this.listener = listener
    }

    fun setOpenClick(isClickEnable: Boolean) {
        this.openClickEnabled = isClickEnable
    }

    /**
     * Searches every item, including the default entry, but that entry's empty value can never
     * match, so passing an empty value yields null.
     */
    fun setSelectValue(selectValue: String? = null) {
        this.selectModel = items.firstOrNull {
            !selectValue.isNullOrEmpty() && it.value.isNotEmpty() && selectValue == it.value
        }
        updateTitle(false)
    }

    /**
     * Read only by setData and showPop, so it affects later setData calls and opens, not the items
     * already held.
     */
    fun updateAddNormalType(isAddNormal: Boolean) {
        this.addNormalType = isAddNormal
    }

    /**
     * Same lookup and label refresh as setSelectValue, but the value must always be passed.
     */
    fun updateSelect(value: String?) {
        this.selectModel = items.firstOrNull {
            !value.isNullOrEmpty() && it.value.isNotEmpty() && value == it.value
        }
        updateTitle(false)
    }
}
