package com.dalriro.health.app.widget.timeSelect.builder

import android.graphics.Typeface
import com.dalriro.health.app.widget.region.RegionWheelView
import java.util.Calendar

/**
 * Plain option holder with no validation; every field is a mutable default. visibleFields holds
 * six flags, and the defaults show only the first three wheels. Date bounds may stay null.
 */
class PickerBottomOptions {
    //背景颜色
    var backgroundColor = 0

    //开始日期
    var startDate: Calendar? = null

    //结束日期
    var endDate: Calendar? = null

    //选中日期
    var defaultDate: Calendar? = null

    //标题字体大小
    var titleTextSize = 17

    //内容字体大小
    var contentTextSize = 18

    //显示数字条目
    var visibleItemCount = 9

    //字体
    var typeface: Typeface = Typeface.MONOSPACE

    //字体高宽比
    var textSizeMultiplier = 1.6f

    //时间条目间距
    var itemOffset = 0

    //分割线类型,默认填充
    var dividerType = RegionWheelView.DividerType.FILL

    //分割线颜色
    var dividerColor = -0x575758

    //文字颜色
    var textColor = -0xd5d5d6

    //选中文字颜色
    var centerTextColor = -0x2a2a2b

    //底部确定取消背景颜色
    var wheelColor = 0

    //文字间距
    var lineSpacing = 0

    //滚轮是否可以循环
    var isCyclic = false

    //公历/农历
    var isLunar = false

    //控制时间范围
    var startYear = 0

    //控制时间范围
    var endYear = 0

    //控制时间范围
    var startMonth = 0

    //控制时间范围
    var endMonth = 0

    //显示类型
    var visibleFields = booleanArrayOf(
        true,
        true,
        true,
        false,
        false,
        false
    )

    //年的单位
    var yearLabel: String?=null

    //月的单位
    var monthLabel:String?=null

    //日的单位
    var dayLabel: String?=null

    //时的单位
    var hourLabel:String?=null

    //分的单位
    var minuteLabel:String?=null

    //秒的单位
    var secondLabel:String?=null
}
