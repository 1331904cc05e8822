/*
 * Runs a tabbed video screen whose tabs are a leading "all" entry followed by the categories the
 * view model loads. getMainViewModel subscribes to the category data. When categories arrive,
 * setupTabs builds the titles, attaches the pager adapter and links the tab layout, so tab i, page
 * i and categories[i] all refer to the same entry. Pull-to-refresh reloads the current page's
 * fragment. The category list button opens CategoryActivity, and its result moves the pager to the
 * matching category.
 */
package com.dalriro.health.app.ui.video

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.CategoryBean
import com.dalriro.health.app.databinding.ActivityVideoMainBinding
import com.dalriro.health.app.ui.knowledge.CategoryActivity
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.setUpCustomStyle
import com.dalriro.health.app.widget.AppBarStateChangeListener
import com.dalriro.health.app.widget.header.CommonHeaderDefaults
import com.dalriro.health.app.widget.header.CommonHeaderListener
import kotlin.math.abs

class VideoMainActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityVideoMainBinding
    private lateinit var viewModel: VideoViewModel

    /**
     * Collapse distance in pixels, converted from 47dp, below which the header's right image stays
     * hidden.
     */
    private val hideThreshold = DensityUtils.dp2px(47f)
    private val titles: MutableList<String> = mutableListOf()
    private val categories: MutableList<CategoryBean> = mutableListOf()

    private lateinit var fragmentStateAdapter: VideoFragmentStateAdapter

    /**
     * Titles are appended in the same order as categories, which keeps tab positions equal to
     * category indexes. For example, "all" plus 8 loaded categories makes 9 entries, which is
     * under 10, so the list button and its gradient are hidden.
     */
    private fun setupTabs() {
        titles.clear()
        categories.forEach {
            val name = it.categoryName
            titles.add(name)
        }
        if (categories.size < 10) {
            viewBinding.listIcon.visibility = View.GONE
            viewBinding.gradientView.visibility = View.GONE
        }

        fragmentStateAdapter = VideoFragmentStateAdapter(this, titles)
        viewBinding.viewPager.adapter = fragmentStateAdapter
        viewBinding.tabLayout.setUpCustomStyle(titles, viewBinding.viewPager)
    }

    private fun initView() {
        viewBinding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {
                CommonHeaderDefaults.attachListener(this)
            }

            override fun onRightClick() {

            }

        })
        viewBinding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
        viewBinding.header.hideImgRight(true)
        // When the app bar has scrolled at least hideThreshold pixels, the header's right image
        // appears, standing in for the search icon as it scrolls away. Both views open the same
        // search route.
        viewBinding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                viewBinding.header.hideImgRight(abs(verticalOffset) < hideThreshold)
            }

            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {

            }
        })
        viewBinding.refreshLayout.setEnableOverScrollBounce(false)
        viewBinding.refreshLayout.setDisableContentWhenRefresh(true)
        // The adapter keeps the default item ids, which equal positions, so the tag of the visible
        // page is "f" followed by currentItem.
        viewBinding.refreshLayout.setOnRefreshListener {
            // FragmentStateAdapter tags its fragments "f" + item id
            val currentFragment = supportFragmentManager
                .findFragmentByTag("f" + viewBinding.viewPager.currentItem)
            (currentFragment as VideoItemFragment).loadFirstPage()
        }
        val views = arrayOf(viewBinding.searchViewLayout.searchIcon, viewBinding.header.imgRight)
        for (view in views) {
            view.setOnClickListener {
                RNAppNewModule.startActivityForRouter(this, "searchPage")
            }
        }
        viewBinding.listIcon.setOnClickListener {
            val intent = Intent(this, CategoryActivity::class.java)
            val index = viewBinding.tabLayout.selectedTabPosition
            if (index < 0) return@setOnClickListener

            val id = categories[index].id
            // Index 0 is the "all" entry, so no categoryId is sent for it and its placeholder id
            // never leaves this activity.
            if (index != 0) {
                intent.putExtra("categoryId", id)
            }
            intent.putExtra("type", 2)
            startActivityForResult(intent, 333)
        }
    }

    /**
     * Ends the refresh animation that the refresh listener starts; a page's list calls it when its
     * first page arrives.
     */
    fun finishRefreshing() {
        viewBinding.refreshLayout.finishRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is handled whatever the request code. A categoryId of "-1" selects the
        // "all" tab. Otherwise the first category whose id matches as a string is selected, and no
        // match leaves the current tab as it is.
        if (resultCode == RESULT_OK) {
            val categoryId = data!!.getStringExtra("categoryId")

            if (TextUtils.equals((-1).toString(), categoryId)) {
                viewBinding.viewPager.setCurrentItem(0)
                return
            }
            val size = categories.size
            for (i in 0 until size) {
                if (TextUtils.equals(categories[i].id.toString(), categoryId)) {
                    viewBinding.viewPager.setCurrentItem(i)
                    return
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityVideoMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        // viewModel is only assigned in getMainViewModel, so that method must already have run by
        // this point or reading the lateinit throws.
        viewModel.loadCategories(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.tabLayout.clearOnTabSelectedListeners()
    }

    override fun getMainViewModel(): ViewModel {
        viewModel = ViewModelProvider(this).get(VideoViewModel::class.java)
        // Each emission replaces categories with a fresh "all" entry and the loaded list, then
        // rebuilds the tabs from them.
        viewModel.getCategoryData().observe(this, {
            // leading "all" entry before the loaded categories
            val bean = CategoryBean()
            bean.categoryName = resources.getString(R.string.i18n_all)
            bean.id = -100
            categories.clear()
            categories.add(bean)
            categories.addAll(it)
            setupTabs()
        })
        viewModel.setLifecycleOwner(this)
        return viewModel
    }

    class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }
}
