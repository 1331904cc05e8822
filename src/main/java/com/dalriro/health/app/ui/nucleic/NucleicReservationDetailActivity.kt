/*
 * Shows one reservation's full detail and drives the actions the user can take on it: paying,
 * signing in by location, changing or cancelling the slot, and opening forms. Order data is
 * fetched by `loadOrderLiveData`. It comes back through the `getApptInfo` observer, which hands it
 * to `applyOrderInfo` to pick the status text, buttons, refund block, info rows and task rows.
 * Payment runs in a fixed order: `startPaymentSelector` queries `confirmModel`, `choosePayChannel`
 * sends the pay request through `viewModel.pay`, and the `getPay` observer launches the
 * WeChat or Alipay SDK. After that, `onResume` and a scheduled poll reload the order until it has
 * an appointment code. The `payPending`, `lockExpired`, `pendingType` and the two scheduled
 * futures are shared state that ties these callbacks together across asynchronous replies.
 */
package com.dalriro.health.app.ui.nucleic

import android.Manifest
import android.animation.ArgbEvaluator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.alipay.PayResult
import com.dalriro.health.app.bean.CheckInBean
import com.dalriro.health.app.bean.CheckInRequest
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.bean.request.VaccineOrderBean
import com.dalriro.health.app.databinding.ActivityNucleicReservationDetailBinding
import com.dalriro.health.app.net.BaseException
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.WebViewActivity
import com.dalriro.health.app.utils.AlipayHelper
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.ImageTint
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.MoneyUtils
import com.dalriro.health.app.utils.PayUtils
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.utils.RnUtil
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ShapeHelper
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.TimeUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.EmptyAndErrorView
import com.dalriro.health.app.widget.PayCountDownTimer
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.PatientCodeDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.tbruyelle.rxpermissions3.Permission
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.collections.arrayListOf
import kotlin.collections.mutableMapOf

/**
 * Activity state lives in plain fields that several LiveData observers, SDK callbacks and executor
 * tasks read and write, so the order in which replies arrive decides what the screen shows.
 */
class NucleicReservationDetailActivity : BaseCoroutinesActivity() {
    private lateinit var binding: ActivityNucleicReservationDetailBinding

    private val viewModel by viewModels<NucleicReservationDetailViewModel>()
    private val confirmModel by viewModels<NucleicConfirmModel>()
    private var order:VaccineOrderBean? = null
    private var payChannel:String? = null
    private var patientCodeDialog:PatientCodeDialogFragment? = null
    /**
     * Reads the `vaccineOrderId` property from the JSON in the `parameters` extra, so
     * `{"vaccineOrderId":"123"}` yields "123". A missing extra, malformed JSON or an absent key
     * leaves the value empty instead of throwing. This value is what every reload passes to
     * `loadApptInfo`.
     */
    private val apptCode by lazy {
        var orderId = ""
        val extra = intent.getStringExtra("parameters")
        if (extra.isNullOrEmpty()) return@lazy orderId
        runCatching { JSON.parseObject(extra).getString("vaccineOrderId") }.getOrNull()?.let {
            orderId = it
        }
        orderId
    }

    /**
     * Two single-thread schedulers keep the post-payment poll and the post-lock refresh
     * independent, so cancelling one never stops the other.
     */
    private val pollExecutor = Executors.newSingleThreadScheduledExecutor()
    private val refreshExecutor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Each future is created only while it is still null and is never reset, so each kind of
     * background reload starts at most once per activity instance.
     */
    private var pollFuture: ScheduledFuture<*>?= null
    private var refreshFuture: ScheduledFuture<*>?= null
    /**
     * Counts the reloads made by the post-payment poll; the poll cancels itself once this passes
     * 5.
     */
    var pollCount = 0
    private var infoAdapter: BaseQuickAdapter<InfoItem, BaseViewHolder>? = null
    private var taskAdapter: BaseQuickAdapter<TaskItem, BaseViewHolder>? = null
    /**
     * True from the moment a payment is handed to an SDK, or the server reports a settled order,
     * until the reloaded order carries an appointment code or the payment fails. While true, the
     * order observer polls instead of just rendering.
     */
    private var payPending = false
    /**
     * Set when the lock countdown finishes; together with `orderStatus` 5 it tells the order
     * observer to stop the 2-second refresh.
     */
    private var lockExpired = false
    /**
     * Created once in `applyOrderInfo` and cancelled in `onDestroy` or when the order leaves the
     * locked state.
     */
    private var lockCountDown: PayCountDownTimer? = null
    /**
     * Remembers which button started the coupon query: 1 continues to channel selection, any other
     * value continues to location check-in. -1 means nothing has been requested yet.
     */
    private var pendingType = -1

    /**
     * Row order is fixed because `applyOrderInfo` writes values by index: clinic name, address,
     * date, time window, patient, visit type, then settlement method. Only the address row uses
     * style 2, which shows the map link.
     */
    private val infoList by lazy {
        arrayListOf(
            InfoItem(getString(R.string.i18n_order_location)),
            InfoItem(getString(R.string.i18n_site_address), style = 2),
            InfoItem(getString(R.string.i18n_select_appt_data)),//预约日期
            InfoItem(getString(R.string.i18n_appt_period)),
            InfoItem(getString(R.string.i18n_treatment_person)),//就诊人
            InfoItem(getString(R.string.i18n_visit_type)),//就诊类型
            InfoItem(getString(R.string.i18n_settlement_method)),
        )
    }

    /**
     * Filled primary button with 20dp corners; the ripple uses translucent white so it stays
     * visible on the colored fill. The shape doubles as the ripple mask.
     */
    private val fillDrawable by lazy{
        val shape = ShapeHelper.create().apply {
            solidColorRes(R.color.colorPrimary)
            cornerRadius(DensityUtils.dp2px(20f))
        }.build()
        RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), shape, shape)
    }
    /**
     * Outlined variant with a primary-colored 1px stroke and a translucent black ripple, used for
     * the cancel button.
     */
    private val lineDrawable by lazy{
        val shape = ShapeHelper.create().apply {
            stroke(1, R.color.colorPrimary)
            cornerRadius(DensityUtils.dp2px(20f))
        }.build()
        RippleDrawable(ColorStateList.valueOf(0x33000000), shape,shape)
    }
    /**
     * Same outline as `lineDrawable` but with a grey stroke, used for the change-time button.
     */
    private val dividerDrawable by lazy{
        val shape = ShapeHelper.create().apply {
            stroke(1, R.color.mask_black_600)
            cornerRadius(DensityUtils.dp2px(20f))
        }.build()
        RippleDrawable(ColorStateList.valueOf(0x33000000), shape,shape)
    }

    /**
     * Backing list shared with `taskAdapter`; `applyOrderInfo` clears and refills it on every
     * order load, so the adapter must be notified afterwards.
     */
    private val taskList by lazy {
        arrayListOf<TaskItem>()
    }


    /**
     * Sets up the views once; order data is not requested here but on every `onResume`, which
     * always runs after creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNucleicReservationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the top corners are rounded so the white content card appears to sit on the colored
        // top block.
        binding.contentWrap.background = ShapeHelper.create().apply {
            cornerRadiusTopLeft(DensityUtils.dp2px(12f))
            cornerRadiusTopRight(DensityUtils.dp2px(12f))
            solidColorRes(R.color.white)
        }.build()
        intent.getStringExtra("parameters")
        initView()
        // WeChat Pay results arrive through the app-wide event bus rather than a callback. The
        // payload is a JSON object whose `result` field is itself a JSON string, which is why it
        // is parsed twice.
        LiveEventBus.instance.getEvent<String>("wx_pay").observe(this) {
            val result = Gson().fromJson<Map<String, String>>(
                it,
                object : TypeToken<Map<String, String>>() {}.type
            )["result"]
            val params = Gson().fromJson<Map<String, String>>(
                result,
                object : TypeToken<Map<String, String>>() {}.type
            )
            // Any `errCode` other than "0" ends the pending payment: the loading indicator is
            // hidden, `payPending` is cleared and any running poll is interrupted. A success code
            // leaves state alone, so confirmation comes from the next order reload.
            if (!TextUtils.equals(params["errCode"], "0")) {
                dismissLoading()
                payPending = false
                if (pollFuture != null && !pollFuture!!.isCancelled) pollFuture?.cancel(
                    true
                )
            }
        }
    }

    /**
     * Wires the collapsing title bar, both lists and all buttons. None of these handlers need
     * order data at setup time, because they read `order` when clicked.
     */
    private fun initView() {
        binding.header.binding.titleBarLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary))
        binding.header.binding.textCenter.setTextColor(ContextCompat.getColor(this,R.color.white))
        ImageTint.tintImage(binding.header.binding.imgLeft,R.drawable.ic_titlebar_back,ContextCompat.getColor(this,R.color.white))
        binding.header.hideBtnLine(true)
        val evaluator = ArgbEvaluator()
        // Blends the title bar from primary to white, and the title and back icon from white to
        // near-black, as the page scrolls over the top block. For example, with a 200px top block,
        // scrollY 100 gives fraction 0.5, a halfway blend. Any scroll of 200px or more clamps to
        // 1, where the bottom line of the header is shown again.
        binding.scrollContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val fraction = minOf(scrollY/(binding.topBlock.height* 1.0).toFloat() , 1f)
            binding.header.hideBtnLine(fraction < 1f)
            binding.header.binding.titleBarLayout.setBackgroundColor(evaluator.evaluate(fraction, ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.white)) as Int)
            val titleColor = evaluator.evaluate(fraction, ContextCompat.getColor(this, R.color.white), Color.parseColor("#E6000000")) as Int
            binding.header.binding.textCenter.setTextColor(titleColor)
            ImageTint.tintImage(binding.header.binding.imgLeft,R.drawable.ic_titlebar_back,titleColor)
        })
        // Copies the displayed order number, not a value from `order`, so it matches whatever
        // `applyOrderInfo` last rendered.
        binding.icCopy.setOnClickListener {
            StringUtils.copyToClipboard(binding.tvOrderNumber.text.toString())
            Toast.makeText(this, getString(R.string.i18n_copy_tips_01), Toast.LENGTH_SHORT).show()
        }

        // Info rows share one layout; the per-row differences (end padding, map link) come from
        // `InfoItem.style`.
        infoAdapter = object:BaseQuickAdapter<InfoItem, BaseViewHolder>(
            R.layout.common_nucleic_hor_rv_item, infoList){
            // Padding is set when the holder is created and again on each bind, from the item at
            // the holder's position. `getOrNull` tolerates a position outside the data, in which
            // case style is null and the default 16dp is used; style 2 rows get 10dp to leave room
            // for the map link.
            override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
                super.onItemViewHolderCreated(viewHolder, viewType)
                val pos = viewHolder.adapterPosition - headerLayoutCount
                val style = data.getOrNull(pos)?.style
                val paddingEnd = DensityUtils.dp2px(if (style == 2) 10f else 16f)
                viewHolder.getViewOrNull<View>(R.id.content)?.let {
                    it.setPadding(it.paddingLeft, it.paddingTop, paddingEnd.toInt(), it.paddingBottom)
                }
            }
            // The row icon is always hidden, and the map link is shown only for style 2 rows.
            override fun convert(holder: BaseViewHolder, item: InfoItem) {
                holder.itemView.background = null
                val paddingEnd = DensityUtils.dp2px(if (item.style == 2) 10f else 16f)
                holder.getViewOrNull<View>(R.id.content)?.let {
                    it.setPadding(it.paddingLeft, it.paddingTop, paddingEnd.toInt(), it.paddingBottom)
                }
                holder.setText(R.id.title, item.title)
                    .setText(R.id.value, item.value)
                    .setGone(R.id.icon, true)
                    .setGone(R.id.locations, item.style != 2)
            }
        }.apply { addChildClickViewIds(R.id.locations) }
        // Opens the in-app map route to the clinic using the coordinates of the last loaded order.
        // Without both latitude and longitude it shows a generic error toast and does nothing
        // else.
        infoAdapter?.setOnItemChildClickListener{_, view, _ ->
            when(view.id){
                R.id.locations -> {
                    if (viewModel.getApptInfo().value?.data?.txLatitude.isNullOrEmpty() || viewModel.getApptInfo().value?.data?.txLongitude.isNullOrEmpty()){
                        Toast.makeText(this, R.string.i18n_unknown_error, Toast.LENGTH_SHORT).show()
                        return@setOnItemChildClickListener
                    }
                    // The map screen receives the destination as a JSON object with `toLat`,
                    // `toLng` and `destination` keys.
                    val map = mutableMapOf(
                        Pair("toLat", viewModel.getApptInfo().value?.data?.txLatitude),
                        Pair("toLng", viewModel.getApptInfo().value?.data?.txLongitude),
                        Pair("destination", viewModel.getApptInfo().value?.data?.clinicName)
                    )
                    RNAppNewModule.startActivityForRouter(this, "hospitalMap", GsonUtils.instance.toJson(map))
                }
            }
        }
        binding.recyclerViewInfo.addItemDecoration(HorizontalDividerItemDecoration.Builder(this@NucleicReservationDetailActivity)
            .margin(DensityUtils.dp2px(16f).toInt(), 0)
            .drawable(R.drawable.rv_hor_line)
            .build()
        )
        binding.recyclerViewInfo.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewInfo.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewInfo.adapter = infoAdapter

        // Task rows show a title, description, action label and icon taken directly from
        // `TaskItem`.
        taskAdapter = object:BaseQuickAdapter<TaskItem, BaseViewHolder>(R.layout.layout_reservation_task_item, taskList) {
            override fun convert(holder: BaseViewHolder, item: TaskItem) {
                holder.setText(R.id.title, item.title)
                    .setText(R.id.desc, item.desc)
                    .setText(R.id.action_txt, item.actionText)
                    .setImageResource(R.id.icon, item.iconRes)
                (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.let {
                    // Only the first row gets a 16dp top margin, separating the list from its
                    // heading. Other rows are explicitly reset to 0 because recycled holders may
                    // carry the first row's margin.
                    it.topMargin = if(holder.adapterPosition == 0) DensityUtils.dp2px(16f).toInt() else 0
                    holder.itemView.layoutParams = it
                }
            }
        }
        // Routes a tapped task by its `type`: 1 opens the questionnaire web page only while it is
        // unfinished, 2 always opens the declaration form, and any other type does nothing.
        taskAdapter?.setOnItemClickListener{ _, _, position ->
            val task = taskList[position]
            when(task.type){
                1 -> {
                    if (!task.isFinished){
                        val intent = Intent(this@NucleicReservationDetailActivity, WebViewActivity::class.java)
                        intent.putExtra("url", task.url)
                        intent.putExtra("title", getString(R.string.i18n_questionnaire))
                        startActivity(intent)
                    }
                }
                // Type 2 adds `sourceType` "2" to the web page extras; `applyOrderInfo` only ever
                // adds type 1 tasks.
                2 -> {
                    val intent = Intent(this@NucleicReservationDetailActivity, WebViewActivity::class.java)
                    intent.putExtra("url", task.url)
                    intent.putExtra("sourceType", 2.toString())
                    intent.putExtra("title", getString(R.string.i18n_declaration_form))
                    startActivity(intent)
                }
                else -> {}
            }
        }
        binding.recyclerViewTask.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewTask.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewTask.adapter = taskAdapter

        // Both buttons only ask the view model to validate. The actual navigation or dialog
        // happens in the `getChangeTime` and `getMsg` observers once the check replies.
        binding.btnChangeAppt.setOnClickListener {
            viewModel.showChangeTimeTip()
        }
        binding.btnCancel.setOnClickListener {
            viewModel.checkCancelDeadline()
        }
        // The multi-purpose main button takes the first matching branch. Channel 2 with
        // `subscribeApptStatus` 6 and a `subscribeStatus` outside -1, 4, 99 and 2 goes to payment
        // (type 1). Otherwise `subscribeStatus` 2 shows the patient code, and `orderStatus` 3 with
        // `subscribeStatus` 1 goes to check-in (type 2). Anything else opens the scheduling page.
        // These branches match the labels chosen in `applyOrderInfo`.
        binding.btnReSchedule.onSingleClick{
            if (this.order?.vaccineOrderInfo?.vaccineChannel == 2 && this.order?.subscribeApptStatus == 6 && this.order?.subscribeStatus != -1&& this.order?.subscribeStatus != 4 && this.order?.subscribeStatus != 99&& this.order?.subscribeStatus != 2){
                startPaymentSelector(order?.patientCode, 1)
            }else if (this.order?.subscribeStatus == 2){
                showPatientCodeDialog()
            }  else if (this.order?.vaccineOrderInfo?.orderStatus == 3 && order?.subscribeStatus == 1){
                startPaymentSelector(order?.patientCode, 2)
            } else {
                RNAppNewModule.startActivityForRouter(this, "vaccineSchedulePage")
            }
        }
    }

    /**
     * Builds the survey URL from the configured H5 host with the current web language code, and
     * passes the patient code and `sourceType` 1 as navigator extras.
     */
    private fun openSurveyPage(){
        val url = EnvConfig.getConfig().web.h5Host + "/selfHelpSurvey/form?lang=" + LanguageUtils.getWebCode()
        WebAppNavigator.openUrl(url, Bundle().apply {
            putString("patientCode", order?.patientCode)
            putInt("sourceType", 1)
        })
    }
    /**
     * Single-button confirm dialog whose OK action opens the self-help survey page.
     */
    private fun showDeclareDialog(){
        ConfirmDialogFragment.Builder().run {
            setButtonMode(1)
            setOkClickListener {
                openSurveyPage()
            }
            setOkButtonText(getString(R.string.i18n_ok))
            setContent(getString(R.string.i18n_declare_tips_02))
            build()
        }.show(supportFragmentManager)
    }

    /**
     * Keeps the dialog in a field so the same instance can be referenced after it is shown; it is
     * used after a successful check-in and for the `subscribeStatus` 2 button.
     */
    private fun showPatientCodeDialog() {
        patientCodeDialog = PatientCodeDialogFragment.Builder().run {
            setPatientCode(order?.patientCode)
            setButtonText(getString(R.string.i18n_JKuwaLHX_1630404432064_info))
            build()
        }
        patientCodeDialog?.show(supportFragmentManager)
    }

    /**
     * Maps the `type` string sent by the server to a consult entry point; unknown types are
     * ignored.
     */
    private fun handleConsultAction(type: String) {
        when (type) {
            "service" -> {
                RnUtil.getInstance().openOnlineConsultation()
            }
            "phone" -> {
                RnUtil.getInstance().openConsultationDel()
            }
            else -> {

            }
        }
    }

    fun onLocationResolved(location: TencentLocation?){
    }

    /**
     * Registers every observer with this activity as lifecycle owner and returns both view models.
     * Because the observers live here, each server reply is turned into UI right here.
     */
    override fun getViewModels(): List<ViewModel> {
        // A null message means cancelling is allowed, so the user is asked to confirm and the left
        // button calls `cancelAppt`. A non-null map carries a `msg` to display and a `type` used
        // to pick the consult channel.
        viewModel.getMsg().observe(this, Observer<Map<String, Any?>?> { msg ->
            if (msg == null) {
                val content = getString(R.string.i18n_cancel_appt_tips_02)
                ConfirmDialogFragment.Builder().run {
                    setContent(content)
                    setLeftClickListener {
                        viewModel.cancelAppt()
                    }
                    build()
                }.show(supportFragmentManager)
            } else {
                ConfirmDialogFragment.Builder().run {
                    setLeftButtonText(getString(R.string.i18n_appt_tips_07))
                    setRightButtonText(getString(R.string.i18n_contact_customer_service))
                    setContent(msg["msg"] as? String ?: "")
                    setLeftClickListener {
                        handleConsultAction(msg["type"] as String)
                    }
                    build()
                }.show(supportFragmentManager)
            }
        })

        // Check-in reply: on success the patient code dialog is shown and the order is reloaded to
        // reflect the new status. A `BaseException` shows its own message, and any other error
        // shows a generic one. Loading is hidden in every case, balancing `requestLocation`.
        (viewModel.getCheckIn() as LiveData<Resource<CheckInBean>>).observe(this, Observer<Resource<out CheckInBean>> {
            dismissLoading()
            when (it.status) {
                Status.SUCCESS -> {
                    showPatientCodeDialog()
                    loadOrderLiveData()
                }
                Status.ERROR -> {
                    if (it.throwable is BaseException) Toast.makeText(
                        this,
                        it.message,
                        Toast.LENGTH_SHORT
                    ).show() else Toast.makeText(this,  getString(R.string.i18n_unknown_error),Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        })
        // Payment order reply. If the returned order already has `orderStatus` 3, no SDK is
        // launched: the flag is set and the order reloaded so the polling path confirms it.
        // Otherwise the shape of `generateInfo` must match the chosen channel, a map for WeChat
        // and a string for Alipay, or an error toast is shown and nothing is paid.
        (viewModel.getPay() as LiveData<Resource<VaccineOrderBean>>).observe(this, Observer<Resource<out VaccineOrderBean>> {
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data?.vaccineOrderInfo != null && it.data?.vaccineOrderInfo?.orderStatus == 3) {
                        payPending = true
                        loadOrderLiveData()
                        return@Observer
                    }

                    if (TextUtils.equals(payChannel, "wechat")) {
                        if (it.data?.vaccineOrderInfo?.generateInfo !is Map<*, *>) {
                            Toast.makeText(this@NucleicReservationDetailActivity,getString(R.string.i18n_pay_params_error), Toast.LENGTH_SHORT).show()
                            return@Observer
                        }
                        payPending = true
                        // The WeChat SDK takes the parameters as JSON; its result comes back later
                        // through the `wx_pay` event observed in `onCreate`.
                        WeChatHelper.getInstance()
                            .payWithJson(Gson().toJson(it.data!!.vaccineOrderInfo!!.generateInfo))
                    } else {
                        if (it.data?.vaccineOrderInfo?.generateInfo !is String){
                            Toast.makeText(this@NucleicReservationDetailActivity,getString(R.string.i18n_pay_params_error), Toast.LENGTH_SHORT).show()
                            return@Observer
                        }
                        payPending = true
                        // The Alipay call is bound to this activity and disposed on ON_DESTROY, so
                        // the observer below never runs after the screen is gone.
                        AlipayHelper.getInstance().pay(
                            this@NucleicReservationDetailActivity,
                            (it.data!!.vaccineOrderInfo!!.generateInfo as? String)!!
                        ).to(
                            autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                    this@NucleicReservationDetailActivity,
                                    Lifecycle.Event.ON_DESTROY
                                )
                            )
                        ).subscribe(object : SimpleObserver<Map<String, String>>() {
                            // An SDK error ends the pending payment the same way a failed WeChat
                            // result does.
                            override fun handleError(e: Throwable) {
                                dismissLoading()
                                payPending = false
                                if (pollFuture != null && !pollFuture!!.isCancelled) pollFuture?.cancel(
                                    true
                                )
                            }

                            public override fun handleValue(t: Map<String, String>) {
                                val payResult = PayResult(t)
                                // Only resultStatus "9000" keeps `payPending` set. Any other
                                // status clears it and hides loading, so the next `onResume`
                                // reload renders normally instead of polling.
                                if (!TextUtils.equals(
                                        payResult.resultStatus,
                                        "9000"
                                    )
                                ) {
                                    payPending = false
                                    dismissLoading()
                                }
                                AppLogger.logError(Gson().toJson(payResult))
                            }
                        })
                    }
                }
                // A failed pay request shows the parameter error toast but leaves `payPending`
                // untouched.
                Status.ERROR -> {
                    Toast.makeText(this@NucleicReservationDetailActivity,getString(R.string.i18n_pay_params_error), Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        })

        // A null reply means the time may be changed, so the modify screen opens with the current
        // order's `apptCode`. A map reply is shown with the same consult dialog as cancellation.
        viewModel.getChangeTime().observe(this, Observer<Map<String, Any?>?> { msg ->
            if (msg == null) {
                val intent = Intent(this, NucleicModifyReservationActivity::class.java)
                intent.putExtra("apptCode", order?.apptCode)
                startActivity(intent)
            } else {
                ConfirmDialogFragment.Builder().run {
                    setLeftButtonText(getString(R.string.i18n_appt_tips_07))
                    setRightButtonText(getString(R.string.i18n_contact_customer_service))
                    setContent(msg["msg"] as? String ?: "")
                    setLeftClickListener {
                        handleConsultAction(msg["type"] as String)
                    }
                    build()
                }.show(supportFragmentManager)
            }
        })
        // Central handler for every order reload, whether from `onResume`, a user action, the
        // payment poll or the lock refresh.
        viewModel.getApptInfo().observe(this, Observer<Resource<out VaccineOrderBean>>  { it ->
            when (it.status) {
                Status.SUCCESS -> {
                    // The latest order is stored before anything else because click handlers and
                    // later callbacks read it from the field.
                    order = it.data!!
                    if (payPending) {
                        // Example: after payment, the reload returns an empty or "0" `apptCode`,
                        // so the poll starts with a 1 s delay and then 3 s between the end of one
                        // run and the start of the next. The sixth run raises `pollCount` to 6 and
                        // cancels itself, about 16 s in. The return skips rendering, so the old
                        // view stays under the loading indicator.
                        if (order == null || TextUtils.isEmpty(order?.apptCode) || TextUtils.equals(order?.apptCode, "0")) {
                            // Keep polling until the paid order gets an appointment code
                            if (pollFuture == null) pollFuture = pollExecutor.scheduleWithFixedDelay({
                                loadOrderLiveData()
                                pollCount++
                                if (pollCount > 5) {
                                    if (pollFuture != null && !pollFuture!!.isCancelled) pollFuture!!.cancel(
                                        true
                                    )
                                }
                            }, 1000L, 3000L, TimeUnit.MILLISECONDS)
                            return@Observer
                        } else {
                            // The appointment code has arrived: the poll stops, the counter resets
                            // and the pay success page opens with the order code, vaccine type and
                            // appointment code. Rendering then continues below.
                            dismissLoading()
                            pollCount = 0
                            if (pollFuture != null && !pollFuture!!.isCancelled) pollFuture?.cancel(
                                true
                            )
                            viewModel.loadDeclaration(this@NucleicReservationDetailActivity, it.data?.vaccineOrderInfo?.orderCode!!, it.data?.vaccineOrderInfo?.vaccineType!!.toString(), it.data!!.apptCode)
                            payPending = false
                        }
                    } else dismissLoading()

                    // After the lock countdown has expired, the 2-second refresh stops once the
                    // server reports `orderStatus` 5.
                    if (lockExpired && it.data?.vaccineOrderInfo!!.orderStatus == 5) {
                        if (refreshFuture != null && !refreshFuture!!.isCancelled) refreshFuture?.cancel(
                            true
                        )
                    }
                    // Resets the header to its expanded colors, since an earlier error state may
                    // have switched it to the white style.
                    binding.header.binding.titleBarLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary))
                    binding.header.binding.textCenter.setTextColor(ContextCompat.getColor(this@NucleicReservationDetailActivity,R.color.white))
                    ImageTint.tintImage(binding.header.binding.imgLeft,R.drawable.ic_titlebar_back,ContextCompat.getColor(this,R.color.white))
                    binding.header.hideBtnLine(true)
                    // The empty state is hidden and content shown before `applyOrderInfo`, which
                    // may still show the empty frame again if the order has no order info.
                    GlideUtil.loadImage(this@NucleicReservationDetailActivity, order?.doctorImageUrl, binding.ivNucleic)
                    binding.flEmpty.visibility = View.GONE
                    binding.clContent.visibility = View.VISIBLE
                    applyOrderInfo(it.data!!)

                    //处于会员专享中
                    if (Session.isLoggedIn && Session.isVip){
                        // Runs after `applyOrderInfo`, so for logged-in VIP users both action bars
                        // stay hidden whatever status logic chose.
                        binding.bottom.visibility = View.GONE
                        binding.payBottom.visibility = View.GONE
                    }
                }
                // A failed load ends any pending payment, switches the header to its white style
                // and replaces the content with an error view showing the reply's message. The
                // empty frame is cleared first so repeated errors do not stack views.
                Status.ERROR -> {
                    payPending = false
                    binding.header.binding.titleBarLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
                    binding.header.binding.textCenter.setTextColor(ContextCompat.getColor(this@NucleicReservationDetailActivity,R.color.black_09))
                    ImageTint.tintImage(binding.header.binding.imgLeft,R.drawable.ic_titlebar_back,ContextCompat.getColor(this,R.color.black_09))
                    binding.header.hideBtnLine(false)
                    binding.clContent.visibility = View.INVISIBLE
                    binding.flEmpty.visibility = View.VISIBLE
                    val emptyView = EmptyAndErrorView(this@NucleicReservationDetailActivity).apply {
                        showError(it.message)
                    }
                    emptyView.setMode(1)
                    binding.flEmpty.removeAllViews()
                    binding.flEmpty.addView(emptyView)
                }
                else -> {}
            }
        })
        // The confirm model's observer is registered here too so its replies are handled before
        // `startPaymentSelector` can be triggered.
        observeSurveyResult()
        return arrayListOf<ViewModel>(viewModel,confirmModel)
    }

    /**
     * Requests the location permission group first if it is not yet configured and continues to
     * `requestLocation` only when granted; if already configured it locates immediately.
     */
    fun checkLocationPermission() {
        if (!PermissionHelper.isPermissionGroupConfigured(Manifest.permission_group.LOCATION)) {
            PermissionHelper.requestPermissionsForActivity(
                this@NucleicReservationDetailActivity, PermissionHelper.getPermissionsForGroup(
                    Manifest.permission_group.LOCATION
                ), object : PermissionHelper.PermissionCall {
                    override fun onPermissionGranted(permission: Permission) {
                        requestLocation()
                    }

                    override fun onPermissionDenied(
                        supportFragmentManager: FragmentManager,
                        permission: Permission,
                        justNeverAsk: Boolean
                    ) {
                       Toast.makeText(this@NucleicReservationDetailActivity, "", Toast.LENGTH_SHORT).show()
                    }
                })
        } else {
            requestLocation()
        }
    }
    /**
     * Shows loading, then asks the location SDK for one fresh fix delivered on the main looper so
     * the callback can touch views. On success a check-in request is built from the current
     * order's `apptCode` and `patientCode`, with latitude and longitude as strings; loading is
     * then hidden by the `getCheckIn` observer. On any location error, loading is hidden right
     * away and no check-in is sent.
     */
    fun requestLocation() {
        showLoading()
        val locationManager = TencentLocationManager.getInstance(App.getInstance())
        locationManager.requestSingleFreshLocation(null, object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
                AppLogger.logInfoTagged("onLocationChanged", reason)
                if (error == TencentLocation.ERROR_OK) {
                    onLocationResolved(location)
                    viewModel.checkIn(CheckInRequest().apply {
                        apptCode = order!!.apptCode
                        latitude = location?.latitude.toString()
                        longitude = location?.longitude.toString()
                        patientCode = order!!.patientCode
                    } )
                } else {
                    dismissLoading()
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
        }, Looper.getMainLooper())
    }

    /**
     * Stores which flow should follow, shows loading, and asks `confirmModel` for survey data; the
     * reply reaches `observeSurveyResult`, which reads `pendingType` to continue.
     */
    private fun startPaymentSelector(patientCode: String?, type: Int){
        showLoading()
        pendingType = type
        confirmModel.getSurveyData(this@NucleicReservationDetailActivity, patientCode,2)
    }

    /**
     * The selected channel sets both the request's `payChannelCode` and the `payChannel` field.
     * The `getPay` observer later relies on that field to pick the SDK, so the two must stay in
     * step. Channel 1 means WeChat, any other value means Alipay.
     */
    private fun choosePayChannel(){
        PayUtils().let {
            it.showPaymentPickerForCurrent(object : PayUtils.PayMethodCallback {
                override fun onPayMethodSelected(channel: Int) {
                    // -1 is the picker's cancel, which picks no channel
                    if (channel == -1) return
                    val params : MutableMap<String, String> =  HashMap()
                    if (channel == 1) {
                        params["payChannelCode"] = "wechat"
                        payChannel = "wechat"
                    } else {
                        params["payChannelCode"] = "alipay"
                        payChannel = "alipay"
                    }
                    // The order id is read from the last loaded order and sent as a string; if no
                    // order info was loaded the value is the text "null".
                    params["vaccineOrderId"] = order?.vaccineOrderInfo?.id.toString()
                    viewModel.pay(params)
                }

            })
        }
    }

    /**
     * Only `Resource` replies are handled; any other value posted to `surveyResult` is ignored.
     * Loading is hidden first in both success and error.
     */
    private fun observeSurveyResult(){
        confirmModel.surveyResult.observe(this@NucleicReservationDetailActivity, Observer<Any?> { body ->
            // The survey check posts the reply envelope: code 0 is the success the flow goes on from
            val resource = (body as? BaseResponseBody<*>)?.let { reply -> if (reply.code == 0) Resource.success(reply.data) else Resource.error(reply.msg, null, BaseException(reply.code, reply.msg)) }
            when(resource){
                is Resource<*> -> {
                    dismissLoading()
                    when(resource.status){
                        Status.SUCCESS -> {
                            // Type 1 continues to payment, otherwise to location check-in
                            if (pendingType == 1) {
                                // On success the flow chosen by `startPaymentSelector` resumes;
                                // the survey reply itself is not used here.
                                choosePayChannel()
                            } else {
                                checkLocationPermission()
                            }
                        }
                        Status.ERROR -> {
                            if (resource.throwable is BaseException) Toast.makeText(this, (resource.throwable as BaseException?)!!.message, Toast.LENGTH_SHORT).show() else Toast.makeText(this,  getString(R.string.i18n_unknown_error),Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Stops the countdown and interrupts both scheduled reloads so none of them call into this
     * activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        lockCountDown?.cancel()
        if (pollFuture != null && !pollFuture!!.isCancelled) pollFuture?.cancel(true)
        if (refreshFuture != null && !refreshFuture!!.isCancelled) refreshFuture?.cancel(true)
        pollExecutor.shutdownNow()
        refreshExecutor.shutdownNow()
    }

    /**
     * Reloads on every resume so returning from the payment apps, web forms or the modify screen
     * shows fresh status. While a payment is pending, loading is shown first and stays until the
     * order observer confirms an appointment code or payment fails.
     */
    override fun onResume() {
        super.onResume()
        if (payPending) {
            showLoading()
            loadOrderLiveData()
        } else loadOrderLiveData()
    }

    /**
     * Every reload goes through the view model with the id parsed from the launch parameters;
     * results always arrive via the `getApptInfo` observer.
     */
    private fun loadOrderLiveData() = viewModel.loadApptInfo(apptCode)
    /**
     * Renders one order by resetting shared views to defaults and then overriding them in a fixed
     * sequence: status icon, action bars, status text and lock countdown, refund block, buttons
     * and their labels, price fields, info rows and tasks. Later steps deliberately override
     * earlier ones, so the order of these blocks matters.
     */
    private fun applyOrderInfo(appInfo: VaccineOrderBean?) {
        if (appInfo == null) return

        // First guess at the status icon from `subscribeApptStatus`: 6 shows the lock icon, -1 or
        // 4 the error icon, anything else the success icon. The status chain below may replace it.
        val setIcon = when(appInfo.subscribeApptStatus){
            6 -> ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_locked)
            -1,4 -> ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_error)
            else -> ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_success)
        }
        binding.icStatus.setImageDrawable(setIcon)

        // Defaults applied before every render so a status change between reloads does not leave
        // views hidden from the previous state.
        binding.tvLockedPrompt.visibility = View.VISIBLE
        binding.tvCancelPayNucleic.visibility = View.VISIBLE
        binding.bottom.visibility = View.VISIBLE
        binding.refundInfoLayout.visibility = View.GONE

        // Channel 1 locked orders that are not cancelled swap the normal bottom bar for the pay
        // bar.
        if (appInfo.vaccineOrderInfo?.vaccineChannel == 1 && appInfo.subscribeApptStatus == 6 && appInfo.subscribeStatus != -1){
            binding.payBottom.visibility = View.VISIBLE
            binding.bottom.visibility = View.GONE
        }else {
            binding.payBottom.visibility = View.GONE
        }

        // Without order info the empty frame is shown and rendering stops, so every line after
        // this reads `vaccineOrderInfo` directly.
        if (appInfo.vaccineOrderInfo == null) {
            binding.flEmpty.visibility = View.VISIBLE
            return
        }

        // Locked, channel 1, `orderStatus` 1: the status shows as locked and a countdown to
        // `unlockTime` runs. Example: an `unlockTime` 600000 ms ahead counts down 600 s, ticking
        // each second into the prompt text.
        if (appInfo.subscribeApptStatus == 6 && appInfo.vaccineOrderInfo.vaccineChannel == 1 && appInfo.vaccineOrderInfo.orderStatus == 1){
            binding.statusName.text = getString(R.string.i18n_appt_locked)
            // The countdown is created only once, so later reloads of a still-locked order do not
            // restart it.
            if (lockCountDown == null) {
                lockCountDown = PayCountDownTimer(appInfo.vaccineOrderInfo.unlockTime.toLong() - System.currentTimeMillis(), 1000)
                lockCountDown?.setListener(object : PayCountDownTimer.CountDownCallback {
                    override fun onCountdownTick(time: String?) {
                        binding.tvLockedPrompt.text = time
                    }

                    // When the lock time runs out, the prompt switches and a refresh starts: after
                    // 2 s, then 2 s between reloads, until the order observer sees `orderStatus` 5
                    // and cancels it.
                    override fun onCountdownFinish() {
                        lockExpired = true
                        binding.tvLockedPrompt.text = getString(R.string.i18n_tips_35)
                        if (refreshFuture == null) {
                            showLoading()
                            refreshFuture = refreshExecutor.scheduleWithFixedDelay({ loadOrderLiveData() }, 2000L, 2000L, TimeUnit.MILLISECONDS)
                        }
                    }
                })
                lockCountDown?.start()
            }
        } else {
            // Any state other than the locked one stops a running countdown. A
            // `subscribeStatus`/`orderStatus` chain then sets icon, title, prompt and bottom bar;
            // the first matching branch wins, so an order with `subscribeStatus` 1 never reaches
            // the `orderStatus` 3 branch further down.
            if (lockCountDown != null) lockCountDown?.cancel()
            binding.tvLockedPrompt.text = getString(R.string.i18n_tips_35)
            if (appInfo.subscribeStatus == 1) {
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_success))
                binding.statusName.text = getString(R.string.i18n_appt_tips_11)
                binding.tvLockedPrompt.text = getString(R.string.i18n_self_sign_reminder_tips_02)
                binding.bottom.visibility = View.VISIBLE
            }else if (appInfo.subscribeStatus == 2) {
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_success))
                binding.statusName.text = getString(R.string.i18n_signed_in)
                binding.tvLockedPrompt.text = getString(R.string.i18n_tips_32)
                binding.bottom.visibility = View.VISIBLE
            } else if (appInfo.subscribeStatus == 4) {
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_error))
                binding.statusName.text = getString(R.string.i18n_canceled)
                // Within `subscribeStatus` 4, the `orderStatus` picks the refund prompt; 6 also
                // hides the bottom bar. Other values keep the defaults set above.
                when(appInfo.vaccineOrderInfo.orderStatus){
                    6 -> {
                        binding.tvLockedPrompt.text = getString(R.string.i18n_pay_tips_17)
                        binding.bottom.visibility = View.GONE
                    }
                    7 -> {
                        binding.tvLockedPrompt.text = getString(R.string.i18n_pay_tips_24)
                        binding.bottom.visibility = View.VISIBLE
                    }
                    8 -> {
                        binding.tvLockedPrompt.text = getString(R.string.i18n_pay_tips_16)
                        binding.bottom.visibility = View.VISIBLE
                    }
                }
            } else if (appInfo.subscribeStatus == -1) {
                binding.statusName.text = getString(R.string.i18n_cancel_appt)
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_error))
                // `subscribeStatus` -1 on an order still at `subscribeApptStatus` 6 keeps the
                // bottom bar. Otherwise `orderStatus` 11, 13 or 14 picks the prompt and bar
                // visibility.
                if (appInfo.subscribeApptStatus == 6) {
                    binding.bottom.visibility = View.VISIBLE
                    binding.tvLockedPrompt.text = getString(R.string.i18n_tips_35)
                }else{
                    when (appInfo.vaccineOrderInfo.orderStatus) {
                        11 -> {
                            binding.tvLockedPrompt.text = getString(R.string.i18n_pay_tips_15)
                            binding.bottom.visibility = View.GONE
                        }
                        13 -> {
                            binding.tvLockedPrompt.text = getString(R.string.i18n_pay_tips_25)
                            binding.bottom.visibility = View.VISIBLE
                        }
                        14 -> {
                            binding.tvLockedPrompt.text = getString(R.string.i18n_pay_tips_16)
                            binding.bottom.visibility = View.GONE
                        }
                    }
                }
            } else if (appInfo.subscribeStatus == 3 || appInfo.vaccineOrderInfo.orderStatus == 12) {
                // This branch is taken for `subscribeStatus` 3, or for `orderStatus` 12 with any
                // earlier-unmatched status; it shows finished and hides the prompt and bottom bar.
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_success))
                binding.statusName.text = getString(R.string.i18n_finished)
                binding.tvLockedPrompt.text = ""
                binding.tvLockedPrompt.visibility = View.GONE
                binding.bottom.visibility = View.GONE
            }else if (appInfo.vaccineOrderInfo.vaccineChannel == 2 && appInfo.subscribeStatus == 99){
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_success))
                binding.statusName.text = getString(R.string.i18n_finished)
                binding.tvLockedPrompt.text = ""
                binding.payBottom.visibility = View.GONE
                binding.bottom.visibility = View.GONE
            }  else if (appInfo.vaccineOrderInfo.vaccineChannel == 2 && appInfo.subscribeApptStatus == 6){
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_success))
                binding.statusName.text = getString(R.string.i18n_appt_tips_11)
                binding.tvLockedPrompt.text = getString(R.string.i18n_self_sign_reminder_tips_02)
                binding.payBottom.visibility = View.GONE
                binding.bottom.visibility = View.VISIBLE
            } else if(appInfo.vaccineOrderInfo.orderStatus == 3) {
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_success))
                binding.statusName.text = getString(R.string.i18n_appt_tips_11)
                binding.tvLockedPrompt.text = getString(R.string.i18n_self_sign_reminder_tips_02)
                binding.bottom.visibility = View.VISIBLE
            } else if(appInfo.vaccineOrderInfo.orderStatus == 4) {
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_appt_status_error))
                when(appInfo.vaccineOrderApptStatus){
                    1->{
                        binding.statusName.text =  getString(R.string.i18n_appt_locked)
                    }
                    2->{
                        binding.statusName.text = getString(R.string.i18n_appt_released)
                    }
                    else ->{
                        binding.statusName.text = appInfo.vaccineOrderApptStatusName
                    }
                }
                binding.tvLockedPrompt.text =""
                binding.tvLockedPrompt.visibility = View.GONE
                binding.bottom.visibility = View.VISIBLE
            }else if (appInfo.vaccineOrderInfo.orderStatus == 5) {
                binding.icStatus.setImageDrawable(ContextCompat.getDrawable(App.getInstance(),R.drawable.ic_over_time))
                binding.statusName.text = getString(R.string.i18n_pay_tips_23)
                binding.tvLockedPrompt.text = getString(R.string.i18n_tips_35)
                binding.bottom.visibility = View.VISIBLE
            }
        }

        // Refund details appear only for `orderStatus` 7, 6, 11 or 13, showing paid and order
        // amounts formatted as yuan. 6 and 13 are labelled refunding, and 7 and 11 refunded; for
        // every other status the layout stays hidden from the default set earlier.
        when(appInfo.vaccineOrderInfo.orderStatus){
            7,6,11,13 ->{
                binding.refundInfoLayout.visibility = View.VISIBLE
                binding.tvRefundAmountMoney.text = "¥${MoneyUtils.formatYuan(appInfo.vaccineOrderInfo.orderPayAmount.toString())}"
                binding.tvRefundMoney.text = "¥${MoneyUtils.formatYuan(appInfo.vaccineOrderInfo.orderAmount.toString())}"
                when(appInfo.vaccineOrderInfo.orderStatus){
                    6, 13 ->{
                        binding.tvRefundOrderStatus.text = getString(R.string.i18n_refunding)
                    }
                    else -> {
                        binding.tvRefundOrderStatus.text = getString(R.string.i18n_pay_refund)
                    }
                }
            }
        }

        if (appInfo.vaccineOrderInfo == null) {
            binding.orderInfoLayout.visibility = View.GONE
        }
            binding.icStatus.visibility = View.VISIBLE
            // The pay and cancel-payment buttons on the pay bar are rebound on every render; they
            // read `order` at click time, so they always act on the latest load.
            binding.tvPayNucleic.setOnClickListener {
                startPaymentSelector(order?.patientCode, 1)
            }
            binding.tvCancelPayNucleic.setOnClickListener {
                viewModel.cancelPayAppt()
            }

            // `showBottom` drives the cancel and change-time buttons. `showPayBottom` marks
            // channel 2 locked orders that are neither -1 nor 4; together they decide how wide the
            // main button is.
            val showBottom = appInfo.vaccineOrderInfo.orderStatus == 3 && appInfo.subscribeStatus == 1
            val showPayBottom = appInfo.vaccineOrderInfo != null && appInfo.vaccineOrderInfo.vaccineChannel == 2 && appInfo.subscribeApptStatus == 6
                    && (appInfo.subscribeStatus != -1 && appInfo.subscribeStatus != 4 )
            arrayListOf<AppCompatTextView>(binding.btnCancel, binding.btnChangeAppt).forEach {
                it.visibility = if (showBottom) View.VISIBLE else View.GONE
                (binding.btnReSchedule.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // The main button fills the row when no side buttons show and either no pay
                    // bar applies or `subscribeStatus` is 99 or 2. Example: `orderStatus` 3 with
                    // `subscribeStatus` 1 sets `showBottom`, so it wraps its content with an 8dp
                    // start margin next to the two side buttons.
                    it.width = if (!showBottom && (!showPayBottom || appInfo.subscribeStatus == 99|| appInfo.subscribeStatus == 2)) ViewGroup.LayoutParams.MATCH_PARENT
                    else ViewGroup.LayoutParams.WRAP_CONTENT
                    it.constrainedWidth = showBottom
                    it.marginStart =
                        if (showBottom) DensityUtils.dp2px(8F).toInt() else 0
                    binding.btnReSchedule.layoutParams = it
                }
            }

                binding.btnReSchedule.visibility = View.VISIBLE
                when {
                    // Label choice takes the first match and must agree with the branches in the
                    // `btnReSchedule` click handler: `subscribeStatus` 2 shows the patient-number
                    // label, the pay flag shows pay now with the amount, `orderStatus` 3 with
                    // `subscribeStatus` 1 shows sign in, and anything else shows rebook.
                    order?.subscribeStatus == 2 -> {
                        binding.btnReSchedule.setText(R.string.i18n_mrn)
                        binding.tvPayAmountPricePrompt.visibility = View.GONE
                        binding.tvPayAmountPrice.visibility = View.GONE
                    }
                    appInfo.vaccineFlagInfo != null && appInfo.vaccineFlagInfo?.isNeedVaccinePayFlag == true -> {
                        binding.btnReSchedule.setText(R.string.i18n_pay_now)
                        binding.tvPayAmountPricePrompt.visibility = View.VISIBLE
                        binding.tvPayAmountPricePrompt.text = getString(R.string.i18n_pay_actual_amount) + "："
                        binding.tvPayAmountPrice.visibility = View.VISIBLE
                        binding.tvPayAmountPrice.text = "¥" + MoneyUtils.formatYuan(appInfo.vaccineOrderInfo?.orderAmount!!.toString())
                    }
                    order?.vaccineOrderInfo?.orderStatus == 3 && order?.subscribeStatus == 1 -> {
                        binding.btnReSchedule.setText(R.string.i18n_sign_in)
                        binding.tvPayAmountPricePrompt.visibility = View.GONE
                        binding.tvPayAmountPrice.visibility = View.GONE
                    }
                    else -> {
                        // The rebook button is visible only when the order flags allow it,
                        // `orderStatus` is not 12, and the order is not channel 2 with
                        // `subscribeApptStatus` 99.
                        binding.btnReSchedule.setText(R.string.i18n_rebook_appt)
                        if (appInfo.vaccineOrderInfo?.orderStatus != 12 && appInfo.vaccineFlagInfo != null && appInfo.vaccineFlagInfo?.isAllowVaccineFlag == true && !(
                                    order?.vaccineOrderInfo?.vaccineChannel == 2 && order?.subscribeApptStatus == 99
                                )){
                            binding.btnReSchedule.visibility = View.VISIBLE
                        }else{
                            binding.btnReSchedule.visibility = View.GONE
                        }
                        binding.tvPayAmountPricePrompt.visibility = View.GONE
                        binding.tvPayAmountPrice.visibility = View.GONE
                    }
                }

            // Backgrounds are set on every render, reusing the lazily built drawables rather than
            // creating new ones.
            binding.btnCancel.background = lineDrawable
            binding.btnChangeAppt.background = dividerDrawable
            binding.btnReSchedule.background = fillDrawable

            binding.tvCheckName.text = appInfo.doctorName
            binding.tvCheckPrice.text = "¥${MoneyUtils.formatYuan(appInfo.vaccineOrderInfo.orderAmount.toString())}"
            binding.tvOrderNumber.text = appInfo.vaccineOrderInfo.orderCode
            // The creation time is a millisecond timestamp string converted to a long before
            // formatting.
            binding.tvOrderSubmitTime.text = TimeUtils.formatTimestamp(appInfo.vaccineOrderInfo.orderCreateTime.toLong(), "yyyy-MM-dd HH:mm:ss")
            binding.tvVaccinePrice.text = "¥${MoneyUtils.formatYuan(appInfo.vaccineOrderInfo.orderAmount.toString())}"
            binding.tvCouponPrice.text = "-¥${MoneyUtils.formatYuan(appInfo.vaccineOrderInfo.orderDeductionAmount.toString())}"
            binding.tvPayAmount.text = "¥${MoneyUtils.formatYuan(appInfo.vaccineOrderInfo.orderPayAmount.toString())}"

            // The time window joins start and end times. For example, a 09:00 start and a 09:30
            // end become "09:00~09:30".
            val date = TimeUtils.convertDateTimePattern(appInfo.subscribeTime, "yyyy-MM-dd EEEE")
            val time = TimeUtils.convertDateTimePattern(appInfo.subscribeTime, "HH:mm") + "~" + TimeUtils.convertDateTimePattern(appInfo.endTime, "HH:mm" )
            // `doctorType` 1 and 2 get their own labels; every other value is treated as
            // vaccination.
            val treatmentType = when(appInfo.doctorType){
                1 -> getString(R.string.i18n_outpatient)
                2 -> getString(R.string.i18n_physical_examination)
                else -> getString(R.string.i18n_vaccines)
            }
            // An empty payment method name is replaced with the self-pay label and written back
            // into the order object itself.
            appInfo.paymentMethodName = if (TextUtils.isEmpty(appInfo.paymentMethodName)) getString(R.string.i18n_self_pay) else appInfo.paymentMethodName
            // The seven values line up by index with the rows in `infoList`; adding a row to one
            // without the other shifts every value.
            val rowValues = arrayOf(appInfo.clinicName, appInfo.clinicAddress, date, time, appInfo.patientName, treatmentType, appInfo.paymentMethodName)
            for (i in 0 until rowValues.size) infoList[i].value = rowValues[i]
            infoAdapter?.notifyDataSetChanged()
            //任务
            taskList.clear()
            // Tasks are only listed for `subscribeStatus` 1, one questionnaire row per entry from
            // the server, marked filled or to be filled. Any other status hides the whole task
            // section, though the list is still cleared.
            if(appInfo.subscribeStatus == 1) {
                binding.taskWrap.visibility = View.VISIBLE
                val url = Uri.Builder()
                    .appendQueryParameter("apptCode", appInfo.apptCode)
                    .appendQueryParameter("sourceType", 2.toString())
                    .appendQueryParameter("title", getString(R.string.i18n_declaration_form))
                    .appendQueryParameter("lang", LanguageUtils.getWebCode())
                    .build().toString()
                appInfo.questionnaireSettingVOList?.forEach {
                    taskList.add(
                        TaskItem(
                            getString(R.string.i18n_questionnaire),
                            it.questionnaireTitle.orEmpty(),
                            getString(if(it.isQuestionDataStatus) R.string.i18n_declaration_filled else R.string.i18n_declaration_to_be_filled),
                            1,
                            it.linkUrl,
                            it.isQuestionDataStatus,
                            R.drawable.icon_questionnaire)
                    )
                }
            } else
                binding.taskWrap.visibility = View.GONE
            taskAdapter?.notifyDataSetChanged()
            // The task heading hides when no tasks were added, even when the section itself is
            // visible.
            binding.taskTitle.visibility = if(taskAdapter?.data.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Row model for the info list; `style` doubles as the multi-item view type, and only `value`
     * can be changed from outside.
     */
    internal class InfoItem(
        title: String?,
        value: String? = null,
        style: Int = 1) : MultiItemEntity {
        var title: String? = title
            private set
        var value: String? = value
        var style: Int = style
            private set
        override val itemType: Int = style
    }

    /**
     * Immutable task row. `type` selects the click action and `isFinished` blocks reopening a
     * filled questionnaire.
     */
    private class TaskItem(
        val title: String?,
        val desc: String?,
        val actionText: String?,
        val type: Int,
        val url: String?,
        val isFinished: Boolean,
        @DrawableRes val iconRes: Int,
    )

    /**
     * Returns null; this activity supplies its view models through `getViewModels` instead.
     */
    override fun getMainViewModel(): ViewModel? = null
}
