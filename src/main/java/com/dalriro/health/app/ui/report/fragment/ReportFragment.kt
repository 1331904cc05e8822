/*
 * Shows a patient's report list inside a pull-to-refresh RecyclerView and turns list clicks into
 * navigation, dialogs, popups and share flows. ReportFgViewModel owns the adapter, the paging, the
 * patient, the filters and a set of LiveData results. The fragment asks the view model for film
 * details, QR codes, department info or a film application, and the observers registered in
 * createViewModel react when each result arrives. The host, usually ReportQueryActivity, drives
 * the fragment from outside through switchPatient, applySearch, applySelectType and refreshList.
 * The fragment reports page-state changes back to the host through updateSelectBg and
 * setDataShown.
 */
package com.dalriro.health.app.ui.report.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.ReportDepartmentInfo
import com.dalriro.health.app.bean.ShareBean
import com.dalriro.health.app.bean.report.ReportModel
import com.dalriro.health.app.bean.request.ReportOperationBean
import com.dalriro.health.app.bean.request.WechatQrCode
import com.dalriro.health.app.databinding.LayoutReportFgViewBinding
import com.dalriro.health.app.databinding.LayoutReportProcessViewBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.ui.report.activity.ReportCommentsActivity
import com.dalriro.health.app.ui.report.activity.ReportEmailSelectActivity
import com.dalriro.health.app.ui.report.activity.ReportQueryActivity
import com.dalriro.health.app.ui.report.adapter.ReportOperationAdapter
import com.dalriro.health.app.ui.report.viewModel.ReportFgViewModel
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.utils.ShareUtils
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.CustomPopupWindow
import com.dalriro.health.app.widget.dialog.FilmScanShareDialog
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ReportFragment : BaseDataBindingFragment<LayoutReportFgViewBinding>() {
    /**
     * Time of onCreate in milliseconds. Zero means the load-time event has already been sent, so
     * it is sent only once.
     */
    private var enterTimeMillis = 0L
    /**
     * Holds the last dialog shown by showNoticeDialog or showReportErrorDialog, so the error
     * dialog's button listeners can dismiss it. It can be read from outside but only set here.
     */
    var confirmDialog:ConfirmDialogFragment? = null
        private set
    private var operationPopup: CustomPopupWindow? = null
    private val viewModelInstance: ReportFgViewModel by viewModels()
    override fun getLayoutId(): Int = R.layout.layout_report_fg_view

    //点击的那份报告
    private var selectedReport: ReportModel? = null

    /**
     * Gives every row of the operation popup menu the same 0.5dp divider, whatever the position.
     */
    private object MenuDividerSizeProvider: FlexibleDividerDecoration.DividerSizeProvider {
        override fun getDividerSize(
            position: Int,
            parent: RecyclerView
        ): Int {
            return DensityUtils.dpToPx(0.5f).toInt()
        }
    }

    /**
     * Shows a single-button dialog that closes when its button is clicked. It is not cancelable,
     * so back or an outside tap does not close it. The film-detail observer calls it for status 3.
     */
    private fun showNoticeDialog(){
        val dialog = ConfirmDialogFragment.Builder().apply {
            setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
            setDismissOnButtonClick(true)
            setOkButtonText(getString(R.string.i18n_i_know))
            setContent(getString(R.string.i18n_9aMf3SOx_1663307505832_info))
        }.build()
        confirmDialog = dialog
        confirmDialog?.isCancelable = false
        confirmDialog?.showCentered(parentFragmentManager)
    }

    /**
     * Builds and shows a small popup menu for one report row, anchored to the clicked "more" view.
     * Which labels appear depends on the view model's status and on whether the report supports
     * film.
     */
    private fun showOperationMenu(view: View, model: ReportModel){
        //查看影像功能和分享功能
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.film_pop_layout, null,false)
        val recyclerView: RecyclerView = contentView.findViewById(R.id.rv_menu)
        val menuAdapter = ReportOperationAdapter(R.layout.item_report_operation_layout)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val divider = HorizontalDividerItemDecoration.Builder(requireContext())
            .sizeProvider(MenuDividerSizeProvider)
            .color(ContextCompat.getColor(requireContext(), R.color.color_ffE6E9ED))
            .build()
        recyclerView.addItemDecoration(divider)
        recyclerView.adapter = menuAdapter
        val dataList: MutableList<ReportOperationBean> = ArrayList()
        // With status 1, or with film support, the menu gets two entries with ids 1 and 2.
        // Otherwise dataList stays empty and the popup is still shown, with no rows.
        val status = viewModelInstance.status
        if (status == 1) {
            dataList.add(ReportOperationBean(1, getString(R.string.i18n_ItQxWtkA_1664346217012_info),model.reportGuid))
            dataList.add(ReportOperationBean(2, getString(R.string.i18n_sxwqeDTB_1637308408878_info),model.reportGuid))
        }else if(model.isSupportFilm == true){
            dataList.add(ReportOperationBean(1, getString(R.string.i18n_koRrRLJi_1663307505832_info),model.reportGuid))
            dataList.add(ReportOperationBean(2, getString(R.string.i18n_sxwqeDTB_1637308408878_info),model.reportGuid))
        }

        menuAdapter.setList(dataList)
        // The popup is 110dp wide and as tall as its content. The last argument makes it
        // focusable.
        operationPopup = CustomPopupWindow(contentView,DensityUtils.dpToPx(110f).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT,true)
        menuAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The popup is dismissed before the chosen action runs, so any dialog or activity
                // that follows is not covered by it.
                operationPopup?.dismiss()
                val status = viewModelInstance.status
                if(status == 1){
                    // Entries are matched by their id, not by their position, so the order of
                    // dataList does not change the behavior.
                    when(dataList[position].id){
                        1 -> {
                            //健康咨询
                            viewModelInstance.getDepartmentId(1)
                        }
                        2 ->{
                            //报告邮件
                            val info = viewModelInstance.patientInfo ?: return

                            // With status 1 the filter lets every item through. With any other
                            // status, only items whose reportStatus is 1 go to the email selection
                            // screen.
                            val list = viewModelInstance.adapter.data.filter { item ->
                                viewModelInstance.status == 1 || item.reportStatus == 1
                            }.toMutableList()
                            ReportEmailSelectActivity.Launcher.openReportSelect(this@ReportFragment,list,info.patientCode,info.fullName,viewModelInstance.status,info.mergeFlag ?: false,info.mail,dataList[position].reportGuid)
                        }
                    }
                }else{
                    when(dataList[position].id){
                        1 ->{
                            //请求开放报告详情链接
                            viewModelInstance.getFilmDetail(dataList[position].reportGuid,dataList[position].id)
                        }
                        2 ->{
                            //报告邮件
                            val info = viewModelInstance.patientInfo ?: return
                            val list = viewModelInstance.adapter.data.filter { item ->
                                viewModelInstance.status == 1 || item.reportStatus == 1
                            }.toMutableList()
                            ReportEmailSelectActivity.Launcher.openReportSelect(this@ReportFragment,list,info.patientCode,info.fullName,viewModelInstance.status,info.mergeFlag ?: false,info.mail,dataList[position].reportGuid)
                        }
                    }
                }
            }

        })

        operationPopup?.isOutsideTouchable = true
        operationPopup?.isFocusable = true
        operationPopup?.isTouchable = true
        operationPopup?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.bg_film_more))
        operationPopup?.elevation = DensityUtils.dpToPx(10f)
        // The y offset lifts the popup above the anchor by the anchor's height plus 15dp plus 45dp
        // for each row. For example, with two rows the popup's top ends 105dp above the anchor's
        // top edge, and it is shifted 8dp to the right.
        operationPopup?.showAsDropDown(view,DensityUtils.dpToPx(8f).toInt(), -(view.height + DensityUtils.dpToPx(15f + dataList.size * 45f)).toInt(),  Gravity.RIGHT)
        // The back key closes the popup through this listener instead of going on to the fragment
        // or activity.
        operationPopup?.setOnBackPressListener(object: CustomPopupWindow.OnBackPressListener{
            override fun onBack() {
                operationPopup?.dismiss()
            }
        })
    }
    /**
     * Wires the list: pull-to-refresh, dividers, paging, and every adapter callback. Only initView
     * calls it.
     */
    private fun initList(){
        binding.refreshLayout.setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-to-refresh calls refreshReport(true). The load-finished observer later
                // stops the spinner.
                viewModelInstance.refreshReport(true)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val divider = HorizontalDividerItemDecoration.Builder(context)
            .color(Color.TRANSPARENT)
            .margin(DensityUtils.dpToPx(15f).toInt())
            .build()
        binding.recyclerView.addItemDecoration(divider)

        val adapter = viewModelInstance.adapter
        // Load-more is on, but the second flag stops it from firing when the first page does not
        // fill the screen.
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModelInstance.loadMore()
        }
        //报告邮件
        adapter.setEmailReport {
            // Without patient info, the lambda returns early and the email screen does not open.
            val info = viewModelInstance.patientInfo ?: return@setEmailReport
            LogUtils.logErrorTagged("reportTag","setReportEmailListener-it:$it")

            // This is the same filter rule as in the popup menu: every item when status is 1,
            // otherwise only items with reportStatus 1.
            val list = viewModelInstance.adapter.data.filter { item ->
                viewModelInstance.status == 1 || item.reportStatus == 1
            }.toMutableList()
            ReportEmailSelectActivity.Launcher.openReportSelect(this@ReportFragment,list,info.patientCode,info.fullName,viewModelInstance.status,info.mergeFlag ?: false,info.mail,it.reportGuid)
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                clickedAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val data = adapter.getItem(position)

                // A row click is ignored unless status is 1 or the row's reportStatus is 1. The
                // same rule decides which reports reach the email screen.
                if (viewModelInstance.status != 1 && data.reportStatus != 1) return
                // The report is remembered so that onResume can mark it read and hide its red dot
                // after the user comes back.
                selectedReport = data
                viewModelInstance.openReport(requireContext(),data)
            }
        })
        //查看影像功能
        adapter.setOpenFilm {
            // In adapter mode 1, the film button opens an H5 page with the episode, patient and
            // report keys in a bundle. Any other mode goes through the film-detail request.
            if(viewModelInstance.adapter.getMode() == 1){ //跳转h5
                val bundle = Bundle()
                bundle.putString("episodeCode",it.episodeNo)
                bundle.putString("patientCode",viewModelInstance.patientInfo?.patientCode)
                bundle.putString("reportName",it.reportName)
                bundle.putString("episodeDate",it.episodeDt)
                bundle.putString("reportGuid",it.reportGuid)
                bundle.putString("showTitleBar", "NO")
                WebAppNavigator.startWebApp(WebAppId.H5_APP_COMMON, "/physicalExam/physical-exam", bundle)
            }else {
                val reportStatus = it.reportStatus
                // Film detail is requested only when the report supports film and its reportStatus
                // is exactly 1. A null status shows the toast instead.
                if (it.isSupportFilm == true && reportStatus != null && reportStatus == 1) {
                    // Operation id 2 is passed here. The film-detail observer opens imageUrl in a
                    // web view when the detail has operationId 2.
                    viewModelInstance.getFilmDetail(it.reportGuid, 2)
                } else {
                    ToastUtils.showToast(context, getString(R.string.i18n_ZztQsqRJ_1663307505832_info))
                }
            }
        }

        //打开报告
        adapter.setOpenReport {
            selectedReport = it
            viewModelInstance.openReport(requireContext(),it)
        }

        adapter.setOpenProcess {
            // Builds an OK-only dialog whose body is the process layout, inflated through data
            // binding. It cannot be cancelled and closes only through its button.
            val dialog = ConfirmDialogFragment.Builder().apply {
                setOkButtonText(getString(R.string.i18n_JKuwaLHX_1630404432064_info))
                setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
                setTitle(getString(R.string.i18n_us3gH30C_1637308408878_info))
                val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(requireContext()),
                    R.layout.layout_report_process_view,
                    null,
                    false
                )
                setCustomView((dataBinding as LayoutReportProcessViewBinding).root)
                setCancelable(false)
                setDismissOnButtonClick(true)
            }.build()
            dialog.showInActivity(Gravity.CENTER)
        }

        adapter.setMoreBtn { view, model ->
            showOperationMenu(view,model)
        }
        adapter.setItemListener {
            // An item click opens the comments screen with that report's doctor name, comments and
            // read date.
            ReportCommentsActivity.start(requireContext(),it.doctorName,it.readComments,it.readDate)
        }
        // The adapter is attached last, after all callbacks are set, so no callback is missing
        // when the list first shows data.
        binding.recyclerView.adapter = adapter
    }

    /**
     * Exposes the view model's current time selection for the host to read. It is null when the
     * view model holds none.
     */
    val searchText:String?
        get() = viewModelInstance.selectTime

    /**
     * Exposes the view model's current type filter code, which can be null.
     */
    val filterCode:String?
        get() = viewModelInstance.selectType

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the timer for the load-time event sent by the load-finished observer.
        enterTimeMillis = System.currentTimeMillis()
    }


    override fun initView(contentView: View?) {
        // The empty-state button sends report sources 2 and 4 to the applyDetail route and every
        // other source to applyAuth. In both cases it passes the patient code, or an empty string
        // when there is no patient.
        binding.emptyFamilySecondary.setBtnClickListener {
            when(viewModelInstance.getReportSource()){
                2,4 ->{
                    jumpFromFragment("applyDetail",
                        "patientCode" to (viewModelInstance.patientInfo?.patientCode ?: ""),
                        "fromPage" to "myReportPage")
                }
                else ->{
                    jumpFromFragment("applyAuth",
                        "patientCode" to (viewModelInstance.patientInfo?.patientCode ?: ""),
                        "fromPage" to "myReportPage")
                }
            }

        }
        initList()
    }

    /**
     * A single shared observer. It opens the department detail web app, falling back to onlineType
     * 1 and cmsDepartmentId 0 when those fields are null. A null model does nothing.
     */
    private object DepartmentObserver:Observer<ReportDepartmentInfo?>{
        override fun onChanged(departmentModel: ReportDepartmentInfo?) {
            departmentModel?.let {departmentBean->
                val bundle = Bundle()
                bundle.putString("showTitleBar", "NO")
                bundle.putInt("onlineType", departmentBean.onlineType ?:1)
                bundle.putInt("cmsDepartmentId", departmentBean.cmsDeptId ?: 0)
                WebAppNavigator.startWebApp(WebAppId.ONLINE_HEALTH_ADVISORY, "/department/detail", bundle)
            }
        }
    }

    /**
     * Sets up the view model from the fragment arguments, including the status from newInstance,
     * and registers all result observers with the fragment as lifecycle owner. It then returns
     * that same instance.
     */
    override fun createViewModel(): ReportFgViewModel {
        viewModelInstance.apply {
            initBundle(arguments)
            pageState.observe(this@ReportFragment){
                // This is a no-op when the fragment is not hosted by ReportQueryActivity.
                // Otherwise the host gets whether pageState is 1, along with the status.
                val activity = activity as? ReportQueryActivity
                activity?.updateSelectBg(pageState.value == 1, status)
            }
            getPageModeFlagLiveData().observe(this@ReportFragment){
                setQueryActivityState(it == true)
            }

            // The spinner stops only on a true value. The load-time event is sent on the first
            // emission of any value.
            getLoadFinishedLiveData().observe(this@ReportFragment){
                if(it == true){
                    binding.refreshLayout.finishRefresh()
                }
                if (enterTimeMillis > 0){
                    // The event value is the elapsed milliseconds since onCreate, as a string. For
                    // example, a load finishing 850ms after onCreate sends "850".
                    AppLogger.trackEvent("E004-001-001", (System.currentTimeMillis() - enterTimeMillis).toString(), emptyMap())
                    enterTimeMillis = 0L
                }
            }

            //影像详情回调
            filmDetailLiveData.observe(this@ReportFragment){
                it?.also {detail->
                    when(detail.status){
                        // Status 1 with operationId 1 opens the report detail, and with
                        // operationId 2 opens imageUrl if present. Any other operationId does
                        // nothing.
                        1 ->{
                            when(detail.operationId){
                                1 ->{
                                    viewModelInstance.openReportDetail(detail.reportGuid,detail.reportName)
                                }
                                2 -> { //打开WebView
                                    detail.imageUrl?.let { imgUrl->WebAppNavigator.openUrl(imgUrl, null)}
                                }
                            }
                        }
                        2 ->{ //申请查影像功能
                            showReportErrorDialog(detail.reportGuid)
                        }
                        // Status 3 shows the notice dialog only for operation ids 1 and 2.
                        // Statuses other than 1, 2 and 3 fall through to the server-error toast.
                        3 ->{
                            when(detail.operationId){
                                1,2 ->{
                                    showNoticeDialog()
                                }
                            }
                        }
                       else -> {
                            ToastUtils.showToast(requireContext(),getString(R.string.i18n_server_error))
                        }
                    }
                }
            }

            //申请查影像功能
            applyFilmLiveData.observe(this@ReportFragment){
                it?.also {
                    // Status 1 needs no action. Any other status, including null, shows the
                    // server-error toast.
                    when(it.status){
                        1 ->{ //申请成功
                        }
                       else -> {
                            ToastUtils.showToast(requireContext(),getString(R.string.i18n_server_error))
                        }
                    }
                }
            }

            // 获取二维码 体检报告入口调用
            shareCodeLiveData.observe(this@ReportFragment){it->
                it?.let {shareDetail->
                    val shareCode = shareDetail.code
                    // A null share code is passed as an empty string. Share scenes other than 0
                    // and -1 are ignored.
                    ShareUtils.showFilmShareDialog(requireContext(),shareCode ?: "",object : ItemClickListener<ShareBean> {
                        override fun onItemClick(view: View, position: Int, shareBean: ShareBean) {
                            if(shareBean.shareScene == 0){ //微信分享小程序报告，非二维码图片
                                val shareUrl = shareDetail.url
                                WeChatHelper.getInstance().shareMiniProgramResource(shareUrl,StringUtils.replaceVar(getString(R.string.i18n_rK4FJ1h1_1663314099625_info),shareDetail.code) , "", R.drawable.icon_share_film_default)
                            }else if(shareBean.shareScene == -1){// 生成分享二维码， 跳到微信小程序
                                val envType = EnvConfig.getInstance().env
                                // The dev, fat and uat environments map to "develop", and every
                                // other environment maps to "release". This value is the first
                                // argument of the QR code request.
                                val envVersion = if (TextUtils.equals(envType, "dev")
                                    || TextUtils.equals(envType, "fat")
                                    || TextUtils.equals(envType, "uat") ) {
                                    "develop"
                                } else {
                                    "release"
                                }
                                val qrCodeModel = WechatQrCode(envVersion,true,"pages/webview/imageCheck/main","uniqueCode=${shareDetail.uniqueCode}","158")
                                // The QR result arrives on qrCodeLiveData, where the code and
                                // title passed here are shown in the share dialog.
                                viewModelInstance.getQrCode(qrCodeModel,shareDetail.code, shareDetail.title)
                            }
                        }

                    })
                }
            }

            // 获取二维码链接 体检报告入口调用
            qrCodeLiveData.observe(this@ReportFragment){
                it?.also {
                    // The scan-to-share dialog shows the title, the code and the QR image URL from
                    // the result.
                    FilmScanShareDialog.Builder().apply {
                        setTitle(it.title)
                        setCode(it.code)
                        setQrUrl(it.qrCode)
                    }.build().showCentered(parentFragmentManager)
                }
            }

            departmentLiveData.observe(this@ReportFragment,DepartmentObserver)
        }
        return viewModelInstance
    }

    /**
     * Asks whether to apply for film access. The content is HTML: a template string with its
     * placeholder replaced by a colored font span, then a line break and a second string. Both
     * buttons dismiss the stored confirmDialog, and the right button also calls applyFilm, whose
     * result reaches applyFilmLiveData.
     */
    fun showReportErrorDialog( reportGuid:String?) {
        val dialog = ConfirmDialogFragment.Builder().apply {
            setButtonMode(ConfirmDialogFragment.BUTTON_MODE_NORMAL)
            setDismissOnButtonClick(true)
            setLeftButtonText(getString(R.string.i18n_JXmbm5l8_1663307505832_info))
            setRightButtonText(getString(R.string.i18n_uX4wFfRh_1663307505832_info))
            setLeftClickListener {
                confirmDialog?.dismissAllowingStateLoss()
            }
            setRightClickListener {
                confirmDialog?.dismissAllowingStateLoss()
                viewModelInstance.applyFilm(reportGuid)
            }
            val content = StringUtils.replaceVar(requireContext().getString(R.string.i18n_wq9pUo7W_1663307505832_info), "<font color='#f05b5b'>" + getString(R.string.i18n_UCxDLF0p_1663307505832_info) + "</font>") + "<br>" + getString(R.string.i18n_diXcgOJq_1663307505832_info)
            setContent(content)
        }.build()
        confirmDialog = dialog
        confirmDialog?.isCancelable = false
        confirmDialog?.showCentered(parentFragmentManager)
    }

    fun setUseActivityRoute(enabled: Boolean){
        // Passes the routing flag straight to the view model. The fragment keeps no copy of its
        // own.
        viewModelInstance.setUseActivityRoute(enabled)
    }

    fun refreshList(){
        // Scrolls to the top only when pageState is 1. The selection is then cleared in every
        // case.
        if(viewModelInstance.pageState.value == 1){
            binding.recyclerView.scrollToPosition(0)
        }
        viewModelInstance.clearSelection()
    }

    fun setQueryActivityState(dataShown:Boolean){
        // This is a no-op unless the host is ReportQueryActivity.
        val activity = activity as? ReportQueryActivity
        activity?.setDataShown(dataShown)
    }

    fun switchPatient(patientInfo: PatientInfo){
        //状态更改
        viewModelInstance.setPatientInfo(patientInfo, patientInfo.patientCode != viewModelInstance.patientInfo?.patientCode)
    }

    fun applySearch(range:String?,isLoad:Boolean){
        // Passes the new time range and the load flag to the view model, which decides whether to
        // reload.
        viewModelInstance.setSelectTime(range,isLoad)
    }

    fun applySelectType(code: String?,isLoad: Boolean){
        viewModelInstance.setSelectType(code,isLoad)
    }

    /**
     * The view model is bound before super.onViewCreated runs, so the layout's bindings have it
     * from the start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModelInstance)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        //标记已读
        selectedReport?.takeIf { data->
            data.read == 0
        }?.also {
            it.read = 1
            val position = viewModelInstance.adapter.getItemPosition(selectedReport)
            if(position>= 0){
                viewModelInstance.adapter.getViewByPosition(position, R.id.red_dot)?.visibility = View.INVISIBLE
            }
            selectedReport = null
        }

    }


    companion object{
        /**
         * Stores status under the "status" key. createViewModel hands these arguments to the view
         * model's initBundle.
         */
        fun newInstance(status:Int): ReportFragment {
            val args = Bundle()
            args.putInt("status",status)
            val fragment = ReportFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
