/*
 * A bottom popup lists countries or regions and hands the one the user picks to a caller-supplied
 * listener. During construction it inflates its layout and observes a LiveData. It then starts a
 * background request for the country list. From that list it builds one SimpleData per entry,
 * keyed by the English name or by the pinyin of the Chinese name. It sorts the entries, flags the
 * first entry of each initial-letter group as a header, and posts the result for the observer to
 * pass to the adapter. The search box filters the adapter, the side letter bar scrolls to a
 * letter's group, and picking an item or pressing close dismisses the popup.
 */
package com.dalriro.health.app.widget.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalriro.health.app.databinding.LayoutCountryRegionSelectPopBinding
import com.dalriro.health.app.ext.setupDefaultStyle
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.PinyinUtils
import com.dalriro.health.app.widget.alphaselectpop.SimpleAdapter
import com.dalriro.health.app.widget.alphaselectpop.SimpleData
import com.dalriro.health.app.widget.alphaselectpop.SimpleSideBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.comparisons.compareValues

/**
 * 国家地区列表选择弹窗
 */
class CountryRegionSelectPop(context: FragmentActivity) : BasePopWindow(context) {

    private val viewBinding: LayoutCountryRegionSelectPopBinding

    /**
     * Carries the finished list from the IO coroutine to the main thread, where the observer feeds
     * it to the adapter.
     */
    private val listLiveData: MutableLiveData<List<SimpleData>> = MutableLiveData()
    /**
     * Assigned only in initView; setAdapterData and setAdapterFilter use it and cannot run before
     * that.
     */
    private lateinit var mAdapter: SimpleAdapter
    /**
     * Receives the close button view just before the popup dismisses itself.
     */
    var onCancelListener: View.OnClickListener? = null

    /**
     * Receives the tapped item, then the popup dismisses itself.
     */
    var itemClickListener: ItemClickListener<SimpleData>? = null

    init {
        viewBinding = LayoutCountryRegionSelectPopBinding.inflate(LayoutInflater.from(context))

        contentView = viewBinding.root

        // The observer is tied to the activity lifecycle. Because postValue delivers on the main
        // thread after init returns, initView has already set mAdapter by the time the first list
        // arrives.
        listLiveData.observe(context, Observer { it ->
            setAdapterData(it)
        })

        // The request runs in the activity's lifecycleScope, so destroying the activity cancels
        // it.
        context.lifecycleScope.launch(Dispatchers.IO) {
            // A null or empty response ends the coroutine without posting, and the list stays
            // empty.
            val response =
                    resultHttpData { RetrofitHelper.getInstance().launcher.getCountryList() }
                            ?: return@launch
            if (response.isNullOrEmpty()) {
                return@launch
            }
            val list = ArrayList<SimpleData>()
            // The language is read once, so every entry and the comparator use the same key.
            val isEN = LanguageUtils.isEnglish()
            response.forEach { bean ->
                val data = SimpleData().apply {
                    origData = bean
                    if (isEN) {
                        content = bean.dictEnValue
                        // An empty English name gets an empty firstChar and is still added to the
                        // list.
                        firstChar = if (bean.dictEnValue.isEmpty()) "" else bean.dictEnValue[0].toString()
                    } else {
                        // Chinese entries are keyed by their pinyin, joined with an empty
                        // separator, and the first pinyin character becomes the group letter.
                        py = PinyinUtils.toPinyin(bean.dictCnValue, "")
                        content = bean.dictCnValue
                        firstChar = if (py.isEmpty()) "" else py[0].toString()
                    }
                }
                list.add(data)
            }
            // Sorting must come before header marking, because headers are found by comparing
            // neighbours.
            list.sortWith(SortComparator(isEN))
            // Mark the first item of each initial-letter group as a header
            var firstName = " "
            list.forEach { data ->
                if (data.firstChar != firstName) {
                    data.header = true
                    firstName = data.firstChar
                }
            }
            // postValue is needed because this runs off the main thread.
            listLiveData.postValue(list)
        }
        initView()
    }

    private fun setAdapterData(list: List<SimpleData>) {
        mAdapter.setData(list)
    }

    private fun setAdapterFilter(filter: String) {
        mAdapter.filter(filter)
    }

    private fun initView() {
        mAdapter = SimpleAdapter(object : ItemClickListener<SimpleData?> {
            override fun onItemClick(view: View?, position: Int, data: SimpleData?) {
                itemClickListener?.onItemClick(view, position, data)
                this@CountryRegionSelectPop.dismiss()
            }
        }, false)
        viewBinding.searchInputBox.clearFocus()
        viewBinding.closeButton.onSingleClick {
            onCancelListener?.onClick(it)
            this@CountryRegionSelectPop.dismiss()
        }
        viewBinding.searchInputBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                viewBinding.delete.visibility =
                        if (editable?.isNotEmpty() == true) View.VISIBLE else View.GONE
                viewBinding.sideBar.visibility =
                        if (editable?.isNotEmpty() == true) View.GONE else View.VISIBLE
                // A non-empty query shows the delete button and hides the side bar; clearing the
                // query reverses both.
                setAdapterFilter(editable.toString())
            }
        })
        viewBinding.delete.onSingleClick {
            // Setting empty text fires afterTextChanged, which restores the side bar and resets
            // the filter.
            viewBinding.searchInputBox.setText("")
        }

        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            setupDefaultStyle()
        }
        viewBinding.sideBar.setOnLetterTouchedChangeListener(object : SimpleSideBar.OnLetterTouchedChangeListener {
            override fun onLetterTouched(letter: String?) {
                val position: Int = mAdapter.getPositionByLetter(letter)
                // A negative position means no item has that letter, so the list does not scroll.
                if (position >= 0) {
                    viewBinding.recyclerView.scrollToPosition(position)
                }
            }
        })
    }

    fun showAt(anchor: View?) {
        super.showAtBottom(anchor, this.contentView)
    }

}

/**
 * compareValues places a null key first and otherwise uses String order, which is case-sensitive.
 */
private class SortComparator(private val isEnglish: Boolean) : Comparator<SimpleData> {
    override fun compare(o1: SimpleData, o2: SimpleData): Int {
        val o1Py =
                if (isEnglish) o1.content
                else o1.py
        val o2Py =
                if (isEnglish) o2.content
                else o2.py
        return compareValues(o1Py, o2Py)
    }

}
