/*
 * Hosts a two-tab advice screen in which a patient selection list drives a ViewPager2 of two
 * MyAdvicePageFragment pages that share this fragment's AdviceViewModel. The pager adapter is
 * built lazily, on the first selection-mode change the list reports, and reused afterwards.
 * Patient clicks store the chosen patient in the shared view model and make every page clear and
 * reload. Empty-data and authorization observers pick the tab layout's background shape, and
 * onStart refreshes the patient list each time the screen starts.
 */
package com.dalriro.health.app.ui.mine.advice

import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.FragmentMyAdviceBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.widget.header.CommonHeaderListener
import kotlin.properties.Delegates

class MyAdviceFragment : BaseDataBindingFragment<FragmentMyAdviceBinding>() {

    val viewModel: AdviceViewModel by viewModels()

    var pagerAdapter: BasePagerFgAdapter? = null
        private set

    /**
     * Assigned only inside the posted layout callback; reading it before that callback runs throws
     * IllegalStateException.
     */
    private var maxHeight by Delegates.notNull<Int>()

    override fun getLayoutId(): Int = R.layout.fragment_my_advice

    override fun loadData() {
        // Uses the same page tag that is passed to the patient list and to the family manager
        // jump.
        viewModel.setFromPage("myEvaluateRNPage")
    }

    override fun initView(view: View?) {
        initViews()
        initListeners()
    }

    private fun initViews() {
        with(binding) {
            patientSelectList.initPageDef("myEvaluateRNPage")
            patientSelectList.setAuthCode("EPISODE")
            // Posting defers the measurement until after layout, so the location and height are
            // real. Example: screen 2000px, pager top 400px, height 1200px, 15dp at density 3
            // gives 45px, so maxHeight = 355.
            viewpager.post {
                // Space left on screen below the pager, keeping a 15dp bottom margin
                val location = IntArray(2)
                binding.viewpager.getLocationOnScreen(location)
                val y = location[1]
                val screenHeight = DensityUtils.getScreenHeight()
                val tableLayoutHeight = binding.viewpager.height
                val marginTop = DensityUtils.dp2px(15f).toInt()
                maxHeight = screenHeight - y - tableLayoutHeight - marginTop
            }
            setViewModel(this@MyAdviceFragment.viewModel)
            executePendingBindings()
        }
    }

    private fun initListeners() {

        binding.apply {
            commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
                override fun onBackClick() {
                    requireActivity().onBackPressed()
                }
            })

            patientSelectList.setListener(object : PatientSelectListener {
                override fun onSelectionModeChanged(isInSelectionMode: Boolean) {
                    // 在多选模式时不可添加就诊人
                    initPagerAdapter()

                    // Stores the negation of isInSelectionMode in the holder returned by
                    // getHasFamily.
                    viewModel.getHasFamily().value = if (isInSelectionMode) {
                        false
                    } else {
                        true
                    }
                }

                override fun onPatientClick(myItem: PatientInfo, clickType: Int) {
                    // Compared with the PatientInfo equality before patientInfo is overwritten
                    // below; reversing these lines would always make change false.
                    val change = viewModel.patientInfo != myItem
                    viewModel.setEntryMode(1)
                    viewModel.postState(isLoading = false)
                    viewModel.patientInfo = myItem

                    // Every page is cleared and reloaded on any click; its first-load flag is
                    // reset when a different patient was picked or the page is not resumed.
                    pagerAdapter?.getFragments()?.forEach {
                        if (it is MyAdvicePageFragment) {
                            it.clearList()
                            if (change || !it.isResumed) {
                                it.firstLoad = true
                            }
                            it.loadAdvice(true)
                        }
                    }

                }

                override fun onCheckedChanged(isAllSelect: Boolean) {
                    // Any selection short of all-selected sends the pager back to the first tab,
                    // the pending-evaluation page.
                    if (binding.viewpager.currentItem != 0 && !isAllSelect) {
                        binding.viewpager.currentItem = 0
                    }
                }
            })

            // Both observers feed the same background setter, so whichever value arrives last
            // decides the shape: true uses round_12, false uses round_12_top.
            observeAll(this@MyAdviceFragment, viewModel.getEmptyData()) {
                applyTabBackground(it)
            }
            // Authorization is inverted here, so an authorized user gets the top-rounded
            // background.
            observeAll(this@MyAdviceFragment, viewModel.getAuthorized()) {
                applyTabBackground(!it)
            }

            viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    pagerAdapter?.getFragments()?.let {
                        // Guards against a position that is not backed by a page in the adapter's
                        // list.
                        if (it.size > position) {
                            val fragment = it[position] as? MyAdvicePageFragment
                            fragment?.showEmptyState()
                        }
                    }
                }
            })

            emptyFamilyView.setBtnClickListener {
                jumpFromFragment(
                    this@MyAdviceFragment,
                    "familyManager",
                    "fromPage" to "myEvaluateRNPage",
                    "isHiddenNavLine" to "1",
                    "type" to 2.toString()
                )
            }
        }
    }


    private fun initPagerAdapter() {
        // Returning early makes repeated selection-mode changes keep the same adapter and pages.
        if (pagerAdapter != null) return
        //初始化内容页面
        pagerAdapter = BasePagerFgAdapter(this@MyAdviceFragment)
        //fragmentAdapter中的fragments赋值
        pagerAdapter?.updateFragments(
            mutableListOf(
                MyAdvicePageFragment().apply {
                    // Each page reads and writes this fragment's view model rather than its own,
                    // so the patient set on a click is visible to both pages.
                    this.viewModel = this@MyAdviceFragment.viewModel
                    currentPage = 0
                },
                MyAdvicePageFragment().apply {
                    this.viewModel = this@MyAdviceFragment.viewModel
                    currentPage = 1
                }
            )
        )
        //给ViewPager2注入相关资源
        binding.viewpager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through the tab layout or the reset in
        // onCheckedChanged.
        binding.viewpager.isUserInputEnabled = false
        // Keeps both pages attached, so the reload loop in onPatientClick reaches the page that is
        // not shown.
        binding.viewpager.offscreenPageLimit = 2
        val titleList = ArrayList<String>()
        titleList.add(getString(R.string.i18n_evaluate_wait))
        titleList.add(getString(R.string.i18n_evaluate_done))
        // Titles are listed in the same order as the pages' currentPage values 0 and 1.
        binding.tabLayout.setUpCustomStyleV2(titleList, binding.viewpager, false)
    }

    private fun applyTabBackground(hasData: Boolean) {
        binding.tabLayout.setBackgroundResource(if (hasData) R.drawable.round_12 else R.drawable.round_12_top)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list refreshes after returning from the family manager
        // screen.
        binding.patientSelectList.updatePatient()
    }
}
