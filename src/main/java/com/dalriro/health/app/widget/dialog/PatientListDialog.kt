/*
 * Shows a list of patients in a dialog and reports the user's choice through Listener. Callers set
 * it up with chained setters (patients, auth code, source page, toast text) before showing it.
 * onPrepare then builds the RecyclerView and adapter from the items list, which loadPatients can
 * refill from the network. A row tap runs popMrnMergeForFragment, with selectionCallback set to
 * true before it and false after. Only when that step reports merged == false is onPatientSelected
 * called and the dialog dismissed. The close button, the add-patient button and a system cancel
 * each end with listener.onCancel, and the listener is dropped in onDestroyView.
 */
package com.dalriro.health.app.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.DialogPatientListBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.RxHelper
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.utils.popMrnMergeForFragment
import com.dalriro.health.app.widget.dialog.adapter.PatientItemAdapter
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

@WindowParam
class PatientListDialog : AbstractDialogFragment() {

    /**
     * Used only in onPrepare, where it is handed to the adapter as the selected patient code.
     */
    private var titleText: String? = null

    /**
     * When null or empty, the merge-failure toast falls back to a string resource.
     */
    private var toastMessage:String? = null

    private var listener: Listener? = null
    /**
     * Backing list shared by setPatients, loadPatients and the adapter. handlePatientClick indexes
     * it by row position, so it must match what the adapter shows.
     */
    private val items: MutableList<PatientInfo> by lazy {
        ArrayList()
    }
    /**
     * Sent with the patient-list request and passed to PatientInfo.isAuth when a patient is
     * chosen; it stays empty until setAuthCode is called.
     */
    private var authCode: String = ""

    private var adapter: PatientItemAdapter? = null

    /**
     * Passed to popMrnMergeForFragment; null falls back to appointmentConfirm.
     */
    private var sourcePage: String? = null

    /**
     * Receives true just before the merge step starts and false when its result callback runs.
     */
    private var selectionCallback: ((Boolean) -> Unit)? = null

    fun setToastMessage(message:String?): PatientListDialog {
        this.toastMessage = message
        return this
    }

    fun setListener(listener: Listener): PatientListDialog {
        this.listener = listener
        return this
    }

    fun setTitleText(title:String?): PatientListDialog {
        this.titleText = title
        return this
    }

    // Whether a tap outside the list closes it; applied to the dialog once it is built.
    private var cancelOnTouch = true

    fun setCancelOnTouch(cancel: Boolean): PatientListDialog {
        this.cancelOnTouch = cancel
        return this
    }

    /**
     * Reads cancelOnTouch when the dialog is created, so setCancelOnTouch has an effect only if
     * called before that.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog =
        super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(cancelOnTouch) }

    /**
     * Replaces the contents of items in place. If called before the view is built, these rows are
     * what onPrepare hands to the adapter.
     */
    fun setPatients(patients: List<PatientInfo>): PatientListDialog {
        this.items.clear()
        this.items.addAll(patients)
        return this
    }

    /**
     * Registers the layout and a view callback; the list, adapter and button handlers are wired
     * only when that callback runs.
     */
    override fun onPrepare(savedInstanceState: Bundle?) {
        setLayoutProvider { R.layout.dialog_patient_list }
        onView {
            bindBinding<DialogPatientListBinding>(this) {

                rvPatient.layoutManager = LinearLayoutManager(this@onView.context)
                // Gives every row a 15dp transparent gap instead of a visible divider line.
                rvPatient.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(this@onView.context)
                        .sizeProvider(object : FlexibleDividerDecoration.DividerSizeProvider {
                            override fun getDividerSize(
                                position: Int,
                                parent: RecyclerView?
                            ): Int {
                                return DensityUtils.dpToPx(15f).toInt()
                            }
                        })
                        .colorResId(android.R.color.transparent)
                        .build()
                )
                rvPatient.itemAnimator = DefaultItemAnimator()

                adapter = PatientItemAdapter(R.layout.item_patient_layout)
                adapter?.setList(items)
                adapter?.setSelectedPatientCode(titleText)
                rvPatient.run {
                    adapter = this@PatientListDialog.adapter
                }
                adapter?.addChildClickViewIds(R.id.layout_mrn)
                // Taps on layout_mrn read the row from adapter.data rather than items, and forward
                // null if the adapter or its data is missing.
                adapter?.setOnItemChildClickListener { _, _, position ->
                    val item = if (adapter != null && adapter?.data != null) {
                        adapter?.data?.get(position) as? PatientInfo
                    } else {
                        null
                    }
                    listener?.onPatientDetail(item)
                }
                adapter?.setOnItemClickListener { _, _, position ->
                    handlePatientClick(position)
                }

                // Opens the familyManager page with type 2, then closes the dialog and reports a
                // cancel, since no patient was chosen here.
                btnAddPatient.onSingleClick {
                    jumpFromFragment(
                        "familyManager",
                        "fromPage" to "appointmentConfirm",
                        "isHiddenNavBar" to "1",
                        "type" to 2.toString(),
                        "isHiddenNavLine" to "1")
                    this@PatientListDialog.dismissAllowingStateLoss()
                    listener?.onCancel()
                }
                ivClose.onSingleClick {
                    this@PatientListDialog.dismissAllowingStateLoss()
                    listener?.onCancel()
                }
            }
        }
    }

    /**
     * For position 2, items[2] is logged, selectionCallback(true) fires, and
     * popMrnMergeForFragment runs with that patient's patientCode. If the first callback gets
     * merged == false, the listener receives the patient, position 2, isAuth(authCode) and false
     * for isRefreshAuth, and then the dialog closes. A true or null result leaves the dialog open.
     * The second callback only shows a toast.
     */
    private fun handlePatientClick(position: Int) {
        val patient = items[position]
        AppLogger.logErrorTagged("patientClickTag","itemModel:"+patient)
        selectionCallback?.invoke(true)
        popMrnMergeForFragment(
            this,
            patient.patientCode,
            sourcePage ?: "appointmentConfirm",
            { merged ->
                selectionCallback?.invoke(false)
                if (merged == false) {
                    listener?.onPatientSelected(
                        patient,
                        position,
                        patient.isAuth(authCode),
                        false
                    )
                    dismissAllowingStateLoss()
                }
            },
            {
                if (toastMessage.isNullOrEmpty()){
                    ToastUtils.showToast(App.getInstance(), getString(R.string.i18n_as0pKbCr_1641466094578_info))
                }else{
                    ToastUtils.showToast(App.getInstance(),toastMessage)
                }
            }
        )
    }


    /**
     * A system cancel, such as back or a tap outside, reports the same onCancel as the close
     * button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener once the view is gone, so later async results reach no listener.
        listener?.apply {
            listener = null
        }
    }

    interface Listener {
        fun onPatientSelected(
            selectedPatientInfo: PatientInfo?,
            position: Int?,
            isAuth: Boolean,
            isRefreshAuth: Boolean
        )

        fun onPatientDetail(selectedPatientInfo: PatientInfo?)

        fun onCancel()
    }

    fun getAdapter() = adapter
    /**
     * Fetches patients for authCode, unwraps the body with DataExtractor and delivers results on
     * RxHelper's schedulers. The subscription is disposed at ON_DESTROY. On success, items is
     * refilled with a null list treated as empty, and the caller's block sees items before the
     * adapter is updated. Errors go to onLoadError when it is given.
     */
    fun loadPatients(
        block: (List<PatientInfo>) -> Unit,
        onLoadError: ((Throwable) -> Unit)?
    ): Disposable {
        return RetrofitHelper.getInstance()
            .getApiService()
            .getPatientList(authCode)
            .compose(RetrofitHelper.checkResult())
            .map(DataExtractor<List<PatientInfo>>())
            .compose(RxHelper.applySchedulers())
            .autoDispose(
                AndroidLifecycleScopeProvider.from(
                    this@PatientListDialog,
                    Lifecycle.Event.ON_DESTROY
                )
            )
            .subscribe(
                Consumer { patients ->
                    this.items.clear()
                    this.items.addAll(patients ?: emptyList())
                    block.invoke(this.items)
                    adapter?.setList(this.items)
                }, ErrorConsumer<Any>(onLoadError)
            )
    }

    // Unwraps the response body, falling back to an empty list when it carries no data.
    private class DataExtractor<T : Any> : Function<BaseResponseBody<T>, T> {
        override fun apply(response: BaseResponseBody<T>): T = response.data ?: ArrayList<T>() as T
    }

    /**
     * Forwards stream errors to the optional block; when the block is null, the error is consumed
     * and nothing else happens.
     */
    private class ErrorConsumer<T>(private val errorBlock: ((Throwable) -> Unit)?) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            errorBlock?.invoke(error)
        }
    }

    /**
     * Replaces the adapter reference used by loadPatients and the click handlers; it does not
     * attach that adapter to the RecyclerView.
     */
    fun setAdapter(adapter: PatientItemAdapter?) {
        this.adapter = adapter
    }

    fun setAuthCode(authCode: String): PatientListDialog {
        this.authCode = authCode
        return this
    }

    fun setSourcePage(page: String?): PatientListDialog {
        this.sourcePage = page
        return this
    }

    fun setSelectionCallback(block: (Boolean) -> Unit) {
        this.selectionCallback = block
    }

    // Accepted for chaining only; the value has no effect.
    fun setOption(enabled: Boolean): PatientListDialog {
        return this
    }
}
