/*
 * Shows a paged list of refill appointments for one refill type, which arrives through the
 * fragment arguments and is stored on RefillApptFragmentViewModel. Pull-to-refresh calls
 * viewModel.refresh(true) and the adapter's load-more module calls viewModel.loadMore(). The
 * observer on viewModel.result then replaces or appends rows by data type and sets whether more
 * pages remain. Row callbacks open H5 pages or the MRN QR dialog, and the overview button routes
 * by viewModel.mrnState. A host passes in patient data through setPatientInfo and can clear the
 * list through reload.
 */
package com.dalriro.health.app.ui.prescription.refill.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.LoadResult
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.FragmentRefillAppointmentBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.ui.prescription.refill.adapter.RefillAppointmentAdapter
import com.dalriro.health.app.ui.prescription.refill.adapter.RefillApptCallback
import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptDataType
import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptResponseBean
import com.dalriro.health.app.ui.prescription.refill.bean.RefillType
import com.dalriro.health.app.ui.prescription.refill.viewmodel.RefillApptFragmentViewModel
import com.dalriro.health.app.utils.dp
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

/**
 * @description 处方再开处方预约列表页面
 */
class RefillApptListFragment : BaseDataBindingFragment<FragmentRefillAppointmentBinding>() {

  override fun getLayoutId(): Int {
    return R.layout.fragment_refill_appointment
  }

  private val viewModel: RefillApptFragmentViewModel by viewModels()

  companion object Factory {
    // The enum is stored by its name, and readRefillType turns it back with valueOf.
    fun create(refillType: RefillType): RefillApptListFragment {
      val fragment = RefillApptListFragment()
      fragment.arguments = Bundle().also {
        it.putString("refillType", refillType.name)
      }
      return fragment
    }
  }

  /**
   * Must run before apptAdapter is first used, because the lazy adapter reads viewModel.refillType
   * once when it is built. If arguments is null, the view model keeps its current type.
   */
  private fun readRefillType() {
    arguments?.apply {
      // A missing key falls back to InProgress. A stored string that is not a constant name makes
      // valueOf throw IllegalArgumentException.
      viewModel.refillType = RefillType.valueOf(getString("refillType", RefillType.InProgress.name))
    }
  }

  /**预约续方列表 */
  private val apptAdapter: RefillAppointmentAdapter by lazy {
    RefillAppointmentAdapter(viewModel.refillType, object : RefillApptCallback {
      override fun onToApptClick(model: RefillApptResponseBean) {
        // 跳转到H5的订单确认页面
        WebAppNavigator.startWebApp(
          webAppId = WebAppId.H5_APP_COMMON,
          path = "/refill-order/confirm",
          bundle = Bundle().apply {
            putString("showTitleBar", "NO")
            // The confirm page is keyed by episodeCode and stageId, while the detail page below
            // gets only orderCode.
            putString("episodeCode", model.episodeCode)
            putString("stageId", model.stageId)
          }
        )
      }

      override fun onShowDetailClick(model: RefillApptResponseBean) {
        // 查看预约详情 跳H5
        WebAppNavigator.startWebApp(
          webAppId = WebAppId.H5_APP_COMMON,
          path = "/refill-order/detail",
          bundle = Bundle().apply {
            putString("showTitleBar", "NO")
            putString("orderCode", model.orderCode)
          }
        )
      }

      // patientCode may be null here. The dialog swaps in an empty string only when it builds the
      // QR URL.
      override fun onShowMrnCodeClick(model: RefillApptResponseBean) {
        //弹窗
        RefillMRNDialogFragment.create(viewModel.patientInfo?.patientCode)
          .showCentered(childFragmentManager)
      }

    })
  }

  override fun initView(root: View) {
    // 加载参数
    readRefillType()

    binding.includeRefillOverview.setBtnClickListener {
      val applyStatus = viewModel.mrnState
      val mrn = viewModel.patientInfo?.patientCode ?: ""
      // An mrnState of 2 or 4 opens applyDetail, and any other value opens applyAuth. Both pass an
      // empty patientCode when no patient info is set.
      if (applyStatus == 2 || applyStatus == 4) {
        jumpFromFragment(this, "applyDetail", "patientCode" to mrn)
      } else {
        jumpFromFragment(this, "applyAuth", "patientCode" to mrn)
      }
    }

    initViews()
  }

  override fun createViewModel(): RefillApptFragmentViewModel {
    // Every emission ends the pull-to-refresh animation, whatever the state value is.
    viewModel.state.observe(this, Observer {
      binding.refreshLayout.finishRefresh()
    })

    viewModel.result.observe(this, Observer { dataList ->
      val pageResultBean = dataList.pageResult ?: return@Observer
      // Only COMPLETE and ERROR are acted on. Any other load result, or a missing pageResult,
      // leaves the list unchanged.
      if (pageResultBean.loadResult == LoadResult.COMPLETE) {
        when (dataList.dataType) {
          RefillApptDataType.Refresh -> {
            // Refresh replaces all rows. LoadMore appends and skips a null records list.
            apptAdapter.setList(pageResultBean.records)
          }

          RefillApptDataType.LoadMore -> {
            pageResultBean.records?.apply { apptAdapter.addData(this) }
          }
        }

        // 设置是否还有更多
        if (pageResultBean.pages > pageResultBean.current) {
          // Example: pages 3, current 1 means more pages exist, so loading stays on and this page
          // is marked done.
          apptAdapter.loadMoreModule.isEnableLoadMore = true
          apptAdapter.loadMoreModule.loadMoreComplete()
        } else {
          // With pages 1, load more is turned off. With pages 2 and current 2, only loadMoreEnd
          // runs and the module stays enabled.
          if (pageResultBean.pages == 1) {
            apptAdapter.loadMoreModule.isEnableLoadMore = false
          }
          apptAdapter.loadMoreModule.loadMoreEnd(false)
        }
      } else if (pageResultBean.loadResult == LoadResult.ERROR) {
        apptAdapter.loadMoreModule.loadMoreFail()
      }
    })

    return viewModel
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The view model is bound before super.onViewCreated, so the layout's binding expressions have
    // it before the base class does its work.
    binding.viewModel = viewModel
    super.onViewCreated(view, savedInstanceState)
  }

  override fun initData() {
  }

  private fun initViews() {
    binding.refreshLayout.apply {
      // Paging is left to the adapter's load-more module, so the refresh layout only handles
      // pull-to-refresh.
      setEnableLoadMore(false)
      setEnableRefresh(true)
      setOnRefreshListener {
        viewModel.refresh(true)
      }
    }
    // 分割线间距15dp
    binding.apptRecycler.apply {
      layoutManager = LinearLayoutManager(context)
      addItemDecoration(
        HorizontalDividerItemDecoration.Builder(context)
          .color(Color.TRANSPARENT)
          .size(15f.dp.toInt())
          .build()
      )

      // 绑定recyclerView
      apptAdapter.loadMoreModule.apply {
        isEnableLoadMore = true
        // false表示数据不满一页时不触发加载更多
        isEnableLoadMoreIfNotFullPage = false
        // With not-full-page loading off, this fires only once the list fills a page.
        setOnLoadMoreListener {
          viewModel.loadMore()
        }
      }
      adapter = apptAdapter
    }

  }

  fun setPatientInfo(patientInfo: PatientInfo) {
    viewModel.updatePatientInfo(patientInfo)
  }

  fun isRefreshing(): Boolean {
    // A state value of 1 counts as loading.
    return viewModel.state.value == 1
  }

  fun reload() {
    // The scroll happens only while loading. In every case the view model is reset and the rows
    // are cleared.
    if (viewModel.state.value == 1) {
      // 加载中时回到列表顶部
      binding.apptRecycler.scrollToPosition(0)
    }
    viewModel.reset()
    apptAdapter.setList(mutableListOf())
  }
}
