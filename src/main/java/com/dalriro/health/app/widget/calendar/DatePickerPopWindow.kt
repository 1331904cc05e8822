/*
 * Shows a date picker in a popup, either anchored below a view or placed at the bottom of the
 * screen. initData must run before showing. It copies the marked dates, colours, range,
 * interceptor, default selection and locale from a DatePickerBuilder into the picker. It also
 * wires selection to the builder's callback. Both show paths set a background, and showing always
 * scrolls the picker to the selected date.
 */
package com.dalriro.health.app.widget.calendar

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutDatePickerPopViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.DensityUtils
import java.util.Date

class DatePickerPopWindow(val context: Context) : PopupWindow() {

  /**
   * Set from builder.isShowMonthBar only when initData runs outside calendar mode. It decides
   * whether a forwarded selection closes the popup.
   */
  private var dismissOnSelect = true

  private val viewBind: LayoutDatePickerPopViewBinding by lazy {
    LayoutDatePickerPopViewBinding.inflate(LayoutInflater.from(context))
  }

  init {
    isFocusable = true
    isOutsideTouchable = true
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    width = ViewGroup.LayoutParams.MATCH_PARENT
    // A non-null background lets outside touches dismiss the popup on older Android versions.
    setBackgroundDrawable(ColorDrawable())
    viewBind.container.onSingleClick { dismiss() }
    contentView = viewBind.root
  }

  private var crewList: Map<Date, String>? = null

  fun initData(builder: DatePickerBuilder, isCalendar: Boolean) {
    crewList = builder.schemes
    viewBind.datePicker.typeMap = builder.schemeColors
    // In calendar mode, no range, theme or selection callback is installed, so taps reach no
    // builder callback.
    if (!isCalendar) {
      dismissOnSelect = builder.isShowMonthBar
      builder.themeColor?.let {
        viewBind.datePicker.initMonthViewType(it)
      }
      viewBind.datePicker.setRange(builder.startDate, builder.endDate)
      viewBind.datePicker.setSelectListener {
        // The date is formatted and parsed back as "yyyy-MM-dd" to drop the time of day, so it can
        // be looked up against the day keys of schemeColors.
        val date = DateUtils.parseDate(DateUtils.formatDate(it, "yyyy-MM-dd"), "yyyy-MM-dd")
        val typeMap = builder.schemeColors
        if (typeMap == null || typeMap.isEmpty() || typeMap[date] != 1) {
          // 类型为 1 的日期不触发回调
          builder.onSelect?.invoke(it)
          if (dismissOnSelect) dismiss()
        }
      }
    }
    viewBind.datePicker.intercepter = builder.interceptor
    // With the year bar shown, the selection falls back to today. Otherwise a default is applied
    // only when cancelable, and it may be null.
    if (builder.isShowYearBar) {
      viewBind.datePicker.setSelectDate(builder.defaultDate ?: Date())
    } else {
      if (builder.isCancelable) {
        viewBind.datePicker.setSelectDate(builder.defaultDate)
      }
    }
    viewBind.datePicker.setCrewList(crewList)

    builder.locale?.let {
      viewBind.datePicker.setWeekBarLocale(it)
    }
  }

  fun setPopBackground(@DrawableRes id: Int) {
    viewBind.datePicker.setBackgroundResource(id)
  }

  fun showAtBottom(parent: View) {
    viewBind.bgView.visibility = View.GONE
    this.animationStyle = R.style.PopAnimation
    // The activity window is dimmed to 0.6 alpha only when the parent's context is an Activity.
    val window = (parent.context as? Activity)?.window
    val attributes = window?.attributes
    attributes?.alpha = 0.6f
    window?.attributes = attributes
    setPopBackground(R.drawable.shape_bottom_date_picker_bg)
    showAtLocation(parent, Gravity.BOTTOM, 0, 0)
  }

  fun showDropDownBelow(anchor: View) {
    viewBind.bgView.visibility = View.VISIBLE
    setPopBackground(R.drawable.shape_date_picker_bg)
    // Fills from the anchor's bottom edge to the screen bottom, plus the status bar height.
    // Example: a 2000 px screen, anchor bottom 300 and status bar 80 give 1780.
    val heightToBottom: Int = DensityUtils.getScreenHeight() - anchor.bottom + DensityUtils.getStatusBarHeight()
    height = heightToBottom
    showAsDropDown(anchor)
  }

  override fun showAsDropDown(anchor: View) {
    showAsDropDown(anchor, 0, 0)
  }

  /**
   * The one-argument overload also routes here, so every drop-down show scrolls to the selection
   * after it is displayed.
   */
  override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
    super.showAsDropDown(anchor, xoff, yoff)
    viewBind.datePicker.scrollToSelect()
  }


  companion object {

    fun createBuilder(): DatePickerBuilder {
      return DatePickerBuilder()
    }
  }
}
