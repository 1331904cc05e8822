/*
 * Lets the user move an existing appointment to another date and time slot. The appointment is
 * identified by the code in the launching intent. onCreate builds a full-screen calendar popup, a
 * three-row details list and a five-column grid of time slots, then asks the view model for the
 * appointment. The appointment observer fills the doctor header, sets the calendar's allowed range
 * and fills the detail rows. Picking a date reloads the slots, picking a slot enables the change
 * button, and that button submits. viewModel is assigned only in getMainViewModel, so every use of
 * it relies on that call having run first.
 */
package com.dalriro.health.app.ui.nucleic

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.databinding.ActivityNucleicModifyReservationBinding
import com.dalriro.health.app.databinding.DateViewLayoutBinding
import com.dalriro.health.app.ui.nucleic.NucleicReservationDetailActivity.InfoItem
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.MoneyUtils
import com.dalriro.health.app.widget.calendarview.CalendarDay
import com.dalriro.health.app.widget.calendarview.MaterialCalendarView
import com.dalriro.health.app.widget.calendarview.OnDateChangedListener
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.dividerDecoration.VerticalDividerItemDecoration
import com.dalriro.health.app.widget.popwindow.CommonPopupWindow
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class NucleicModifyReservationActivity : BaseCoroutinesActivity() {

    /**
     * Falls back to an empty string when the extra is absent; the value is passed unchanged to
     * loadApptInfo.
     */
    private val apptCode by lazy { intent.getStringExtra("apptCode") ?: "" }

    /**
     * Stays null until initDatePicker builds it, and onBackPressed sets it back to null on exit.
     * Only this class can replace it, but other code can read it.
     */
    var popupWindow: CommonPopupWindow? = null
        private set
    lateinit var dateViewBinding: DateViewLayoutBinding
    /**
     * True from the start to the end of an AnimatorSet. While it is true, animateDatePicker
     * returns at once, so a second tap during the 300 ms animation is ignored.
     */
    private var animating = false
    /**
     * Set from the appointment's visitDateList. The date row opens the popup only when this is
     * true.
     */
    private var hasVisitDates = false
    private lateinit var viewModel: NucleicModifyReservationModel
    /**
     * Backs the three detail rows, not the calendar. It is created in initView and refreshed when
     * appointment info arrives.
     */
    private var dateAdapter: BaseQuickAdapter<InfoItem, BaseViewHolder>? = null

    val dataBinding: ActivityNucleicModifyReservationBinding by lazy {
        ActivityNucleicModifyReservationBinding.inflate(layoutInflater)
    }

    /**
     * Selection state lives in the view model, not here. A click records the position there, then
     * redraws every row so the old highlight clears, and enables the change button.
     */
    private val timesAdapter by lazy {
        object : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.nucleic_times_item_layout) {
            init {
                setOnItemClickListener { _, _, position ->
                    viewModel.selectScheduleTime(position)
                    notifyDataSetChanged()
                    dataBinding.btnChangeTime.isEnabled = true
                }
            }


            override fun convert(holder: BaseViewHolder, item: String?) {
                // A row is highlighted when its text equals the selected slot's viewTime, so two
                // slots with the same text would both light up.
                holder.getViewOrNull<View>(R.id.tv_time)?.isSelected = TextUtils.equals(viewModel.selectedScheduleTime?.viewTime, item)
                holder.setText(R.id.tv_time, item)
            }
        }
    }

    /**
     * The observer writes values by index: 0 is the location, 1 is the address (style 2, the only
     * row with the map icon) and 2 is the person. Reordering these rows breaks that mapping.
     */
    private val detailItems: ArrayList<InfoItem> by lazy {
        arrayListOf(
            InfoItem(getString(R.string.i18n_order_location), ""),
            InfoItem(getString(R.string.i18n_site_address), "", 2),
            InfoItem(getString(R.string.i18n_treatment_person), ""),
        )
    }

    /**
     * Creates the view model, registers the slot, date and appointment observers against this
     * activity's lifecycle, and returns it to the base class.
     */
    override fun getMainViewModel(): ViewModel {
        viewModel = ViewModelProvider(this).get(NucleicModifyReservationModel::class.java)
        viewModel.viewTimes.observe(this, Observer {
            // Slots with a null or empty viewTime are dropped, so adapter positions index this
            // filtered list.
            val list = it?.scheduleTimes?.filter { !it?.viewTime.isNullOrEmpty() }?.map {
                it?.viewTime
            }
            if (null != list) {
                timesAdapter.setList(list.toMutableList())
                // The scroll is posted so that it runs after the grid has laid out its new rows,
                // which brings the slots at the bottom into view.
                Handler().post {
                    dataBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        })
        viewModel.selectedDateLiveData.observe(this, Observer {
            dataBinding.itemDatePicker.value.text = it
        })
        viewModel.apptInfoLiveData.observe(this, Observer {
            dataBinding.tvCheckName.text = it.doctor?.cmsDoctorName
            dataBinding.tvCheckPrice.text = "¥" + MoneyUtils.formatYuan(it.vaccinePrice.toString())
            GlideUtil.loadImage(this, it.doctor?.doctorImageUrl, dataBinding.ivNucleic)
            // LocalDate.parse expects ISO yyyy-MM-dd text.
            hasVisitDates = !it.visitDate?.visitDateList.isNullOrEmpty()
            val selectedDate = LocalDate.parse(it.visitDate?.visitDate)

            // With no list, the range collapses to the booked date alone. Otherwise the first and
            // last entries bound the range, which assumes the list is in ascending order; every
            // day between them is inside the range.
            if (it.visitDate?.visitDateList.isNullOrEmpty()) {
                setCalendarRange(selectedDate, selectedDate)
            } else {
                val startDate = LocalDate.parse(it.visitDate?.visitDateList?.first())
                val endDate = LocalDate.parse(it.visitDate?.visitDateList?.last())
                setCalendarRange(startDate, endDate)
            }
            // Setting the current date moves the visible month, and setting the selected date
            // highlights the booked day.
            dateViewBinding.calendarView.setCurrentDate(selectedDate)
            dateViewBinding.calendarView.setSelectedDate(selectedDate)
            val hisHospitalId = it.hisHospitalId
            // The clinic is matched by hisHospitalId. With no match, all clinic values become null
            // and the rows show empty text.
            val hospitalInfo = it.hospitalList?.find {
                it?.hisHospitalId == hisHospitalId
            }
            detailItems[0].value = hospitalInfo?.clinicName
            detailItems[1].value = hospitalInfo?.clinicAddress
            detailItems[2].value = it.patient?.patientName
            dateAdapter?.notifyDataSetChanged()
        })

        return viewModel
    }

    /**
     * Only starts the hide animation; the popup itself is dismissed when that animation ends.
     */
    private fun hidePopup() {
        if (popupWindow?.isShowing == true) {
            animateDatePicker(false)
        }
    }

    private fun initDatePicker() {
        dateViewBinding = DateViewLayoutBinding.inflate(layoutInflater)
        dateViewBinding.calendarView.setOnDateChangedListener(object : OnDateChangedListener {
            override fun onDateChanged(view: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                hidePopup()
                // A date that differs from the current one disables the button and clears the slot
                // choice. The 500 ms delay is longer than the 300 ms hide animation, so the date
                // text and the slot reload update after the popup has closed.
                if (selected) {
                    // This is the same format that selectedDate holds and that loadVisitTime
                    // receives, which keeps the comparison above consistent.
                    val value = date.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    if (viewModel.selectedDateLiveData.value != value) {
                        dataBinding.btnChangeTime.isEnabled = false
                        viewModel.selectScheduleTime(-1)
                    }
                    Handler().postDelayed({
                        viewModel.selectedDateLiveData.value = value
                        viewModel.loadVisitTime(value)
                    }, 500)
                }
            }

        })
        // Only today can be picked until appointment info arrives and replaces the range.
        setCalendarRange(LocalDate.now(), LocalDate.now())
        // Tapping the dimmed background closes the calendar the same way the back key does.
        dateViewBinding.calBg.setOnClickListener { hidePopup() }
        popupWindow = CommonPopupWindow.Builder(this)
            .setCustomView(dateViewBinding.root)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .setAnimationStyle(R.style.AnimDown)
            .setBackgroundAlpha(1f)
            .setOutsideTouchable(false)
            .build()
    }

    /**
     * Weeks start on Monday, and dates outside startDate to endDate cannot be picked.
     */
    private fun setCalendarRange(startDate: LocalDate, endDate: LocalDate) {
        dateViewBinding.calendarView.state().edit()
            .setFirstDayOfWeek(DayOfWeek.MONDAY)
            .setMinimumDate(startDate)
            .setMaximumDate(endDate)
            .commit()
    }

    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    /**
     * Slides the calendar vertically while fading the background and the calendar together over
     * 300 ms. Showing makes both views visible at the start; hiding dismisses the popup and
     * removes both views at the end.
     */
    private fun animateDatePicker(show: Boolean) {
        if (animating) {
            return
        }
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                setAnimating(true)
                if (show) {
                    dateViewBinding.calBg.visibility = View.VISIBLE
                    dateViewBinding.calendarView.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                setAnimating(false)
                if (!show) {
                    popupWindow?.dismiss()
                    dateViewBinding.calBg.visibility = View.GONE
                    dateViewBinding.calendarView.visibility = View.GONE
                }
            }

        })
        val showY = DensityUtils.screenHeight().toFloat()
        // Example: with a 2000 px screen, an 80 px status bar and 440 dp at 1320 px, hideY = 600.
        // Showing slides the calendar from 2000 up to 600, and hiding reverses that.
        val hideY = DensityUtils.screenHeight() - DensityUtils.statusBarHeight() - DensityUtils.dp(440f)
        if (show) {
            val translationAnimator = ObjectAnimator.ofFloat(dateViewBinding.calendarView, "translationY", showY, hideY.toFloat())
            translationAnimator.setDuration(300)
            val alphaAnimator = ObjectAnimator.ofFloat(dateViewBinding.calBg, "alpha", 0f, 1f)
            alphaAnimator.duration = 300
            val alphaAnimatorItem = ObjectAnimator.ofFloat(dateViewBinding.calendarView, "alpha", 0f, 1f)
            alphaAnimatorItem.duration = 300
            animatorSet.playTogether(translationAnimator, alphaAnimator, alphaAnimatorItem)
            animatorSet.start()
        } else {
            val translationAnimator = ObjectAnimator.ofFloat(dateViewBinding.calendarView, "translationY", hideY.toFloat(), showY)
            translationAnimator.setDuration(300)
            val alphaAnimator = ObjectAnimator.ofFloat(dateViewBinding.calBg, "alpha", 1f, 0f)
            alphaAnimator.duration = 300
            val alphaAnimatorItem = ObjectAnimator.ofFloat(dateViewBinding.calendarView, "alpha", 1f, 0f)
            alphaAnimatorItem.duration = 300
            animatorSet.playTogether(translationAnimator, alphaAnimator, alphaAnimatorItem)
            animatorSet.start()
        }
    }

    private fun initView() {
        dataBinding.itemDatePicker.title.text = getString(R.string.i18n_select_appt_data)
        // Row 1：就诊地点
        // Row 2：就诊地址
        // Row 3：就诊人
        dateAdapter = object : BaseQuickAdapter<InfoItem, BaseViewHolder>(R.layout.common_nucleic_hor_rv_item, detailItems) {

            override fun convert(holder: BaseViewHolder, item: InfoItem) {
                holder.setText(R.id.title, item.title)
                    .setText(R.id.value, item.value)
                    .setGone(R.id.icon, true)
                    .setGone(R.id.locations, item.style != 2)
                holder.getViewOrNull<View>(R.id.content)?.let {
                    it.setPadding(it.paddingLeft, it.paddingTop, DensityUtils.dp(if (item.style == 2) 10f else 16f).toInt(), it.paddingBottom)
                }
            }

            override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
                super.onItemViewHolderCreated(viewHolder, viewType)
                // getOrNull returns null for a position outside data, and in that case the 16 dp
                // padding is used.
                val item = data.getOrNull(viewHolder.adapterPosition - headerLayoutCount)
                val paddingStart = DensityUtils.dp(if (item?.style == 2) 10f else 16f)
                viewHolder.getViewOrNull<View>(R.id.content)?.let {
                    // Only the end padding changes: 10 dp on style 2 rows to leave room for the
                    // icon, 16 dp on the others.
                    it.setPadding(it.paddingLeft, it.paddingTop, paddingStart.toInt(), it.paddingBottom)
                }
            }
        }
        dateAdapter?.addChildClickViewIds(R.id.locations)
        dateAdapter?.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.locations -> {
                    // Repeats the observer's clinic lookup. Both coordinates must be non-empty for
                    // the map route to open; otherwise a toast is shown.
                    val hospitalId = viewModel.apptInfoLiveData.value?.hisHospitalId
                    val hospitalInfo = viewModel.apptInfoLiveData?.value?.hospitalList?.firstOrNull {
                        it?.hisHospitalId == hospitalId
                    }
                    hospitalInfo?.let {
                        if (!TextUtils.isEmpty(hospitalInfo.txLatitude) && !TextUtils.isEmpty(hospitalInfo.txLongitude)) {
                            val bundle = mutableMapOf(
                                "toLat" to hospitalInfo.txLatitude,
                                "toLng" to hospitalInfo.txLongitude,
                                "destination" to hospitalInfo.clinicName
                            );
                            // The coordinates and clinic name are serialized to JSON and handed to
                            // the router under "hospitalMap".
                            RNAppNewModule.startActivityForRouter(this, "hospitalMap", GsonUtils.toJson(bundle))
                        } else {
                            Toast.makeText(this, R.string.i18n_unknown_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        // Dividers are inset 16 dp on the left and 0 on the right.
        val horVerticalDividerItemDecoration = HorizontalDividerItemDecoration.Builder(this)
            .margin(DensityUtils.dp(16f).toInt(), 0)
            .drawable(R.drawable.rv_hor_line)
            .build()
        dataBinding.rv.addItemDecoration(horVerticalDividerItemDecoration)
        dataBinding.rv.layoutManager = LinearLayoutManager(this)
        dataBinding.rv.itemAnimator = DefaultItemAnimator()
        dataBinding.rv.adapter = dateAdapter

        dataBinding.btnChangeTime.setOnClickListener {
            viewModel.submit()
        }
    }

    /**
     * The first back press closes an open calendar. Only when no calendar is showing does the
     * activity clear the popup reference and finish.
     */
    override fun onBackPressed() {

        if (popupWindow?.isShowing == true) {
            hidePopup()
        } else {
            popupWindow = null

            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dataBinding.root)
        // Guards against building the popup more than once.
        if (popupWindow == null) {
            initDatePicker()
        }
        // The popup is anchored to the date row and opens only when the appointment has visit
        // dates.
        dataBinding.itemDatePicker.root.setOnClickListener {
            if (hasVisitDates) {
                popupWindow?.showAsDropDown(it)
                animateDatePicker(true)
            }
        }
        // Five slots per row, separated by transparent 12 dp gaps.
        dataBinding.rvTimes.layoutManager = GridLayoutManager(this, 5)
        val verticalDividerItemDecoration = VerticalDividerItemDecoration.Builder(this)
            .sizeProvider(TwelveDpDividerSize)
            .colorResId(android.R.color.transparent)
            .build()
        dataBinding.rvTimes.addItemDecoration(verticalDividerItemDecoration)
        dataBinding.rvTimes.adapter = timesAdapter
        initView()
        // Runs last because the appointment observer writes into the calendar and the detail
        // adapter, and both must exist first.
        viewModel.loadApInfo(apptCode)
    }


    /**
     * Returns 12 dp for every position, so all gaps are equal.
     */
    private object TwelveDpDividerSize : FlexibleDividerDecoration.DividerSizeProvider {
        override fun getDividerSize(position: Int, parent: RecyclerView): Int {
            return DensityUtils.dp(12.0f).toInt()
        }

    }

}
