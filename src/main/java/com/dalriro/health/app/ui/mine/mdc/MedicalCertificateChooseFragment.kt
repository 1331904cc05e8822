/*
 * Shows a list of visits, each with a nested, collapsible list of medical certificate records, and
 * emails the records the user selects. initData reads a JSON "parameters" argument holding the
 * patient, page index, visit list and a preselected id. The nested adapters share the fragment's
 * view model, whose records list holds the current selection and enables the action text for 1 to
 * 10 picks. On btn_sure, selected records whose type is 2 need nothing more. If any other records
 * are selected, their PDF info is requested first, and the result observer fills each
 * reportUrlDomain before sendEmail opens EmailActivity.
 */
package com.dalriro.health.app.ui.mine.mdc

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.MedCertRecord
import com.dalriro.health.app.bean.mine.MedicalCertificateBean
import com.dalriro.health.app.databinding.FragmentMdcChooseMainLyBinding
import com.dalriro.health.app.databinding.ItemChooseEmailBinding
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.ui.email.EmailActivity
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.widget.animation.AnimationHelper
import com.dalriro.health.app.widget.dividerDecoration.DividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.header.CommonHeaderListener

class MedicalCertificateChooseFragment :
    BaseDataBindingFragment<FragmentMdcChooseMainLyBinding>(),
    View.OnClickListener {

    private val viewModel: MedicalCertificateChooseViewModel by viewModels()

    /**
     * Set in initData; convert reads it, so it must be assigned before any row binds.
     */
    private lateinit var selectedId: String

    private inner class Adapter :
        BaseDataBindAdapter<MedicalCertificateBean, ItemChooseEmailBinding>(
            R.layout.item_choose_email,
        ),
        LoadMoreModule {

        /**
         * Assigned in onAttachedToRecyclerView, which must run before convert uses it.
         */
        lateinit var decoration: HorizontalDividerItemDecoration

        // Expanded state per adapter position; positions without an entry count as expanded
        private val checkedStates: MutableMap<String, Boolean> = LinkedHashMap()

        /**
         * Because the key is the row position, the state stays with the index rather than the item
         * when the data is cleared and reloaded.
         */
        private fun isChecked(holder: BaseViewHolder): Boolean =
            checkedStates.getOrDefault(holder.bindingAdapterPosition.toString(), true)

        private fun setChecked(holder: BaseViewHolder, checked: Boolean) {
            checkedStates[holder.bindingAdapterPosition.toString()] = checked
        }

        override fun convert(holder: BaseDataBindingHolder<ItemChooseEmailBinding>, item: MedicalCertificateBean) {
            super.convert(holder, item)

            holder.dataBinding?.tvVisitInfo?.text = item.deptName

            // Built as the visit-time label, a full-width colon, the date as yyyy.MM.dd, a space,
            // then "start-end". This replaces the department name set just above.
            val visitTime = context.getString(R.string.i18n_visit_time) + "：" +
                DateUtils.formatDate(item.episodeDate?.toLong(), "yyyy.MM.dd") + " " +
                item.startTime + "-" + item.endTime
            holder.dataBinding?.tvVisitInfo?.text = visitTime

            holder.dataBinding?.rvRecords?.layoutManager = LinearLayoutManager(context)
            // A recycled holder keeps its old decoration, so removing it first stops the 15dp gap
            // from being added twice.
            holder.dataBinding?.rvRecords?.removeItemDecoration(decoration)
            holder.dataBinding?.rvRecords?.addItemDecoration(decoration)
            holder.dataBinding?.rvRecords?.let { rv ->
                val adapter = MedicalCertificateEmailAdapter(viewModel)
                item.medCertRecordVOS?.forEach {
                    it.deptName = item.deptName
                    // The check flag is written onto the record bean itself, so it survives
                    // rebinding. An empty selectedId preselects nothing.
                    if (it.medCertId.equals(selectedId) && selectedId.isNotEmpty()) {
                        it.isCheck = true
                    }
                }
                adapter.setList(item.medCertRecordVOS)
                // Runs on each selection change. For example, 10 selected records enable the
                // action text, while 0 or 11 disable it.
                adapter.selectionListener = {
                    val size = adapter.viewModel.records.size
                    binding.actionText.isEnabled = 1 <= size && 10 >= size
                }
                rv.adapter = adapter
            }

            // This local is captured by both click listeners and updated by each click, so later
            // taps toggle from the latest state.
            var checked = isChecked(holder)
            holder.dataBinding?.rvRecords?.visibility =
                if (checked && !item.medCertRecordVOS.isNullOrEmpty()) View.VISIBLE else View.GONE

            // 180 degrees marks an expanded row.
            holder.dataBinding?.ivArrow?.rotation = if (checked) 180f else 0f

            holder.dataBinding?.tvExpand?.setOnClickListener {
                setChecked(holder, !checked)
                checked = isChecked(holder)

                holder.dataBinding?.rvRecords?.visibility =
                    if (checked && !item.medCertRecordVOS.isNullOrEmpty()) View.VISIBLE else View.GONE

                // Animates from the old angle to the new one. Collapsing (checked now false) goes
                // from 180 to 0, and expanding goes from 0 to 180.
                AnimationHelper.getInstance().animateRotation(
                    holder.dataBinding?.ivArrow,
                    if (!checked) 180f else 0f,
                    if (!checked) 0f else 180f
                )
            }

            holder.dataBinding?.ivArrow?.setOnClickListener {
                setChecked(holder, !checked)
                checked = isChecked(holder)

                holder.dataBinding?.rvRecords?.visibility =
                    if (checked && !item.medCertRecordVOS.isNullOrEmpty()) View.VISIBLE else View.GONE

                AnimationHelper.getInstance().animateRotation(
                    holder.dataBinding?.ivArrow,
                    if (!checked) 180f else 0f,
                    if (!checked) 0f else 180f
                )
            }
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // Builds a transparent 15dp divider between nested records. It is rebuilt whenever the
            // adapter is attached.
            decoration = HorizontalDividerItemDecoration.Builder(context)
                .setSizeProvider(object : FlexibleDividerDecoration.DividerSizeProvider {
                    override fun getDividerSize(position: Int, parent: RecyclerView?): Int {
                        return DensityUtils.dp2px(15f).toInt()
                    }
                })
                .colorResId(android.R.color.transparent)
                .build()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mdc_choose_main_ly

    override fun createViewModel(): ViewModel? = viewModel

    /**
     * Builds one entry per selected record. caPdfId comes from episodeId, medCertType comes from
     * the deptName copied in convert, and any null becomes "".
     */
    private fun sendEmail() {
        val medCertInfoDTOList = viewModel.records.map {
            mutableMapOf(
                "caPdfId" to (it.episodeId ?: ""),
                "medCertType" to (it.deptName ?: ""),
                "reportUrlDomain" to (it.reportUrlDomain ?: "")
            )
        }
        val patientEmail = viewModel.getPatientInfo()?.mail ?: ""
        // Sends "1" when the app language is English and "3" otherwise.
        val language: String = if (LanguageUtils.isEn()) {
            "1"
        } else {
            "3"
        }
        // patientCode and patientName stay null if no patient info was parsed, while email falls
        // back to "".
        val parameter = mutableMapOf(
            "mailType" to "6",
            "patientCode" to viewModel.getPatientInfo()?.patientCode ,
            "patientName" to viewModel.getPatientInfo()?.patientName,
            "email" to patientEmail,
            "terminal" to "android",
            "language" to language,
            "medCertInfoDTOList" to medCertInfoDTOList
        )
        // The whole map is serialized to JSON and handed over as the "email_info" extra.
        val info = GsonUtils.toJson(parameter)
        val intent = Intent(context, EmailActivity::class.java)
        intent.putExtra("email_info", info)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun initData() {
        // Without a "parameters" argument, nothing is loaded.
        arguments?.getString("parameters")?.let { parameters ->
            val map = GsonUtils.fromJson<Map<String, String?>>(parameters)
            viewModel.setPatientInfo(GsonUtils.fromJson<PatientInfo>(
                map["key_patient"] ?: "",
                object : TypeToken<PatientInfo>() {}.type
            ))
            // A missing page index defaults to 1. A non-numeric value makes toInt throw.
            viewModel.setLoadState(map["key_page_index"]?.toInt() ?: 1)
            val list = GsonUtils.fromJson<List<MedicalCertificateBean>>(
                map["key_data"] ?: "",
                object : TypeToken<List<MedicalCertificateBean>>() {}.type
            )
            selectedId = map["key_selected_id"] ?: ""
            // The view model's beans are replaced, not merged.
            viewModel.beans.clear()
            viewModel.beans.addAll(list)
            (binding.list.adapter as? Adapter)?.setList(list)
        }
    }

    /**
     * Sets up the header, the list with its load-more and refresh settings, and the observers for
     * the PDF and paging results.
     */
    override fun initView(view: View?) {

        binding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBackClick() {
                requireActivity().onBackPressed()
            }
        })

        binding.list.layoutManager = LinearLayoutManager(binding.list.context)

        binding.list.addItemDecoration(
            DividerDecoration.Builder(binding.list.context)
                .setColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                .setSize(R.dimen.dp_15)
                .build()
        )

        val adapter = Adapter()

        adapter.loadMoreModule
        adapter.loadMoreModule.isEnableLoadMore = true
        // Load-more does not trigger while the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        binding.list.adapter = adapter

        binding.refreshLayout.setEnableRefresh(false)
        // A refresh reloads from the first page, and the paging observer then clears the list.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadMdcList(isFirst = true)
        }

        // For each selected record, it copies reportUrlDomain from the PDF entry whose mcId equals
        // the record's medCertId. Records with no match keep their current value, and then the
        // email is sent.
        observeAll(this, viewModel.getPdfResult()) { pdfList ->
            viewModel.records.forEach { item ->
                pdfList.forEach {
                    if(it.mcId == item.medCertId) {
                        item.reportUrlDomain = it.reportUrlDomain
                    }
                }
            }
            sendEmail()
        }

        // Page 1 scrolls to the top and replaces the rows, while later pages are appended. If
        // records is null, the list is left unchanged, but the refresh still finishes.
        observeAll(this, viewModel.getMdcListLiveData()) { bean: BasePagingBean<MedicalCertificateBean> ->
            binding.refreshLayout.finishRefresh()

            (binding.list.adapter as? Adapter)?.let { adapter: Adapter ->
                bean.records?.let { list ->
                    if (bean.current == 1) {
                        binding.list.scrollToPosition(0)
                        adapter.data.clear()
                    }
                    adapter.data.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Registers the fragment as the layout's click handler, which routes btn_sure to onClick.
        binding.setLn(this)
        binding.executePendingBindings()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> {
                val newList = mutableListOf<MedCertRecord>()
                var pdfCount:Int = 0
                // Records of type 2 are only counted, and every other record goes into newList for
                // the PDF request.
                viewModel.records.forEach { bean ->
                    if((bean.type != null) && (bean.type == 2)) {
                        pdfCount++
                    } else {
                        newList.add(bean)
                    }
                }
                // With no selected records, both counts are 0, so sendEmail runs with an empty
                // list.
                if(pdfCount == viewModel.records.size) {
                    sendEmail()
                } else {
                    viewModel.getMdcPdfFile(newList)
                }
            }
        }
    }
}
