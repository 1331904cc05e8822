/*
 * Records microphone audio for web page calls that arrive through handleMethod, and keeps one
 * MediaRecorder, its output path and the start time as state shared by start, stop and cancel.
 * Start asks for RECORD_AUDIO, then sets up the recorder, writes to a timestamped file in the
 * app's external "audio" directory and raises the recording flag. Stop finalises the file and
 * returns it as a base64 data URI with the elapsed seconds, while cancel finalises it and deletes
 * it. The flag gates each operation: stop and cancel need it set, and start needs it clear. Each
 * failure path releases the recorder and clears the path and flag, so a later start begins fresh.
 */
package com.dalriro.health.app.webapp.service

import android.Manifest
import android.app.Activity
import android.media.MediaRecorder
import android.text.format.DateFormat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.AssetUtils
import com.dalriro.health.app.utils.PermissionHelper
import com.tbruyelle.rxpermissions3.Permission
import java.io.File
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

internal class AudioRecordService : WebServiceHandler() {

    /**
     * Set true only after recorder.start() succeeds, and reset to false on every stop and cancel
     * path, so it marks a capture that is really running.
     */
    private val recording = AtomicBoolean(false)
    /**
     * Created lazily in the permission callback and set back to null after every release, so each
     * successful start works on a newly built instance.
     */
    private var recorder: MediaRecorder? = null
    private var audioFilePath: String? = null
    /**
     * Wall-clock milliseconds taken right after the recorder starts; stop turns the elapsed time
     * into whole seconds.
     */
    private var recordStartTime = 0L

    /**
     * 取消录音
     */
    private fun cancelRecording(): Map<String, Any?> {
        // A cancel with no active capture reports the operation as already finished and leaves the
        // recorder untouched.
        if (!recording.get()) {
            return buildErrorResult(CommonCode.E_OPERATION_IS_FINISHED_ERROR)
        }
        try {
            // The recorder is non-null here because it is assigned before the flag is ever set
            // true.
            recorder!!.stop()
            recorder!!.release()
            recorder = null
            // Cancelling throws away whatever was captured, so the output file is deleted instead
            // of returned.
            audioFilePath?.let {
                if (it.isNotEmpty()) {
                    val rawAudioFile = File(it)
                    if (rawAudioFile.exists()) {
                        rawAudioFile.delete()
                    }
                }
            }
            audioFilePath = null
            recordStartTime = 0L
            recording.set(false)
            return buildSuccessResult()
        } catch (e: Exception) {
            // If stop threw, release has not run yet, so it runs here, and the partial file is
            // deleted either way.
            recorder?.release()
            recorder = null
            audioFilePath?.let { File(it).delete() }
            audioFilePath = null
            recordStartTime = 0L
            recording.set(false)
            return buildErrorResult(CommonCode.E_UNKNOWN_ERROR)
        }
    }

    /**
     * 开始录音
     * @param params 参数
     * @param activity activity
     * @param resultCallback 回调结果
     */
    private fun startRecording(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        // Two starts issued before either is granted can both pass this check, so it is repeated
        // once permission is granted.
        if (recording.get()) {
            resultCallback(buildErrorResult(CommonCode.E_OPERATION_IS_UNFINISHED_ERROR))
            return
        }
        PermissionHelper.requestPermissionsForActivity(
            activity as FragmentActivity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionHelper.PermissionCall {
                override fun onPermissionGranted(permission: Permission) {
                    if (recording.get()) {
                        resultCallback(buildErrorResult(CommonCode.E_OPERATION_IS_UNFINISHED_ERROR))
                        return
                    }
                    try {
                        // Sets up a recorder only when none exists, in the order MediaRecorder
                        // requires: source, then output format, then the optional bit rate and
                        // sampling rate, then the encoder.
                        if (null == recorder) {
                            recorder = MediaRecorder()
                            with(recorder) {
                                this?.setAudioSource(MediaRecorder.AudioSource.MIC)
                                this?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                                // Bit rate and sampling rate are applied only when passed as Int;
                                // any other type, such as a Double, is ignored and the platform
                                // default is kept.
                                if (params.containsKey("bitRate") && (params["bitRate"] is Int)) {
                                    // 比特率
                                    this?.setAudioEncodingBitRate(params["bitRate"] as Int)
                                }
                                if (params.containsKey("samplingRate") && (params["samplingRate"] is Int)) {
                                    // 采样率
                                    this?.setAudioSamplingRate(params["samplingRate"] as Int)
                                }
                                this?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                            }
                        }

                        val audioDir =
                            activity.getExternalFilesDir("audio")
                        // The pattern gives an eight-digit date, an underscore and a six-digit
                        // time, so names differ only to the second.
                        val audioName =
                            DateFormat.format("yyyyMMdd_HHmmss", Date()).toString() + ".mp3"
                        audioFilePath = File(audioDir, audioName).absolutePath
                        // Output file, prepare and start must run in this order; the flag and
                        // start time are set only after start succeeds.
                        recorder!!.setOutputFile(audioFilePath)
                        recorder!!.prepare()
                        recorder!!.start()
                        recording.set(true)
                        recordStartTime = Date().time
                    } catch (e: Exception) {
                        // Recording stays false after this cleanup, so the page can retry start.
                        e.printStackTrace()
                        recorder?.release()
                        recorder = null
                        audioFilePath?.let {
                            if (it.isNotEmpty()) {
                                val rawAudioFile = File(it)
                                if (rawAudioFile.exists()) {
                                    rawAudioFile.delete()
                                }
                            }
                        }
                        audioFilePath = null
                        recording.set(false)
                        resultCallback(buildErrorResult(CommonCode.E_UNKNOWN_ERROR))
                        return
                    }
                    // Success is reported only once capture has really started; every failure
                    // returns early above.
                    resultCallback(buildSuccessResult())
                }

                override fun onPermissionDenied(
                    fragmentManager: FragmentManager,
                    permission: Permission,
                    showRationale: Boolean,
                ) {
                    // showRationale is not used, so any denial gives the same no-authorization
                    // error.
                    resultCallback(buildErrorResult(CommonCode.E_NO_AUTHORIZATION))
                }
            }
        )
    }

    /**
     * 结束录音
     */
    private fun stopRecording(): Map<String, Any?> {
        // A stop with no active capture reports the operation as already finished.
        if (!recording.get()) {
            return buildErrorResult(CommonCode.E_OPERATION_IS_FINISHED_ERROR)
        }
        try {
            // stop throws if almost no audio was captured; that path returns an unknown error and
            // removes the file.
            recorder!!.stop()
            recorder!!.release()
            recorder = null
            // If the path is missing or the file does not exist, this map stays empty and success
            // is still returned.
            val resultMap = HashMap<String, Any>()
            var audioData: String? = null
            audioFilePath?.let {
                if (it.isNotEmpty()) {
                    val rawAudioFile = File(it)
                    if (rawAudioFile.exists()) {
                        // The whole file is read and base64-encoded in memory, then prefixed so
                        // the page can use it directly as a data URI.
                        audioData = "data:audio/mp3;base64," + AssetUtils.fileToBase64(it)
                        resultMap["audioData"] = audioData!!
                        // Integer division truncates: 4,999 ms elapsed gives a length of 4.
                        resultMap["length"] = (Date().time - recordStartTime) / 1000
                    }
                }
            }
            audioFilePath = null
            recordStartTime = 0L
            recording.set(false)
            return buildSuccessResult(resultMap)
        } catch (e: Exception) {
            // Same cleanup as cancel's failure path, so a stop that fails leaves no file and no
            // recorder behind.
            recorder?.release()
            recorder = null
            audioFilePath?.let { File(it).delete() }
            audioFilePath = null
            recordStartTime = 0L
            recording.set(false)
            return buildErrorResult(CommonCode.E_UNKNOWN_ERROR)
        }
    }

    /**
     * Start replies later, from the permission callback, while stop and cancel reply at once; a
     * method name not listed here gets no reply.
     */
    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        when (method) {
            "startAudioRecording"//开始录音
            -> startRecording(params, activity, resultCallback)

            "cancelAudioRecording"//取消录音
            -> resultCallback(cancelRecording())

            "stopAudioRecording"//结束录音
            -> resultCallback(stopRecording())
        }
    }

    /**
     * These names must match the when branches in handleMethod for the calls to be dispatched.
     */
    override fun getMethodNames(): List<String> {
        return listOf("startAudioRecording", "stopAudioRecording", "cancelAudioRecording")
    }
}
