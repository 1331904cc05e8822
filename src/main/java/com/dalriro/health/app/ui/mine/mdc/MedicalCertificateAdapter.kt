/*
 * Binds each visit to a row that shows its department, its visit time, an apply or progress button
 * and a nested list of its certificate records. On each bind, the record statuses pick the button:
 * with no records, or with none APPLIED, it opens the H5 create page, and with an APPLIED record
 * it opens a progress dialog. Expand state lives in expandStates, keyed by a visit key stored as a
 * view tag, so it follows the data and not the recycled holder. Send-email clicks in the nested
 * list go to ChildClickListener, which filters all loaded visits down to issued certificates and
 * opens the choose route with them.
 */
package com.dalriro.health.app.ui.mine.mdc

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.MedCertRecord
import com.dalriro.health.app.bean.mine.MedicalCertificateBean
import com.dalriro.health.app.databinding.LayoutMedicalCertificateProcessViewBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.utils.formatDate
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.animation.AnimationHelper
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

/**
 * 在线申诊证明列表
 */
class MedicalCertificateAdapter(layoutResId: Int, val viewModel: MedicalCertificateViewModel) :
    BaseQuickAdapter<MedicalCertificateBean, BaseViewHolder>(layoutResId),
    LoadMoreModule {

    /**
     * Read on every bind, for the patientCode in the apply bundle and for each nested adapter, so
     * a new value only reaches rows bound after it is set; when null, the bundle carries a null
     * patientCode.
     */
    var patientInfo: PatientInfo? = null

    /**
     * 间隔
     */
    lateinit var decoration: HorizontalDividerItemDecoration

    /**
     * Must run before any convert, because convert uses the lateinit decoration and would throw if
     * it were uninitialized; RecyclerView attaches the adapter before it binds rows.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // One shared decoration instance is reused by every nested list, giving transparent 15dp
        // gaps through DividerSizeProvider.
        decoration = HorizontalDividerItemDecoration.Builder(context)
            .sizeProvider(DividerSizeProvider)
            .colorResId(android.R.color.transparent)
            .build()
        expandDefault()
    }

    //添加展开收起状态集合
    private val expandStates = mutableMapOf<String, Boolean>()

    //默认展开前2条就诊记录
    fun expandDefault() {
        // Rows read their state by visit key and default to expanded, so these entries change
        // nothing on their own.
        expandStates["0"] = true
        expandStates["1"] = true
    }

    //查询holder的展开收起状态
    private fun BaseViewHolder.isExpanded(): Boolean {
        //就诊记录默认展开
        return expandStates.getOrDefault(itemView.getTag(R.id.item_expand_layout).toString(), true)
    }

    //修改状态
    private fun BaseViewHolder.setExpanded(isExpanded: Boolean) {
        // Stored under the visit key set on the row at bind time, so it follows the item.
        expandStates[itemView.getTag(R.id.item_expand_layout).toString()] = isExpanded
    }

    /**
     * Holders are recycled, so every view property and listener is set again here on each call,
     * and none of them may be left to a previous item's values.
     */
    override fun convert(holder: BaseViewHolder, item: MedicalCertificateBean) {

        //是否过期 2：已过期
        val isExpired = item.type == 2

        //医院科室
        val deptName = holder.getView<TextView>(R.id.tv_dept_name)
        //开始时间
        val visitTime = holder.getView<TextView>(R.id.tv_apply_time)
        //展开和收起的按钮
        val switchBtn = holder.getView<ImageView>(R.id.iv_switch)

        deptName.text = item.deptName
        // Shows the visit date formatted as yyyy.MM.dd, followed by startTime-endTime as the raw
        // strings held by the item.
        visitTime.text =
            "${context.getString(R.string.i18n_visit_time)}：${
                item.episodeDate?.toLong().formatDate("yyyy.MM.dd")
            } ${item.startTime}-${item.endTime}"

        // Its look and click action are decided below by applyBtnStatus, which is never left at -1
        // once the when has run.
        val applyBtnView = holder.getView<TextView>(R.id.tv_handle_btn)


        //-1 暂无操作 1 申请证明 2 申请状态
        var applyBtnStatus = -1

        //已申请状态的记录，用来查看处理进度
        var medCertRecord: MedCertRecord? = null

        // Three outcomes: no records gives status 1 with the filled button; records where at least
        // one is APPLIED gives status 2 with the outlined button and the progress text; records
        // with none APPLIED gives status 1 with the outlined button and a different text.
        when {
            item.medCertRecordVOS.isNullOrEmpty() -> {
                //没有申请
                applyBtnStatus = 1
                applyBtnView.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_empty_family_btn)
                applyBtnView.setTextColor(ContextCompat.getColor(context, R.color.white))
                applyBtnView.text = context.getString(R.string.i18n_9VsABuQ1_1632300910692_info)
            }
            else -> {
                // Writes the visit's deptName into each record in place on every bind, so the
                // shared data is changed. If several records are APPLIED, the last one in list
                // order becomes medCertRecord.
                for (medCertRecordVO in item.medCertRecordVOS) {
                    //将就诊见的科室名称赋值
                    medCertRecordVO.deptName = item.deptName
                    if (MedCertApptStatusEnum.findByStatus(medCertRecordVO.medCertStatus?.toInt()) == MedCertApptStatusEnum.APPLIED) {
                        //申请完成
                        applyBtnStatus = 2
                        medCertRecord = medCertRecordVO
                    }
                }
                if (applyBtnStatus == 2) {
                    applyBtnView.background =
                        ContextCompat.getDrawable(context, R.drawable.medical_certificate_selector)
                    applyBtnView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    applyBtnView.text = context.getString(R.string.i18n_9zZ8hvAJ_1657615465175_info)
                } else {
                    applyBtnStatus = 1
                    applyBtnView.background =
                        ContextCompat.getDrawable(context, R.drawable.medical_certificate_selector)
                    applyBtnView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    applyBtnView.text =
                        context.getString(R.string.i18n_I5jguSG0_1630404432063_info)
                }
            }
        }

        // The lambda captures applyBtnStatus and medCertRecord from this bind; a later bind sets a
        // new listener, so a click never acts on stale row data.
        applyBtnView.setOnClickListener {
            if (applyBtnStatus == 1) {
                //跳转
                val params = Bundle().apply {
                    //开始申请证明
                    putString("episodeCode", item.episodeCode)
                    // Same formatting as the displayed visit time, so the web page receives the
                    // date exactly as the row shows it.
                    putString("episodeDate", item.episodeDate?.toLong().formatDate("yyyy.MM.dd"))
                    putString("deptName", item.deptName)
                    putString("deptCode", item.deptCode)
                    putString("patientCode", patientInfo?.patientCode)
                    putString("showTitleBar", "NO")
                }
                // Opens the common H5 app at the create route, with the visit and patient fields
                // as parameters.
                WebAppNavigator.startWebApp(
                    WebAppId.H5_APP_COMMON,
                    "/medicalCertificate/create-medical-certificate",
                    params
                )
            } else {
                // Only status 2 reaches here, and medCertRecord is always non-null in that case,
                // so the dialog shows for the APPLIED record found in the loop.
                medCertRecord?.let { showProcessDialog(it) }
            }

        }

        //过期就不显示了
        applyBtnView.visibility = if (isExpired) {
            // Only the button is hidden; the row can still expand, and the nested adapter is told
            // isExpired separately.
            View.GONE
        } else {
            View.VISIBLE
        }

        //以就诊记录作为展开收起状态的键
        holder.itemView.setTag(R.id.item_expand_layout, item.episodeCode ?: System.identityHashCode(item).toString())
        // Must run after the tag is set just above, or it would read the previous item's key from
        // the recycled view. Visits without an episodeCode are keyed by object identity, so their
        // state holds only while the same bean instance stays in the list; a freshly loaded list
        // starts them expanded again.
        var isExpanded = holder.isExpanded()

        //就诊记录
        val recyclerView = holder.getView<RecyclerView>(R.id.item_expand_layout)
        val medCertRecordVOS = item.medCertRecordVOS
        // A row with no records keeps the nested list hidden whatever its stored state.
        recyclerView.visibility =
            if (isExpanded && medCertRecordVOS != null && medCertRecordVOS.isNotEmpty()) View.VISIBLE else View.GONE

        //如果就诊记录是展开的箭头就向上，反之向下
        switchBtn.rotation = if (isExpanded) 180f else 0f

        //展开箭头按钮
        switchBtn.visibility = if (medCertRecordVOS != null && medCertRecordVOS.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        //监听
        deptName.setOnClickListener {
            // Toggles the stored state, then rereads it into the local isExpanded that both click
            // listeners share, so alternate taps on the name and the arrow stay in step. The arrow
            // animates from 0 to 180 when expanding and back when collapsing, matching the static
            // rotation set at bind.
            holder.setExpanded(!isExpanded)
            //更新状态
            isExpanded = holder.isExpanded()
            //切换就诊记录显示状态
            recyclerView.visibility =
                if (isExpanded && medCertRecordVOS != null && medCertRecordVOS.isNotEmpty()) View.VISIBLE else View.GONE
            AnimationHelper.instance.rotate(
                switchBtn,
                if (isExpanded) 0F else 180F,
                if (isExpanded) 180F else 0F
            )
        }
        //监听
        switchBtn.setOnClickListener {
            // Same toggle as the department-name click; the two blocks must be changed together or
            // the name and the arrow will disagree.
            holder.setExpanded(!isExpanded)
            //更新状态
            isExpanded = holder.isExpanded()
            //切换就诊记录显示状态
            recyclerView.visibility =
                if (isExpanded && medCertRecordVOS != null && medCertRecordVOS.isNotEmpty()) View.VISIBLE else View.GONE
            AnimationHelper.instance.rotate(
                switchBtn,
                if (isExpanded) 0F else 180F,
                if (isExpanded) 180F else 0F
            )
        }
        recyclerView.run {
            // A new LinearLayoutManager is created on each bind and replaces the one from the
            // holder's previous item.
            layoutManager = LinearLayoutManager(this@MedicalCertificateAdapter.context)
            //就诊记录间隔
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
        }
        // A new content adapter is built per bind with this row's records, the current
        // patientInfo, the department name and the expired flag, so nothing carries over from the
        // holder's previous item.
        val mdcAdapter = MedicalCertificateContentAdapter(viewModel, isExpired)
            .apply {
                setList(item.medCertRecordVOS)
                setPatientInfo(this@MedicalCertificateAdapter.patientInfo)
                //科室名字
                setKeyword(item.deptName)
            }
        // Only the send-email view is registered, so ChildClickListener sees no other child
        // clicks.
        mdcAdapter.addChildClickViewIds(R.id.tv_send_email)
        mdcAdapter.setOnItemChildClickListener(
            ChildClickListener(
                mdcAdapter,
                this
            )
        )
        recyclerView.adapter = mdcAdapter
    }

    /**
     * Returns the same 15dp gap, converted to pixels and truncated to Int, for every position.
     */
    private object DividerSizeProvider : FlexibleDividerDecoration.SizeProvider {
        override fun dividerSize(position: Int, parent: RecyclerView?) =
            DensityUtils.dpToPx(15F).toInt()
    }

    /**
     * 查看处理进度弹窗
     */
    private fun showProcessDialog(record: MedCertRecord) {
        // Inflated with a null parent and attachToRoot false, because the root is handed to the
        // dialog as its custom view.
        val binding =
            DataBindingUtil.inflate<LayoutMedicalCertificateProcessViewBinding>(
                LayoutInflater.from(context),
                R.layout.layout_medical_certificate_process_view, null as ViewGroup?, false
            )
        // The apply time is formatted down to seconds, unlike the date-only visit time on the row.
        binding?.tvApplyTime?.text = "${context.getString(R.string.i18n_apply_time)}：${
            record.applyTime?.toLong().formatDate(
                "yyyy.MM.dd HH:mm:ss"
            )
        }"
        // A single OK button that dismisses on click; the dialog can also be cancelled, and it is
        // shown centered in the activity.
        ConfirmDialogFragment.Builder()
            .setOkButtonText(context.getString(R.string.i18n_JKuwaLHX_1630404432064_info))
            .setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
            .setTitle(context.getString(R.string.i18n_49I3Vlf0_1657700272469_info))
            .setCustomView(binding.root)
            .setCancelable(true)
            .setDismissOnButtonClick(true)
            .build()
            .showInActivity(Gravity.CENTER)

    }

    /**
     * Holds both adapters because the click position indexes the nested content adapter, while the
     * payload is built from every visit the parent adapter has loaded.
     */
    private class ChildClickListener(
        private val contentAdapter: MedicalCertificateContentAdapter,
        private val parentAdapter: MedicalCertificateAdapter
    ) :
        OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            when (view.id) {
                R.id.tv_send_email -> {
                    // The position belongs to the content adapter's list, not to the parent's
                    // visits.
                    val medCertId = contentAdapter.data[position].medCertId
                    // A null or blank id shows a toast and nothing is opened.
                    if(medCertId.isNullOrBlank()){
                        ToastUtils.showToast(parentAdapter.context,parentAdapter.context.getString(R.string.i18n_9le6lLxl_1658717700681_info))
                    }else{
                        // Keeps only the visits that have at least one CERTIFICATE_ISSUED record
                        // with a non-blank medCertId, and each kept visit carries only those
                        // records. For example, a visit with an issued record with id "x", an
                        // APPLIED record and an issued record with a blank id yields a copy
                        // holding just the first; a visit with only APPLIED records is left out.
                        val deduplicationData =  mutableListOf<MedicalCertificateBean>()
                        parentAdapter.data.forEach {MedicalCertificateBean ->
                            if(!MedicalCertificateBean.medCertRecordVOS.isNullOrEmpty()){
                                val remitList = mutableListOf<MedCertRecord>()
                                MedicalCertificateBean.medCertRecordVOS.forEach{
                                    when(MedCertApptStatusEnum.findByStatus(it.medCertStatus?.toInt())){
                                        MedCertApptStatusEnum.CERTIFICATE_ISSUED -> {
                                            // A null id makes the safe call return null, so let is
                                            // skipped; a blank id gives false. Either way the
                                            // record is dropped.
                                            it.medCertId?.isNotBlank()?.let { isNotBlank ->
                                                if(isNotBlank){
                                                    remitList.add(it)
                                                }
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                                if(remitList.isNotEmpty()){
                                    // The copy starts with a new empty list and the filtered
                                    // records are added to it, so the beans in parentAdapter.data
                                    // keep their full record lists.
                                    deduplicationData.add(
                                        MedicalCertificateBean.copy(
                                            apptCode = MedicalCertificateBean.apptCode,
                                            deptCode = MedicalCertificateBean.deptCode,
                                            deptName = MedicalCertificateBean.deptName,
                                            endTime = MedicalCertificateBean.endTime,
                                            visitDate = MedicalCertificateBean.visitDate,
                                            startTime = MedicalCertificateBean.startTime,
                                            episodeCode = MedicalCertificateBean.episodeCode,
                                            episodeDate = MedicalCertificateBean.episodeDate,
                                            patientCode = MedicalCertificateBean.patientCode,
                                            patientFullName = MedicalCertificateBean.patientFullName,
                                            siteCode = MedicalCertificateBean.siteCode,
                                            medCertRecordVOS = mutableListOf()
                                        ).apply {
                                            (medCertRecordVOS as? MutableList<MedCertRecord>)?.addAll(remitList)
                                        }
                                    )
                                }
                            }
                        }

                        // All values travel as strings: the filtered visits and the patient as
                        // JSON, the tapped certificate id, and the view model's load state turned
                        // into text under key_page_index.
                        val params = arrayOf(
                            "key_data" to GsonUtils.gson.toJson(deduplicationData).orEmpty(),
                            "key_selected_id" to contentAdapter.data[position].medCertId,
                            "key_patient" to GsonUtils.toJson(contentAdapter.viewModel.getPatientInfo()),
                            "key_page_index" to ("${contentAdapter.viewModel.getLoadState()}")
                        )
                        // Opens the medicalCertificateChoose route with the pairs spread as
                        // varargs.
                        parentAdapter.context.jumpToRouterWithParams(
                            "medicalCertificateChoose",
                            *params
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
