/*
 * Step reading through the Huawei Health Kit. startQuery builds the controllers, registers an
 * observer on a fresh LiveData, stores the callback and a QueryRunnable, then checks health-app
 * authorization. A successful check posts successMessage, and the observer then runs the pending
 * daily-summation query in the activity's lifecycleScope. Any other posted text is passed to the
 * callback as data. If the check fails and authorizeOnFailure is set, the authorization activity
 * is launched, and onActivityResult feeds its outcome back into the same LiveData path.
 */
package com.dalriro.health.app.thirdmodule

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.hihealth.DataController
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.SettingController
import com.huawei.hms.hihealth.data.DataType.DT_CONTINUOUS_STEPS_DELTA
import com.huawei.hms.hihealth.data.Field
import com.huawei.hms.hihealth.data.SampleSet
import com.huawei.hms.hihealth.options.ReadOptions
import com.huawei.hms.hihealth.result.HealthKitAuthResult
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.annotation.Nonnull

class HWSportImpl : SportService {

    /**
     * Identifies the authorization activity's result. For any other code, onActivityResult only
     * logs.
     */
    private val requestCode = 1002
    /**
     * Marker compared by the init observer: an exact match runs the query, and any other string is
     * forwarded to the callback. Error texts posted to resultLiveData therefore must differ from
     * it.
     */
    private val successMessage = "success"

    /**
     * Turns a Date into eight digits, year then month then day, which queryDailySummation parses
     * as an Int. It uses the default time zone.
     */
    private val dataSdf = SimpleDateFormat("yyyyMMdd")

    private var settingController: SettingController? = null
    private var dataController: DataController? = null

    /**
     * Replaced in every init, so an observer left from an earlier activity never sees the results
     * of a later query.
     */
    private var resultLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Set by startQuery before authorization starts, so it already exists when the observer
     * receives successMessage.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * A no-op until startQuery stores the caller's callback.
     */
    private var resultCallback: (isFailure: Boolean, data: Any?) -> Unit = { _, _ -> }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result for this request code answers the callback with false, which
        // HealthService reads as a failure, and returns.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == this.requestCode) resultCallback(false, null)
            SportLog.log("authorization fail")
            return
        }
        if (requestCode == this.requestCode) {
            // The host must forward onActivityResult from its activity for this branch to run. A
            // null parse answers the callback with (true, null).
            val result: HealthKitAuthResult? = settingController?.parseHealthKitAuthResultFromIntent(data)
            if (result == null) {
                resultCallback(true, null)
                SportLog.log("authorization fail")
                return
            }
            // A successful grant posts the same marker as the direct check, so the query always
            // starts from the observer.
            if (result.isSuccess) {
                resultLiveData.postValue(successMessage)
                SportLog.log("authorization success")
            } else {
                resultCallback(true, null)
                SportLog.log("authorization fail, errorCode:${result.errorCode}")
            }
        }
    }

    override fun startQuery(activity: FragmentActivity, startTime: Long, endTime: Long, authorizeOnFailure: Boolean, resultCallback: (isFailure: Boolean, data: Any?) -> Unit) {
        // init must come first so the controllers and the observer exist before the authorization
        // listeners post to resultLiveData.
        init(activity)
        this.resultCallback = resultCallback
        pendingRunnable = QueryRunnable(WeakReference(activity), startTime, endTime)
        //先判断授权，然后查询
        requestHealthAuthorization(activity, authorizeOnFailure)
    }

    /**
     * 初始化
     */
    @VisibleForTesting
    fun init(activity: FragmentActivity) {
        val context: Context = activity.applicationContext
        //创建controller，查询、获取权限通过此类来调用
        ensureControllers(activity)
        // postValue delivers on the main thread, and only while the activity's lifecycle is at
        // least STARTED.
        resultLiveData = MutableLiveData()
        resultLiveData.observe(activity) { result ->
            SportLog.log("result status : $result")
            if(successMessage == result) {
                // Launching in lifecycleScope cancels the query if the activity is destroyed
                // before it starts.
                activity.lifecycleScope.launch {
                    pendingRunnable?.run()
                }
            } else {
                //查询失败
                resultCallback(false, result)
            }
        }
    }

    /**
     * 开始授权
     */
    @VisibleForTesting
    fun startAuthorization(@Nonnull activity: FragmentActivity) {
        // Only the step-read scope is requested.
        val scopes = arrayOf("https://www.huawei.com/healthkit/step.read")
        val intent = settingController?.requestAuthorizationIntent(scopes, true)
        SportLog.log("start authorization activity")
        // The result returns through onActivityResult under requestCode 1002.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * release sport service
     */
    override fun release() {
        // The next init recreates both controllers through ensureControllers. Until then, the
        // query methods' !! on dataController throws.
        settingController = null
        dataController = null
    }

    /**
     * 健康授权申请运动健康
     */
    private fun requestHealthAuthorization(@Nonnull activity: FragmentActivity, authorizeOnFailure: Boolean) {
        // Uses its own SettingController rather than the field, so this check works before
        // ensureControllers has run.
        val mSettingController = HuaweiHiHealth.getSettingController(activity)
        mSettingController.healthAppAuthorization
            .addOnFailureListener {
                // Opens the authorization UI only when the caller allowed it. Otherwise it answers
                // the callback with (true, null) at once.
                if (authorizeOnFailure) {
                    startAuthorization(activity)
                } else {
                    resultCallback(true, null)
                }
                SportLog.log("getHealthAppAuthorization failed")
            }.addOnSuccessListener {
                if (it) {
                    resultLiveData.postValue(successMessage)
                } else {
                    // The observer forwards this text as callback(false, text) and does not run
                    // the query.
                    resultLiveData.postValue("getHealthAppAuthorization is failed")
                }
                SportLog.log("getHealthAppAuthorization is ${if (it) successMessage else "failed"}")
            }
    }

    /**
     * 解析SampleSet
     * @return 步数和日期
     */
    private fun parseSampleSet(sampleSet: SampleSet): StepDataWrap {

        // Each point is labelled by its start time. For daily summation, that is the day it
        // covers.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE)
        val result = mutableListOf<StepData>()
        for (samplePoint in sampleSet.samplePoints) {
            val dataType = samplePoint.dataType
            SportLog.log("point type: ${dataType.name}")
            SportLog.log("Start: ${dateFormat.format(Date(samplePoint.getStartTime(TimeUnit.MILLISECONDS)))}")
            SportLog.log("End: ${dateFormat.format(Date(samplePoint.getEndTime(TimeUnit.MILLISECONDS)))}")

            // Only FIELD_STEPS becomes a StepData, holding the point's date and its integer value.
            // For example, a point whose steps field is 5234 adds one entry with 5234. Other
            // fields are only logged.
            for (field in samplePoint.dataType.fields) {
                //统计步数
                if (field.name == Field.FIELD_STEPS.name) {
                    result.add(
                        StepData(
                            dateFormat.format(
                                Date(samplePoint.getStartTime(TimeUnit.MILLISECONDS))
                            ), samplePoint.getFieldValue(field).asIntValue()
                        )
                    )
                }
                SportLog.log("Field: ${field.name} Value: ${samplePoint.getFieldValue(field)}")
            }
        }
        SportLog.log(" $sampleSet , ${sampleSet.samplePoints.size}")
        return StepDataWrap(result)
    }

    /**
     * 创建Controller
     */
    private fun ensureControllers(activity: FragmentActivity) {
        // Recreates both controllers if either is missing, so they always come from the same
        // activity.
        if (dataController == null || settingController == null) {
            settingController = HuaweiHiHealth.getSettingController(activity)
            dataController = HuaweiHiHealth.getDataController(activity)
        }
    }

    /**
     * 查询数据。开始时间和结束时间为毫秒值
     */
    private fun queryData(activity: FragmentActivity, @DataType dataType: Int, startTime: Long, endTime: Long) {
        SportLog.log("start query data : dataType = ${dataType}")
        //查询的起始时间，毫秒值。
        val startTimeDate = Date(startTime)
        //查询的终止时间，毫秒值。
        val endTimeDate = Date(endTime)

        // TYPE_TODAY_STEP reads raw points over the exact millisecond range.
        // TYPE_STEP_DAILY_ACTIVITY_DAY converts both ends to day numbers. Any other value does
        // nothing.
        if (dataType == TYPE_TODAY_STEP) {
            //查询制定时间内指定数据点的数据
            queryStepsInternal(activity, startTimeDate, endTimeDate)
        } else if (dataType == TYPE_STEP_DAILY_ACTIVITY_DAY) {
            // Two times on the same day give equal start and end day numbers, so one day is
            // summed.
            queryDailySummation(
                dataSdf.format(startTimeDate).toInt(), dataSdf.format(
                    endTimeDate
                ).toInt()
            )
        }

    }

    /**
     * 异步读取数据
     */
    private fun queryStepsInternal(activity: FragmentActivity, startDate: Date, endDate: Date) {
        SportLog.log("startDate : $startDate  / endDate : $endDate")


        // Reads DT_CONTINUOUS_STEPS_DELTA points between the two instants, in milliseconds.
        val readOptions = ReadOptions.Builder()
            //查询的数据点
            .read(DT_CONTINUOUS_STEPS_DELTA)
            //查询的时间范围，毫秒值
            .setTimeRange(startDate.time, endDate.time, TimeUnit.MILLISECONDS)
            .build()

        activity.lifecycleScope.launch {
            val readSampleSetTask = dataController!!.read(readOptions)

            readSampleSetTask.addOnSuccessListener {
                SportLog.log("Success read an SampleSets from HMS core")
                for (sampleSet in it.sampleSets) {
                    parseSampleSet(sampleSet)
                }
            }.addOnFailureListener {
                SportLog.log(it.toString())
            }
        }
    }

    /**
     * 每日统计
     */
    private fun queryDailySummation(startDay: Int, endDay: Int) {
        // Requires dataController from init. The kit returns one SampleSet of per-day step totals
        // for the inclusive day range.
        val readSampleSetTask = dataController!!.readDailySummation(DT_CONTINUOUS_STEPS_DELTA, startDay, endDay)

        readSampleSetTask.addOnSuccessListener { sampleSet ->
            SportLog.log("Success read daily summation from HMS core")
            // A null set leaves the callback uncalled. A non-null set is parsed and passed as
            // (true, StepDataWrap).
            sampleSet?.let {
                resultCallback(true, parseSampleSet(it))
            }
        }.addOnFailureListener {
            // The exception text goes through the observer, which calls callback(false, text).
            resultLiveData.postValue(it.toString())
            SportLog.log(it.toString())
        }
    }


    /**
     * 步数查询executer
     * weakref ：查询开始时间、结束时间
     */
    inner class QueryRunnable(
        private var activityRef: WeakReference<FragmentActivity>, private var startTime: Long, private var endTime: Long
    ) : Runnable {
        override fun run() {
            // The weak reference keeps a pending query from holding the activity. If the activity
            // has been collected, the query is skipped and the callback is never called.
            val activity = activityRef.get()
            if (activity != null) {
                queryData(activity, TYPE_STEP_DAILY_ACTIVITY_DAY, startTime, endTime)
            }
        }
    }
}
