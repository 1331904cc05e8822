/*
 * Binds Android data-binding layout attributes to views through top-level adapter functions, and
 * the JvmName annotation fixes the Java facade class name at BindingAdaptersKt. The adapters set
 * visibility, draw shape backgrounds, load images with Glide, and build span-styled or
 * HTML-derived text. The only state shared between calls is the file-level date formatter used by
 * timeFormat. Every function after the adapters forwards its arguments unchanged to one of them,
 * so a change to an adapter changes each of its aliases too.
 */
@file:JvmName("BindingAdaptersKt")
package com.dalriro.health.app.di

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.dalriro.health.app.R
import com.dalriro.health.app.net.launcher.onSingleClickListener
import com.dalriro.health.app.utils.ImageLoaderHelper
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.RoundedCropTransformation
import com.dalriro.health.app.utils.ShapeHelper
import com.dalriro.health.app.utils.dpToPx
import com.dalriro.health.app.widget.header.CommonHeader
import java.text.SimpleDateFormat
import java.util.regex.Pattern

/**
 * One formatter instance is shared by every timeFormat binding; it formats in the device's default
 * time zone with a minute-precision pattern.
 */
@SuppressLint("SimpleDateFormat")
private var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")


/**
 * 处理View的圆角背景
 */
@BindingAdapter(
    value = ["corner_radius", "corner_bgColor",
        "corner_Stroke", "corner_strokeColor"], requireAll = false
)
/**
 * With requireAll false, any attribute can be missing and arrives as null. With no attributes the
 * view gets the default fill and a 20dp radius. With only corner_Stroke set to 1, the fill is
 * transparent and a 1dp border in the default stroke color is drawn. Radius and stroke widths are
 * in dp and go through dpToPx; the stroke width is truncated to whole pixels.
 */
fun View.applyCornerShape(
    corner: Float?,
    bgColor: String?,
    stroke: Float?,
    strokeColor: String?
) {
    val builder = ShapeHelper.create()
    builder.solidColor(bgColor ?: "#45D4A8")
    builder.cornerRadius((corner ?: 20f).dpToPx())
    if (stroke != null) {
        // When a stroke is present, a missing bgColor means a transparent fill rather than the
        // default fill set just above, so a bordered view shows only its outline.
        builder.solidColor(bgColor ?: "#00000000")
        builder.stroke(stroke.dpToPx().toInt(), strokeColor ?: "#45D4A8")
    }
    background = builder.build()

}

/**
 * 显示，隐藏
 */
@BindingAdapter("goneOrHide")
fun setGoneOrHide(
    itemView: View,
    goneOrHide: Int
) {
    // Only 1 and 2 are recognised values. Every other value, including 0, hides the view and frees
    // its layout space.
    itemView.visibility = when (goneOrHide) {
        1 -> View.VISIBLE // is VISIBLE
        2 -> View.INVISIBLE // is INVISIBLE
        else -> View.GONE // default
    }
}

/**
 * 显示，隐藏
 */
@BindingAdapter("goneVisible")
fun setGoneVisible(
    itemView: View, isVisible: Boolean
) {
    if (isVisible) {
        itemView.visibility = View.VISIBLE
    } else {
        itemView.visibility = View.GONE
    }
}

/**
 * 显示，隐藏 占位
 */
@BindingAdapter("hideVisible")
fun setHideVisible(
    itemView: View, isVisible: Boolean
) {
    // Unlike goneVisible, a false value here keeps the view's layout space.
    if (isVisible) {
        itemView.visibility = View.VISIBLE
    } else {
        itemView.visibility = View.INVISIBLE
    }
}


@BindingAdapter(
    value = ["imageUrl", "imageDisplay", "imageRounded", "sourceType"],
    requireAll = false
)
/**
 * The three leading attributes are optional and can be null. sourceType is a non-null Int, so a
 * layout that omits it passes 0 and takes the plain branch. Only sourceType 2 also requests a
 * thumbnail at one tenth of the target size. Both branches use the same drawable for the
 * placeholder and the error state, and they round corners only when imageRounded is set.
 */
fun loadImage(
    imageView: ImageView, url: String?, placeholderType: Int?, roundedRadius: Int?,
    sourceType: Int
) {
    val requestManager = ImageLoaderHelper.getRequestManager(imageView)
    if (sourceType == 2){
        val request = requestManager.load(url).thumbnail(0.1f)
        if (roundedRadius != null) {
            request.transform(RoundedCropTransformation(roundedRadius))
        }
        request.placeholder(getPlaceholderRes(placeholderType)).error(getPlaceholderRes(placeholderType))
            .into(imageView)
    }else{
        val request = requestManager.load(url)
        if (roundedRadius != null) {
            request.transform(RoundedCropTransformation(roundedRadius))
        }
        request.placeholder(getPlaceholderRes(placeholderType)).error(getPlaceholderRes(placeholderType))
            .into(imageView)
    }
}

/**
 * Maps imageDisplay to a drawable: 1, 3 and 4 have their own images, while 2, null and any other
 * value fall back to the generic empty-data image.
 */
private fun getPlaceholderRes(type: Int?): Int = when (type) {
    1 -> R.drawable.alipay_white_logo
    3 -> R.drawable.default_head_img
    4 -> R.drawable.ic_vip_empty_data
    else -> R.drawable.ic_empty_data
}

/**
 * 设置资料文本
 */
@BindingAdapter("selectText")
fun setSelectText(
        itemView: TextView, text: String
) {
    // The text is written only while the view is selected; an unselected view keeps whatever text
    // it already shows.
    if (itemView.isSelected){
        itemView.text = text
    }
}

@BindingAdapter("arrow_type_length")
fun TextView.setExpandableMaxLines(isExpanded: Boolean) {
    // Collapsed text is capped at 8 lines, while expanded text has no line limit.
    maxLines = if (isExpanded) Integer.MAX_VALUE else 8
}

@BindingAdapter("card_bg_color")
fun setCardBgColor(view: CardView, @ColorInt color: Int) {
    view.setCardBackgroundColor(color)
}

@BindingAdapter(value = ["center_common_text", "center_doctor_tip"], requireAll = false)
fun setCenterCommonText(view: CommonHeader, center_common_text: String?, center_doctor_tip: String?) {
    // The tip is appended only when it is non-empty. A space separates the two parts unless
    // LanguageUtils reports "zh", so "Dr" and "tip" become "Dr tip" in other locales and "Drtip"
    // in Chinese. A null common text starts the result as empty.
    val locale = LanguageUtils.getLocaleLanguage(view.context)
    val sb = StringBuilder(center_common_text ?: "") // 初始化拼接内容

    // 如果 center_doctor_tip 不为空，则进行进一步判断后拼接
    if (center_doctor_tip?.isNotEmpty() == true) {
        if (locale != "zh") {
            sb.append(" ") // 在非中文环境下添加空格
        }
        sb.append(center_doctor_tip)
    }

    view.setCenterText(sb.toString()) // 更新中间文本
}

@BindingAdapter(
    value = [
        "doctor_name_builder",
        "doctor_title_builder",
        "name_size",
        "title_size",
        "name_text_color",
        "title_text_color",
        "title_bold_bol",
        "name_bold_bol"
    ],
    requireAll = false
)
/**
 * Builds one spannable line of a trimmed name followed by a space and a trimmed title, each with
 * its own size in dp, weight and color. A missing color falls back to the view's current text
 * color. A blank name or a blank title is left out entirely.
 */
fun setNameTitleSpans(
    view: TextView,
    nameText: String?,
    titleText: String?,
    nameSize: Int = 18,
    titleSize: Int = 12,
    @ColorInt nameTextColor: Int? = null,
    @ColorInt titleTextColor: Int? = null,
    titleBold: Boolean = false,
    nameBold: Boolean = true
) {
    val totalText = SpannableStringBuilder()
    val defaultTextColor = view.currentTextColor


    // 清空SpannableString中的Span对象
    totalText.clearSpans()

    // 处理姓名
    nameText?.trim()?.let { name ->
        if (name.isNotEmpty()) {
            totalText.append(name)
            // 姓名字符大小
            totalText.setSpan(
                AbsoluteSizeSpan(nameSize, true),
                0,
                name.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val fontSize = if (nameBold) Typeface.BOLD else Typeface.NORMAL
            // 姓名字体
            totalText.setSpan(
                StyleSpan(fontSize),
                0,
                name.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // 姓名字符颜色
            totalText.setSpan(
                ForegroundColorSpan(nameTextColor ?: defaultTextColor),
                0,
                name.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
    // The length is taken from the trimmed name, so it matches what was appended. For a blank name
    // it is 0, which fits the empty builder.
    val nameLength = nameText?.trim()?.length ?: 0
    // 处理称谓（姓名后、添加空格）
    titleText?.trim()?.let { title ->
        if (title.isNotEmpty()) {
            // Offsets count the separating space. For name "Li" and title "MD" the text is "Li
            // MD", and the title spans run from 1+2=3 to 3+2=5. For a blank name the title starts
            // at 1, after the leading space.
            val startIndex = nameLength + 1
            totalText.append(" ").append(title)
            // 称谓字符大小
            totalText.setSpan(
                AbsoluteSizeSpan(titleSize, true),
                startIndex,
                startIndex + title.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val fontSize = if (titleBold) Typeface.BOLD else Typeface.NORMAL
            // 称谓字体
            totalText.setSpan(
                StyleSpan(fontSize),
                startIndex,
                startIndex + title.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // 称谓字符颜色
            totalText.setSpan(
                ForegroundColorSpan(titleTextColor ?: defaultTextColor),
                startIndex,
                nameLength + title.length + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    view.text = totalText
}

@BindingAdapter("fakeBold")
fun setFakeBold(textView: TextView, fakeBold: Boolean) {
    if (fakeBold) {
        // Only true changes the paint; false leaves the current fake-bold flag as it was.
        textView.paint?.isFakeBoldText = true
    }
}

@BindingAdapter(value = ["focus_type"])
fun setFocusType(view: TextView, isFollowed: Boolean) {
    // A followed state clears all compound drawables and shows the follow-tips string in grey. The
    // other state shows the focus string in the accent color, with the drawable placed in the left
    // slot.
    when (isFollowed) {
        true -> {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            view.setTextColor(Color.parseColor("#86949E"))
            view.text = view.context.getString(R.string.i18n_follow_tips_01)
        }
        else -> {
            val rightDrawable = ContextCompat.getDrawable(view.context, R.drawable.btn_appointment_add)
            view.setCompoundDrawablesWithIntrinsicBounds(
                rightDrawable, null, null, null
            )
            view.setTextColor(Color.parseColor("#45D4A8"))
            view.text = view.context.getString(R.string.i18n_focus)
        }
    }

}

//高亮搜索的关键词
@BindingAdapter(
    value = ["highlight_filter_str", "highlight_destination_str", "filter_text_color"],
    requireAll = true
)
/**
 * Pattern.quote makes the filter match literally, and (?i) makes it case-insensitive. Only the
 * first match is colored: filter "ab" on "xABaby" colors indexes 1 to 3 only. With a null or empty
 * filter or destination, the plain destination text (or an empty string) is still set.
 */
fun setHighlightText(view: TextView, filterText: String?, destinationText: String?, filterTextColor:Int) {
    val spannableText = SpannableString(destinationText ?: "")
    if (!filterText.isNullOrEmpty() && !destinationText.isNullOrEmpty()) {
        // 编译正则表达式，使用Pattern.quote确保用户输入的文本被当作普通文本处理，而不是正则表达式
        val pattern = Pattern.compile("(?i)${Pattern.quote(filterText)}")
        val matcher = pattern.matcher(destinationText)

        // 查找第一个匹配项
        if (matcher.find()) {
            val color = filterTextColor // 设置高亮颜色
            spannableText.setSpan(
                ForegroundColorSpan(color),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    view.text = spannableText
}


@BindingAdapter("htmlContent")
fun TextView.setHtmlContent(html: String?) {
    val safeHtml = html?.trim() ?: ""

    // Legacy mode parses the HTML into a Spanned that keeps its link spans. The result is trimmed
    // again because block tags can leave leading or trailing line breaks.
    val fromHtml = HtmlCompat.fromHtml(safeHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val trimmed = fromHtml.trim()

    // Trimming a Spanned yields a subsequence that still carries its spans, so the URLSpans can be
    // found in the copy.
    val builder = SpannableStringBuilder(trimmed)

    val urlSpans = builder.getSpans(0, trimmed.length, URLSpan::class.java)
    urlSpans?.forEach { span ->
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)

        // Each link range gets an extra color span in the view's current text color; when it
        // draws, it clears the underline flag before applying that color.
        builder.setSpan(object : ForegroundColorSpan(currentTextColor) {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                super.updateDrawState(ds)
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    this.text = builder
}

@BindingAdapter("image_head")
fun setHeadImage(view: ImageView, imageUrl: String?) {
    // The URL is trimmed before loading. A null or failing URL ends on the default head image,
    // which also serves as the placeholder.
    Glide.with(view.context)
        .load(imageUrl?.trim())
        .placeholder(R.drawable.default_head_img)
        .error(R.drawable.default_head_img)
        .into(view)
}

@BindingAdapter("nationality_img")
fun setNationalityImage(view: ImageView, imageUrl: String?) {
    // A null or blank URL hides the view with GONE; otherwise the trimmed URL is loaded and the
    // view is shown.
    if (imageUrl?.trim()?.isNotEmpty() == true) {
        Glide.with(view.context)
            .load(imageUrl?.trim())
            .into(view)
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}


@BindingAdapter("recycler_img_open")
fun setRecyclerImgOpen(view: ImageView, isOpen: Boolean) {
    // The icon is the inverse of the state: an open list shows the close button, and a closed list
    // shows the open button.
    view.setImageResource(
        if (isOpen) R.drawable.search_btn_close else R.drawable.search_btn_open
    )
}

@BindingAdapter("recycler_btn_open")
fun setRecyclerBtnOpen(view: TextView, isOpen: Boolean) {
    view.text = view.context.getString(
        if (!isOpen) R.string.i18n_expand else R.string.i18n_collapse
    )
}

@BindingAdapter("viewSelect")
fun setViewSelect(itemView: View, isSelect: Boolean) {
    itemView.isSelected = isSelect
}

@BindingAdapter("singClick")
fun setSingleClick(view: View, clickListener: View.OnClickListener) {
    view.onSingleClickListener(clickListener)
}

/**
 * For tips "Age", no interval and value "30", the result is "Age: 30". When the interval is null a
 * colon is used. When the trimmed value is empty, only the tips and the separator remain. The
 * value is parsed as HTML, but StringBuilder keeps only its plain characters.
 */
@BindingAdapter(value = ["text_tips", "text_value", "text_interval_str"], requireAll = false)
fun setTextTips(view: TextView, textTips: String, textValue: String?, middleSpaceText: String?) {
    val sb = StringBuilder()
    sb.append(textTips)
    sb.append(middleSpaceText ?: ":")
    textValue?.trim()?.let {
        if (it.isNotEmpty()) {
            sb.append(" ")
            sb.append(HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
    }
    view.text = sb
}

@BindingAdapter("view_line_select")
fun setViewLineSelect(view: TextView, isSelect: Boolean) {
    val color = if (isSelect) "#000000" else "#333333"
    // 设置颜色
    view.setTextColor(Color.parseColor(color))
}

@BindingAdapter("timeFormat")
fun TextView.setTimeFormat(time: Long) {
    // The Long is read as epoch milliseconds and formatted with the shared minute-precision
    // pattern.
    text = dateFormat.format(time)
}

// The generated bindings call the adapters above under these names.
fun setVisible(view: View, isVisible: Boolean) = setGoneVisible(view, isVisible)
fun setVisibleOrGone(view: View, isVisible: Boolean) = setGoneVisible(view, isVisible)
fun setEmptyFamilyVisible(view: View, isVisible: Boolean) = setGoneVisible(view, isVisible)
fun setVisibleOrInvisible(view: View, isVisible: Boolean) = setHideVisible(view, isVisible)
fun setViewState(view: View, state: Int) = setGoneOrHide(view, state)
/**
 * Both shape aliases pass their four arguments straight through, with the same null defaults as
 * applyCornerShape.
 */
fun setShapeBackground(view: View, corner: Float?, bgColor: String?, stroke: Float?, strokeColor: String?) =
    view.applyCornerShape(corner, bgColor, stroke, strokeColor)
fun setRoundedBackground(view: View, corner: Float?, bgColor: String?, stroke: Float?, strokeColor: String?) =
    view.applyCornerShape(corner, bgColor, stroke, strokeColor)
fun setOnClick(view: View, clickListener: View.OnClickListener) = setSingleClick(view, clickListener)
fun setClickListener(view: View, clickListener: View.OnClickListener) = setSingleClick(view, clickListener)
fun setTextBold(textView: TextView, bold: Boolean) = setFakeBold(textView, bold)
fun setTextExpanded(view: TextView, isExpanded: Boolean) = view.setExpandableMaxLines(isExpanded)
fun setSpanText(
    view: TextView, nameText: String?, titleText: String?, nameSize: Int, titleSize: Int,
    @ColorInt nameTextColor: Int?, @ColorInt titleTextColor: Int?, titleBold: Boolean, nameBold: Boolean
) = setNameTitleSpans(view, nameText, titleText, nameSize, titleSize, nameTextColor, titleTextColor, titleBold, nameBold)
fun setNameAndTitle(
    view: TextView, nameText: String?, titleText: String?, nameSize: Int, titleSize: Int,
    @ColorInt nameTextColor: Int?, @ColorInt titleTextColor: Int?, titleBold: Boolean, nameBold: Boolean
) = setNameTitleSpans(view, nameText, titleText, nameSize, titleSize, nameTextColor, titleTextColor, titleBold, nameBold)
fun setDoctorNameTitle(
    view: TextView, nameText: String?, titleText: String?, nameSize: Int, titleSize: Int,
    @ColorInt nameTextColor: Int?, @ColorInt titleTextColor: Int?, titleBold: Boolean, nameBold: Boolean
) = setNameTitleSpans(view, nameText, titleText, nameSize, titleSize, nameTextColor, titleTextColor, titleBold, nameBold)
fun setNationality(view: ImageView, imageUrl: String?) = setNationalityImage(view, imageUrl)
fun loadNationalityFlag(view: ImageView, imageUrl: String?) = setNationalityImage(view, imageUrl)
fun setCardColor(view: CardView, @ColorInt color: Int) = setCardBgColor(view, color)
fun setCardBackgroundColor(view: CardView, @ColorInt color: Int) = setCardBgColor(view, color)
/**
 * Uses no placeholder type, so the generic empty-data image is used. It applies no rounding, and
 * sourceType 1 selects the full-size branch without a thumbnail.
 */
fun loadImageUrl(imageView: ImageView, url: String?) = loadImage(imageView, url, null, null, 1)
fun loadHeadImage(view: ImageView, imageUrl: String?) = setHeadImage(view, imageUrl)
