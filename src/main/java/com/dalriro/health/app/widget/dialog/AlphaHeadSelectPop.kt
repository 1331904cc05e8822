/*
 * Shows a bottom popup that lists countries loaded from the network, sorted and grouped by first
 * letter, with a search box and a letter side bar for jumping to a group. The constructor inflates
 * the layout and observes resultsLiveData. It then starts a coroutine that fetches, converts,
 * sorts and marks headers, and finally calls initViews. The prepared list comes back through
 * postValue, so submitList runs on the main thread after initViews has created mAdapter. Typing
 * filters the adapter, and tapping an item reports it to itemClickListener and closes the popup.
 */
package com.dalriro.health.app.widget.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalriro.health.app.bean.country.CountryInfoBean
import com.dalriro.health.app.databinding.FragmentCountySelectLyBinding
import com.dalriro.health.app.ext.setupRecyclerView
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.PinyinUtils
import com.dalriro.health.app.widget.alphaselectpop.SimpleAdapter
import com.dalriro.health.app.widget.alphaselectpop.SimpleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlphaHeadSelectPop(context: AppCompatActivity) : BasePopWindow(context) {

    private val viewBinding = FragmentCountySelectLyBinding.inflate(LayoutInflater.from(context))
    /**
     * Filled once by the loading coroutine; the observer is bound to the activity's lifecycle and
     * passes each list to submitList.
     */
    private val resultsLiveData = MutableLiveData<List<SimpleData>>()
    var itemClickListener: ItemClickListener<SimpleData>? = null
    /**
     * Created in initViews; submitList or filterList before that would throw.
     */
    private lateinit var mAdapter: SimpleAdapter

    init {
        contentView = viewBinding.root
        resultsLiveData.observe(context) { submitList(it) }
        context.lifecycleScope.launch(Dispatchers.Main) {
            // If the request yields null or an empty list, nothing is posted and the list stays
            // empty.
            var list: List<CountryInfoBean>? = resultHttpData { RetrofitHelper.getInstance().launcher.getCountryList() }
            if (list.isNullOrEmpty()) return@launch
            // Read once, so every item's key and the sort below use the same language.
            val isEn = LanguageUtils.isEnglish()

            list?.let {
                val results = it.map { country ->
                    SimpleData().apply {
                        // Keeps the source bean so the click listener can reach the full country
                        // data.
                        origData = country
                        val firstChar: String
                        if (isEn) {
                            content = country.dictEnValue
                            // The group letter is the first character of the English name, for
                            // example "Chile" gives "C"; an empty name gives "".
                            firstChar = if (country.dictEnValue.isNotEmpty()) country.dictEnValue[0].toString() else ""
                        } else {
                            // The Chinese name is converted with separator between parts, and its
                            // first character becomes the group letter.
                            py = PinyinUtils.toPinyin(country.dictCnValue, separator)
                            content = country.dictCnValue
                            firstChar = if (py.isNotEmpty()) py[0].toString() else ""
                        }
                        this.firstChar = firstChar
                    }
                }.sortedWith { o1, o2 ->
                    val cur = if (isEn) o1.content else o1.py
                    val next = if (isEn) o2.content else o2.py
                    compareValues(cur, next)
                }.toMutableList()
                // the first item of each letter group is shown as a header
                var lastChar = " "
                // The initial " " differs from any real letter, so the first item always becomes a
                // header. For letters A, A, B, headers fall on items 0 and 2.
                for (data in results) {
                    if (data.firstChar != lastChar) {
                        data.header = true
                        lastChar = data.firstChar
                    }
                }
                resultsLiveData.postValue(results)
            }
        }

        initViews()
    }

    private fun submitList(list: List<SimpleData>) {
        mAdapter.setData(list)
    }

    private fun filterList(keyword: String) {
        mAdapter.filter(keyword)
    }

    private fun initViews() {

        // The adapter's click forwards to the caller's listener first, then closes the popup.
        mAdapter = SimpleAdapter(object : ItemClickListener<SimpleData> {
            override fun onItemClick(view: View?, position: Int, item: SimpleData) {
                itemClickListener?.onItemClick(view, position, item)
                dismiss()

            }
        })

        viewBinding.searchInputBox.clearFocus()

        viewBinding.closeButton.onSingleClick { dismiss() }

        viewBinding.searchInputBox.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // While text is present, the delete button shows and the side bar hides, because
                // letter jumps do not fit a filtered list.
                viewBinding.delete.visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.GONE
                viewBinding.sideBar.visibility = if ((s?.length ?: 0) > 0) View.GONE else View.VISIBLE
                filterList(s.toString())
            }
        })

        // Clearing the text fires afterTextChanged again, which restores the side bar and filters
        // with an empty keyword.
        viewBinding.delete.onSingleClick { viewBinding.searchInputBox.setText("") }

        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        viewBinding.recyclerView.setupRecyclerView()

        viewBinding.sideBar.setOnLetterTouchedChangeListener { char ->
            val position = mAdapter.getPositionForSection(char)
            // A negative position means no item has that letter, so the list is not scrolled.
            if (position >= 0) {
                viewBinding.recyclerView.scrollToPosition(position)
            }
        }

    }


    override fun dismiss() {
        super.dismiss()
    }

    fun setOnCancelListner(listener: View.OnClickListener?) {
    }

    fun setItemCode(itemCode: String) {
    }

    fun setTitle(title: String) {
        viewBinding.title.text = title
    }

    /**
     * Places the popup at the bottom of the window that holds view.
     */
    fun show(view: View?) {
        showAtBottom(view, contentView)
    }

    companion object{
        /**
         * Joins the converted parts of a Chinese name and is also read by other code through the
         * companion.
         */
        val separator = "/"
    }
}
