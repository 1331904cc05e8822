/*
 * Shows a bottom-sheet list of family members (PatientInfo) for picking one, with an optional "all
 * family members" header row and an optional add-family footer button. Builder packs options into
 * the fragment arguments and sets the listener, activity and authCode fields directly.
 * onViewCreated reads those arguments, sorts the list so unselectable entries go last, and wires
 * the adapter, header, footer and item clicks. A click on a selectable row reports it through
 * SelectionListener. A click on a blocked row opens a confirm dialog whose OK button routes by
 * authorization status. loadPatients and refreshPatients refill the shared items list from the
 * network, refresh the header, and can show the sheet once data arrives.
 */
package com.dalriro.health.app.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.LayoutPickerBottomSheetBinding
import com.dalriro.health.app.databinding.LayoutPickerPatientFooterBinding
import com.dalriro.health.app.databinding.LayoutPickerPatientHeaderBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.ui.family.adapter.AddFamilyAdapter
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.utils.ShapeHelper
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment
import com.dalriro.health.app.widget.dialog.proxy.ProxyBottomSheetDialog
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList
import kotlin.jvm.JvmField

/**
 * 家人选择
 */
class PatientSelectDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Created in onViewCreated, so it is null before the view exists; every use outside
     * onViewCreated goes through a safe call.
     */
    private var adapter: BaseQuickAdapter<PatientInfo, BaseViewHolder>? = null
    /**
     * Set only by Builder.build and never stored in the arguments; receives row selections, the
     * header selection and onDismiss.
     */
    private var listener: SelectionListener? = null
    /**
     * Set only by Builder.build; showIfNotAdded uses its supportFragmentManager, and nothing is
     * shown when it is null.
     */
    private var activity: FragmentActivity? = null
    /**
     * Code of the selected patient. Null or empty means the "all family members" header counts as
     * selected (see updateAllPatientItem).
     */
    private var patientCode: String? = null
    /**
     * Inflated lazily by addHeaderView and reused by updateHeaderVisibility when the header is
     * added back.
     */
    private var headerBinding: LayoutPickerPatientHeaderBinding? = null
    private var footerBinding: LayoutPickerPatientFooterBinding? = null
    /**
     * All three bindings are cleared in onDestroyView.
     */
    private var viewBinding: LayoutPickerBottomSheetBinding? = null

    //数据
    private val items: MutableList<PatientInfo> by lazy {
        // The adapter is built on this same list, which is changed in place with clear/addAll
        // rather than reassigned; each change is followed by notifyDataSetChanged.
        ArrayList()
    }
    /**
     * Sent to getPatientList and passed to isDisable/isAuth. The value "APPT" switches both the
     * click handling and the status badge. onViewCreated overwrites it from the "authCode"
     * argument.
     */
    private var authCode: String = ""

    //提供所有患者item 默认展示
    private var headerShown = true

    //添加家人
    private var showFooter = true

    //是否支持搜索
    private var searchEnabled = true

    //是否自动关闭
    private val autoDismiss: Boolean by lazy {
        // Read on first use from the arguments and defaults to true when the key is absent;
        // requireArguments throws if the fragment has no arguments, and Builder.build always sets
        // them.
        requireArguments().getBoolean("autoDismiss", true)
    }

    /**
     * 所有患者背景
     */
    private val allSelectBorderDrawable: GradientDrawable by lazy {
        // Built once and shared for the header highlight, so every show of the header uses the
        // same drawable instance.
        val builder = ShapeHelper.create()
        builder.cornerRadius(DensityUtils.dp2px(4f))
        builder.stroke(DensityUtils.dp2px(1f).toInt(), R.color.colorPrimary)
        builder.build()
    }

    /**
     * Moves entries that isDisable reports as blocked behind selectable ones and returns 0
     * otherwise, so sortedWith (a stable sort) keeps the original order inside each group.
     * Example: [A blocked, B ok, C blocked, D ok] becomes [B, D, A, C]. It reads searchEnabled and
     * authCode when it runs, so both must be set before sorting.
     */
    private val comparator = Comparator<PatientInfo> { o1, o2 ->
        //不可选的放至列表最后
        val isO1Disable = o1.isDisable(searchEnabled, authCode)
        val isO2Disable = o2.isDisable(searchEnabled, authCode)
        if (isO1Disable && !isO2Disable) {
            1
        } else if (!isO1Disable && isO2Disable) {
            -1
        } else {
            0
        }
    }


    /**
     * For the header, onPatientSelected receives patient and index as null, isAuth true and
     * isAllPatient true. For a row it receives the item, its click position, isAuth(authCode) and
     * false.
     */
    interface SelectionListener {
        fun onPatientSelected(
            fragment: PatientSelectDialogFragment,
            patient: PatientInfo?,
            index: Int?,
            isAuth: Boolean,
            isAllPatient: Boolean
        )

        /**
         * Called from onDestroy, so it fires whenever the fragment is destroyed, not only when the
         * user closes the sheet.
         */
        fun onDismiss()
    }


    /**
     * The view is inflated through LayoutPickerBottomSheetBinding in onCreateView instead of from
     * this id.
     */
    override fun getLayoutId(): Int {
        return -1
    }

    /**
     * If the adapter is still null, the binding is inflated but never attached, so this must run
     * after the adapter exists.
     */
    private fun addHeaderView() {
        headerBinding = LayoutPickerPatientHeaderBinding.inflate(layoutInflater).apply {
            name.text = getString(R.string.i18n_all_family_members)
            allPatient.setOnClickListener {
                listener?.onPatientSelected(this@PatientSelectDialogFragment, null, null, true, true)
                // The listener runs before the dismiss, so it still receives a live fragment.
                if (autoDismiss) dismissAllowingStateLoss()
            }
        }
        adapter?.addHeaderView(headerBinding!!.root)
    }

    /**
     * 提示
     *
     * @param patient
     * @param map
     */
    private fun showConfirmDialog(patient: PatientInfo, map: Map<String, String>) {
        // Missing "title" or "msg" keys give null text. The per-status branch in the click handler
        // can pass an empty map, which gives a dialog with neither.
        val builder = ConfirmDialogFragment.Builder()
        builder.setTitle(map["title"])
        builder.setContent(map["msg"])
        builder.setOkButtonText(getString(R.string.i18n_confirm))
        // The OK button routes by auth status. For a merged patient, routeByAuthStatus returns at
        // once and the dialog only closes.
        builder.setOkClickListener {
            routeByAuthStatus(patient)
        }
        builder.setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
        val dialogFragment = builder.build()
        // Shown on the activity's fragment manager, so it sits beside this sheet rather than
        // inside it.
        dialogFragment.showCentered(requireActivity().supportFragmentManager)
    }

    //数据多于一条时显示"所有家人"头部，否则移除
    private fun updateHeaderVisibility() {
        // Exactly one entry (or none) removes the "all family members" header. Two or more show
        // it, unless showHeader is false.
        val shouldShow = items.size > 1 && arguments?.getBoolean("showHeader", true) != false
        // headerShown holds the last applied state, so repeated loads with the same outcome change
        // nothing. Example: the header is shown and a reload returns one patient, so shouldShow is
        // false and the header is removed.
        if (shouldShow == headerShown) {
            return
        }
        headerShown = shouldShow
        // An existing header binding is re-attached rather than inflated again; after adding, the
        // selection highlight is refreshed because patientCode may have changed meanwhile.
        if (shouldShow && adapter?.hasHeaderLayout() == false) {
            if (headerBinding != null) {
                headerBinding?.let { adapter?.addHeaderView(it.root) }
            } else {
                addHeaderView()
            }
            updateAllPatientItem()
            return
        }
        // headerShown was just set to shouldShow, so this removes the header only when it is
        // currently attached.
        if (!headerShown && adapter?.hasHeaderLayout() == true) {
            headerBinding?.let { adapter?.removeHeaderView(it.root) }
        }
    }


    /**
     * @description: 路由完成 授权，补充信息，完善
     */
    private fun routeByAuthStatus(patient: PatientInfo) {
        // Merged patients never navigate; the dialog has already told the user why.
        if (patient.isMerge()) {
            return
        }
        //补充信息
        if (patient.authRelation == 0) {
            // authRelation 0 means the relationship is incomplete, so the family detail route
            // opens with type 2 and auth status is not checked.
            RNAppNewModule.startActivityForRouter(
                context,
                "familyDetail",
                GsonUtils.instance.toJson(
                    mutableMapOf<String, String?>(
                        "patientCode" to patient.patientCode,
                        "isHiddenNavBar" to "1",
                        "type" to 2.toString()
                    )
                )
            )
            return
        }
        // A null status, 2, or any status not listed leads nowhere. Statuses 4, 5 and 1 always
        // open applyAuth; status 3 opens it only when isAuth(authCode) is false.
        val status = patient.authStatus
        if (status != null) {
            when (status) {
                4, 5, 1 -> {
                    //申请授权
                    RNAppNewModule.startActivityForRouter(
                        context,
                        "applyAuth",
                        GsonUtils.instance.toJson(
                            mutableMapOf<String, String?>(
                                "patientCode" to patient.patientCode,
                                "mobile" to patient.mobile,
                                "mail " to patient.mail,
                                "fullName" to patient.patientName,
                                "isHiddenNavBar" to "1"
                            )
                        )
                    )
                }
                3 -> {
                    if (!patient.isAuth(authCode)) {
                        //申请授权
                        RNAppNewModule.startActivityForRouter(
                            context,
                            "applyAuth",
                            GsonUtils.instance.toJson(
                                mutableMapOf<String, String?>(
                                    "patientCode" to patient.patientCode,
                                    "mobile" to patient.mobile,
                                    "mail " to patient.mail,
                                    "fullName" to patient.patientName,
                                    "isHiddenNavBar" to "1"
                                )
                            )
                        )
                    }
                }
            }

        }

    }


    /**
     * 数据
     *
     * @param block 回传callback
     * @return
     */
    fun loadPatients(block: (MutableList<PatientInfo>) -> Unit): Disposable {
        // Requests with the current authCode. checkResult runs on the response, PatientListMapper
        // turns null data into an empty list, and the subscription is disposed with this
        // fragment's lifecycle. The error consumer does nothing, so on failure items, the header
        // and block stay untouched.
        return HttpManager.getInstance().apiService.getPatientList(authCode)
            .compose(HttpManager.checkResult())
            .map(PatientListMapper)
            .compose(RxSchedulers.schedulersTransformer())
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe(
                {
                    // The order matters: items are replaced and sorted first, block sees the final
                    // list, the adapter redraws, and only then does the header follow the new
                    // size.
                    items.clear()
                    items.addAll(it?.sortedWith(comparator) ?: ArrayList())
                    // block gets the live items list itself, so changing it changes what the
                    // adapter shows.
                    block.invoke(items)
                    adapter?.notifyDataSetChanged()
                    updateHeaderVisibility()
                },
                {

                }
            )
    }


    /**
     * Does nothing while the header is hidden. Otherwise it draws the bordered background and
     * check mark when no patient code is selected, and clears both otherwise.
     */
    fun updateAllPatientItem() {
        if (headerShown) {
            headerBinding?.apply {
                if (patientCode.isNullOrEmpty()) {
                    allPatient.background = allSelectBorderDrawable
                    imgChecked.visibility = View.VISIBLE
                } else {
                    allPatient.background = null
                    imgChecked.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null list is ignored. Unlike loadPatients, this does not recheck the header. Before the
     * view exists, the items survive into onViewCreated only when the "array" argument is empty.
     */
    fun setPatients(list: List<PatientInfo>?) {
        if (list != null) {
            items.clear()
            val newList = list.sortedWith(comparator)
            items.addAll(newList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only affects later sorts and isDisable checks; onViewCreated overwrites it from the
     * "isSearch" argument.
     */
    fun setSearchEnabled(isSearch: Boolean) {
        searchEnabled = isSearch
    }


    fun selectPatient(patientCode: String?) {
        // The old index is looked up before patientCode changes, because afterwards the old
        // selection can no longer be found.
        val oldSelectIndex = items.indexOfFirst { patient -> patient.patientCode == this.patientCode }
        this.patientCode = patientCode
        // indexOfFirst returns -1 when there is no match and picks the first of any duplicate
        // codes.
        val newSelectIndex = items.indexOfFirst { patient ->
            patient.patientCode == patientCode
        }
        // Re-setting the same item makes the adapter rebind that row, so convert runs again
        // against the new patientCode. Example: old "A" at index 2 and new "B" at index 0 rebind
        // rows 0 and 2; a code found nowhere rebinds only the old row.
        if (newSelectIndex >= 0 && newSelectIndex < items.size) {
            adapter?.setData(newSelectIndex, items[newSelectIndex])
        }
        if (oldSelectIndex >= 0 && oldSelectIndex < items.size) {
            adapter?.setData(oldSelectIndex, items[oldSelectIndex])
        }
        // Keeps the header check mark in step; a null or empty code moves the highlight to the
        // header.
        updateAllPatientItem()
    }

    /**
     * Nullable options stay null unless set, and build writes only the non-null ones, so reads in
     * the fragment fall back to their own defaults.
     */
    class Builder(@JvmField var activity: FragmentActivity?) {
        private var array: List<PatientInfo>? = null
        private var title: String? = null
        private var authCode: String? = null
        private var patientCode: String? = null
        private var listener: SelectionListener? = null
        private var showHeader: Boolean? = null
        private var showFooter: Boolean? = null
        private var useQuickAdd: Boolean? = null
        private var autoDismiss: Boolean? = null
        /**
         * Unlike the other options this has a default and is always written to the arguments.
         */
        private var isSearch = true

        fun setArray(array: List<PatientInfo>): Builder {
            this.array = array
            return this
        }


        fun setAuthCode(authCode: String?): Builder {
            this.authCode = authCode
            return this
        }

        fun setSearch(search: Boolean): Builder {
            this.isSearch = search
            return this
        }

        fun setListener(listener: SelectionListener): Builder {
            this.listener = listener
            return this
        }

        fun setPatientCode(patientCode: String?): Builder {
            this.patientCode = patientCode
            return this
        }

        fun setShowFooter(showFooter: Boolean): Builder {
            this.showFooter = showFooter
            return this
        }

        fun setShowHeader(showHeader: Boolean): Builder {
            this.showHeader = showHeader
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        //构建
        fun build(): PatientSelectDialogFragment {
            val args = Bundle()
            // Copied into an ArrayList because putParcelableArrayList needs one; a null array
            // stores null, and onViewCreated then keeps the existing items.
            args.putParcelableArrayList("array", array?.let { ArrayList(it) })
            args.putString("title", title)
            args.putString("authCode", authCode)
            // Always put, even when null. onViewCreated's getString then returns its default, the
            // current field value, so a null here keeps any code set earlier through
            // selectPatient.
            args.putString("patientCode", patientCode)
            if (showHeader != null) {
                args.putBoolean("showHeader", showHeader!!)
            }
            if (showFooter != null) {
                args.putBoolean("showFooter", showFooter!!)
            }
            if (useQuickAdd != null) {
                args.putBoolean("useQuickAdd", useQuickAdd!!)
            }
            if (autoDismiss != null) {
                args.putBoolean("autoDismiss", autoDismiss!!)
            }

            args.putBoolean("isSearch", isSearch)
            val fragment = PatientSelectDialogFragment()
            fragment.arguments = args
            // The listener and activity go on fields, not into the Bundle, since they cannot be
            // stored there.
            fragment.listener = listener
            fragment.activity = activity
            // Also set on the field so loadPatients can use it before onViewCreated re-reads it
            // from the arguments.
            fragment.authCode = authCode ?: ""
            return fragment
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The proxy dialog is built with this fragment's theme only when a context is attached;
        // otherwise the base class's dialog is used.
        return if (context != null) {
            ProxyBottomSheetDialog(requireContext(), theme)
        } else super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        viewBinding = LayoutPickerBottomSheetBinding.inflate(inflater, container, false).apply {
            root.setBackgroundResource(R.drawable.radius_topleft_topright)
        }
        return viewBinding!!.root
    }

    override fun onDestroy() {
        // The listener is told before the base class tears down.
        listener?.onDismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is destroyed the bindings point at dead views, so they are dropped; the
        // header is inflated again on the next view creation.
        viewBinding = null
        headerBinding = null
        footerBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These arguments overwrite any values set through setters before the view existed.
        arguments?.run {
            showFooter = getBoolean("showFooter", true)
            searchEnabled = getBoolean("isSearch", true)
            val useQuick = getBoolean("useQuickAdd", false)
            // Bundle.getString with a default also returns the default when the stored value is
            // null, so a missing authCode becomes "".
            authCode = getString("authCode", "")
            patientCode = getString("patientCode", patientCode)
            // Uses the title argument when it is non-null, otherwise the default "choose family
            // member" string.
            viewBinding!!.mTvTitle.text =
                getString("title", requireActivity().getString(R.string.i18n_choose_family_member))
            // An absent or empty array leaves items as they are, for example a list given earlier
            // through setPatients.
            val families = getParcelableArrayList<PatientInfo>("array")
            if (!families.isNullOrEmpty()) {
                items.clear()
                // The sort runs after searchEnabled and authCode have been read above, because the
                // comparator depends on both.
                items.addAll(families.sortedWith(comparator))
            }

        }

        //是否显示提供所有guser
        // showHeader decides when it is given; otherwise more than one patient shows it.
        headerShown = arguments?.getBoolean("showHeader", items.size > 1) ?: (items.size > 1)

        // Binds one PatientInfo per row from the shared items list; the selection state comes from
        // patientCode at bind time.
        adapter = object : BaseQuickAdapter<PatientInfo, BaseViewHolder>(
            R.layout.layout_patient_picker_dialog_item, items
        ) {
            override fun convert(holder: BaseViewHolder, item: PatientInfo) {
                // Read at every bind, so a rebind after selectPatient picks up the new selection.
                val selectCode = patientCode
                // Null for statuses missing from colorMaps, including a null status; the badge
                // then keeps its layout colors.
                val colorMap = colorMaps[item.authStatus]

                /**
                 * 卡片背景
                 */
                val selectBorderDrawable: GradientDrawable by lazy {
                    // Built only when the row is the selected one, since lazy evaluation waits
                    // until the background is assigned.
                    val builder = ShapeHelper.create()
                    builder.cornerRadius(DensityUtils.dp2px(4f))
                    builder.stroke(DensityUtils.dp2px(1f).toInt(), R.color.colorPrimary)
                    builder.build()
                }
                /**
                 * 授权背景
                 */
                val statusBg: GradientDrawable by lazy {
                    // Built only when the status map has a text color (see the check before the
                    // badge background is set).
                    val builder = ShapeHelper.create()
                    builder.cornerRadius(DensityUtils.dp2px(2f))
                    builder.solidColor(colorMap?.get("backgroundColor") ?: "")
                    builder.stroke(
                        DensityUtils.dp2px(0.5f).toInt(),
                        colorMap?.get("borderColor") ?: ""
                    )
                    builder.build()
                }

                holder.setText(R.id.tv_name, item.fullName)
                    .setText(R.id.tv_ship, item.getAuthRelationName(context))
                    .setText(
                        R.id.tv_gender,
                        AddFamilyAdapter.getGenderTextRes(item.gender)
                    )
                // With "APPT" the status badge is always hidden.
                if (TextUtils.equals(authCode, "APPT")) {
                    holder.setGone(R.id.tv_authorization, true)
                } else {
                    // setGone hides the badge when the second argument is true. The badge shows
                    // only when authFilterFlag is true and authStatus is not 3. Example: flag true
                    // with status 4 shows it; a false or null flag hides it.
                    holder.setText(R.id.tv_authorization, item.getAuthStatusName())
                        .setGone(
                            R.id.tv_authorization,
                            if (item.authFilterFlag == true) item.authStatus == 3 else true
                        )
                }
                // Text color and background apply only when the map has a non-empty "color";
                // parseColor would throw on an empty string.
                if (!colorMap?.get("color").isNullOrEmpty()) {
                    holder.getView<TextView>(R.id.tv_authorization)
                        .setTextColor(Color.parseColor(colorMap?.get("color") ?: ""))
                    holder.getView<TextView>(R.id.tv_authorization).background = statusBg
                }
                holder.getView<ImageView>(R.id.iv_header)
                    .setImageResource(
                        AddFamilyAdapter.getBirthAvatarRes(
                            item.birthDate,
                            item.gender
                        )
                    )
                // The check mark and the border both key off the same comparison, so exactly the
                // matching rows show as selected.
                holder.setGone(R.id.imgChecked, item.patientCode != selectCode)
                holder.getView<ConstraintLayout>(R.id.content).background =
                    if (item.patientCode == selectCode) selectBorderDrawable else null
                val layoutParam =
                    holder.itemView.layoutParams as? RecyclerView.LayoutParams
                if (layoutParam != null) {
                    // Without a header, the first row gets a 16dp top margin. With the header
                    // shown, every row keeps margin 0 and the header provides the spacing.
                    layoutParam.topMargin =
                        if (!headerShown && holder.adapterPosition == 0) DensityUtils.dp2px(
                            16f
                        ).toInt() else 0
                    holder.itemView.layoutParams = layoutParam
                }
            }

        }

        // items[position] assumes position indexes the data list, without the header offset.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val model = items[position]
            AppLogger.logErrorTagged("patientClickTag", "itemModel:$model")
            // With "APPT", isDisable is not consulted. Only merged patients and incomplete
            // relationships are blocked; everything else is selected directly.
            if (TextUtils.equals(authCode, "APPT")) {
                if (model.isMerge()) {
                    val map = mutableMapOf<String, String>(
                        "msg" to getString(R.string.i18n_choose_family_member_tips_02),
                        "title" to getString(R.string.i18n_add_family_tips_13)
                    )
                    showConfirmDialog(model, map)
                } else if (model.authRelation == 0) {
                    val map = mutableMapOf<String, String>(
                        "msg" to getString(R.string.i18n_add_family_tips_08),
                        "title" to getString(R.string.i18n_complete_family_relationship)
                    )
                    showConfirmDialog(model, map)
                } else {
                    listener?.onPatientSelected(this, model, position, model.isAuth(authCode), false)
                    //自动关闭
                    if (autoDismiss) {
                        dismissAllowingStateLoss()
                    }
                }
            } else {
                //是否禁止 ，弹框对应
                if (model.isDisable(searchEnabled, authCode)) {
                    //展示提示弹框
                    val map: MutableMap<String, String> = if (model.isMerge()) {
                        mutableMapOf(
                            "msg" to getString(R.string.i18n_choose_family_member_tips_02),
                            "title" to getString(R.string.i18n_add_family_tips_13)
                        )
                    } else if (model.authRelation == 0) {
                        mutableMapOf(
                            "msg" to getString(R.string.i18n_add_family_tips_08),
                            "title" to getString(R.string.i18n_complete_family_relationship)
                        )
                    } else {
                        //按授权状态提示
                        when (model.authStatus) {
                            // Status 3: an authorized, non-merged patient gets an empty map (a
                            // blank dialog); an unauthorized one gets the authorization prompt.
                            3 -> {
                                if (model.isAuth(authCode)) {
                                    if (model.isMerge()) {
                                        mutableMapOf(
                                            "msg" to getString(R.string.i18n_choose_family_member_tips_02),
                                            "title" to getString(R.string.i18n_add_family_tips_13)
                                        )
                                    } else {
                                        LinkedHashMap()
                                    }
                                } else {
                                    mutableMapOf(
                                        "msg" to getString(R.string.i18n_add_family_tips_11),
                                        "title" to getString(R.string.i18n_add_family_tips_12)
                                    )
                                }
                            }
                            2 -> {
                                mutableMapOf(
                                    "msg" to getString(R.string.i18n_add_family_tips_09),
                                    "title" to getString(R.string.i18n_authorization_tips_04)
                                )
                            }
                            4 -> {
                                mutableMapOf(
                                    "msg" to getString(R.string.i18n_choose_family_member_tips_01),
                                    "title" to getString(R.string.i18n_add_family_tips_10)
                                )
                            }
                            5 -> {
                                mutableMapOf(
                                    "msg" to getString(R.string.i18n_choose_family_member_tips_01),
                                    "title" to getString(R.string.i18n_add_family_tips_16)
                                )
                            }
                            1 -> {
                                mutableMapOf(
                                    "msg" to getString(R.string.i18n_add_family_tips_11),
                                    "title" to getString(R.string.i18n_authorization_tips_03)
                                )
                            }
                            else -> {
                                // Any other status, including null, gives an empty map and so a
                                // dialog with no title or message.
                                LinkedHashMap()
                            }
                        }
                    }
                    // OK in this dialog runs routeByAuthStatus, which opens the matching fix-up
                    // screen.
                    showConfirmDialog(model, map)
                } else {
                    //正常选择
                    listener?.onPatientSelected(this, model, position, model.isAuth(authCode), false)
                    //自动关闭
                    if (autoDismiss) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

        // The header must be added after the adapter is created, because addHeaderView attaches to
        // it.
        if (headerShown) {
            addHeaderView()
            updateAllPatientItem()
        }
        // The footer button dismisses (if autoDismiss) before jumping to the family manager route
        // with type 2.
        if (showFooter) {
            footerBinding = LayoutPickerPatientFooterBinding.inflate(layoutInflater).apply {
                addPatient.text = getString(R.string.i18n_family_members)
                val builder = ShapeHelper.create()
                builder.solidColorRes(R.color.white)
                builder.cornerRadius(DensityUtils.dp2px(20f))
                builder.stroke(DensityUtils.dp2px(1f).toInt(), R.color.colorPrimary)
                val rippleDrawable = builder.buildRipple()
                addPatient.background = rippleDrawable
                addPatient.setOnClickListener {
                    if (autoDismiss) {
                        dismissAllowingStateLoss()
                    }
                    jumpFromFragment(
                        this@PatientSelectDialogFragment,
                        "familyManager",
                        "isHiddenNavBar" to "1",
                        "type" to 2.toString()
                    )
                }
            }
            adapter?.addFooterView(footerBinding!!.root)
        }

        // The adapter is attached last, once the header, footer and click handler are in place.
        viewBinding!!.run {
            this.recyclerView.layoutManager = LinearLayoutManager(context)
            this.recyclerView.itemAnimator = DefaultItemAnimator()
            this.recyclerView.adapter = adapter
            this.mClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    //未添加时显示
    fun showIfNotAdded() {
        // Guards against adding the fragment twice; showNow commits at once, so isAdded is true
        // right after. A null activity shows nothing.
        if (!isAdded) {
            activity?.supportFragmentManager?.let { showNow(it, TAG) }
        }
    }

    //刷新列表后显示
    fun refreshPatients() {
        // The sheet appears only after a successful load; on error block never runs and nothing is
        // shown.
        loadPatients {
            showIfNotAdded()
        }
    }

    companion object {
        /**
         * Used as the fragment tag in showIfNotAdded.
         */
        private val TAG = PatientSelectDialogFragment::class.java.simpleName

        //患者不同认证样式
        val colorMaps: Map<Int, Map<String, String>> by lazy {
            // Keyed by authStatus. Each entry gives the badge text color (parsed with
            // Color.parseColor) plus fill and border colors for ShapeHelper. Statuses missing from
            // the map get no styling.
            mutableMapOf(
                2 to mutableMapOf(
                    "color" to "#1890FF",
                    "backgroundColor" to "#E6F7FF",
                    "borderColor" to "#91D5FF"
                ),
                4 to mutableMapOf(
                    "color" to "#FA5151",
                    "backgroundColor" to "#FFF0F0",
                    "borderColor" to "#FF9E9E"
                ),
                5 to mutableMapOf(
                    "color" to "#FF931F",
                    "backgroundColor" to "#FFF3E6",
                    "borderColor" to "#FFCA91"
                ),
                1 to mutableMapOf(
                    "color" to "#595959",
                    "backgroundColor" to "#F5F5F5",
                    "borderColor" to "#D9D9D9"
                ),
                3 to mutableMapOf(
                    "color" to "#33CCC2",
                    "backgroundColor" to "#FFEBFFFE",
                    "borderColor" to "#FFB1F2E7"
                )
            )
        }
    }
}

/**
 * Turns a null data field into an empty list, so the subscriber in loadPatients always gets a
 * list.
 */
private object PatientListMapper : Function<BaseResponseBody<List<PatientInfo>>, List<PatientInfo>> {
    override fun apply(response: BaseResponseBody<List<PatientInfo>>): List<PatientInfo> {
        return response.data ?: ArrayList()
    }
}
