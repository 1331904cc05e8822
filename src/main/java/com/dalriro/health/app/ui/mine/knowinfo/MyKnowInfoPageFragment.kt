/*
 * Shows a patient's KnowInfoBean items in a pull-to-refresh RecyclerView and starts signing an
 * item through KnowInfoViewModel. The view model pushes two lists, unFinishedList and
 * finishedList, and mCurrentPage (0 or 1) decides which of them reaches updateList; the same value
 * is also sent to loadList as the page. Lists load only while the fragment is resumed: the first
 * onResume loads once, and later loads come from pull-to-refresh. A "toSign" event arriving
 * through dispatch runs a condition check, then a confirm dialog, then startSign. viewModel must
 * be assigned before initView and initData run, since both read it.
 */
package com.dalriro.health.app.ui.mine.knowinfo

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.KnowInfoBean
import com.dalriro.health.app.databinding.FragmentMyKnowinfoPageBinding
import com.dalriro.health.app.ext.jumpToRouter
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

class MyKnowInfoPageFragment :
    BaseDataBindingFragment<FragmentMyKnowinfoPageBinding>() {

    //是否首次加载
    var mFirstLoading = true

    //当前页数
    var mCurrentPage = 1

    //列表适配器
    var mAdapter: KnowInfoAdapter? = null
        /**
         * Created in initView and null before that, which is why every reader uses safe calls.
         */
        private set

    //当前选择的就诊人编码
    lateinit var patientCode: String

    lateinit var viewModel: KnowInfoViewModel

    //重写响应方法
    override fun dispatch(type: String?, value: Any?) {
        onEvent(type, value)
    }

    fun onEvent(type: String?, value: Any?) {
        // Events with a null value are dropped. Only "toSign" is handled, and its value must be a
        // KnowInfoBean or the cast throws.
        if (value == null) return
        when (type) {
            "toSign" -> {
                //准备签署
                value as KnowInfoBean
                (requireActivity() as BaseActivity).showLoading()
                // A null or empty infantMrn selects the patient's own signing path. Otherwise the
                // item belongs to a newborn and uses the newborn check and dialog.
                if (value.infantMrn.isNullOrEmpty()) {
                    //非新生儿
                    viewModel.checkSingCondition(value.type) {
                        var infoText = App.get().getString(R.string.i18n_OHkQRgbG_1647338461060_info)
                        // Types 8 and 9 get an extra message appended to the base prompt. For
                        // example, type 3 shows only the base text.
                        if (value.type == 8 || value.type == 9) {
                            infoText += App.get().getString(R.string.i18n_WY23byCn_1749122746920_info)
                        }
                        (requireActivity() as BaseActivity).dismissLoading()
                        val confirmDialog = ConfirmDialogFragment.Builder().apply {
                            setContent(infoText)
                            setButtonMode(ConfirmDialogFragment.BUTTON_MODE_NORMAL)
                            setLeftButtonText(App.get().getString(R.string.i18n_33wUV77z_1647937914187_info))
                            setRightButtonText(App.get().getString(R.string.i18n_SrVo9LtJ_1647937900122_info))
                            // Opens the familyDetail route with a JSON map holding the current
                            // patientCode, isHiddenNavBar "1" and type "2".
                            setLeftClickListener {
                                jumpToRouter(
                                    App.get(), "familyDetail",
                                    GsonUtils.toJson(
                                        mutableMapOf<String, String>(
                                            "patientCode" to patientCode,
                                            "isHiddenNavBar" to "1",
                                            "type" to "2"
                                        )
                                    )
                                )
                            }
                            // Shows loading again, then hands the chosen item to startSign.
                            setRightClickListener {
                                (requireActivity() as BaseActivity).showLoading()
                                viewModel.startSign(value)
                            }
                        }.build()
                        confirmDialog.showInActivity(Gravity.CENTER)
                    }
                } else {
                    //新生儿
                    viewModel.checkSingConditionNewBorn {
                        (requireActivity() as BaseActivity).dismissLoading()
                        val confirmDialog = ConfirmDialogFragment.Builder().apply {
                            // The newborn prompt puts infantName into the template string through
                            // StringUtils.replaceVar.
                            setContent(
                                StringUtils.replaceVar(
                                    getString(R.string.i18n_UlsL8PQK_1668497399398_info),
                                    value.infantName
                                )
                            )
                            setButtonMode(ConfirmDialogFragment.BUTTON_MODE_NORMAL)
                            setLeftButtonText(App.get().getString(R.string.i18n_cancel))
                            setRightButtonText(App.get().getString(R.string.i18n_SrVo9LtJ_1647937900122_info))
                            // Cancel takes no action of its own here, unlike the non-newborn
                            // dialog, whose left button opens familyDetail.
                            setLeftClickListener(NoOpClickListener)
                            setRightClickListener { _: View? ->
                                (requireActivity() as BaseActivity).showLoading()
                                viewModel.startSign(value)
                            }
                        }.build()
                        confirmDialog.showInActivity(Gravity.CENTER)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_knowinfo_page
    }

    /*初始化*/
    override fun initView(rootView: View?) {
        mAdapter = KnowInfoAdapter(cooper = this@MyKnowInfoPageFragment)
        binding.rvBill.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Adds a transparent 15dp divider after each row, which gives spacing without a
            // visible line.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@MyKnowInfoPageFragment.context)
                    .sizeProvider(object : FlexibleDividerDecoration.DividerSizeProvider {
                        override fun getDividerSize(position: Int, parent: RecyclerView?): Int =
                            DensityUtils.dpToPx(15F).toInt()
                    })
                    .colorResId(android.R.color.transparent).build()
            )
            adapter = mAdapter
        }

        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads with pageSize 1, while the first onResume uses the default
            // of 2. Both send mCurrentPage to loadList.
            requestList(true, 1)
        }

        //初始化数据视图Model
        binding.setViewModel(viewModel)

        // Applies the viewModel binding now instead of on the next frame, so the layout reflects
        // it immediately.
        binding.executePendingBindings()
    }

    /**
     * 根据是否有列表数据更新状态
     */
    fun updateEmptyState() {
        // empty is null when the adapter has not been created yet, because of the safe calls on
        // mAdapter.
        viewModel.postState(
            false,
            empty = mAdapter?.data?.isEmpty()
        )
    }

    /*初始化监听*/
    private fun initListeners() {
        //空布局按钮监听
        binding.emptyView.setBtnClickListener {
            // Applies for the currently selected patient. Nothing happens when patientInfo is
            // null.
            viewModel.patientInfo?.let { viewModel.applyForPatient(it.patientCode) }
        }


        //签署后，更新列表里的数据
        observeAll(owner = this, viewModel.updateSignResult) { it ->
            mAdapter?.data?.forEachIndexed { _, info ->
                if (info.type == it.type) {
                    // Every item whose type matches the signed result receives the new icfUrl,
                    // changed in place on the existing objects.
                    AppLogger.logErrorTagged("sign_progress", "触发更新签署更新条目")
                    info.icfUrl = it.icfUrl
                }
            }
        }


        //监听未签署列表数据变化
        observeAll(owner = this, viewModel.unFinishedList) {
            // With mCurrentPage 1, the signed tab is showing, so unsigned-list updates are
            // ignored.
            if (mCurrentPage == 1) {
                //当前是已签署
                return@observeAll
            }
            updateList(it)
        }
        //监听已签署列表数据变化
        observeAll(owner = this, viewModel.finishedList) {
            // With mCurrentPage 0, the unsigned tab is showing, so signed-list updates are
            // ignored.
            if (mCurrentPage == 0) {
                //当前是未签署
                return@observeAll
            }
            updateList(it)
        }
    }

    /**
     * 列表数据变化
     *
     * @param newList 新列表
     */
    private fun updateList(newList: List<KnowInfoBean>) {
        // The refresh animation is stopped for both empty and non-empty results.
        binding.refreshLayout.finishRefresh()
        if (newList.isEmpty()) {
            //列表对象空 则显示空视图
            viewModel.postState(false, empty = true)
        } else {
            //列表对象非空 则不显示空视图
            viewModel.postState(false, empty = false)
            binding.rvBill.let {
                //通过适配器可以找到位置 使列表的滚动更换数据
                (it.adapter as? KnowInfoAdapter)?.let { adapter ->
                    binding.rvBill.scrollToPosition(0)
                    // Scrolling to the top first keeps the view from staying at an old offset when
                    // the whole list is replaced.
                    adapter.setList(newList)
                }
            }
        }
    }

    /**
     * 加载列表数据
     */
    fun requestList(isRefresh: Boolean = true, pageSize: Int = 2) {
        // Requests made while the fragment is not resumed are dropped, not queued. For example, a
        // refresh triggered before onResume does nothing.
        if (isResumed)
            viewModel.loadList(isRefresh, mCurrentPage, pageSize)
    }

    /**
     * 页面展示时 加载数据
     */
    override fun onResume() {
        super.onResume()
        //首次进入时加载数据
        if (mFirstLoading) {
            // The flag is cleared before the request, so later resumes never reload automatically.
            mFirstLoading = false
            requestList(true)
        }
    }

    /*初始化数据*/
    override fun initData() {
        //初始化新列表相应监听
        initListeners()
    }

    //绑定就诊人，清空列表
    fun bindPatient(model: PatientInfo) {
        // A null patientCode becomes an empty string. It is stored even when the fragment is not
        // yet added, and only the adapter update is skipped then.
        patientCode = model.patientCode ?: ""
        if (!isAdded) return
        // Empties the rows and gives the new code to the adapter, so the list stays empty until
        // the next load fills it.
        with(binding.rvBill.adapter as? KnowInfoAdapter) {
            this?.data?.clear()
            this?.setPatientCode(model.patientCode)
            this?.notifyDataSetChanged()
        }
    }


}
