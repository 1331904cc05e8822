/*
 * A popup window that lists filter options under an anchor and reports the option the user taps.
 * setFilterData loads the options and current choice into the adapter, which is either the one
 * passed in or a default CommonDropFilterAdapter built from the two colors. Tapping a row marks it
 * selected, calls the listener from setOnSelectListener, then dismisses. Taps on the root view,
 * the optional mask or outside the window also dismiss it.
 */
package com.dalriro.health.app.widget.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutCommonDropFilterPopViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import kotlin.properties.Delegates

/**
 * Description: 自定义下拉选项窗口
 */
class CommonDropFilterPop(
  private val context: Context,
  @ColorInt selectColor: Int,
  @ColorInt normalColor: Int,
  private val isShowMask: Boolean,
  private val margin: Int,
  adapter: CommonDropBaseFilterAdapter<*>?,
  @ColorInt bgColor: Int
) :
  PopupWindow() {

  /**
   * 选中回调
   */
  private var onSelect: ((FilterModel) -> Unit)? = null

  /**
   * 内容ViewBind
   */
  private val viewBind: LayoutCommonDropFilterPopViewBinding by lazy {
    LayoutCommonDropFilterPopViewBinding.inflate(LayoutInflater.from(context))
  }

  /**
   * Reading this before setBgColor assigns it throws IllegalStateException.
   */
  private var bgColor by Delegates.notNull<Int>()

  /**
   * 选项adapter
   */
  private val adapter: CommonDropBaseFilterAdapter<*> by lazy {
    // A supplied adapter takes precedence, so the two colors only matter for the default one.
    adapter ?: CommonDropFilterAdapter(selectColor, normalColor)
  }

  /**
   * Accessing viewBind here inflates the layout, so contentView and initView both act on the same
   * binding.
   */
  init {
    isFocusable = true
    isOutsideTouchable = true
    setBgColor(bgColor)
    contentView = viewBind.root
    initView()
  }

  private fun initView() {
    viewBind.root.onSingleClick { dismiss() }
    viewBind.recFilter.layoutManager = LinearLayoutManager(context)
    // With zero margin the list loses its padding and gets a rounded-bottom background, and the
    // margins set below are 0.
    if (margin == 0) {
      //没有margin，默认处理
      viewBind.recFilter.setPadding(0, 0, 0, 0)
      viewBind.recFilter.setBackgroundResource(R.drawable.round_12_bottom)
    }
    viewBind.viewLineTop.visibility = View.GONE
    val params = (viewBind.recFilter.layoutParams as ViewGroup.MarginLayoutParams)
    params.marginStart = margin
    params.marginEnd = margin
    //遮罩层
    if (isShowMask) {
      //展示遮罩层
      viewBind.mask.visibility = View.VISIBLE
      viewBind.mask.setOnClickListener { dismiss() }
    }
    //适配器
    adapter.apply {
      // getOrNull ignores a tap whose position is outside the current data.
      setOnItemClickListener { _, _, position ->
        data.getOrNull(position)?.run {
          this@apply.setSelectedPosition(position)
          // The listener runs before the popup closes, and a null listener just closes it.
          onSelect?.invoke(this)
          dismiss()
        }
      }
      viewBind.recFilter.adapter = this
    }
  }

  @JvmName("filterAdapter")
  private fun getAdapter() = this.adapter

  /**
   * 添加过滤选项
   */
  fun setFilterData(list: List<FilterModel>, selected: FilterModel?) {
    getAdapter().setFilterList(list, selected)
  }

  /**
   * 设置事件监听
   */
  fun setOnSelectListener(select: ((FilterModel) -> Unit)?) {
    this.onSelect = select
  }

  override fun showAsDropDown(anchor: View) {
    // Routes the one-argument call through the offset overload with zero offsets.
    showAsDropDown(anchor, 0, 0)
  }

  override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
    super.showAsDropDown(anchor, xoff, yoff)
  }

  @JvmName("applyBgColor")
  private fun setBgColor(bgColor: Int) {
    this.bgColor = bgColor
  }
}
