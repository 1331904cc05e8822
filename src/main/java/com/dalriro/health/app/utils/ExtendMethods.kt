/*
 * Supplies shared Kotlin extension helpers for null-pair handling, debouncing calls, asking for
 * the install-unknown-apps permission and styling a TabLayout bound to a ViewPager2. The
 * permission helper keeps one tagged headless fragment in the activity and hands back that
 * fragment's result subject, so the caller observes the outcome after the system settings screen
 * returns. Both tab stylers attach a TabLayoutMediator that inflates a custom view for each page,
 * style the page that is current at that moment, and then add a selection listener that restyles
 * tabs and moves the pager. The two stylers differ only in layout and visual style.
 */
package com.dalriro.health.app.utils

import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.PackageInstallsFragment
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Calls body only when both halves are non-null, so (1, null).bothLet { a, b -> a + b } returns
 * null without running body; a null result is also returned when body itself returns null.
 */
fun <T, U, R> Pair<T?, U?>.bothLet(body: (T, U) -> R): R? {
    if (first != null && second != null) {
        return body(first!!, second!!)
    }
    return null
}

/**
 * The returned function shares one captured debounceJob. Each call cancels the pending job and
 * starts a new one, so only the last value of a burst arrives. With waitMs 300 and calls at 0, 100
 * and 250 ms, destinationFunction runs once, near 550 ms, with the third value.
 */
fun <T> debounce(
    waitMs: Long,// 毫秒
    coroutineScope: CoroutineScope,// 协程作用域
    destinationFunction: (T) -> Unit // 实际需要执行的函数，就是处理监听的函数
): (T) -> Unit {
    var debounceJob: Job? = null
    return { param: T ->
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            // Cancelling the job while it is in delay ends the coroutine, so a superseded value
            // never reaches destinationFunction.
            delay(waitMs)
            destinationFunction(param)
        }
    }
}

/**
 * Emits true at once below Android 8.0 or when installs are already allowed; otherwise it opens
 * the settings screen through the fragment and returns that fragment's subject. The fragment is
 * added before these checks, so it exists even when true is returned straight away.
 */
fun RxPermissions.requestPackageInstalls(activity: FragmentActivity): Observable<Boolean> {
    var fragment: PackageInstallsFragment? = null
    if (!activity.isFinishing) {
        val tag = "PackageInstallsFragment"
        // Looking the fragment up by tag reuses the one from an earlier call, so repeated calls
        // never add a second fragment.
        fragment = activity.supportFragmentManager.findFragmentByTag(tag) as PackageInstallsFragment?
        if (fragment == null) {
            fragment = PackageInstallsFragment()
            // commitNow makes the fragment attached before openInstallSettings runs; the
            // AllowingStateLoss variant avoids a crash after the activity's state has been saved.
            activity.supportFragmentManager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss()
        }
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // 8.0 以下无需申请
            return Observable.just(true)
        }
        if (activity.packageManager.canRequestPackageInstalls()) {
            return Observable.just(true)
        }
        
        // An existing subject is kept, so earlier subscribers share the new result with this
        // caller.
        if (fragment.getInstallResultSubject() == null) fragment.setInstallResultSubject(PublishSubject.create())
        fragment.openInstallSettings()
    }
    
    // When the activity is finishing, fragment stays null here and an empty Observable is returned.
    return fragment?.getInstallResultSubject() ?: Observable.empty()
}

/**
 * Passing false as autoRefresh means tabs are built once and are not rebuilt when the adapter's
 * data changes. tabs needs at least one entry for each page, or tabs[position] throws.
 */
fun TabLayout.setUpCustomStyle(tabs: List<String>, viewpager: ViewPager2) {
    // customView!! relies on onConfigureTab having set the custom view first, so this may only run
    // on tabs built by the mediator below.
    val updateTabStyle: (Tab, Boolean) -> Unit = { tab: Tab, isSelected: Boolean ->
        val view = tab.customView!!
        view.findViewById<TextView>(R.id.tv_indicator_text)?.run {
            this.isSelected = isSelected
            this.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            this.setTextColor(ContextCompat.getColor(App.get(), if (isSelected) R.color.colorPrimary else R.color.black_50))
        }
        view.findViewById<View>(R.id.v_indicator_line).visibility = if (isSelected) View.VISIBLE else View.GONE
    }
    
    TabLayoutMediator(this, viewpager, false, object : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: Tab, position: Int) {
            tab.setCustomView(R.layout.tab_indicator_item)
            tab.view.setBackgroundColor(ContextCompat.getColor(App.get(), R.color.transparent))
            // The selection listener is added after attach, so the page that is already current
            // gets its selected style here.
            if (position == viewpager.currentItem) {
                updateTabStyle(tab, true)
            }
            tab.customView!!.run {
                findViewById<TextView>(R.id.tv_indicator_text).text = tabs[position]
            }
        }
    }
    ).attach()
    
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: Tab) {
            updateTabStyle(tab, true)
            viewpager.currentItem = tab.position
        }
        
        override fun onTabUnselected(tab: Tab) {
            updateTabStyle(tab, false)
        }
        
        override fun onTabReselected(tab: Tab) {
        
        }
    })
    
}

/**
 * Follows the same flow as setUpCustomStyle, but uses a different layout with no indicator line
 * and changes text size instead of the typeface.
 */
fun TabLayout.setUpCustomStyleV2(tabs: List<String>, viewpager: ViewPager2) {
    val updateTabStyleV2: (Tab, Boolean) -> Unit = { tab: Tab, isSelected: Boolean ->
        val view = tab.customView!!
        view.findViewById<TextView>(R.id.tv_indicator_text)?.run {
            this.isSelected = isSelected
            // Uses synthetic bolding on the paint instead of swapping the typeface. The textSize
            // setter below takes sp, so the selected label grows from 14 to 16 sp.
            this.paint.isFakeBoldText = isSelected
            this.setTextColor(ContextCompat.getColor(App.get(), if (isSelected) R.color.color_ff1D272D else R.color.color_FF7892A4))
            this.textSize = if (isSelected) 16f else 14f
        }
    }
    
    TabLayoutMediator(this, viewpager, false, object : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: Tab, position: Int) {
            tab.setCustomView(R.layout.tab_indicator_item_v2)
            tab.view.setBackgroundColor(ContextCompat.getColor(App.get(), R.color.transparent))
            if (position == viewpager.currentItem) {
                updateTabStyleV2(tab, true)
            }
            tab.customView!!.run {
                findViewById<TextView>(R.id.tv_indicator_text).text = tabs[position]
            }
        }
    }
    ).attach()
    
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: Tab) {
            updateTabStyleV2(tab, true)
            viewpager.currentItem = tab.position
        }
        
        override fun onTabUnselected(tab: Tab) {
            updateTabStyleV2(tab, false)
        }
        
        override fun onTabReselected(tab: Tab) {
        
        }
    })
    
}
