/*
 * A patient picker widget: it loads a patient list from the API with the view's auth code, shows
 * the current choice in its label, and opens a selection dialog on click. On attach it loads the
 * list (unless auto-load is off or it is in edit mode) and subscribes to two bus events that
 * reload it. A successful load refills `items`, may preselect the only patient and refreshes the
 * label. It also updates an open dialog, calls the completion listener and sends
 * "onPatientsChange" to React Native. A selection in the dialog updates `patientCode` and the
 * label, emits "patientChange", then forwards to the outer listener.
 */
package com.dalriro.health.app.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.LayoutSelectPatientBinding
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function

class PatientSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Read from XML in init; the dialog header shows only when this is true and more than one
     * patient is loaded.
     */
    private var showAllOption: Boolean = true
    private var showSearch: Boolean = true
    private var autoLoadPatients: Boolean = true
    /**
     * Sent with every load and passed to `isDisable` checks; init turns a missing attribute into
     * an empty string, so it is null only after `setAuthCode(null)`.
     */
    private var authCode: String? = null
    /**
     * Null or empty means no single patient is chosen, which the label treats as "all" or as the
     * preselection case.
     */
    private var patientCode: String? = null
    /**
     * The same list instance is returned by `getPatients` and handed to the dialog and callbacks;
     * loads clear and refill it in place, so every holder sees the new contents.
     */
    private val items: MutableList<PatientInfo> by lazy {
        mutableListOf()
    }
    private var onSelectListener: PatientSelectDialogFragment.SelectionListener? = null
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }
    private var dialogFragment: PatientSelectDialogFragment? = null
    private var binding: LayoutSelectPatientBinding? = null
    private val viewBinding: LayoutSelectPatientBinding
        get() = binding!!
    private var loadCompleteListener: Consumer<List<PatientInfo>>? = null
    /**
     * Stays false until the first successful load, so an empty list before any response leaves the
     * label untouched.
     */
    private var requestSuccess = false

    // Measures and lays out this view again with its current size and position
    private val relayoutRunnable = Runnable {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
    }

    init {
        // Inflated without attaching so it can be added explicitly on the next line; `viewBinding`
        // is safe to use from here on.
        binding = LayoutSelectPatientBinding.inflate(LayoutInflater.from(context), this, false)

        addView(viewBinding.root)
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PatientSelectView)


        showAllOption = typedArray.getBoolean(
            R.styleable.PatientSelectView_showAllOption, showAllOption
        )

        showSearch = typedArray.getBoolean(R.styleable.PatientSelectView_showSearch, showSearch)
        autoLoadPatients =
            typedArray.getBoolean(R.styleable.PatientSelectView_autoLoadPatients, autoLoadPatients)
        // Falls back first to the current field, then to an empty string.
        authCode = typedArray.getString(R.styleable.PatientSelectView_authCode) ?: authCode ?: ""
        typedArray.recycle()

        viewBinding.groupSelect.setOnClickListener {
            showPatientPicker()
        }
    }

    fun getPatients(): MutableList<PatientInfo> {
        return items
    }


    private fun observeLiveEvents() {
        val activity = getCurrentActivity()
        // Observers are bound to the activity's lifecycle, and each call registers a new pair;
        // nothing is observed when no FragmentActivity is found.
        activity?.let { fragmentActivity ->
            LiveEventBus.get<String>("notify_add_patient")
                .observe(fragmentActivity) { str ->
                    AppLogger.logErrorTagged("rnCallTag", "observe,str:${str}")
                    loadPatients { }
                }
            LiveEventBus.get<Boolean>("rn_start_call_patient")
                .observe(fragmentActivity) { isStart ->
                    AppLogger.logErrorTagged("rnCallTag", "observe,isStart:${isStart},patientView:${this}")
                    // The value is nullable, so only an explicit true triggers a reload.
                    if (isStart == true) {
                        loadPatients { }
                    }
                }
        }
    }

    /**
     * Label rules: with no items, the "no available" text appears only after a successful load.
     * With a code set, the matching patient's name is shown and nothing changes if no patient
     * matches. Otherwise, for example, three patients with two enabled show "all family members",
     * none enabled shows the second "no available" text, and exactly one enabled leaves the label
     * as is.
     */
    private fun updateDisplayName() {
        if (items.isEmpty()) {
            if (requestSuccess) {
                viewBinding.name.text =
                    context.getString(R.string.i18n_family_member_no_available_01)
            }
        } else if (!patientCode.isNullOrEmpty()) {
            items.firstOrNull {
                it.patientCode == this@PatientSelectView.patientCode
            }?.let {
                viewBinding.name.text = it.fullName
            }
        } else {
            val array = items.filter {
                !it.isDisable(true, authCode)
            }
            if (array.isEmpty()) {
                viewBinding.name.setText(R.string.i18n_family_member_no_available_02)
            } else if (array.size > 1) {
                viewBinding.name.setText(R.string.i18n_all_family_members)
            }
        }
    }

    private fun showPatientPicker() {
        // With nothing loaded, the click opens the family manager route instead of the dialog.
        if (items.size == 0) {
            val map = HashMap<String, String>()
            map["isHiddenNavBar"] = "1"
            map["type"] = 2.toString()
            RNAppNewModule.startActivityForRouter(
                getCurrentActivity(), "familyManager", GsonUtils.toJson(map)
            )
            return
        } else {
            getCurrentActivity()?.let {
                val builder = PatientSelectDialogFragment.Builder(it)
                builder.setListener(object : PatientSelectDialogFragment.SelectionListener {
                    override fun onPatientSelected(
                        fragment: PatientSelectDialogFragment,
                        data: PatientInfo?,
                        position: Int?,
                        isAuth: Boolean,
                        checkAll: Boolean
                    ) {
                        // "All" clears the code; a non-authorized pick keeps the previous code but
                        // still re-derives the label and emits the event.
                        if (checkAll) {
                            patientCode = null
                        } else if (isAuth) {
                            patientCode = data?.patientCode
                        }
                        updateDisplayName()
                        // Needed because `updateDisplayName` writes "all" only when more than one
                        // patient is enabled; with fewer, this forces the "all" label whenever no
                        // code is set.
                        if (patientCode.isNullOrEmpty()) {
                            viewBinding.name.setText(R.string.i18n_all_family_members)
                        }
                        val map = Arguments.createMap()
                        map.putString("patientCode", data?.patientCode ?: "")
                        // Stays null when the dialog reports no patient, as with the "all" choice.
                        map.putString("info", data?.let { (GsonUtils.toJson(it)) })
                        map.putBoolean("isAll", checkAll)
                        map.putBoolean("isAuth", isAuth)
                        onReceiveNativeEvent("patientChange", map)
                        // The outer listener always gets a patient, an empty one when "all" was chosen
                        onSelectListener?.onPatientSelected(fragment, data ?: PatientInfo(), position, isAuth, checkAll)

                    }

                    override fun onDismiss() {
                        // Dropping the reference stops `hideDialogFragment` and later loads from
                        // touching a dismissed dialog.
                        dialogFragment = null
                    }
                })
                builder.setTitle(context.getString(R.string.i18n_choose_family_member))
                builder.setAuthCode(authCode)

                builder.setArray(items)
                builder.setPatientCode(patientCode)
                builder.setShowHeader(showAllOption && items.size > 1)
                builder.setShowFooter(showSearch)
                dialogFragment = builder.build()
                dialogFragment?.showIfNotAdded()
            }
        }
    }

    /**
     * Inside React Native the context is a ThemedReactContext, so its current activity is used;
     * otherwise the context itself must be a FragmentActivity, else null.
     */
    private fun getCurrentActivity(): FragmentActivity? {
        return if (context is ThemedReactContext) {
            val currentActivity = (context as ThemedReactContext).currentActivity
            (currentActivity as? FragmentActivity)
        } else {
            (context as? FragmentActivity)
        }

    }

    fun hideDialogFragment() {
        dialogFragment?.dismissAllowingStateLoss()
    }


    /**
     * `block` runs with the refilled list before preselection and label updates; errors go to the
     * empty error handler, leaving items and label as they were.
     */
    fun loadPatients(block: (List<PatientInfo>) -> Unit) {
        val disposable = RetrofitHelper.getInstance().apiService.getContactPatientList(
            authCode,
        ).compose(RetrofitHelper.checkResult())
            .map(ResponseDataMapper)
            .compose(RxSchedulers.schedulersTransformer())
            .subscribe({
                requestSuccess = true
                items.clear()
                items.addAll(it)
                block.invoke(items)
                // Preselect the only patient when there is exactly one and it is available
                if (patientCode.isNullOrEmpty()) {
                    val array = items.filter {
                        !it.isDisable(true, authCode)
                    }
                    // Example: one patient that is enabled gets preselected; two patients with
                    // only one enabled do not, so the label logic decides.
                    if (array.size == 1 && this@PatientSelectView.items.size == 1) {
                        patientCode = array[0].patientCode
                    }
                }
                updateDisplayName()

                if (items.isEmpty()) {
                    viewBinding.tvSelect.setText(R.string.i18n_add_family)
                    // When no FragmentActivity is found, the `!!` below throws and the catch skips
                    // the prompt.
                    try {
                        ConfirmDialogFragment.Builder()
                            .setContent(App.getInstance().getString(R.string.i18n_bind_family_member_tips_04))
                            .setRightButtonText(context.getString(R.string.i18n_ok))
                            .setRightClickListener {
                                val map = HashMap<String, String>()
                                map["isHiddenNavBar"] = "1"
                                map["type"] = 2.toString()
                                RNAppNewModule.startActivityForRouter(
                                    getCurrentActivity(), "familyManager", GsonUtils.toJson(map)
                                )

                            }
                            .build().showCentered(getCurrentActivity()!!.supportFragmentManager)
                    } catch (exception: Exception) {

                    }

                } else {
                    viewBinding.tvSelect.setText(R.string.i18n_choose_family_member)
                }
                // An open picker is given the refreshed list.
                dialogFragment?.setPatients(items)
                loadCompleteListener?.accept(items)
                val map = Arguments.createMap()
                // The whole list travels to JavaScript as a single JSON string.
                map.putString("patients", GsonUtils.toJson(items))
                onReceiveNativeEvent(
                    "onPatientsChange",
                    map
                )
            }, {})
        compositeDisposable.add(disposable)
    }


    // Takes the patient list out of a response, an empty list when it has none
    private object ResponseDataMapper : Function<BaseResponseBody<MutableList<PatientInfo>>, MutableList<PatientInfo>> {
        override fun apply(response: BaseResponseBody<MutableList<PatientInfo>>): MutableList<PatientInfo> {
            return response.data ?: mutableListOf()
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.logErrorTagged(
            "rnCallTag",
            "onAttachedToWindow,autoLoadPatients:${autoLoadPatients},isInEditMode:${isInEditMode}"
        )
        // Edit mode (layout preview) never loads from the network.
        if (!isInEditMode && autoLoadPatients) {
            loadPatients {

            }
        }
        // Runs on every attach, independent of auto-load.
        observeLiveEvents()
    }

    override fun onDetachedFromWindow() {
        try {
            // Clearing disposes running loads but keeps the container usable, so loads started
            // after a detach still deliver.
            compositeDisposable.clear()
        } catch (exception: Throwable) {

        }
        super.onDetachedFromWindow()
    }

    /**
     * Reloads at once only when auto-load is off; with auto-load on, the new code is used by the
     * next attach or bus-triggered reload.
     */
    fun setAuthCode(authCode: String?) {
        this.authCode = authCode
        if (!autoLoadPatients) {
            loadPatients {}
        }
    }

    /**
     * Only affects later attaches; it does not start or cancel a load.
     */
    fun setAutoLoadPatients(autoLoadPatients: Boolean) {
        this.autoLoadPatients = autoLoadPatients
    }

    /**
     * The label changes only if this code matches a loaded patient or leads to one of the other
     * label rules.
     */
    fun setPatientCode(patientCode: String?) {
        this.patientCode = patientCode
        updateDisplayName()
    }

    fun setOnSelectListener(listener: PatientSelectDialogFragment.SelectionListener) {
        this.onSelectListener = listener
    }


    /**
     * Sends only when hosted by React Native; the view id serves as the target tag for the event.
     */
    fun onReceiveNativeEvent(eventName: String, event: WritableMap) {
        if (context is ThemedReactContext) {
            (context as ReactContext).getJSModule(RCTEventEmitter::class.java)
                .receiveEvent(id, eventName, event)
        }
    }


    /**
     * The posted runnable measures and lays out this view again at its current bounds after each
     * layout request.
     */
    override fun requestLayout() {
        super.requestLayout()
        post(relayoutRunnable)
    }
}
