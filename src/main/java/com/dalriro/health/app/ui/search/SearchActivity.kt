/*
 * Runs the search screen: a text field whose input drives suggestion requests, a history tag flow
 * and a discovery word list shown while no results are visible, and a five-tab result pager shown
 * once a search is submitted. The view model's streams feed observers registered in
 * getMainViewModel, which must have run before onCreate calls loadInitialData, because both use
 * the lateinit searchViewModel. Every entry point (keyboard search key, suggestion row, history
 * tag, discovery word) ends in submitSearch. submitSearch shows the results panel, records the
 * word and posts it on the SEARCH_CHANGE event. The visibility of searchResultLayout.container
 * acts as shared mode state: the text watcher asks for suggestions only while it is hidden, and
 * focusing the field hides it again.
 */
package com.dalriro.health.app.ui.search

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextUtils.TruncateAt.END
import android.text.TextWatcher
import android.view.Gravity.CENTER
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ActivitySearchBinding
import com.dalriro.health.app.databinding.KeyWordTagBinding
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.listener.MyItemClickListener
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.search.history.SearchHistory
import com.dalriro.health.app.ui.search.fragment.AllFragment
import com.dalriro.health.app.ui.search.fragment.DepartmentFragment
import com.dalriro.health.app.ui.search.fragment.DoctorFragment
import com.dalriro.health.app.ui.search.fragment.KnowledgeBaseFragment
import com.dalriro.health.app.ui.search.fragment.VideoFragment
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.DrawableUtils
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.KeyboardUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.PrivacyUtils
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.utils.debounce
import com.dalriro.health.app.widget.IconFont
import com.dalriro.health.app.widget.YhFlowLayoutPro
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

class SearchActivity : BaseCoroutinesActivity() {

    private lateinit var binding: ActivitySearchBinding
    /**
     * Assigned only in getMainViewModel; every method that touches it relies on that having run
     * first.
     */
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Tab captions in the same order as fragments. The TabLayoutMediator callback reads them by
     * index, so the two lists must keep the same length and order.
     */
    private lateinit var fragmentTitles: List<String>
    /**
     * Created in bindListeners over the searchTips list itself, so tips are shown by mutating that
     * list and notifying the adapter.
     */
    private lateinit var searchTipsAdapter: SearchTipsAdapter
    /**
     * Rebuilt on every delete-icon click. The left button's listener dismisses the dialog through
     * this field, which is set before the dialog is shown.
     */
    private lateinit var confirmDialogFragment: ConfirmDialogFragment
    /**
     * History words, newest first, replaced whole by the history observer. Tag clicks in showTags
     * and the flow layout's item listener both index into this list by position.
     */
    private var searchHistory = mutableListOf<String>()
    /**
     * Must equal the discovery adapter's data, because that adapter's click handler looks words up
     * here by layout position rather than in the adapter.
     */
    var discoveryWords: List<String> = mutableListOf<String>()

    /**
     * The same list instance the tips adapter displays; it is cleared and refilled, never
     * reassigned.
     */
    private var searchTips = mutableListOf<String>()

    private lateinit var flowLayout: YhFlowLayoutPro

    /**
     * Pager pages in tab order. Index 0 must stay AllFragment for the cast in refreshAllFragment,
     * and indices 1 to 4 are the targets of the searchSwitchTab mapping in getMainViewModel.
     */
    private val fragments = mutableListOf<Fragment>(
        AllFragment.newInstance(1),
        DoctorFragment.newInstance(2),
        DepartmentFragment.newInstance(),
        VideoFragment.newInstance(3),
        KnowledgeBaseFragment.newInstance(4)
    )
    private lateinit var searchFragmentStateAdapter: FragmentStateAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        flowLayout = findViewById(R.id.tf_search_history)
        fragmentTitles = mutableListOf(
            resources.getString(R.string.i18n_all),
            resources.getString(R.string.i18n_doctor),
            resources.getString(R.string.i18n_department),
            resources.getString(R.string.i18n_channels),
            resources.getString(R.string.i18n_library)
        )
        // loadInitialData needs searchViewModel, so getMainViewModel must already have been called
        // by this point; bindListeners then wires the views and builds the adapters.
        loadInitialData()
        bindListeners()
        // 延迟100ms弹出软件盘
        window.decorView.postDelayed({
            // Runs after onCreate returns and 100 ms have passed. Focus is requested before
            // showSoftInput because the keyboard is shown for the field that holds focus.
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            binding.searchEdit.acetSearch.requestFocus()
            inputMethodManager.showSoftInput(binding.searchEdit.acetSearch, 0)
        }, 100)
    }

    /**
     * 返回[SearchViewModel]
     */
    override fun getMainViewModel(): ViewModel {
        // Creates or returns the activity-scoped view model and attaches all observers with this
        // activity as lifecycle owner, before loadInitialData triggers any load.
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        // Bus values are mapped to pager indices: 1 and 2 keep their value, 5 becomes 3 and 6
        // becomes 4. Any other value, including 0, maps to -1 and is ignored, so the current tab
        // stays. For example, posting 6 moves the pager to its fifth page.
        LiveEventBus.getEvent<Int>("searchSwitchTab")
            .observe(this, Observer<Int?> {
                // 1 -- 医生
                // 2 -- 科室
                // 5 -- 频道
                // 6 -- 知识库
                val pos = when (it) {
                    1 -> 1
                    2 -> 2
                    5 -> 3
                    6 -> 4
                    else -> -1
                }
                if (pos != -1) {
                    binding.searchResultLayout.searchResultViewpager2.currentItem = pos
                }
            })

        // This observer drives the history tag area. A null or empty list hides the whole group;
        // otherwise the list is copied, reversed into the searchHistory field and redrawn as tags.
        val historyObserve = Observer<List<String>?> {
            if (it == null || it.isEmpty()) {
                hideHistoryGroup()
            } else {
                showHistoryGroup()
                // history 从旧->新, 页面上展示的时候反转一下, 从 新->旧
                searchHistory = it.toMutableList()
                searchHistory.reverse()
                showDiscoveryTags(searchHistory)
            }
        }
        // The field is updated before drawing because the discovery adapter's click handler reads
        // words from it.
        val discoveryObserve = Observer<List<String>> {
            discoveryWords = it.toMutableList()
            showDiscoveryWords(discoveryWords)
        }
        // An empty result is ignored, which leaves the previous suggestions on screen. A non-empty
        // one arriving while results are hidden replaces them in place and gives focus back to the
        // field.
        val tipsObserve = Observer<List<String>> {
            if (!it.isEmpty() && binding.searchResultLayout.container.visibility != View.VISIBLE) {
                searchTips.clear()
                searchTips.addAll(it)
                searchTipsAdapter.notifyDataSetChanged()
                binding.searchEdit.acetSearch.requestFocus()
            }
        }
        // The local history feeds the history tags and the server's hot words feed the discovery
        // list.
        searchViewModel.getHistoryWords().observe(this, historyObserve)
        searchViewModel.getHotWords().observe(this, discoveryObserve)
        searchViewModel.getTips().observe(this, tipsObserve)
        searchViewModel.setLifecycleOwner(this)
        return searchViewModel
    }

    /**
     * 加载初始数据
     */
    private fun loadInitialData() {
        // 搜索历史和大家搜什么
        searchViewModel.observeHotWords()
        searchViewModel.observeHistory()
    }

    /**
     * 设置监听器
     */
    private fun bindListeners() {
        // 输入框内容变化监听
        binding.searchEdit.acetSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit, even one that leaves the field empty, first shows the suggestion area;
            // afterTextChanged hides it again when the text is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.flSearchLayout.visibility = View.VISIBLE
            }

            override fun afterTextChanged(sequence: Editable?) {
                // Empty text returns to the idle screen: the results are hidden, the All page is
                // refreshed and the history, which a search adds to, is read again.
                if (sequence == null || sequence.isEmpty()) {
                    //没有内容, 不显示输入框内容清空按钮
                    binding.flSearchLayout.visibility = View.GONE
                    binding.searchEdit.ifSearchKeywordClear.visibility = View.GONE
                    binding.searchResultLayout.container.visibility = View.GONE
                    refreshAllFragment()
                    searchViewModel.observeHistory()
                } else {
                    binding.flSearchLayout.visibility = View.VISIBLE
                    binding.searchEdit.ifSearchKeywordClear.visibility = View.VISIBLE
                    // 未显示搜索结果时, 请求联想词
                    if (binding.searchResultLayout.container.visibility != View.VISIBLE) {
                        // Goes through the debouncer rather than calling searchKeyWord directly.
                        // submitSearch makes the results visible before calling setText, so
                        // filling the field from a submitted search never requests suggestions.
                        searchDebouncer.invoke(sequence.toString())
                    }
                }
            }
        })

        // 输入软键盘的 [确认] 按钮监听
        binding.searchEdit.acetSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled. An empty field is consumed without searching,
                // and any other action returns false so default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchWord = binding.searchEdit.acetSearch.text.toString()
                    if (TextUtils.isEmpty(searchWord)) {
                        // search Empty
                        return true
                    }
                    submitSearch(searchWord)
                    return true
                }
                return false
            }
        })
        // Gaining focus while results are shown switches back to suggestion mode by hiding the
        // results. submitSearch clears focus, so the next tap on the field reaches this branch.
        binding.searchEdit.acetSearch.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (binding.searchResultLayout.container.visibility == View.VISIBLE && hasFocus) {
                // 显示了搜索结果, 如果此时搜索框获取了焦点,应该切换回搜索提示内容
                binding.searchResultLayout.container.visibility = View.GONE
                checkSearchLayout()
            }
        }

        // 清空输入框按钮点击监听
        binding.searchEdit.ifSearchKeywordClear.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // 清空输入框所有内容
                binding.searchEdit.acetSearch.setText("")
                binding.searchResultLayout.container.visibility = View.GONE
                refreshAllFragment()
                searchTips.clear()
                binding.rvSearchTips.adapter?.notifyDataSetChanged()
            }
        })

        // 清除历史按钮
        binding.ifDelete.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // A new dialog is built on each click and stored in the field before it is shown,
                // because the left button's listener dismisses it through that field.
                confirmDialogFragment = ConfirmDialogFragment.Builder().run {
                    setContent(getString(R.string.i18n_clean_search_history))
                    setButtonMode(0)
                    setLeftClickListener(object : OnClickListener {
                        override fun onClick(v: View?) {
                            confirmDialogFragment.dismiss()
                        }
                    })
                    setRightClickListener(object : OnClickListener {
                        override fun onClick(v: View?) {
                            // Clears the stored history, then reads it again, so the history area
                            // reflects the cleared store.
                            SearchHistory.clear()
                            searchViewModel.observeHistory()
                        }
                    })
                    build()
                }
                confirmDialogFragment.show(supportFragmentManager)
            }
        })

        // 刷新历史记录按钮
        binding.ifRefresh.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Requests the discovery words again.
                searchViewModel.observeHotWords()
            }
        })

        // 取消按钮点击监听
        binding.actvCancel.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // Handles clicks reported by the flow layout. It indexes searchHistory by the reported
        // position, so that position must match the order in which showTags added the tags.
        flowLayout.setItemClickListener(object : ItemClickListener<String> {
            override fun onItemClick(view: View?, position: Int, item: String?) {
                AppLogger.logError("=========view click========")
                if (view is IconFont) {
                    if (view.text == getString(R.string.jh_icon_arrow_down)) {
                        Toast.makeText(this@SearchActivity, "down", Toast.LENGTH_SHORT).show()
                    } else if (view.text == getString(R.string.jh_icon_arrow_up)) {
                        Toast.makeText(this@SearchActivity, "up", Toast.LENGTH_SHORT).show()
                    }
                }
                submitSearch(searchHistory[position])
            }
        })

        //搜索提示列表
        searchTipsAdapter = SearchTipsAdapter(this, searchTips, R.layout.search_tips_item)
        binding.rvSearchTips.adapter = searchTipsAdapter
        binding.rvSearchTips.layoutManager = LinearLayoutManager(this)
        //添加分割线
        val divider = HorizontalDividerItemDecoration.Builder(this)
            .sizeProvider(TipsDividerSizeProvider)
            .drawable(R.drawable.rv_hor_line)
            .margin(DensityUtils.dp(16f).toInt(), 0)
            .build()
        // Every row gets a 0.5 dp line from TipsDividerSizeProvider, drawn with the 16 dp margin
        // given above.
        binding.rvSearchTips.addItemDecoration(divider)

        //联想词点击
        binding.rvSearchTips.addOnItemTouchListener(
            object : MyItemClickListener(binding.rvSearchTips) {
                override fun onItemClick(holder: RecyclerView.ViewHolder?) {
                    // adapterPosition is used directly as an index into searchTips, which is the
                    // adapter's own list, so the row and the word line up.
                    val position = holder!!.adapterPosition
                    val searchWord = searchTips[position]
                    submitSearch(searchWord)
                }
            }
        )

        // 添加搜索结果页面中的Tab页
        searchFragmentStateAdapter = SearchFragmentStateAdapter(this, fragments)
        binding.searchResultLayout.searchResultViewpager2.adapter = searchFragmentStateAdapter
        // autoRefresh is false. Each tab gets the custom indicator layout, a transparent
        // background and its title from fragmentTitles by position. Tab 0 is styled as selected
        // directly in this callback.
        val mediator = TabLayoutMediator(
            binding.searchResultLayout.tlTabLayout, binding.searchResultLayout.searchResultViewpager2, false
        ) { tab, position ->
            tab.setCustomView(R.layout.tab_indicator_item)
            tab.view.setBackgroundColor(ContextCompat.getColor(this@SearchActivity, R.color.transparent))
            if (position == 0) {
                selectTab(tab)
            }
            //将  tab_indicator布局的id为tv_indicator_text的TextView赋值
            (tab.customView!!.findViewById<View>(R.id.tv_indicator_text) as TextView).text = fragmentTitles[position]
        }
        // Selecting a tab restyles it and moves the pager. The listener is set before
        // mediator.attach, so it is already in place when the tabs are created.
        binding.searchResultLayout.tlTabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTab(tab)
                binding.searchResultLayout.searchResultViewpager2.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                deselectTab(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        mediator.attach()

        // 在线咨询点击监听
        binding.ivOnlineConsult.setOnClickListener(OnlineConsultationClickListener)
    }

    /**
     * 大家都搜
     */
    private fun showDiscoveryWords(discoveryWords: List<String>?) {
        // A null or empty list hides the discovery list, its title and its refresh button
        // together; the adapter's existing data is left untouched.
        if (discoveryWords == null || discoveryWords.isEmpty()) {
            binding.tfSearchDiscovery.visibility = View.GONE
            binding.actvSearchDiscovery.visibility = View.GONE
            binding.ifRefresh.visibility = View.GONE
            return
        }
        // The adapter is built once, on the first non-empty list; later lists replace its data
        // through setNewInstance.
        if (binding.tfSearchDiscovery.adapter == null) {
            val manager: FlexboxLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
            binding.tfSearchDiscovery.layoutManager = manager
            val adapter: BaseQuickAdapter<String, BaseViewHolder> = object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.key_word_tag, discoveryWords.toMutableList()
            ) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    DataBindingUtil.bind<KeyWordTagBinding>(helper.itemView)?.run {
                        // Text comes from getItem at layoutPosition, which resolves to the same
                        // entry as item.
                        textView.text = getItem(helper.layoutPosition)
                    }
                }

                override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val holder = super.onCreateDefViewHolder(parent, viewType)
                    // The click reads the word from the activity's discoveryWords field, not from
                    // the adapter, so that field must hold the same words in the same order as the
                    // adapter.
                    holder.itemView.onSingleClick {
                        submitSearch(this@SearchActivity.discoveryWords[holder.layoutPosition])
                    }
                    return holder
                }
            }
            binding.tfSearchDiscovery.adapter = adapter
        } else {
            (binding.tfSearchDiscovery.adapter as BaseQuickAdapter<String, BaseViewHolder>).setNewInstance(discoveryWords.toMutableList())
        }
    }

    /**
     * Built when the activity is constructed, from debounce with 500 ms and this activity. The
     * text watcher calls it instead of calling searchKeyWord directly.
     */
    val searchDebouncer: (String) -> Unit = debounce(500L, this, this::searchKeyWord)

    /**
     * Passes the word to the tips adapter before asking the view model for tips for the same word.
     */
    private fun searchKeyWord(word: String) {
        searchTipsAdapter.setKeyword(word)
        searchViewModel.observeTips(word)
    }

    /**
     * 历史记录展示
     */
    private fun showDiscoveryTags(searchHistory: MutableList<String>) {
        // Always starts in the two-row form by passing true for truncate.
        showTags(searchHistory, true)
    }

    /**
     * Returns the same 0.5 dp size for every row, whatever its position.
     */
    private object TipsDividerSizeProvider : FlexibleDividerDecoration.SizeProvider {
        override fun dividerSize(position: Int, parent: RecyclerView?): Int {
            return DensityUtils.dp(0.5f).toInt()
        }
    }

    /**
     * Selected look: the indicator text is marked selected, turns bold and takes the primary
     * color, and the indicator line is shown. deselectTab reverses each of these four changes.
     */
    private fun selectTab(tab: TabLayout.Tab) {
        //选中加粗
        tab.customView!!.findViewById<TextView>(R.id.tv_indicator_text).isSelected = true
        tab.customView!!.findViewById<TextView>(R.id.tv_indicator_text).typeface = Typeface.DEFAULT_BOLD
        tab.customView!!.findViewById<TextView>(R.id.tv_indicator_text).setTextColor(resources.getColor(R.color.colorPrimary))
        tab.customView!!.findViewById<View>(R.id.v_indicator_line).visibility = View.VISIBLE
    }

    private fun deselectTab(tab: TabLayout.Tab) {
        //取消选中 字体颜色变回原色
        tab.customView!!.findViewById<TextView>(R.id.tv_indicator_text).isSelected = false
        tab.customView!!.findViewById<TextView>(R.id.tv_indicator_text).typeface = Typeface.DEFAULT
        tab.customView!!.findViewById<TextView>(R.id.tv_indicator_text).setTextColor(resources.getColor(R.color.black_50))
        tab.customView!!.findViewById<View>(R.id.v_indicator_line).visibility = View.GONE
    }

    /**
     * Tags are one line, ellipsized at the end, 14 sp, with 12 dp horizontal and 8 dp vertical
     * padding. That padding is part of the width that showTags measures.
     */
    private fun styleTagView(textView: TextView) {
        textView.gravity = CENTER
        textView.maxLines = 1
        textView.ellipsize = END
        textView.textSize = 14f

        val horizontalPadding = DensityUtils.dp(12f).toInt()
        val verticalPadding = DensityUtils.dp(8f).toInt()
        textView.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        textView.background = getDrawable(R.drawable.text_tag_bg)
        textView.setTextColor(resources.getColor(R.color.dialog_bg))
    }

    /**
     * Results are made visible before setText so the watcher skips the suggestion request. Focus
     * is cleared so a later tap can switch back through the focus listener, and the cursor is
     * moved to the end of the word. The word is then added to history, set on SearchViewModel and
     * posted to SEARCH_CHANGE.
     */
    fun submitSearch(word: String) {
        binding.searchResultLayout.container.visibility = View.VISIBLE
        binding.searchEdit.acetSearch.setText(word)
        binding.searchEdit.acetSearch.clearFocus()
        PrivacyUtils.hideSoftInput(this)
        KeyboardUtils.hide(this)
        binding.searchEdit.acetSearch.setSelection(word.length)
        SearchHistory.add(word)
        SearchViewModel.setSearchKeyword(word)
        LiveEventBus.getEvent<String>("SEARCH_CHANGE").value = word
    }

    /**
     * Measuring with UNSPECIFIED in both directions gives the view's natural width, padding
     * included, before layout; showTags needs this because its tags are not yet attached.
     */
    private fun measureViewWidth(view: View): Int {
        // 核心测量逻辑
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  // 宽度无限制
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)   // 高度无限制
        )
        return view.measuredWidth
    }

    private fun hideHistoryGroup() {
        binding.searchHistoryGroup.visibility = View.GONE
    }

    /**
     * Depends on fragments[0] being AllFragment; the cast throws otherwise.
     */
    private fun refreshAllFragment() {
        (fragments.get(0) as AllFragment).refreshList()
    }

    /**
     * In showTags this icon takes the place of the tags that do not fit, and its listener redraws
     * the full, untruncated list.
     */
    private fun createArrowDownView(listener: OnClickListener): TextView {
        return IconFont(this).apply {
            // 设置图标文本等属性
            text = getString(R.string.jh_icon__arrow_down)
            setOnClickListener(listener)
            styleIconView(this)
        }
    }

    /**
     * In showTags this icon follows the full list, and its listener redraws the list in truncated
     * form.
     */
    private fun createExpandView(listener: OnClickListener): TextView {
        return IconFont(this).apply {
            // 设置图标文本等属性
            text = getString(R.string.jh_icon_arrow_down_line)
            setOnClickListener(listener)
            styleIconView(this)
        }
    }

    /**
     * Icon buttons get 24 sp glyphs on a rounded rectangle with a 20 dp radius.
     */
    private fun styleIconView(view: TextView) {
        view.gravity = CENTER
        view.textSize = 24f
        val radius = DensityUtils.dp(20f).toInt()
        val background =
            DrawableUtils.createSolidShape(GradientDrawable.RECTANGLE, radius.toFloat(), resources.getColor(R.color.black_04))
        view.background = background
        view.setTextColor(resources.getColor(R.color.black_65))
    }

    private fun showHistoryGroup() {
        binding.searchHistoryGroup.visibility = View.VISIBLE
    }

    private fun checkSearchLayout() {
        val visibility = binding.flSearchLayout.visibility
    }

    /**
     * Rebuilds the tag flow from scratch. Each tag's measured width plus 4 dp is added to a
     * running total, and the limit is twice the screen width minus 144. When truncating, the tag
     * that first pushes the total past the limit is replaced by the createArrowDownView icon and
     * the loop stops. For example, with a screen width of 1080 the limit is 2016: if the total
     * reaches 2050 at the seventh tag, six tags and the icon are shown.
     */
    private fun showTags(tagList: List<String>, truncate: Boolean) {
        flowLayout.setSpace(DensityUtils.dp(8f).toInt(), DensityUtils.dp(8f).toInt())
        flowLayout.removeAllViews()
        val screen = DensityUtils.screenWidth()
        var totalLength = 0
        for (i in tagList.indices) {
            val textView = TextView(this)
            val text = tagList[i]
            textView.text = text
            styleTagView(textView)
            textView.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // Clicks read searchHistory, not tagList; the two are the same list because
                    // showDiscoveryTags passes that field in.
                    submitSearch(searchHistory[i])
                }
            })
            totalLength += measureViewWidth(textView) + DensityUtils.dp(4f).toInt()
            if (truncate && totalLength > screen * 2 - 144) {
                // 超过两行
                flowLayout.addView(createArrowDownView(object : OnClickListener {
                    override fun onClick(v: View) {
                        showTags(tagList, false)
                    }
                }))
                break
            } else {
                flowLayout.addView(textView)
            }
        }
        // Reached only in the untruncated pass, where totalLength covers every tag; the collapse
        // icon is added only if the list went past the limit.
        if (totalLength > screen * 2 - 144 && !truncate) {
            flowLayout.addView(createExpandView(object : OnClickListener {
                override fun onClick(v: View) {
                    showTags(tagList, true)
                }
            }))
        }
    }

    companion object {
        /**
         * Held in the companion, so one listener serves every instance; it does not reference the
         * activity.
         */
        private val OnlineConsultationClickListener = OnClickListener {
            RnUtil.getInstance().openOnlineConsultation()
        }
    }
}
