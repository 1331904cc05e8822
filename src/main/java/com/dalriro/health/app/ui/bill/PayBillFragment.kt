/*
 * Shows a paged list of a patient's paid bills, opens bill detail, checkout and delivery pages as
 * web apps, and points a patient without access to an authorisation page. Filter changes arrive as
 * a map on the "notifyBillList" event bus, fill the filter fields and clear the list; reloads and
 * load-more requests then go through billViewModel.queryAuthStatus. The authResults observer turns
 * a result whose hasRequestAuth is 3 into a refresh or next-page call on pagingViewModel, built
 * from the current filter fields. LiveData observers then fill or extend the adapter and settle
 * the refresh header and load-more footer, while a pageState of 3 swaps the list for the
 * authorisation empty view.
 */
package com.dalriro.health.app.ui.bill

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.BillInfo
import com.dalriro.health.app.bean.EpisodeBillInfoBean
import com.dalriro.health.app.bean.PayBillInfoBean
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.databinding.FragmentMyBillBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.launcher.fetchWithLifecycle
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.bean.BasePagingBean
import io.reactivex.rxjava3.core.Observable
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.LoadingDialogManager
import com.dalriro.health.app.viewmodel.PagingViewModel
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates

class PayBillFragment : BaseFragment() {
    private val billViewModel: BillViewModel by viewModels<BillViewModel>()
    val pagingViewModel: PagingViewModel<PayBillInfoBean> by viewModels<PagingViewModel<PayBillInfoBean>>()
    /**
     * Set in initView; every use goes through ?., so a paging event that arrives before initView
     * changes nothing on screen.
     */
    var adapter: PayBillAdapter? = null
    var loadMoreModule: BaseLoadMoreModule? = null

    private lateinit var binding: FragmentMyBillBinding

    private var needRefresh = false

    /**
     * Filter fields are read each time the authResults observer builds a page request, so a result
     * uses the values current when it arrives; null leaves that filter unset, and only a
     * notifyBillList event replaces them.
     */
    var patientCode: String = ""
    var episodeType: String? = null
    var deptCode: String? = null
    var beginDate: String? = null
    var endDate: String? = null

    /**
     * Reading this before authState has delivered a non-null value throws IllegalStateException,
     * which the empty view's button would do.
     */
    var authStatus by Delegates.notNull<Int>()
    /**
     * Formats both ends of the date range, so beginDate and endDate have the same shape.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun getLayoutId(): Int = R.layout.fragment_my_bill

    override fun createViewModel(): ViewModel? = null

    override fun getViewModels(): List<ViewModel> {
            // A null status returns early, so the last known value is kept.
            billViewModel.authState.observe(this@PayBillFragment) { status: Int? ->
                authStatus = status ?: return@observe
            }
            // An authorised patient's paid bills are paged in: type 2 asks for the next page,
            // any other type starts again from the first.
            billViewModel.authResults.observe(this@PayBillFragment) { result ->
                if (result?.get("hasRequestAuth") != 3) return@observe
                // Read when the result arrives and captured in the request, so every page fetched
                // through it carries this value.
                val isPullRefresh = binding.refreshLayout.isRefreshing
                // The cast is unchecked: generic type arguments are not verified at runtime.
                val request = { page: Int, size: Int ->
                    @Suppress("UNCHECKED_CAST")
                    billViewModel.fetchPayBillPage(isPullRefresh, page, size, patientCode, episodeType, deptCode, beginDate, endDate)
                        as Observable<BaseResponseBody<BasePagingBean<PayBillInfoBean>>>
                }
                if (result["requestType"] == 2) pagingViewModel.loadMore(request) else pagingViewModel.refresh(request)
            }
            // Both outcomes replace the whole list rather than appending to it.
            pagingViewModel.refreshData.observe(this@PayBillFragment) { listResource ->
                when (listResource.status) {
                    Status.ERROR -> {
                        if (binding.refreshLayout.isRefreshing) {
                            // Passing false ends the pull as a failed refresh; this only runs
                            // while the header is showing.
                            binding.refreshLayout.finishRefresh(false)
                        }
                        adapter?.setList(arrayListOf())
                        showNoDataEmpty()
                    }
                    Status.SUCCESS -> {
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.finishRefresh()
                        }
                        val list = listResource.data
                        // A null or empty page becomes an empty list, so the adapter is cleared
                        // rather than left with stale rows.
                        adapter?.setList(list.takeIf { !it.isNullOrEmpty() } ?: arrayListOf())
                        // Runs after both outcomes; it only sets the empty view's content and
                        // size, not its visibility.
                        showNoDataEmpty()
                    }
                    else -> {}
                }
            }
            pagingViewModel.enableLoadMoreN.observe(this@PayBillFragment) { enable: Boolean ->
                loadMoreModule?.isEnableLoadMore = enable
            }
            pagingViewModel.loadMoreEndN.observe(this@PayBillFragment) { isEnd: Boolean ->
                if (isEnd) {
                    // No further load-more calls are made for this list; otherwise the footer is
                    // reset for the next page.
                    loadMoreModule?.loadMoreEnd(false)
                } else {
                    loadMoreModule?.loadMoreComplete()
                }
            }
            pagingViewModel.loadMoreData.observe(this@PayBillFragment) { listResource ->
                val list = listResource.data
                // Whatever data came with the result is appended even on an error, before the
                // footer is marked failed.
                adapter?.addData(list.takeIf { !it.isNullOrEmpty() } ?: arrayListOf())
                if (listResource.status == Status.ERROR) {
                    loadMoreModule?.loadMoreFail()
                }
            }

            billViewModel.pageState.observe(
                this@PayBillFragment
            ) { state ->
                if (state == 3) {
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.closeHeaderOrFooter()
                    }
                    showAuthEmpty()
                }
            }
            // Both view models are handed back after their observers are registered with the
            // fragment as lifecycle owner.
            return mutableListOf(billViewModel, pagingViewModel)
        }

    /**
     * The binding from onCreateView must exist here; the adapter and its load-more module are
     * created before any observer can use them.
     */
    override fun initView(view: View?) {
        binding.lifecycleOwner = this@PayBillFragment
        binding.setViewModel(billViewModel)
        adapter = PayBillAdapter(R.layout.item_pay_bill_layout)
        loadMoreModule = adapter?.loadMoreModule
        binding.rvBill.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The divider colour is transparent.
            val itemDecoration = HorizontalDividerItemDecoration.Builder(this@PayBillFragment.context)
                .visibilityProvider { _, _ -> false }
                .colorResId(android.R.color.transparent)
                .build()
            addItemDecoration(itemDecoration)
            adapter = this@PayBillFragment.adapter
        }

        loadMoreModule?.run {
            isEnableLoadMore = true
            // With this off, load-more is not triggered while the first page does not fill the
            // screen.
            isEnableLoadMoreIfNotFullPage = false
        }
        loadMoreModule?.setOnLoadMoreListener {
            // Type 2 is the requestType the authResults observer treats as a next-page request.
            billViewModel.queryAuthStatus(
                2, patientCode, this@PayBillFragment, false,
                true
            )
        }
        val notifyBillListObservable =
            LiveEventBus.get<Map<String, String>>("notifyBillList")
        // Uses the view lifecycle, unlike the observers in getViewModels, so it stops when the
        // view is destroyed.
        notifyBillListObservable.observe(viewLifecycleOwner) { map: Map<String, String>? ->
            if (map == null) return@observe
            // A map with no billType key is still handled; only a billType other than "1" is
            // ignored.
            if (map.containsKey("billType")) {
                // 已缴费列表时收到更新信息
                if (map["billType"] != "1") {
                    return@observe
                }
            }
            episodeType =
                if (map["selectedType"] != null) map["selectedType"] else null
            deptCode = if (map["selectedDepartment"] != null) map["selectedDepartment"] else null
            // A null or empty selectedDate clears both dates, leaving the range unfiltered.
            val duration = map["selectedDate"]
            // 日期范围
            if (duration.isNullOrEmpty()) {
                beginDate = null
                endDate = null
            } else {
                val calendar = Calendar.getInstance()
                val date = Date()
                endDate = dateFormat.format(date)
                // For "2", beginDate is the same clock time twelve months before endDate; an
                // unknown code gives an empty beginDate while endDate is still set.
                beginDate = when (duration) {
                    "1" -> {
                        calendar.add(Calendar.MONTH, -6)
                        dateFormat.format(Date(calendar.timeInMillis))
                    }
                    "2" -> {
                        calendar.add(Calendar.MONTH, -12)
                        dateFormat.format(Date(calendar.timeInMillis))
                    }
                    "3" -> {
                        calendar.add(Calendar.MONTH, -36)
                        dateFormat.format(Date(calendar.timeInMillis))
                    }
                    else -> {
                        ""
                    }
                }
            }
            Log.d(
                "PayBillFragment",
                "episodeType = $episodeType, deptCode = $deptCode, beginDate = $beginDate, endDate = $endDate"
            )
            patientCode = map["patientCode"].toString()
            // The list is cleared first, so loadBills reports that the adapter holds no data.
            adapter?.setList(null)
            // isChanged gives load type 1, starting the list again from the first page.
            loadBills(false, isChanged = true)
        }
    }

    /**
     * Called from loadData; wires item buttons, bill rows, the empty-view button and
     * pull-to-refresh.
     */
    private fun bindListeners() {
        adapter?.addChildClickViewIds(R.id.tv_go_detail, R.id.tv_delivery_action)
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_go_detail -> {
                    openCheckout(adapter?.getItem(position))
                }
                R.id.tv_delivery_action -> {
                    jumpToDelivery(adapter?.getItem(position))
                }
            }
        }
        // The pair's second value is passed as the episode type, which picks the inpatient or
        // general detail page.
        adapter?.billClickListener = (object : ItemClickListener<Pair<BillInfo, String?>> {
            override fun onItemClick(view: View, position: Int, data: Pair<BillInfo, String?>) {
                openBillDetail(data.first.billCode, data.second)
            }
        })
        binding.emptyView.setBtnClickListener {
            // Statuses 2 and 4 open the existing application detail page; any other status opens a
            // new authorisation application.
            if (authStatus == 2 || authStatus == 4) {
                jumpFromFragment(
                    this@PayBillFragment, "applyDetail",
                    "patientCode" to patientCode,
                    "fromPage" to "myBillRNPage"
                )
            } else {
                jumpFromFragment(
                    this@PayBillFragment, "applyAuth",
                    "patientCode" to patientCode,
                    "fromPage" to "myBillRNPage"
                )
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // showLoading is true, so this always asks for a fresh first page (load type 1).
            loadBills(true)
        }
    }

    private fun openBillDetail(billCode: String?, episodeType: String?) {
        val bundle = Bundle().apply {
            putString("title", getString(R.string.i18n_waiting_for_pay))
            // A null or empty billCode is sent as an empty string, so the key is always present.
            putString("billCode", if (billCode.isNullOrEmpty()) "" else billCode)
            putString("showTitleBar", "NO")
        }
        // episodeType "IP" selects the hospitalization detail route; any other value, including
        // null, gets the general route.
        WebAppNavigator.startWebApp(
            WebAppId.MY_BILLS,
            if (episodeType == "IP") "/bill/hospitalize/bill/detail" else "/bill/detail",
            bundle
        )
    }

    private fun openCheckout(payBillInfoBean: PayBillInfoBean?) {
        // A bill with mobilePaymentInfo goes to the mobile recharge page keyed by its billIndexNo;
        // all others go to checkout detail.
        if (payBillInfoBean?.mobilePaymentInfo != null) {
            val bundle = Bundle().apply {
                putString("patientCode", patientCode)
                putString("orderCode", payBillInfoBean.billIndexNo)
                putString("showTitleBar", "NO")
            }
            WebAppNavigator.startWebApp(WebAppId.MY_BILLS, "/mobileRecharge/paid", bundle)
        } else {
            val bundle = Bundle().apply {
                putString("patientCode", patientCode)
                putString(
                    "billCode",
                    (
                        if (payBillInfoBean == null) {
                            ""
                        } else {
                            // billCode is only filled when the index type matches the episode: 3
                            // for "IP", 0 otherwise. For example, a non-IP bill with type 3 sends
                            // an empty billCode.
                            if (payBillInfoBean.episodeType == "IP") {
                                if (payBillInfoBean.billIndexType == 3)
                                    payBillInfoBean.billIndexNo
                                else
                                    ""
                            } else {
                                if (payBillInfoBean.billIndexType == 0)
                                    payBillInfoBean.billIndexNo
                                else
                                    ""
                            }
                        }
                        )
                )
                putString("from", "billsListPaid")
                // Sent whatever billCode came out, so the page always has the index number.
                putString("episodeOrderCode", payBillInfoBean?.billIndexNo)
                putString("showTitleBar", "NO")
            }
            WebAppNavigator.startWebApp(
                WebAppId.MY_BILLS,
                if (payBillInfoBean?.episodeType == "IP") "/bill/hospitalize/checkout/detail" else "/bill/checkout/detail",
                bundle
            )
        }
    }

    private fun jumpToDelivery(payBillInfoBean: PayBillInfoBean?) {
        // This check also covers the !! in requestDeliveryInfo, which runs only on this path.
        if (payBillInfoBean?.billIndexNo != null) {
            LoadingDialogManager.getInstance().showLoadingFor(requireActivity())
            // The loading dialog is dismissed first in the callback, so it closes on success and
            // on failure alike.
            fetchWithLifecycle({ payBillInfoBean.requestDeliveryInfo() }) { baseResponseBody: BaseResponseBody<EpisodeBillInfoBean>? ->
                LoadingDialogManager.getInstance().dismissLoading()
                val episodeBillInfoBean = baseResponseBody?.data
                // Success needs code 0 and non-null data; anything else shows the response message
                // as a toast.
                if (baseResponseBody != null && baseResponseBody.code == 0 && episodeBillInfoBean != null) {
                    // Flag 1 opens logistics progress and flag 2 opens the delivery change page;
                    // any other flag does nothing after a successful response.
                    if (payBillInfoBean.expressBtnShowFlag == 1) {
                        // 跳转物流进度页面
                        val bundle = Bundle().apply {
                            putString("showTitleBar", "NO")
                            putBoolean("fromOrderListNativePage", true)
                            putString("billCode", episodeBillInfoBean.billCode)
                            putString("episodeOrderCode", payBillInfoBean.billIndexNo)
                            putInt("billIndexType", episodeBillInfoBean.billIndexType)
                            putBoolean(
                                "orderSplitFlag",
                                episodeBillInfoBean.orderSplitFlag ?: false
                            )
                            putBoolean("deliveryTipsFlag", episodeBillInfoBean.deliveryTipsFlag)
                            putInt("drugType", 1)
                        }
                        WebAppNavigator.startWebApp(
                            WebAppId.MY_BILLS,
                            "/logistics/progress",
                            bundle
                        )
                    } else if (payBillInfoBean.expressBtnShowFlag == 2) {
                        // 跳转配送信息修改页面
                        val bundle = Bundle().apply {
                            putString("showTitleBar", "NO")
                            putBoolean("fromOrderListNativePage", true)
                            // This page reads the bill code under "billCodes" and the index number
                            // under "billIndexNo", unlike the progress page.
                            putString("billCodes", episodeBillInfoBean.billCode)
                            putString("billIndexNo", payBillInfoBean.billIndexNo)
                            putInt("billIndexType", episodeBillInfoBean.billIndexType)
                            putInt("deliveryType", episodeBillInfoBean.deliveryType)
                            putString("deliveryAddress", episodeBillInfoBean.deliveryAddress)
                            putString("deliveryConsignee", episodeBillInfoBean.consignee)
                            putString("deliveryMobile", episodeBillInfoBean.mobile)
                            putString(
                                "siteCode",
                                episodeBillInfoBean.episodeContentInfo.siteCode
                            )
                            putBoolean(
                                "orderSplitFlag",
                                episodeBillInfoBean.orderSplitFlag ?: false
                            )
                            putBoolean("deliveryTipsFlag", episodeBillInfoBean.deliveryTipsFlag)
                        }
                        WebAppNavigator.startWebApp(
                            WebAppId.MY_BILLS,
                            "/bill/changeDelivery",
                            bundle
                        )
                    }
                } else {
                    Toast.makeText(requireContext(), baseResponseBody?.msg, Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * Only binds listeners; the list itself is first loaded when a notifyBillList event arrives.
     */
    override fun loadData() {
        bindListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding is set here; any earlier read of it would throw.
        binding = FragmentMyBillBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Moves the view model back to its first page number before a new auth query.
     */
    private fun loadBills(showLoading: Boolean, isChanged: Boolean = false) {
        billViewModel.setPageNum(billViewModel.getFirstPageNum())
        pagingViewModel.clearDisposables()
        // Without the loading flag, any open refresh header is closed instead of being left
        // spinning.
        if (!showLoading) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.closeHeaderOrFooter()
            }
        }
        // Any call with showLoading or isChanged gets 1 (start over); only a call with both false
        // gets 2.
        val loadType = when {
            showLoading -> 1
            isChanged -> 1
            else -> 2
        }
        billViewModel.queryAuthStatus(
            loadType,
            patientCode, this@PayBillFragment, isChanged,
            !adapter?.data.isNullOrEmpty()
        )
    }

    /**
     * Hides the list and shows the empty view in authorisation mode with 13 size tip text.
     */
    private fun showAuthEmpty() {
        binding.rvBill.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setAuth()
        binding.emptyView.setTipColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.verification_text_color
            )
        )
        binding.emptyView.setTipTextSize(13)
    }

    /**
     * Unlike showAuthEmpty, leaves the visibility of the list and empty view unchanged and uses 14
     * size text.
     */
    private fun showNoDataEmpty() {
        binding.emptyView.setNoData()
        binding.emptyView.setTipColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.verification_text_color
            )
        )
        binding.emptyView.setTipTextSize(14)
    }

    /** The delivery of the paid bill or order that billIndexNo names (index types 0 and 3 are bills). */
    private suspend fun PayBillInfoBean.requestDeliveryInfo(): BaseResponseBody<EpisodeBillInfoBean> =
        if (billIndexType == 0 || billIndexType == 3) RetrofitFac.apiService.getEpisodeBillInfo(billIndexNo!!)
        else RetrofitFac.apiService.getEpisodeOrderInfo(billIndexNo!!)

    companion object {
        fun newInstance(): PayBillFragment {
            return PayBillFragment()
        }
    }
}
