/*
 * Shows a patient's VIP cards and, when that patient has none, a second list of other offers. A
 * patient selector at the top drives VipBusinessViewModel: picking a patient fetches their cards
 * into vipList. An empty result or an empty selector hides vipList and loads the second list into
 * moreVipList. initData preselects a patient from the hosting activity's "parameters" JSON extra,
 * initView wires adapters, listeners and observers, and onStart refreshes the selector each time
 * the fragment starts. Tapping a card opens a web page chosen by its type.
 */
package com.dalriro.health.app.ui.mine.vip

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.bean.mine.VipCardType
import com.dalriro.health.app.bean.mine.VipInfoBean
import com.dalriro.health.app.databinding.FragmentMainVipLyBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.header.CommonHeaderListener

class VipFragment : BaseDataBindingFragment<FragmentMainVipLyBinding>() {

    /**
     * cardTypes exposes the same list that openCardPage uses to decide which cards open the detail
     * page.
     */
    companion object {
        private val validCardTypes = VipCardType.validCardTypes
        val cardTypes: List<String>
            get() = validCardTypes
    }

    private val viewModel by viewModels<VipBusinessViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_vip_ly
    }

    override fun initData() {
        // The same "vipCardPage" tag is given to the patient selector and passed as fromPage to
        // family management.
        viewModel.setFromPage("vipCardPage")
        val parametersJson = activity?.intent?.getStringExtra("parameters")
        // Any exception while parsing the extra skips preselection. A map without patientCode
        // still reaches setMrn, with null. A value such as " A12 " is trimmed to "A12".
        runCatching {
            val parameters = GsonUtils.fromJson<Map<String, Any>>(
                parametersJson,
                object : TypeToken<Map<String, Any>>() {}.type
            )
            parameters["patientCode"]?.toString()?.trim()
        }.onSuccess { patientCode ->
            binding.patientRecycler.setMrn(patientCode)
        }
    }

    override fun initView(view: View?) {
        binding.patientRecycler.initPageDef("vipCardPage")
        // This auth code is read back in onPatientClick to decide whether the clicked member is
        // authorised.
        binding.patientRecycler.setAuthCode("BILL")
        binding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBackClick() {
                requireActivity().finish()
            }
        })
        // A card tap is routed to openCardPage, which picks the destination from the card's type
        // and validity.
        binding.vipList.adapter = VipAdapter { openCardPage(it) }
        binding.moreVipList.adapter = VipMoreAdapter()
        // One decoration instance serves both lists: 12dp side margins and a transparent 20dp gap
        // between rows.
        val dividerItemDecoration = HorizontalDividerItemDecoration.Builder(context).apply {
            margin(resources.getDimensionPixelSize(R.dimen.dp_12), resources.getDimensionPixelSize(R.dimen.dp_12))
            color(ContextCompat.getColor(requireContext(), R.color.transparent))
            size(resources.getDimensionPixelSize(R.dimen.dp_20))
        }.build()
        binding.vipList.addItemDecoration(dividerItemDecoration)
        binding.moreVipList.addItemDecoration(dividerItemDecoration)
        binding.moreVipList.layoutManager = LinearLayoutManager(context)
        binding.vipList.layoutManager = LinearLayoutManager(context)
        binding.patientRecycler.listener = object : PatientSelectListener {
            override fun onPatientClick(
                model: PatientInfo,
                pos: Int
            ) {
                // Kept for openCardPage, which passes its code as mrnNo, and for the empty view's
                // apply button.
                viewModel.patientInfo = model
                // Reset paging and clear loading and error state, and take the member's authorisation
                // for the page's auth code, before requesting the new patient's cards, so the
                // previous patient's list does not linger.
                viewModel.postState(isLoading = false, auth = model.isAuth(binding.patientRecycler.authCode.orEmpty()), empty = false)
                viewModel.setLoadState(1)
                viewModel.fetchVipList(true, model.patientCode)
            }

            override fun onCheckedChanged(checked: Boolean) {}

            fun onFindMoreChanged(findMore: Boolean) {
                if (!findMore) {
                    binding.scrollView.scrollTo(0, 0)
                }
            }

            // When the selector reports no selectable patient, vipList is hidden and the second
            // list is loaded instead.
            override fun onSelectionModeChanged(isEmpty: Boolean) {
                viewModel.postState(false, !isEmpty)
                if (isEmpty) {
                    refreshContent()
                }
            }
        }
        // A null or empty card list falls back to the second list. Otherwise the adapter's
        // contents are replaced wholesale.
        observeAll(viewModel.vipResult) {
            if (it == null || it.isEmpty()) {
                refreshContent()
            } else {
                (binding.vipList.adapter as VipAdapter).data.clear()
                (binding.vipList.adapter as VipAdapter).data.addAll(it)
                (binding.vipList.adapter as VipAdapter).notifyDataSetChanged()
            }
        }
        observeAll(viewModel.moreVipLiveData) {
            // The second list is only filled while the empty state is true or unset. A value of
            // false drops the update.
            if (viewModel.getEmptyData().value == false) {
                return@observeAll
            }
            // Only a SUCCESS result with non-null data replaces the rows. Loading or failed
            // results leave the current rows in place.
            if (it != null && it.status == Status.SUCCESS) {
                (binding.moreVipList.adapter as VipMoreAdapter).apply {
                    it.data?.let {
                        data.clear()
                        data.addAll(it)
                        notifyDataSetChanged()
                    }
                }
            }
        }
        binding.emptyView.setBtnClickListener {
            // Status 2 means the selected patient lacks the authorisation, so the button applies
            // for that patient; any other status sends the user to family management to add one.
            if (binding.emptyView.uiStatus != 2) {
                jumpFromFragment(
                    "familyManager",
                    "fromPage" to "vipCardPage",
                    "type" to 2.toString()
                )
            } else {
                // With no patient selected yet, the button does nothing in this branch.
                viewModel.patientInfo?.apply {
                    viewModel.applyForPatient(this.patientCode)
                }
            }
        }
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    /**
     * An "ONLVIP-01" card with valid == 1 opens the equity service page of the common H5 app for
     * the selected patient. Any other card whose type is in validCardTypes opens the card-detail
     * URL with the card's fields, including an "ONLVIP-01" card whose valid is not 1 if that type
     * is listed. Cards of other types do nothing.
     */
    private fun openCardPage(card: VipInfoBean) {
        if (card.cardType == "ONLVIP-01" && card.valid == 1) {
            val bundle = Bundle()
            bundle.putString("st", "NO")
            val patientInfo = viewModel.patientInfo
            bundle.putString("mrnNo", patientInfo?.patientCode)
            WebAppNavigator.startWebApp(
                WebAppId.H5_APP_COMMON,
                "/equity/service",
                bundle
            )
        } else if (
            validCardTypes.contains(card.cardType)
        ) {
            val bundle = Bundle()
            bundle.putString("activeTime", card.activeTime)
            bundle.putString("cardName", card.cardName)
            bundle.putString("cardType", card.cardType)
            bundle.putString("expireTime", card.expireTime)
            bundle.putString("fullName", card.fullName)
            WebAppNavigator.openUrl(
                EnvConfig.getInstance().web.webAppHost + "/h5-app/vip-active/card-detail",
                bundle
            )
        }
    }

    /**
     * Shared by the empty-result and empty-selection paths. It hides the patient's own list and
     * requests the second list.
     */
    private fun refreshContent() {
        binding.vipList.visibility = View.GONE
        viewModel.loadMoreVips(requireContext())
    }

    /**
     * Runs on every start, so returning from family management or an apply flow picks up changed
     * patients.
     */
    override fun onStart() {
        super.onStart()
        binding.patientRecycler.updatePatient()
    }
}
