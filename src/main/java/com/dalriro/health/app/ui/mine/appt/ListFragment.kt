/*
 * Shows a paged list of appointments for one patient and list type, and opens detail, payment or
 * declaration screens from its rows. newInstance stores the type and patient code as arguments,
 * and initViews reads them back, builds the adapter with its click handlers and attaches it to the
 * RecyclerView. initData asks pagingViewModel to refresh, and the view model calls back into
 * loadPage for each page. The observers set up in getViewModels turn the view model's LiveData
 * into list contents, empty, error or loading views and load-more footer state. The adapter and
 * binding are lateinit, so the public update methods need initViews and onCreateView to have run
 * first.
 */
package com.dalriro.health.app.ui.mine.appt

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.dalriro.health.app.BaseCoroutinesFragment
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.bean.ApptListBean
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.databinding.DialogProgressBinding
import com.dalriro.health.app.databinding.LayoutApptListBinding
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.WebViewActivity
import com.dalriro.health.app.ui.nucleic.NucleicReservationDetailViewModel
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.TagLayoutHelper
import com.dalriro.health.app.viewmodel.PagingViewModel
import com.dalriro.health.app.widget.EmptyAndErrorView
import com.dalriro.health.app.widget.YhFlowLayout
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import io.reactivex.rxjava3.core.Observable

/**
 * des 预约列表
 *
 */

const val ARG_TYPE = "type"
/**
 * Bundle keys written by newInstance and read back in initViews.
 */
const val ARG_PATIENT_CODE = "patientCode"

class ListFragment : BaseCoroutinesFragment() {
    /**
     * Read in initViews from the arguments. It stays null when there are no arguments, and it is
     * passed to getApptPage as it is.
     */
    private var type: Int? = null

    /**
     * Replaced by updatePatientCode. When it is null, loadPage sends an empty string.
     */
    private var patientCode: String? = null

    private lateinit var binding: LayoutApptListBinding

    /**
     * Built in initViews over `items`. The item and child click handlers index `items` by adapter
     * position.
     */
    private lateinit var adapter: BaseQuickAdapter<ApptListBean, BaseViewHolder>

    /**
     * Taken from the adapter after it is built, and driven by the pagingViewModel observers.
     */
    private lateinit var loadMoreModule: BaseLoadMoreModule

    private val items: ArrayList<ApptListBean> by lazy { ArrayList() }

    /**
     * Scoped to this fragment. It supplies page and size to loadPage and publishes refresh and
     * load-more results.
     */
    private val pagingViewModel: PagingViewModel<ApptListBean> by viewModels()

    /**
     * In the shown code, this is used only in the list returned by getViewModels.
     */
    private val nucleicViewModel: NucleicReservationDetailViewModel by viewModels()

    /**
     * Clears the current rows before refreshing, so the previous patient's appointments are not
     * shown while the first page for the new code loads.
     */
    fun updatePatientCode(code: String?) {
        patientCode = code
        adapter.setList(arrayListOf())
        initData()
    }

    fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * 更新预约状态
     */
    fun updateApptStatus(infoBean: ApptInfoBean) {
        // Only the first row whose apptCode matches is updated, and nothing happens when none
        // matches. The two status fields are copied into the existing bean. setData at the same
        // index makes convert run again for that row, which recolours the status text and
        // re-evaluates the declaration button.
        val bean = adapter.data.firstOrNull { it.apptCode == infoBean.apptCode }
        if (null != bean) {
            bean.subscribeStatus = infoBean.subscribeStatus
            bean.subscribeStatusName = infoBean.subscribeStatusName
            val index = adapter.data.indexOf(bean)
            adapter.setData(index, bean)
        }
    }

    /**
     * Returns no single default; the view models are supplied through getViewModels instead.
     */
    override fun getDefaultViewModel(): ViewModel? = null

    override fun initData() {
        // Starts loading from the first page. The lambda lets the view model choose page and size,
        // while this fragment supplies the request.
        pagingViewModel.refresh { page, size -> loadPage(page, size) }
    }

    /**
     * Builds one page request from the current patientCode and type, then runs it through
     * RetrofitHelper.processResult before handing the Observable to pagingViewModel.
     */
    private fun loadPage(
        page: Int,
        size: Int
    ): Observable<BaseResponseBody<BasePagingBean<ApptListBean>>> {
        return RetrofitHelper.getInstance().apiService.getApptPage(
            patientCode ?: "",
            type,
            page,
            size
        )
            .compose(RetrofitHelper.processResult())
    }

    override fun getLayoutId(): Int = R.layout.layout_appt_list

    override fun initViews(view: View?) {
        // Both values come from the Bundle filled by newInstance.
        type = arguments?.getInt(ARG_TYPE)
        patientCode = arguments?.getString(ARG_PATIENT_CODE)
        // Implementing LoadMoreModule is what gives this adapter the loadMoreModule used below.
        adapter = object :
            BaseQuickAdapter<ApptListBean, BaseViewHolder>(
                R.layout.layout_appt_list_item,
                items
            ), LoadMoreModule {
            // Binds one appointment row. Rows are recycled, so every visibility and margin is set
            // on both branches.
            override fun convert(holder: BaseViewHolder, item: ApptListBean) {
                val avatar = holder.getView<AppCompatImageView>(R.id.avatar)
                // A fixed default image is used when doctorImageUrl is null. Both images are
                // circle-cropped.
                Glide.with(requireContext()).load(
                    item.doctorImageUrl ?: "https://cms-assets.example/prod/default_doctor.png"
                ).apply(RequestOptions.bitmapTransform(CircleCrop())).into(avatar)
                val national = holder.getView<AppCompatImageView>(R.id.national)
                Glide.with(requireContext()).load(
                    item.nationality
                ).apply(RequestOptions.bitmapTransform(CircleCrop())).into(national)
                // Text is set even on views that setGone then hides when their value is null or
                // empty.
                holder
                    .setText(R.id.time, item.subscribeTime)
                    .setText(R.id.status, item.subscribeStatusName)
                    .setText(R.id.doctor_name, item.doctorName)
                    .setText(R.id.doctor_tag, item.title)
                    .setText(R.id.hospital, item.clinicName)
                    .setText(R.id.patient_name, item.patientName)
                    .setGone(R.id.doctor_name, item.doctorName.isNullOrEmpty())
                    .setGone(R.id.doctor_tag, item.title.isNullOrEmpty())
                    .setGone(R.id.department, item.departmentName.isNullOrEmpty())
                    .setGone(R.id.hospital, item.clinicName.isNullOrEmpty())
                    .setGone(R.id.patient_name, item.patientName.isNullOrEmpty())
                    .setTextColor(
                        R.id.status, when (item.subscribeStatus) {
                            // Picks the status text colour from subscribeStatus. Codes 1, 2, 3 and
                            // 99 use colorPrimary, -1 and 4 use "#595959", and any other code
                            // falls to "#1890FF". For example, status 4 renders in "#595959".
                            1, 3, 2, 99 -> ContextCompat.getColor(
                                context!!,
                                R.color.colorPrimary
                            )
                            -1, 4 -> Color.parseColor("#595959")
                            else -> Color.parseColor("#1890FF")
                        }
                    )
                (holder.getView<YhFlowLayout>(R.id.department)).let {
                    // Department tags come from a comma-separated string: "A,B" becomes the two
                    // tags "A" and "B", with 4dp spacing. Visibility is set on both branches so a
                    // recycled row does not keep old tags visible.
                    it.setOneLine(true)
                    if (item.departmentName.isNullOrEmpty()) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE

                        it.setSpace(DensityUtils.dp2px(4f).toInt(), DensityUtils.dp2px(4f).toInt())
                        TagLayoutHelper.addTags(requireContext(), it, item.departmentName!!.split(","))
                    }
                }

                // This changes the pay button's existing layout params in place, so the margin set
                // below takes effect on the next layout pass.
                val payParams: ConstraintLayout.LayoutParams =
                    holder.getView<TextView>(R.id.tv_pay).layoutParams as ConstraintLayout.LayoutParams

                // Only statuses 1 and 2 show the declaration button. In that case the pay button
                // gets an 8dp right margin to separate the two buttons; otherwise the margin is
                // reset to 0.
                when (item.subscribeStatus) {
                    1, 2 -> {
                        holder.getView<TextView>(R.id.tv_declaration).visibility = View.VISIBLE
                        payParams.rightMargin = DensityUtils.dp2px(8f).toInt()
                    }
                    else -> {
                        holder.getView<TextView>(R.id.tv_declaration).visibility = View.GONE
                        payParams.rightMargin = 0
                    }
                }

                // The pay button shows only when needVaccinePayFlag is true. A null
                // subscribeFlagInfo hides it.
                if (item.subscribeFlagInfo?.needVaccinePayFlag == true) {
                    holder.getView<TextView>(R.id.tv_pay).visibility = View.VISIBLE
                } else {
                    holder.getView<TextView>(R.id.tv_pay).visibility = View.GONE
                }
            }
        }
        loadMoreModule = adapter.loadMoreModule
        // The next page is requested once scrolling comes within four rows of the end of the list.
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.setOnLoadMoreListener { pagingViewModel.loadMore { page, size -> loadPage(page, size) } }
        adapter.animationEnable = false
        // Load-more is not triggered when the loaded rows do not fill the screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Rows with vaccineType 2 open the nucleic appointment detail page with the order id and
        // site code. All other rows open the outpatient detail page with apptCode and siteCode.
        adapter.setOnItemClickListener { quickAdapter, itemView, position ->
            if (items[position].vaccineOrderInfo?.vaccineType == 2) {
                val params = HashMap<String, String>()
                params["vaccineOrderId"] = items[position].vaccineOrderInfo?.id.toString()
                params["siteCode"] = items[position].siteCode.toString()

                RNAppNewModule.startActivityForRouter(
                    requireActivity(),
                    "NucleicAppointDetailPage",
                    Gson().toJson(params),
                )

            } else {
                RNAppNewModule.startActivityForRouter(
                    requireActivity(),
                    "outpatientAppointDetailPage",
                    GsonUtils.instance.toJson(
                        mutableMapOf(
                            "apptCode" to items[position].apptCode,
                            "siteCode" to items[position].siteCode
                        )
                    ),
                )
            }

        }
        // Child clicks on these two views reach setOnItemChildClickListener only after their ids
        // are registered here.
        adapter.addChildClickViewIds(R.id.tv_pay, R.id.tv_declaration)

        adapter.setOnItemChildClickListener { quickAdapter, itemView, position ->
            when (itemView.id) {
                // The pay button opens the same nucleic detail page as a row click, but passes
                // only the vaccine order id.
                R.id.tv_pay -> {
                    val params = HashMap<String, String>()
                    params["vaccineOrderId"] = items[position].vaccineOrderInfo?.id.toString()

                    RNAppNewModule.startActivityForRouter(
                        requireActivity(),
                        "NucleicAppointDetailPage",
                        Gson().toJson(params),
                    )
                }
                // Opens the declaration form in WebViewActivity. The query always carries apptCode
                // and the web language code.
                R.id.tv_declaration -> {
                    val intent = Intent(requireContext(), WebViewActivity::class.java)

                    var query = Uri.Builder().appendQueryParameter(
                        "apptCode",
                        items[position].apptCode
                    ).appendQueryParameter(
                        "lang",
                        LanguageUtils.getWebCode()
                    )
                    // Rows with vaccineType 2 also add sourceType=2 and the localized form title
                    // to the query.
                    if (items[position].vaccineOrderInfo?.vaccineType == 2) {
                        query = query.appendQueryParameter(
                            "sourceType",
                            2.toString()
                        ).appendQueryParameter("title", getString(R.string.i18n_declaration_form))
                    }
                    // Uri.Builder encodes each parameter, so the built string starts with "?"; for
                    // example apptCode A1 and lang en give "?apptCode=A1&lang=en", which supplies
                    // the single "?" before the query in the URL.
                    val queryString = query.build().toString()

                    // The final URL is h5Host, then "/declaration/declarationForm", then the query
                    // string built above.
                    intent.putExtra(
                        "url",
                        EnvConfig.getInstance().web.h5Host + "/declaration/declarationForm$queryString"
                    )
                    intent.putExtra("title", getString(R.string.i18n_declaration_form))
                    startActivity(intent)
                }
                else -> {
                }
            }

        }

        // Adds a transparent 10dp gap between rows, and after the last row too because
        // showLastDivider is set.
        val builder = HorizontalDividerItemDecoration.Builder(context)
        builder.sizeProvider(FlexibleDividerDecoration.DividerSizeProvider { _, _ -> DensityUtils.dp2px(10f).toInt() })
        builder.showLastDivider()
        builder.colorResId(android.R.color.transparent)
        binding.recyclerView.addItemDecoration(builder.build())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
    }

    override fun getViewModels(): List<ViewModel> {
        // A single spinner animation is shared by every refresh emission. It turns 3,600,000
        // degrees over 10,000,000 ms at a linear rate, which is 0.36 degrees per ms or one full
        // turn per second, and it repeats without end.
        RotateAnimation(0F, 360F * 10000F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F).also {
            it.repeatCount = Animation.INFINITE
            it.interpolator = LinearInterpolator()
            it.duration = 10000000L
            it.fillAfter = true
            // Every refresh emission first cancels the spinner, and only a LOADING status starts
            // it again on a newly inflated progress view.
            pagingViewModel.refreshData.observe(this) { listResource ->
                it.cancel()
                when (listResource.status) {
                    Status.SUCCESS -> {
                        // A successful refresh replaces the rows. When the page is null or empty,
                        // an empty-state view is set as the adapter's empty view.
                        adapter.setList(listResource.data)
                        if (listResource.data.isNullOrEmpty()) {
                            val emptyAndErrorView = EmptyAndErrorView(context)
                            emptyAndErrorView.showEmpty()
                            adapter.setEmptyView(emptyAndErrorView)
                        }
                    }
                    // A failed refresh sets an error-state view as the adapter's empty view.
                    Status.ERROR -> {
                        val emptyAndErrorView = EmptyAndErrorView(context)
                        emptyAndErrorView.showError()
                        adapter.setEmptyView(emptyAndErrorView)
                    }
                    // While loading, an inflated progress layout with the loading text becomes the
                    // empty view, and its icon runs the shared spinner.
                    Status.LOADING -> {
                        val emptyView = DialogProgressBinding.inflate(layoutInflater)
                        emptyView.messageText.also { view ->
                            view.text = getString(R.string.i18n_loading_02)
                            view.visibility = View.VISIBLE
                        }
                        adapter.setEmptyView(emptyView.root)
                        emptyView.loadingIcon.startAnimation(it)
                    }
                    else -> {
                    }
                }
            }
        }

        // Load-more results are appended, and null data appends nothing. On failure the footer is
        // put into its failed state.
        pagingViewModel.loadMoreData.observe(this) { listResource ->
            when (listResource.status) {
                Status.SUCCESS -> adapter.addData(listResource.data ?: ArrayList())
                Status.ERROR -> loadMoreModule.loadMoreFail()
                else -> {
                }
            }
        }
        // The view model decides whether further pages may be requested.
        pagingViewModel.enableLoadMoreN.observe(this) { enable ->
            loadMoreModule.isEnableLoadMore = enable
        }
        pagingViewModel.loadMoreEndN.observe(this) { enable ->
            if (enable)
                // The footer is ended with its end view hidden when there are no more pages.
                // Otherwise it is marked complete so the next load can trigger.
                loadMoreModule.loadMoreEnd(true)
            else
                loadMoreModule.loadMoreComplete()
        }
        // Both view models are returned to the base fragment.
        return ArrayList<ViewModel>().also {
            it.add(pagingViewModel)
            it.add(nucleicViewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, and initViews reads binding.recyclerView, so this has to
        // run before initViews.
        binding = LayoutApptListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * This is the way to create the fragment with both arguments in its Bundle, since initViews
     * reads them only from there.
     */
    companion object Factory {
        fun newInstance(type: Int, patientCode: String?) =
            ListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                    putString(ARG_PATIENT_CODE, patientCode)
                }
            }
    }
}
