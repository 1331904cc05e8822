/*
 * Lists the patient's unpaid bills and reloads them whenever filter criteria arrive on the
 * LiveEventBus key "notifyBillList". Taps on a row open web-app pages for bill detail, payment,
 * waiting payment or checkout detail. initView builds the list and subscribes to filter events,
 * loadData attaches the click handlers, and getViewModels subscribes to BillViewModel's auth,
 * result and page-state LiveData. A filter event sets the filter fields and patientCode, then
 * calls loadBills; the result returns through unPayBillResult into the adapter.
 */
package com.dalriro.health.app.ui.bill

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.UnPayBillInfoBean
import com.dalriro.health.app.databinding.FragmentMyBillBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates

/**
 * 缴费
 */
class UnPayBillFragment: BaseFragment() {
    companion object {
        fun newInstance() = UnPayBillFragment()
    }

    /**
     * Assigned in onCreateView, so every method that touches the binding must run after the view
     * is inflated.
     */
    private lateinit var binding: FragmentMyBillBinding
    private val billViewModel: BillViewModel by viewModels()

    /**
     * These filter values are set only by a notifyBillList event and passed unchanged to
     * loadUnPayBillList; beginDate and endDate are null when no date range is chosen.
     */
    var episodeType: String? = null
    var deptCode: String? = null
    var beginDate: String? = null
    var endDate: String? = null
    /**
     * Set only by a filter event; reading it earlier, for example from the empty-view button,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var patientCode: String
    var adapter: UnPayBillAdapter? = null
        private set
    /**
     * True only when the last pageState value was 3.
     */
    private var isEmptyState = false

    /**
     * Filled from authState, with 1 used for null; reading it before the first emission throws
     * IllegalStateException.
     */
    var authStatus: Int by Delegates.notNull()

    /**
     * Formats both ends of the date range chosen in a filter event.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


    /**
     * A null bean fails. Only payType 2 or -1 requires a billCode: payType 2 with an empty
     * billCode shows the tip dialog and returns false, while payType 1 with a null billCode
     * returns true.
     */
    private fun checkBillPayable(bean: UnPayBillInfoBean?): Boolean {
        val info = bean ?: return false

        if (info.payType == 2 || info.payType == -1) {
            if (info.billCode.isNullOrEmpty()) {
                showPayTipsDialog()
                return false
            }
        }
        return true
    }

    /**
     * Only registered child views trigger the child-click listener; every registered id other than
     * go_pay and go_sign falls through to the detail page.
     */
    private fun bindClickListeners() {
        adapter?.addChildClickViewIds(R.id.tv_go_pay)
        adapter?.addChildClickViewIds(R.id.tv_go_sign)
        adapter?.addChildClickViewIds(R.id.tv_bill_money)
        adapter?.addChildClickViewIds(R.id.tv_bill_name)
        adapter?.addChildClickViewIds(R.id.tv_bill_number)
        adapter?.addChildClickViewIds(R.id.tv_arrow_right)

        adapter?.setOnItemChildClickListener { _, view, position ->
            val bean = adapter?.getItem(position)

            when (view.id) {
                R.id.tv_go_pay -> {//前往缴费
                    // A row with mobilePaymentInfo goes straight to the payment centre with its
                    // orderCode and skips checkBillPayable.
                    if (bean?.mobilePaymentInfo != null) {
                        val orderCode = bean.mobilePaymentInfo?.orderCode
                        openPayment(orderCode)
                    } else if (checkBillPayable(bean)) {
                        openWaitingPay(bean)
                    }
                }
                R.id.tv_go_sign -> {//去签名
                    // A null payFlag counts as unpaid.
                    val paid = bean?.payFlag ?: false
                    //1. 已缴费
                    if (paid) {
                        openCheckoutDetail(bean)
                    }//2. 未缴费
                    else {
                        if (checkBillPayable(bean)) {
                            openWaitingPay(bean)
                        }
                    }
                }
                else -> {//跳转详情
                    openBillDetail(bean?.billCode, bean?.episodeType)
                }
            }
        }

        // authStatus 2 or 4 opens applyDetail and any other value opens applyAuth; both need
        // patientCode to be set already.
        binding.emptyView.setBtnClickListener {
            if (authStatus == 2 || authStatus == 4) {
                jumpFromFragment(this, "applyDetail", "patientCode" to patientCode, "fromPage" to "myBillRNPage" )
            } else {
                jumpFromFragment(this, "applyAuth", "patientCode" to patientCode, "fromPage" to "myBillRNPage" )
            }
        }

        // With isPullToRefresh true, loadBills leaves the header open, and the result observer
        // finishes it.
        binding.refreshLayout.setOnRefreshListener { loadBills(true) }
    }

    // 跳转账单详情
    private fun openBillDetail(billCode: String?, episodeType: String?) {
        val params = Bundle()
        params.putString("title", getString(R.string.i18n_waiting_for_pay))
        // A null or empty billCode is sent as "".
        params.putString("billCode", if (billCode.isNullOrEmpty()) "" else billCode)
        params.putString("showTitleBar", "NO")
        // Only episodeType "IP" uses the hospitalization route; any other value, including null,
        // uses the general route.
        val path = if (episodeType =="IP") "/bill/hospitalize/bill/detail" else "/bill/detail"
        WebAppNavigator.startWebApp(
            WebAppId.MY_BILLS,
            path,
            params
        )
    }
    // 跳转到支付中心
    private fun openPayment(orderCode: String?) {
        //需要传递的参数
        val params = Bundle()
        params.putString("orderCode", orderCode)
        params.putString("showTitleBar", "NO")
        WebAppNavigator.startWebApp(
            WebAppId.MY_BILLS,
            "/mobileRecharge/payment",
            params
        )
    }

    // 跳转账单确认详情
    private fun openCheckoutDetail(bean: UnPayBillInfoBean?) {
        // billIndexNo is always sent as episodeOrderCode, and a null value becomes "".
        val episodeOrderCode = bean?.billIndexNo ?: ""
        val params = Bundle()
        params.putString("patientCode", patientCode)
        // billCode takes billIndexNo only for IP with billIndexType 3, or non-IP with
        // billIndexType 0; for example, an IP bill with type 0 sends "".
        params.putString("billCode", if (bean?.episodeType == "IP") { if (bean?.billIndexType == 3) episodeOrderCode else "" } else { if (bean?.billIndexType == 0) episodeOrderCode else "" } )
        params.putString("from", "billsListPaid")
        params.putString("episodeOrderCode", episodeOrderCode)

        params.putString("showTitleBar", "NO")
        val path = if (bean?.episodeType =="IP") "/bill/hospitalize/checkout/detail" else "/bill/checkout/detail"
        WebAppNavigator.startWebApp(
            WebAppId.MY_BILLS,
            path,
            params
        )

    }

    //跳转待缴费
    private fun openWaitingPay(bean: UnPayBillInfoBean?) {

        val params = Bundle()
        params.putString("showTitleBar", "NO")
        params.putString("patientCode", bean?.patientCode)
        params.putString("billCode", bean?.billCode)
        params.putString("episodeCode", bean?.episodeCode)
        // Same IP routing as the detail page.
        val path = if (bean?.episodeType =="IP") "/bill/hospitalize/waitingPay" else "/bill/waitingPay"
        WebAppNavigator.startWebApp(
            WebAppId.MY_BILLS,
            path,params
        )
    }

    private fun loadBills(isPullToRefresh: Boolean) {

        // Every load starts from the first page, and the result observer replaces the whole list
        // with setList.
        billViewModel.setPageNum(billViewModel.getFirstPageNum())

        // A filter change that arrives while the refresh header is open closes it, because this
        // load did not come from the pull gesture.
        if (!isPullToRefresh && binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.closeHeaderOrFooter()
        }

        billViewModel.loadUnPayBillList(
            isPullToRefresh,
            patientCode,
            episodeType,
            deptCode,
            beginDate,
            endDate,
            this
        )
    }

    /**
     * No request starts here; bills load only on a pull-to-refresh or a notifyBillList event.
     */
    override fun loadData() {
        // Depends on the adapter from initView; if the adapter is still null, the adapter?. calls
        // are skipped.
        bindClickListeners()
    }

    override fun initView(view: View?) {
        binding.lifecycleOwner = this
        binding.viewModel = billViewModel

        adapter = UnPayBillAdapter(R.layout.item_unpay_bill_layout)

        binding.rvBill.layoutManager = LinearLayoutManager(requireContext())

        // Places a transparent 15dp gap between rows.
        val dividerItemDecoration =HorizontalDividerItemDecoration.Builder(context)
            .sizeProvider(FlexibleDividerDecoration.DividerSizeProvider { _, _ -> DensityUtils.dp2px(15f).toInt() })
            .colorResId(android.R.color.transparent)
            .build()

        binding.rvBill.addItemDecoration(dividerItemDecoration)
        binding.rvBill.adapter = adapter

        // Bound to viewLifecycleOwner, so events stop reaching this observer when the view is
        // destroyed.
        LiveEventBus.get<Map<String, String>>("notifyBillList").observe(viewLifecycleOwner, { map ->
            if (map == null) return@observe
            // An event whose billType is anything but "0" belongs to another list and is ignored;
            // an event without billType is handled here.
            if (map.containsKey("billType") && map["billType"] != "0") {
                //is not current fragment
            } else {
                episodeType = map["selectedType"]
                deptCode = map["selectedDepartment"]
                val selectedDate = map["selectedDate"]

                // A null or empty selection clears both ends, so no date range is sent.
                if (selectedDate.isNullOrEmpty()) {//不限
                    beginDate = null
                    endDate = null
                } else {
                    // endDate is the current time, and beginDate moves the calendar back: "1" goes
                    // back 6 months, "2" 12 and "3" 36. Any other code sets beginDate to "" while
                    // endDate still holds the current time.
                    val now = Calendar.getInstance()
                    val currentTime = Date()
                    endDate = dateFormat.format(currentTime)

                    when (selectedDate) {
                        "1" -> {//近6个月
                            now.add(Calendar.MONTH, -6)
                            val lastSixMonthDate = Date(now.timeInMillis)
                            beginDate = dateFormat.format(lastSixMonthDate)

                        }
                        "2" -> {//近一年
                            now.add(Calendar.MONTH, -12)
                            val lastOneYearDate = Date(now.timeInMillis)
                            beginDate = dateFormat.format(lastOneYearDate)

                        }
                        "3" -> {//近三年
                            now.add(Calendar.MONTH, -36)
                            val lastThreeYearDate = Date(now.timeInMillis)
                            beginDate = dateFormat.format(lastThreeYearDate)
                        }
                        else -> beginDate = ""
                    }

                }
                Log.d(
                    "UnPayBillFragment", "episodeType = " + episodeType
                            + ", deptCode = " + deptCode
                            + ", beginDate = " + beginDate
                            + ", endDate = " + endDate
                )

                //更新病人ID
                patientCode = map["patientCode"].toString()
                // Clears the old rows first so rows from the previous filter or patient are not
                // shown while the new request runs.
                adapter?.setList(null)
                loadBills(false)

            }

        })
    }

    private fun showAuthEmpty() {
        binding.rvBill.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setAuth()
        binding.emptyView.setTipColor(ContextCompat.getColor(requireContext(), R.color.verification_text_color))
        binding.emptyView.setTipTextSize(13)
    }

    private fun showNoData() {
        binding.emptyView.setNoData()
        binding.emptyView.setTipColor(ContextCompat.getColor(requireContext(), R.color.verification_text_color))
        binding.emptyView.setTipTextSize(14)
    }

    private fun showPayTipsDialog() {
        val dialog = ConfirmDialogFragment.Builder()
            .setHideTitle(true)
            .setContent(getString(R.string.i18n_pay_tips_02))
            .setOkButtonText(getString(R.string.i18n_confirm))
            .setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
            .build()
        dialog.showCentered(requireActivity().supportFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stores the binding before returning the root view, which initView and the observers
        // need.
        return FragmentMyBillBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    /**
     * Returns null because billViewModel comes from the viewModels() delegate instead.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_bill
    }

    override fun getViewModels(): MutableList<ViewModel> {
        // A null authState becomes 1, which sends the empty-view button to applyAuth.
        billViewModel.authState
            .observe(this, Observer { authState -> this.authStatus = authState ?: 1 })

        // Finishes any open refresh. Rows are filled only when code is 0 and data is non-empty,
        // with null elements dropped; any other result sets an empty list. showNoData runs on
        // every result but only restyles the empty view and does not change its visibility.
        billViewModel.unPayBillResult
            .observe(this, Observer{ bills ->
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.finishRefresh()
                }
                adapter?.run {
                    var tmpList = mutableListOf<UnPayBillInfoBean>()
                    if (bills?.code == 0 && !bills.data.isNullOrEmpty()) {
                        tmpList = bills.data!!.filterNotNull().toMutableList()
                    }
                    setList(tmpList)
                }
                showNoData()
            })

        billViewModel.pageState
            .observe(this, Observer { state ->
                isEmptyState = state == 3
                // State 3 closes the refresh header, hides the list and shows the authorization
                // form of the empty view; other states are not handled here.
                if (isEmptyState) { // 空状态
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.closeHeaderOrFooter()
                    }
                    showAuthEmpty()
                }
            })

        // Lists the one ViewModel this fragment uses.
        return mutableListOf(billViewModel)
    }

}
