/*
 * Hosts face collection for one patient. It reads a JSON "parameters" extra from the intent,
 * requires a patientCode, and chooses the first fragment by whether a url was supplied. With no
 * url, a CameraFragment starts capture; with one, an UploadAvatarFragment shows that photo. url is
 * public because UploadAvatarFragment writes the uploaded address into it, and onBackPressed then
 * returns that address as the result instead of just closing.
 */
package com.dalriro.health.app.ui.mine.patient

import android.os.Bundle
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.utils.GsonUtils
import org.json.JSONObject

class FaceCollectActivity : BaseCoroutinesActivity() {
    private var patientCode: String = ""
    var url: String = ""

    /**
     * With no url, back simply closes. Otherwise the map {"url": url} is serialized and passed to
     * RNAppNewModule.finishAndSetResult, so the caller receives the image address.
     */
    override fun onBackPressed() {
        if (url.isEmpty()) {
            super.onBackPressed()
        } else {
            RNAppNewModule.finishAndSetResult(
                    this,
                    GsonUtils.toJson(mutableMapOf("url" to url))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_collect)
        intent.getStringExtra("parameters")?.let {
            // Malformed JSON is swallowed here; patientCode then stays empty and the check below
            // ends the activity.
            try {
                JSONObject(it).let { json ->
                    if (json.has("url")) {
                        val sUrl = json.getString("url")
                        // An empty url is not stored, so the empty default still means no photo.
                        if (!sUrl.isNullOrEmpty()) {
                            this.url = sUrl
                        }
                    }
                    if (json.has("patientCode")) {
                        val code = json.getString("patientCode")
                        this.patientCode = code ?: ""
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Both fragments need the patient code, so without it the user sees an error toast and the
        // activity finishes before any fragment is added.
        if (patientCode.isEmpty()) {
            showToast(getString(R.string.i18n_parameters_error))
            finish()
            return
        }
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .apply {
                    // isBlank also sends a url made only of spaces to the camera. In
                    // UploadAvatarFragment, the from value "2" selects showing the given photo as
                    // already accepted, without uploading.
                    if (url.isBlank()) {
                        add(
                                R.id.content, CameraFragment.newInstance(
                                patientCode, "2"
                        ),
                                CameraFragment::class.java.simpleName
                        )
                    } else {
                        add(
                                R.id.content, UploadAvatarFragment.newInstance(
                                url,
                                patientCode,
                                "2"
                        ),
                                UploadAvatarFragment::class.java.simpleName
                        )
                    }
                }.commit()
    }
}
