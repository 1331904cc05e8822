/*
 * Shows the appointment list in two swipeable tabs, each a ListFragment, and filters both tabs by
 * the patient chosen in the header picker. The starting patient code comes from a JSON string
 * extra. A picker choice updates selectedPatientCode, and refreshFragments pushes it into the
 * adapter and into any pages already created. Created pages are found by the tag
 * FragmentPagerAdapter gives them, which is built from the ViewPager id and the page position. A
 * cancel event on the LiveEventBus is passed to both pages so they can update that appointment's
 * status.
 */
package com.dalriro.health.app.ui.mine.appt

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ActivityMyReservationBinding
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment

class MyReservationActivity : BaseCoroutinesActivity() {

    private val pageCount = 2
    /**
     * Parsed once, on first access, from the "parameters" extra. A missing or empty extra gives an
     * empty map, so the patientCode lookup returns null and does not fail.
     */
    private val params: Map<String, String> by lazy {
        val ext = intent?.getStringExtra("parameters")
        if (ext.isNullOrEmpty()) {
            LinkedHashMap()
        } else {
            GsonUtils.fromJson(ext)
        }
    }
    private lateinit var dataBinding: ActivityMyReservationBinding
    private var selectedPatientCode: String? = null
    /** 获取当前展示的列表页面 **/
    fun getCurrentListFragment() : ListFragment? {
        // FragmentPagerAdapter tags each page "android:switcher:<viewId>:<itemId>", and by default
        // the item id is the position. For position 1 in a pager with id 42, the tag is
        // "android:switcher:42:1". The result is null while that page has not been created.
        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + dataBinding.viewpager.id + ":" + dataBinding.viewpager.currentItem)
        return if (fragment is ListFragment) {
            fragment
        } else {
            null
        }
    }

    /**
     * The adapter copies selectedPatientCode when it is first built, so it must not be touched
     * before onCreate has read the code from params.
     */
    private val pagerAdapter: ReservationPagerAdapter by lazy { ReservationPagerAdapter(this, selectedPatientCode, pageCount) }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = ActivityMyReservationBinding.inflate(layoutInflater)
        setContentView(dataBinding.root)
        // Must run before the adapter is attached below, because the lazy adapter takes this value
        // when it is created.
        selectedPatientCode = params["patientCode"]

        dataBinding.patientSelectView.setPatientCode(selectedPatientCode)
        dataBinding.patientSelectView.setAuthCode("APPT")
        dataBinding.patientSelectView.setOnSelectListener(object : PatientSelectDialogFragment.SelectionListener {
            override fun onPatientSelected(
                fragment: PatientSelectDialogFragment,
                info: PatientInfo?,
                index: Int?,
                isSelected: Boolean,
                isAllPatient: Boolean
            ) {
                // Only the all-patients choice, or a selection with non-null info, changes the
                // filter and closes the dialog. Any other callback leaves both unchanged.
                if (isAllPatient) {
                    // 全部就诊人
                    fragment.selectPatient(null)
                    selectedPatientCode = null
                    refreshFragments()
                    fragment.dismissAllowingStateLoss()
                } else if (isSelected && info != null) {
                    // 就诊人选择
                    fragment.selectPatient(info.patientCode)
                    selectedPatientCode = info.patientCode
                    refreshFragments()
                    fragment.dismissAllowingStateLoss()
                }
            }

            override fun onDismiss() {
            }
        })
        dataBinding.viewpager.adapter = pagerAdapter
        dataBinding.tabLayout.setViewPager(dataBinding.viewpager)
        dataBinding.tabLayout.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
            override fun onTabSelect(position: Int) { // select
                getCurrentListFragment()?.scrollToTop()
            }

            override fun onTabReselect(position: Int) {

            }

        })
    }

    /**
     * The adapter's code serves pages that getItem builds later, and updatePatientCode reaches
     * pages that already exist. The tags "0" and "1" match pageCount 2.
     */
    fun refreshFragments() {
        pagerAdapter.setPatientCode(selectedPatientCode)
        arrayListOf("0", "1").forEach {
            val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + dataBinding.viewpager.id + ":" + it)
            (fragment as? ListFragment)?.updatePatientCode(selectedPatientCode)
        }
    }

    override fun getMainViewModel(): ViewModel? {
        // Every ApptInfoBean posted under this key while the activity is active is handed to both
        // created list pages.
        LiveEventBus.getEvent<ApptInfoBean>("updateApptListByCancel")
            .observe(this, object : Observer<ApptInfoBean?> {
                override fun onChanged(bean: ApptInfoBean?) {
                    arrayListOf("0", "1").forEach { page ->
                        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:" + dataBinding.viewpager.id + ":" + page)
                        (fragment as? ListFragment)?.updateApptStatus(bean!!)
                    }
                }
            })
        return super.getMainViewModel()
    }

    @SuppressLint("WrongConstant")
    private class ReservationPagerAdapter(fa: FragmentActivity, private var patientCode: String?, private val pageCount: Int) : FragmentPagerAdapter(fa.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        fun setPatientCode(code: String?) {
            patientCode = code
        }
        override fun getCount(): Int = pageCount

        override fun getItem(position: Int): Fragment {
            // Position 0 builds type 0 and every other position builds type 1, each with the
            // patient code current at build time.
            return ListFragment.newInstance(if (position == 0) 0 else 1, patientCode)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> App.get().getString(R.string.i18n_recent_appointment)
                1 -> App.get().getString(R.string.i18n_history_appointment)
                else -> ""
            }
        }
    }
}
