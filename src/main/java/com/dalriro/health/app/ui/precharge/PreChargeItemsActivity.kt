package com.dalriro.health.app.ui.precharge

import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.PreChargeBean
import com.dalriro.health.app.bean.mine.PreChargeHeaderBean
import com.dalriro.health.app.databinding.ActivityPreChargeLayoutBinding
import com.dalriro.health.app.ext.bindEmptyView
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.widget.dividerDecoration.DividerDecoration
import com.dalriro.health.app.widget.header.CommonHeaderListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import org.json.JSONException
import org.json.JSONObject

class PreChargeItemsActivity : BaseActivity() {
    private val viewModel by viewModels<PreChargeViewModel>()

    private lateinit var binding: ActivityPreChargeLayoutBinding

    /**
     * 从 intent 的 parameters 中读取 patientCode 并设置到就诊人列表
     */
    private fun applyIntentPatientCode() {
        val parameterStr = intent.getStringExtra("parameters")
        if (!parameterStr.isNullOrEmpty()) {
            try {
                val patientCode = JSONObject(parameterStr).optString("patientCode")
                if (!patientCode.isNullOrEmpty()) {
                    binding.patientRecycler.setMrn(patientCode)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.executePendingBindings()
        binding.patientRecycler.initPageDef("preChargeList")
        binding.patientRecycler.setAuthCode("BILL")
        binding.recyclerView.addItemDecoration(
            DividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.transparent))
                .setSize(R.dimen.dp_15)
                .build()
        )
        binding.recyclerView.adapter = PreChargeAdapter().apply {
            // 关闭加载更多
            loadMoreModule.isEnableLoadMore = false
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            setOnItemClickListener { _, _, position ->
                if (getItemViewType(position) != 1) {
                    (data[position] as PreChargeBean).redDotFlag = false
                    notifyItemChanged(position)
                    viewModel.openPreBillDetail(data[position] as PreChargeBean)
                }
            }
        }
        binding.recyclerView.bindEmptyView(binding.loadingView)
        binding.swiper.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadPreChargeList(viewModel.queryNo, 1)
            }
        })
        updateState(
            targetLoadMoreEnabled = true, isRefresh = true
        )
        bindListeners()
    }

    fun bindListeners() {
        binding.patientRecycler.setListener(object : PatientSelectListener {
            override fun onSelectionModeChanged(isSelectionMode: Boolean) {
                viewModel.updateState(loading = false, hasFamily = !isSelectionMode)
                updateState(
                    targetLoadMoreEnabled = false,
                    targetRefreshEnabled = !isSelectionMode
                )
            }

            override fun onPatientClick(patientInfo: PatientInfo, selectionPosition: Int) {
                viewModel.selectDefaultTab()
                viewModel.patientInfo = patientInfo
                (binding.recyclerView.adapter as PreChargeAdapter).setPatientInfo(patientInfo)
                viewModel.loadPreChargeList(patientInfo.patientCode, 2)
            }

            override fun onCheckedChanged(samePatient: Boolean) {}
        })
        binding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }
        })
        binding.emptyView.setBtnClickListener {
            jumpToRouterWithParams(
                this, "familyManager", "fromPage" to "medicalCertificate",
                "isHiddenNavLine" to "1", "type" to 2.toString()
            )
        }
        binding.secondEmptyView.setBtnClickListener {
            // 为当前选中的就诊人申请
            viewModel.patientInfo?.let {
                viewModel.applyForPatient(it.patientCode)
            }
        }
    }

    /**
     * The list's pull-down and load-more switches; a refresh that ends (isRefresh) closes the
     * pull-down header.
     */
    private fun updateState(
        targetLoadMoreEnabled: Boolean,
        targetRefreshEnabled: Boolean? = null,
        isRefresh: Boolean = false
    ) {
        binding.swiper.setEnableLoadMore(targetLoadMoreEnabled)
        targetRefreshEnabled?.let { binding.swiper.setEnableRefresh(it) }
        if (isRefresh) binding.swiper.finishRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        System.currentTimeMillis()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pre_charge_layout)
        initView()
        applyIntentPatientCode()
    }

    override fun onStart() {
        super.onStart()
        binding.patientRecycler.updatePatient()
    }

    override fun getMainViewModel(): ViewModel? {
        viewModel.preChargeList.observe(this, Observer {
            binding.swiper.finishRefresh()
            val adapter = binding.recyclerView.adapter as? PreChargeAdapter
            if (adapter != null) {
                if (!it.isNullOrEmpty()) {
                    val list = mutableListOf<MultiItemEntity>()
                    for (preChargeBean in it) { // 是否有未读信息，显示到头部
                        if (preChargeBean.redDotFlag == true) {
                            list.add(PreChargeHeaderBean(true, 1))
                            break
                        }
                    }
                    list.addAll(it)
                    adapter.setList(list)
                } else {
                    adapter.setList(null)
                    updateState(
                        targetLoadMoreEnabled = false, isRefresh = true
                    )
                }
            }
        })
        return viewModel
    }
}
