/*
 * Shows a settings list whose rows each carry an integer type, and dispatches a tap on a row by
 * that type. A tap either opens a page, opens a dialog, or builds an Intent that is started once
 * the type has been matched. The size of the image cache and the app cache is worked out on the IO
 * dispatcher and written into the type 6 row, and clearing the cache works the size out again. For
 * a logged-in session, a footer adds switch-account and logout buttons. Both buttons call
 * loginViewModel.logout, whose result is handled by the observers that getMainViewModel registers.
 */
package com.dalriro.health.app.ui.mine.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.dalriro.app.proxy.ProxySettingsActivity
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNActivity
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.adapter.LanguageAdapter
import com.dalriro.health.app.data.bean.TouristLogin
import com.dalriro.health.app.databinding.LayoutDialogClearCacheBinding
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.WebViewActivity
import com.dalriro.health.app.ui.login.LoginActivity
import com.dalriro.health.app.ui.login.LoginNavigator
import com.dalriro.health.app.ui.login.LoginViewModel
import com.dalriro.health.app.utils.AssetUtils
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.ChannelAndNetworkUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment
import com.dalriro.health.app.zyInterface.yz.YzModuleFactory
import com.youzan.androidsdk.YouzanSDK
import java.util.function.Consumer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.io.deleteRecursively
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Extends BaseCoroutinesActivity, whose coroutine scope supplies the launch calls used for cache
 * sizing and clearing.
 */
@Deprecated("老版本废弃")
class SettingActivity : BaseCoroutinesActivity() {

    /**
     * This is the same list object handed to the adapter, so edits made in place, such as the
     * cache size, show only after notifyItemChanged.
     */
    private val items = mutableListOf<SettingItem>()
    private lateinit var rvAdapter: BaseQuickAdapter<SettingItem, BaseViewHolder>
    private lateinit var recyclerView: RecyclerView
    private lateinit var switchAccount:AppCompatTextView
    private lateinit var logout:AppCompatTextView
    /**
     * Only the switch-account confirm button sets this to true. The logoutState observer reads it
     * to decide whether to open the login screen.
     */
    private var isSwitchingAccount = false
    /**
     * This is reassigned each time a footer button is pressed, so the left-button listeners always
     * dismiss the dialog built most recently.
     */
    private lateinit var confirmDialog: ConfirmDialogFragment
    /**
     * The lazy delegate gives the footer listeners and getMainViewModel one shared instance, so
     * the logout they trigger is the one whose LiveData is observed.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    @SuppressLint("AutoDispose")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        recyclerView = findViewById(R.id.setting_rv)
        // This is the label, a space, then versionName. If packageManager or the package info is
        // null, it is the label followed by a trailing space.
        val version = getString(R.string.i18n_version) + " " + (packageManager?.getPackageInfo(packageName, 0)?.versionName ?: "")
        // The type codes are 1 for notifications, 3 for language, 5 for about and 6 for cache. The
        // cache row starts with an empty value until updateCacheFileSize fills it.
        items.add(SettingItem(getString(R.string.i18n_message_notification), "", 1))
        items.add(SettingItem(getString(R.string.i18n_language), getString(R.string.i18n_language_expression), 3))
        items.add(SettingItem(getString(R.string.i18n_about_us), version, 5))
        items.add(SettingItem(getString(R.string.i18n_clean_cache), "", 6))
        //开启 NetworkProxy 时显示网络代理入口
        if (SpUtils.getBoolean("NetworkProxy", false)) {
            // The proxy row, type 9, is added only when the stored NetworkProxy flag is true.
            items.add(SettingItem("NetworkProxy", "", 9))
        }

        //与有赞对接
        YzModuleFactory.getInstance().addDeliveryAddress(items)

        // The adapter shares the items list with the activity.
        rvAdapter = object : BaseQuickAdapter<SettingItem, BaseViewHolder>(R.layout.appt_dpt_item, items) {
            override fun convert(holder: BaseViewHolder, item: SettingItem) {
                // The padding is 16 dp on the left, top and bottom and 10 dp on the right.
                holder.getViewOrNull<View>(R.id.content)?.setPadding(
                    DensityUtils.dpToPx(16f).toInt(),
                    DensityUtils.dpToPx(16f).toInt(),
                    DensityUtils.dpToPx(10f).toInt(),
                    DensityUtils.dpToPx(16f).toInt()
                )
                val initialHolder = holder.setText(R.id.title, item.title).setText(R.id.value, item.value)
                // The divider is hidden only on the last row. With five rows, position 4 hides it
                // and positions 0 to 3 show it.
                initialHolder.setGone(R.id.btm_line, holder.adapterPosition == items.size - 1)
            }

        }
        // Each branch yields an Intent to start, or null when the branch has already handled the
        // tap itself.
        rvAdapter.setOnItemClickListener { _, _, position ->
            val mIntent: Intent? = when (items[position].type) {
                1 -> {
                    // Opens the notification page through the router with an empty JSON object as
                    // params.
                    RNAppNewModule.startActivityForRouter(this, "notificationRNPage", "{}")
                    null
                }
                3 -> {
                    val languageAdapter = LanguageAdapter()
                    val choiceDialogFragment = PickerBottomSheetDialogFragment.Builder(this)
                    choiceDialogFragment.setAdapter(languageAdapter)
                    choiceDialogFragment.setTitle(getString(R.string.i18n_select_language_tips), true)
                    choiceDialogFragment.setTitleStyle(R.color.black_90, 18)
                    val dialogFragment = choiceDialogFragment.build()
                    dialogFragment.show()
                    // A picked language is persisted and applied, sent to the server when logged
                    // in (both outcomes ignored), and announced on changeLanguage. The activity
                    // then relaunches itself with no transition so its strings reload.
                    languageAdapter.setOnItemClickListener(object : LoginActivity.ResultCallback {
                        override fun onResult(resultCode: Int, json: JSONObject) {
                            // getString throws JSONException if the callback JSON has no "local"
                            // key.
                            SpUtils.putString("LocalLanguageKey", json.getString("local"))
                            LanguageUtils.setLanguage(this@SettingActivity, json.getString("local"))
                            if (Session.isLoggedIn) {
                                RetrofitHelper.getInstance().apiService.updateUserLang()
                                    .compose(RxSchedulers.schedulersTransformer()).subscribe({
                                    }, {

                                    })
                            }
                            dialogFragment.dismiss()
                            LiveEventBus.get<Boolean>("changeLanguage").setValue(true)
                            val intent = Intent(this@SettingActivity, this@SettingActivity.javaClass)
                            this@SettingActivity.startActivity(intent)
                            this@SettingActivity.finish()
                            this@SettingActivity.overridePendingTransition(0, 0)
                        }

                    })
                    null
                }
                4 -> {
                    // Type 4 opens the web view with a fixed url and the feedback title as extras.
                    Intent(this, WebViewActivity::class.java).apply {
                        putExtra("url", "https://www.health-portal.example")
                        putExtra("title", getString(R.string.i18n_feedback))
                    }
                }
                5 -> {
                    Intent(this, AboutUsActivity::class.java)
                }
                6 -> {
                    // The size is read back from the row's display text. A value starting with "0"
                    // counts as an empty cache. Before the first size has been worked out the
                    // value is "", which does not start with "0", so the confirm dialog is shown.
                    val cacheSize = items.filter { item -> item.type == 6 }.firstOrNull()?.value ?: ""
                    if (cacheSize.startsWith("0"))
                        ConfirmDialogFragment
                            .createSimpleDialog(getString(R.string.i18n_empty_cache_tips_03), null)
                            .showCentered(supportFragmentManager)
                    else
                        ConfirmDialogFragment.Builder().let {
                            it.setHideTitle(true)
                            it.setContent(getString(R.string.i18n_empty_cache_tips_01))
                            it.setRightClickListener(View.OnClickListener {
                                // The handler drops any exception. The deletions run on
                                // Dispatchers.IO, then the size update and toast run back on the
                                // launching context.
                                launch(ClearCacheExceptionHandler()) {
                                    withContext(Dispatchers.IO) {
                                        // Glide's clearDiskCache has to run off the main thread,
                                        // which the IO context here provides.
                                        Glide.get(this@SettingActivity).clearDiskCache()
                                        Glide.getPhotoCacheDir(this@SettingActivity)?.deleteRecursively()
                                        // This path is the "image_manager_disk_cache" folder
                                        // inside the external cache dir.
                                        val diskCacheDir = externalCacheDir.toString() + "/image_manager_disk_cache"
                                        AssetUtils.getFileByPath(diskCacheDir)?.deleteRecursively()
                                        // This deletes the whole internal cache directory, not
                                        // just Glide's files inside it.
                                        this@SettingActivity.cacheDir?.deleteRecursively()
                                    }
                                    updateCacheFileSize()
                                    showToast(getString(R.string.i18n_clean_cache_tips_02))
                                }
                            })


                            val dialogFragment = it.build()
                            // When the dialog shows, its content area is swapped for a layout
                            // showing the current cache size text.
                            dialogFragment.setOnShowListener(Consumer {
                                val content = it.view?.findViewById<ViewGroup>(R.id.content)
                                content?.removeAllViews()
                                val binding: LayoutDialogClearCacheBinding = LayoutDialogClearCacheBinding.inflate(layoutInflater)
                                binding.cacheSizeText.text = items.filter { item -> item.type == 6 }.firstOrNull()?.value
                                content?.addView(binding.root)
                            })

                            dialogFragment.showCentered(supportFragmentManager)
                        }
                    // The dialog handles this tap itself, so no Intent is started.
                    null
                }
                7 -> {
                    Intent(this, RNActivity::class.java)
                }
                8 -> {
                    val params = mutableMapOf<String, String>()
                    // The address URL is serialized as a JSON object with a single "url" key for
                    // the router page.
                    params["url"] = EnvConfig.getConfig().youzan.addressUrl
                    RNAppNewModule.startActivityForRouter(this, "youzanPage", Gson().toJson(params))
                    null
                }
                9 -> {
                    Intent(this, ProxySettingsActivity::class.java)
                }
                else -> null
            }
            // Any exception thrown while starting the activity is swallowed.
            try {
                startActivity(mIntent)
            } catch (e: Exception) {

            }
        }

        // The footer and its two views are created only in this branch, so switchAccount and
        // logout stay uninitialized when there is no login.
        if (Session.checkLogin()) {
            val footView = layoutInflater.inflate(R.layout.activity_settings_footer, null)
            switchAccount = footView.findViewById(R.id.setting_switch_account)
            logout = footView.findViewById(R.id.setting_logout)
            rvAdapter.addFooterView(footView)

            // Confirming sets isSwitchingAccount before logout, so the observer routes the user to
            // the login screen.
            switchAccount.setOnClickListener {
                val builder = ConfirmDialogFragment.Builder()
                builder.setLeftClickListener(View.OnClickListener {
                    confirmDialog.dismiss()
                    // Cancelling clears the flag, so a later plain logout does not open the login
                    // screen.
                    isSwitchingAccount = false
                })
                builder.setRightClickListener(View.OnClickListener {
                    isSwitchingAccount = true
                    loginViewModel.logout(Session.emasDeviceId)
                })
                builder.setContent(getString(R.string.i18n_switch_account_tips_01))
                confirmDialog = builder.build()
                confirmDialog.showCentered(supportFragmentManager)
            }
            // This is the same logout call as switching account, but the flag is left unchanged.
            logout.setOnClickListener {
                val builder = ConfirmDialogFragment.Builder()
                builder.setLeftClickListener(View.OnClickListener {
                    confirmDialog.dismiss()
                })
                builder.setRightClickListener(View.OnClickListener {
                    loginViewModel.logout(Session.emasDeviceId)
                })
                builder.setContent(getString(R.string.i18n_logout_tips_01))
                confirmDialog = builder.build()
                confirmDialog.showCentered(supportFragmentManager)
            }
        }



        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = rvAdapter
        // Runs after the adapter is attached, so the notifyItemChanged that fills the cache row
        // reaches a bound view.
        updateCacheFileSize()

    }

    /**
     * Registers both LoginViewModel observers with this activity as lifecycle owner, then returns
     * the view model.
     */
    override fun getMainViewModel(): ViewModel? {
        loginViewModel.touristLiveData.observe(this, Observer<TouristLogin> { login ->
            Session.setToken(login!!.token!!)
            Session.onUserIdChanged(login.loginType!!)
            finish()
        })

        // The Boolean value is not read. Every emission logs out of the Youzan SDK and resets the
        // session. Separately from the switching branch, a non-empty deviceId triggers a tourist
        // login, and otherwise the screen finishes.
        loginViewModel.logoutState.observe(this, Observer<Boolean> { logout ->
            YouzanSDK.userLogout(this)
            resetSession()
            if (isSwitchingAccount) {
                LoginNavigator.startLogin(this, Intent.FLAG_ACTIVITY_NEW_TASK, null)
                this.finish()
            }
            if (!Session.deviceId.isNullOrEmpty())
                loginViewModel.loginAsTourist(Session.deviceId, ChannelAndNetworkUtils.getDeviceInfo(this@SettingActivity))
            else finish()
        })
        loginViewModel.setLifecycleOwner(this)
        return loginViewModel
    }

    /**
     * Clears Session, then posts false on the userIsLogin event so listeners learn the user is
     * logged out.
     */
    private fun resetSession() {
        Session.logout()
        LiveEventBus.get<Boolean>("userIsLogin").setValue(false)
    }

    /**
     * Its handleException body is empty, so any exception in the size coroutine is discarded.
     */
    private class SettingExceptionHandler() : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    /**
     * Its body is empty too, so a failed deletion shows no error, and the size update and toast
     * after the failing step are skipped.
     */
    private class ClearCacheExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }


    /**
     * Sums the external image cache path and the internal cache dir, which already holds the Glide
     * photo cache, then writes the formatted total into the type 6 row. Any error in the coroutine
     * is ignored.
     */
    private fun updateCacheFileSize() {
        // Both path sizes are read on Dispatchers.IO, and the formatted string is returned for use
        // back on the launching context.
        launch(SettingExceptionHandler()) {
            val value = withContext(Dispatchers.IO) {
                val diskCacheDir = externalCacheDir.toString() + "/image_manager_disk_cache"
                val diskCacheDirSize = AssetUtils.sizeOfPath(diskCacheDir)
                val cacheDirSize = AssetUtils.sizeOfPath(cacheDir.path)
                AssetUtils.formatSize(diskCacheDirSize + cacheDirSize)
            }
            // indexOfFirst returns -1 when no row has type 6, and then nothing is updated.
            items.indexOfFirst {
                it.type == 6
            }.also {
                if (it != -1){
                    items[it].value = value
                    rvAdapter.notifyItemChanged(it)
                }
            }
        }
    }

    /**
     * value is a var so that the cache row's text can be rewritten in place after each size
     * calculation.
     */
    class SettingItem(val title: String, var value: String, val type: Int) {

    }

}
