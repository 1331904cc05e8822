/*
 * Renders search suggestion rows, colouring the first case-insensitive occurrence of the current
 * keyword in each row. setKeyword has to be called before rows are bound for the highlight to
 * follow new input. bindItem passes each string through highlightText and writes the result to the
 * tip text view.
 */
package com.dalriro.health.app.ui.search

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import java.util.regex.Pattern

class SearchTipsAdapter(context: Context, list: MutableList<String>, layoutId: Int) : BaseAdapter<String>(context, list, layoutId) {
    private var keyword = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun bindItem(holder: BaseHolder?, s: String?, position: Int) {
        holder?.let {
            // A null item leaves highlightedWord null, which is still passed to the text view.
            val highlightedWord = s?.let {
                highlightText(keyword, it, context.resources.getColor(R.color.black_30))
            }
            it.setText(R.id.actv_search_tip_text, highlightedWord)
        }
    }

    fun highlightText(filterString: String, destinationString: String, color: Int): SpannableStringBuilder {
        if (TextUtils.isEmpty(filterString)) {
            return SpannableStringBuilder(destinationString)
        }

        // Pattern.quote makes regex metacharacters in the keyword match literally, and (?i)
        // ignores case; for example, keyword "c++" highlights "C++" in "learn C++".
        val pattern = Pattern.compile("(?i)" + Pattern.quote(filterString))
        val matcher = pattern.matcher(destinationString)

        // Only the first match is coloured; with no match the text comes back uncoloured.
        if (matcher.find()) {
            val spannable = SpannableString(destinationString)
            spannable.setSpan(ForegroundColorSpan(color), matcher.start(), matcher.end(), 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return SpannableStringBuilder(spannable)
        }

        return SpannableStringBuilder(destinationString)
    }
}
