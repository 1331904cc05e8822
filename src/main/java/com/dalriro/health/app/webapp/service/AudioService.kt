/*
 * Records microphone audio for web callers through three methods: start, stop and cancel. Start
 * asks for the record permission, then configures and starts a MediaRecorder writing an MPEG-4/AAC
 * file under the app's external "audio" directory; stop returns that file as a base64 data URL
 * with its length in seconds, and cancel deletes it. The recorder, output path, start time and
 * recording flag are shared state that every ending path clears together, so only one recording is
 * active at a time. Stop and cancel answer with an error when nothing is recording.
 */
package com.dalriro.health.app.webapp.service

import android.Manifest
import android.app.Activity
import android.media.MediaRecorder
import android.text.format.DateFormat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.utils.FileUtils
import com.dalriro.health.app.utils.PermissionUtils
import com.tbruyelle.rxpermissions3.Permission
import java.io.File
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 *音频服务
 */
class AudioService : WebServiceHandler() {
    /**
     * Kept between calls so stop and cancel reach the recorder made by start; null whenever no
     * recording is set up.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Wall-clock milliseconds when recording began, used for the reported length.
     */
    private var startTime: Long = 0
    /**
     * Absolute path of the current file, also used to delete a partial file when something fails.
     */
    private var outputPath: String? = null
    /**
     * Set only while the recorder is running; it rejects overlapping starts and a stop or cancel
     * with nothing running.
     */
    private val recording = AtomicBoolean(false)

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // Names not matched here fall through without ever calling resultCallback.
        when (method) {
            "startAudioRecording" -> {
                startRecording(params, activity, resultCallback)
            }
            "stopAudioRecording" -> {
                resultCallback(finishRecording())
            }
            "cancelAudioRecording" -> {
                resultCallback(cancelRecording())
            }
        }
    }

    override fun getMethodNames(): List<String> {
        return listOf(
            "startAudioRecording",
            "stopAudioRecording",
            "cancelAudioRecording"
        )
    }

    private fun startRecording(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        if (recording.get()) {
            resultCallback(buildErrorResult(CommonCode.E_OPERATION_IS_UNFINISHED_ERROR))
            return
        }
        // The cast means the caller must be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        PermissionUtils.requestPermissionsFromActivity(activity as FragmentActivity,
            arrayOf(
                Manifest.permission.RECORD_AUDIO
            ),
            object : PermissionUtils.PermissionSimpleCallBack{
                override fun onPermissionGranted(it: Permission) {
                    // Checked again because another start may have succeeded while the permission
                    // request was pending.
                    if (recording.get()) {
                        resultCallback(buildErrorResult(CommonCode.E_OPERATION_IS_UNFINISHED_ERROR))
                        return
                    }
                    try {
                        // Each ending path releases and clears the recorder, so every start
                        // configures a fresh one here.
                        if (recorder == null) {
                            recorder = MediaRecorder()
                            // MediaRecorder needs the source, then the output format, then encoder
                            // settings, with the output file set before prepare; reordering these
                            // calls makes it throw.
                            recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                            recorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                            // Bit rate and sampling rate apply only when they arrive as Int;
                            // 44100.0 or "44100" is ignored and the recorder default is kept.
                            params["bitRate"]?.let {
                                if (params.containsKey("bitRate") && it is Int) {
                                    recorder!!.setAudioEncodingBitRate(it)
                                }
                            }
                            params["samplingRate"]?.let {
                                if (params.containsKey("samplingRate") && it is Int) {
                                    recorder!!.setAudioSamplingRate(it)
                                }
                            }
                            recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                        }
                        // The name is the current time to the second, so two recordings started
                        // within one second share a file; the path is saved first so the catch can
                        // delete it.
                        recorder!!.setOutputFile(
                            File(
                                activity.getExternalFilesDir("audio"),
                                DateFormat.format("yyyyMMdd_HHmmss", Date())
                                    .toString() + ".mp3"
                            ).absolutePath.also { outputPath = it })
                        recorder!!.prepare()
                        recorder!!.start()
                        // The flag and start time are set only after start() returns, so a failed
                        // start leaves stop and cancel reporting that nothing is recording.
                        recording.set(true)
                        startTime = Date().time
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // On any failure the recorder is released, a partly written file is
                        // removed and state is cleared, so the next start begins from scratch.
                        recorder?.release()
                        recorder = null
                        outputPath?.let{
                            if(it.isNotEmpty()){
                                val audioFile = File(it)
                                if(audioFile.exists()){
                                    audioFile.delete()
                                }
                            }
                        }
                        outputPath = null
                        recording.set(false)
                        resultCallback(buildErrorResult(CommonCode.E_UNKNOWN_ERROR))
                        return
                    }
                    resultCallback(buildSuccessResult())
                }

                // Any denial, permanent or not, gives the same no-authorization result.
                override fun onPermissionDenied(fragmentManager: FragmentManager, it: Permission, isPermanentlyDenied: Boolean) {
                    resultCallback(buildErrorResult(CommonCode.E_NO_AUTHORIZATION))
                }

            }
        )
    }

    private fun finishRecording(): Map<String, Any?> {
        if (!recording.get()) {
            return buildErrorResult(CommonCode.E_OPERATION_IS_FINISHED_ERROR)
        }
        return try {
            // stop() can throw if recording was too short to produce data; the catch then releases
            // the recorder, deletes the file and resets state.
            recorder!!.stop()
            recorder!!.release()
            recorder = null
            val result = hashMapOf<String, Any?>()
            // audioData and length are added only if the file exists; otherwise success carries an
            // empty result map.
            if (outputPath != null && !outputPath!!.isEmpty()) {
                val audioFile = File(outputPath!!)
                if (audioFile.exists()) {
                    result["audioData"] =
                        "data:audio/mp3;base64," + FileUtils.toBase64(audioFile.path)
                    // Whole seconds by integer division: 4500 ms between start and this stop gives
                    // 4.
                    result["length"] = (Date().time - startTime) / 1000
                }
            }
            outputPath = null
            startTime = 0
            recording.set(false)
            buildSuccessResult(result)
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            outputPath?.let { if (it.isNotEmpty()) File(it).delete() }
            outputPath = null
            startTime = 0
            recording.set(false)
            buildErrorResult(CommonCode.E_UNKNOWN_ERROR)
        }
    }

    /**
     * Mirrors finishRecording but deletes the file instead of returning it; a failing stop() still
     * cleans up and reports an unknown error.
     */
    private fun cancelRecording(): Map<String, Any?> {
        return if (!recording.get()) {
            buildErrorResult(CommonCode.E_OPERATION_IS_FINISHED_ERROR)
        } else try {
            recorder!!.stop()
            recorder!!.release()
            recorder = null
            if (outputPath != null && !outputPath!!.isEmpty()) {
                val audioFile = File(outputPath!!)
                if (audioFile.exists()) {
                    audioFile.delete()
                }
            }
            outputPath = null
            startTime = 0
            recording.set(false)
            buildSuccessResult()
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            outputPath?.let { if (it.isNotEmpty()) File(it).delete() }
            outputPath = null
            startTime = 0
            recording.set(false)
            buildErrorResult(CommonCode.E_UNKNOWN_ERROR)
        }
    }
}
