/*
 * Shows the user's patients for meal ordering and routes the user onward. OrderMealViewModel
 * fetches the list and posts it to LiveData. The observer here switches between the empty view and
 * the list, feeds the adapter, ends the loading indicator and logs the patient codes. Tapping a
 * patient asks the server whether that patient is in hospital, then opens a web page or shows a
 * toast. The add button opens the add-family or family-management flow depending on how many
 * patients there are.
 */
package com.dalriro.health.app.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.databinding.ActivityOrderMealBinding
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.WebViewActivity
import com.dalriro.health.app.ui.home.adapter.OrderMealPatientAdapter
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.RxHelper
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.StatusBarUtil
import com.dalriro.health.app.widget.header.CommonHeaderListener
import org.json.JSONArray
import org.json.JSONObject

class OrderMealActivity: BaseActivity() {

    /**
     * Created lazily on first access, which happens in onCreate when the observer is registered.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(OrderMealViewModel::class.java) }
    private lateinit var binding: ActivityOrderMealBinding
    /**
     * The adapter's view callback is the same handler as the empty-state button, so both route the
     * same way.
     */
    private val patientAdapter = OrderMealPatientAdapter(::onPatientClicked, ::onViewClicked)

    // Set when the add-family page is opened so the list is reloaded on return
    private var reloadOnResume = false

    override fun getMainViewModel(): ViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderMealBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

        // This fires once per load on both paths, because the ViewModel turns errors into an empty
        // list. That makes it the single place where the loading indicator started by
        // refreshPatientList is dismissed.
        viewModel.patients.observe(this, { patients->
            if (patients.isEmpty()) {
                binding.emptyDataView.visibility = View.VISIBLE
                binding.patientListView.visibility = View.GONE
            } else {
                binding.emptyDataView.visibility = View.GONE
                binding.patientListView.visibility = View.VISIBLE
            }
            patientAdapter.setPatients(patients)
            dismissLoading()
            // The logged array holds every patient's code and is empty when there are no patients.
            AppLogger.trackModuleEventJson("orderMeal", "getPatientList", "success", JSONObject().apply {
                put("mrnList", JSONArray().apply {
                    patients.forEach {
                        put(it.patientCode)
                    }
                })
            })
        })
        // Runs after the observer is registered, so the first result is never missed.
        refreshPatientList()
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            // Cleared before reloading so one return from the add-family page triggers only one
            // refresh.
            reloadOnResume = false
            refreshPatientList()
        }
    }

    private fun refreshPatientList() {
        // Loading is shown here but dismissed only by the patients observer.
        showLoading()
        viewModel.loadPatients(this)
    }

    private fun initViews() {
        StatusBarUtil.applyStatusBarColor(this, resources.getColor(R.color.color_F6F8FB))
        binding.header.setCenterText(R.string.i18n_3eNZF34n_1630320682627_info)
        binding.header.setBackground(resources.getColor(R.color.color_F6F8FB))
        binding.header.hideBtnLine(true)
        binding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                finish()
            }
            override fun onRightClick() { }
        })
        binding.patientListView.adapter = patientAdapter
        // Only scopes the layout manager variable.
        run {
            val layoutManager = LinearLayoutManager(this)
            binding.patientListView.layoutManager = layoutManager
        }
        binding.emptyDataButton.setOnClickListener(::onViewClicked)
    }

    private fun onPatientClicked(mrn: String) {
        // The request is tied to this activity's lifecycle through AutoDispose. If it is disposed,
        // neither callback runs and the loading indicator stays shown.
        showLoading()
        RetrofitHelper.getInstance().apiService.isInHospital(mrn).compose(RetrofitHelper.checkResult()).compose(RxHelper.applySchedulers()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                dismissLoading()
                AppLogger.trackModuleEvent("orderMeal", "onPatientClicked", "success", Bundle().apply {
                    putString("mrn", mrn)
                    putBoolean("isInHospital", it.data)
                })
                // A true result opens the web page. A false result shows the same toast as a
                // failed request, so the user cannot tell the two apart.
                if (it.data) {
                    startActivity(Intent(this, WebViewActivity::class.java).apply {
                        // Maps the app language "zh" to "cn" and passes every other value through
                        // unchanged, for example "en" stays "en".
                        val language = LanguageUtils.getCurrentLanguage().let { lang -> if (lang == "zh") "cn" else lang }
                        putExtra("url", "https://nutrition.example/#/home?mrn=$mrn&userid=${Session.getUserId()}&language=$language")
                    })
                } else {
                    showToast(getString(R.string.i18n_jWkNV86I_1630321638162_info))
                }
            }, {
                dismissLoading()
                showToast(getString(R.string.i18n_jWkNV86I_1630321638162_info))
                // Only the stack trace is logged on failure; the patient code is not.
                AppLogger.trackModuleEvent("orderMeal", "onPatientClicked", "failure", Bundle().apply {
                    putString("error", it.stackTraceToString())
                })
            })
    }

    private fun onViewClicked(view: View) {
        // With 9 patients this opens scanAddFamily and marks the list for reload on return. With
        // 10 or more it opens familyManager without setting the flag, so the list is not refreshed
        // when the user comes back.
        if (patientAdapter.patientCount < 10) {
            reloadOnResume = true
            RNAppNewModule.startActivityForRouter(this, "scanAddFamily", GsonUtils.toJson(hashMapOf("fromPage" to "orderMealPage", "isHiddenNavBar" to "1", "type" to "2")))
        } else {
            RNAppNewModule.startActivityForRouter(this, "familyManager", GsonUtils.toJson(mutableMapOf("isHiddenNavBar" to "1", "type" to "2")))
        }
    }

}
