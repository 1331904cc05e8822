/*
 * Runs a screen where the user enters a received code for a phone number, then logs in, binds an
 * account or only verifies the code, depending on how the screen was opened. onCreate parses the
 * JSON "parameters" extra into fields, wires the code input and starts a 60-second resend
 * countdown. When the countdown ends the SMS and voice options appear, and a successful resend
 * reported through LoginViewModel.isSendCodeSuccess hides them and restarts it. A login result
 * arrives through LoginViewModel.userLiveData, whose observer stores the user, fills Session and
 * closes login screens. The plain verify path calls the API directly and hands its data back
 * through RNAppNewModule.
 */
package com.dalriro.health.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.data.bean.UserBean
import com.dalriro.health.app.databinding.ActivityVerficationCodeBinding
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.KeyboardUtils
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.header.CommonHeaderDefaults
import com.dalriro.health.app.widget.header.CommonHeaderListener
import com.dalriro.health.app.widget.verification.OnInputListener
import io.reactivex.rxjava3.functions.Consumer

/**
 * 验证码登录界面
 */
class VerificationCodeActivity : BaseActivity() {
    /**
     * Filled only by parseParameters from the launching intent; initView and the input listener
     * read them, so parsing must run before initView.
     */
    internal var phoneNumber: String? = null
    internal var areaCode: String? = null
    internal var scene: String? = null
    private var pageFrom: String? = null
    private var openId: String? = null
    private var loginType: String? = null

    private val yzBindViewModel: YzBindViewModel by viewModels()
    private lateinit var loginViewModel: LoginViewModel

    /**
     * Stays false unless the parameters JSON carries isTokenExpired "true"; it decides whether
     * a login with a different phone closes every screen but the main one.
     */
    private var isTokenExpired = false

    /** 初始化数据 */
    private fun parseParameters() {
        // Gson returns null for an empty string, so a missing extra makes the indexing below
        // throw; the catch then leaves every field null, and areaCode and scene never get their
        // defaults.
        val parametersJson = intent.getStringExtra("parameters")

        try {
            val parameters = GsonUtils.gson.fromJson<HashMap<*, *>>(
                parametersJson ?: "",
                object : TypeToken<HashMap<*, *>>() {

                }.type
            )

            // A missing value stays null; a number is written out as plain digits.
            phoneNumber = when (val phone = parameters["phoneNumber"]) {
                null -> null
                is Number -> java.math.BigDecimal(phone.toString()).stripTrailingZeros().toPlainString()
                else -> phone.toString()
            }
            areaCode = parameters["areaCode"] as String?
            scene = parameters["scene"] as String? ?: "6"
            pageFrom = parameters["pageFrom"] as String?
            openId = parameters["openId"] as String?
            loginType = parameters["loginType"] as String?
            if (areaCode.isNullOrEmpty()) {
                areaCode = "86"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (!TextUtils.isEmpty(parametersJson)) {
                // Parsed a second time only to read the flag; a JsonParseException is logged and
                // the flag keeps its current value.
                val map: Map<String, Any> = Gson().fromJson<Map<String, Any>>(
                    parametersJson,
                    object : TypeToken<Map<String, Any>>() {

                    }.type
                )
                map["isTokenExpired"]?.toString()?.toBoolean()?.let {
                    isTokenExpired = it
                }
            }
        } catch (e: JsonParseException) {
            AppLogger.logError(e.toString())
        }
    }

    private fun hideVerificationViews() {
        viewBinding.tvSmsVerification.visibility = View.GONE
        viewBinding.tvLine.visibility = View.GONE
        viewBinding.tvVoiceVerification.visibility = View.GONE
    }

    private fun initCountDownTimer() {
        // Runs for 60 seconds with a tick each second, so a tick at 45300 ms left shows "(45s)";
        // the first tick shows about "(59s)" or "(60s)".
        countDownTimer = object : CountDownTimer(60000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewBinding.tvResendTime.text = "(${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {

                // When time runs out the countdown text is hidden and the resend choices are
                // offered instead.
                viewBinding.countDownGroup.visibility = View.GONE
                showVerificationViews()
            }
        }
    }

    private fun saveUserInfo(user: UserBean) {
        // Stores the whole user as JSON under USER_INFO, replacing any earlier value.
        SpUtils.putString("USER_INFO", Gson().toJson(user))
    }

    private fun showVerificationViews() {
        viewBinding.tvSmsVerification.visibility = View.VISIBLE
        viewBinding.tvLine.visibility = View.VISIBLE
        viewBinding.tvVoiceVerification.visibility = View.VISIBLE
        // Outside area code 86 only the SMS option stays. For example, with "852" the voice option
        // and divider are hidden, and the SMS view is tied to both parent edges so it sits
        // centred.
        if ("86" != areaCode) {
            viewBinding.tvLine.visibility = View.GONE
            viewBinding.tvVoiceVerification.visibility = View.GONE
            val set = ConstraintSet()
            set.clone(viewBinding.root)
            set.clear(viewBinding.tvSmsVerification.id, ConstraintSet.RIGHT)
            set.clear(viewBinding.tvSmsVerification.id, ConstraintSet.LEFT)
            set.connect(
                viewBinding.tvSmsVerification.id,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            set.connect(
                viewBinding.tvSmsVerification.id,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            set.applyTo(viewBinding.root)
        }
    }

    private lateinit var countDownTimer: CountDownTimer

    private lateinit var viewBinding: ActivityVerficationCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parseParameters must come before initView, because initView copies phoneNumber into
        // tvPhoneNumber.
        viewBinding = ActivityVerficationCodeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        parseParameters()
        // Registered here because Activity Result launchers must be registered before the activity
        // is started. The callback acts only on result code 1 with verificationStatus true, and it
        // uses loginViewModel, which only getViewModels assigns.
        sliderLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 1) {
                result.data?.let {
                    if (it.getBooleanExtra("verificationStatus", false)) {
                        loginViewModel.isSendCodeSuccess.value = true
                    }
                }
            }
        }

        initView()
        // The timer must exist before start() here and before the resend observer in getViewModels
        // calls start().
        initCountDownTimer()
        countDownTimer.start()
        // Delayed by 100 ms so the code field is laid out before focus moves to it and the soft
        // keyboard is requested.
        window.decorView.postDelayed(Runnable {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm != null) {
                viewBinding.vcCode.findViewById<EditText>(R.id.et_code).requestFocus()
                imm.showSoftInput(
                    viewBinding.vcCode.findViewById<EditText>(R.id.et_code),
                    0
                )
            }
        }, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from writing to views after the activity is gone.
        countDownTimer.cancel()
    }

    private fun initView() {
        viewBinding.header.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                finish()

            }

            override fun onCenterClick() {
                CommonHeaderDefaults.attachListener(this)
            }

            override fun onRightClick() {
            }

        })

        viewBinding.vcCode.setOnInputListener(object : OnInputListener {
            override fun onSuccess(codes: String) {
                // pageFrom picks the action. "login" and "bind" go through LoginViewModel, whose
                // userLiveData observer finishes the flow. "bind" runs only when loginType is
                // present and is sent as an Int. "yzBind" requires phoneNumber to be non-null.
                if (pageFrom == "login") {
                    loginViewModel.loginByAccount(areaCode, phoneNumber, codes)

                } else if (pageFrom == "bind") {
                    loginType?.let {
                        loginViewModel.loginByPhone(openId, areaCode, codes, phoneNumber, it.toInt())
                    }
                } else if (pageFrom == "yzBind") {
                    yzBindViewModel.bindYzMobile(phoneNumber!!, codes)
                } else {
                    // Every other pageFrom verifies the code for the given scene. The request is
                    // disposed at ON_DESTROY, so a late reply does not touch a destroyed activity.
                    RetrofitHelper.getInstance().getApiService().getSmsValidationCode(areaCode, phoneNumber, codes, scene)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RetrofitHelper.processResult())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                                this@VerificationCodeActivity,
                                Lifecycle.Event.ON_DESTROY
                            )))
                        .subscribe(Consumer<BaseResponseBody<Any>> {
                            // On success this screen is removed from ActivityFinder's tracking
                            // before finishing with the response data as its result.
                            ActivityFinder.removeActivityByClass(
                                VerificationCodeActivity::class.java
                            )
                            RNAppNewModule.finishAndSetResult(
                                this@VerificationCodeActivity,
                                RNAppNewModule.success(it.data)
                            )
                        }, Consumer<Throwable> { e ->
                            e?.message?.takeIf { it.isNotEmpty() }?.let { showToast(it) }
                        })
                }
            }

            override fun onIncomplete() {
            }
        })

        viewBinding.tvSmsVerification.setOnClickListener(LaunchClickListener(this))
        viewBinding.tvVoiceVerification.setOnClickListener(VoiceTipClickListener(this))
        viewBinding.tvPhoneNumber.text = phoneNumber

    }

    internal lateinit var voiceMsgConfirmDialog: ConfirmDialogFragment

    /**
     * Returns null: no single main view model; both models come from getViewModels.
     */
    override fun getMainViewModel(): ViewModel? {
        return null
    }

    override fun getViewModels(): List<ViewModel> {
        // Code sent again: hide the alternative options and restart the countdown
        val yzBindLoginObserver = Observer<Boolean> {
            if (it == true) {
                viewBinding.countDownGroup.visibility = View.VISIBLE
                hideVerificationViews()
                countDownTimer.start()
            }
        }

        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java).also {
            it.also {
                yzBindViewModel.bindResult.observe(this, StatusObserver.statusObserver)
                it.isSendCodeSuccess.observe(this, yzBindLoginObserver)
                it.userLiveData.observe(this, Observer { user ->
                    val lastPhone = SpUtils.getString("LAST_PHONE")
                    // A different account logging in after an expired token closes every screen
                    // but the main one. For example, LAST_PHONE "A", user.phone "B" and
                    // isTokenExpired true trigger it; an empty LAST_PHONE never does.
                    if (!lastPhone.isNullOrEmpty() && !TextUtils.equals(
                            lastPhone,
                            user.phone
                        ) && isTokenExpired
                    ) {
                        ActivityFinder.finishAllExceptMain()
                    }

                    saveUserInfo(user)
                    // An empty phone does not overwrite the previously saved LAST_PHONE.
                    if (!TextUtils.isEmpty(user.phone)) {
                        SpUtils.putString("LAST_PHONE", user.phone)
                    }
                    saveLoginSession(user)

                    KeyboardUtils.hideKeyboard(this)

                    // VIP users return to the main screen; others only lose the login screens.
                    // This activity finishes either way.
                    if (Session.isVip) {
                        ActivityFinder.finishAllExceptMain()
                    } else {
                        ActivityFinder.finishLoginActivities()
                    }
                    finish()
                })

                it.setLifecycleOwner(this)
            }
        }

        return arrayListOf(loginViewModel, yzBindViewModel)
    }

    private fun saveLoginSession(user: UserBean) {
        // Requires a non-null token, since the !! throws otherwise; a missing id is stored as 0.
        // The session is filled before the userIsLogin event is posted as true, so listeners see
        // the new state.
        Session.setToken(user.token!!)
        Session.setLoginState(true, user.id ?: 0)
        Session.setPhone(user.phone)
        Session.setAreaCode(user.areaCode)
        LiveEventBus.getEvent<Boolean>("userIsLogin").value = true
    }

    /**
     * Assigned in onCreate; a result with code 1 and verificationStatus true is handled the same
     * way as a successful resend.
     */
    internal lateinit var sliderLauncher: ActivityResultLauncher<Intent>

}
