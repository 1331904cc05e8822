/*
 * Hosts a PatientGuidelineFragment under the tag "tagPatientGuidelineFragment" and passes it the
 * caller's "view_info_extra" bundle. On back, it returns the fragment's state bundle to the caller
 * as RESULT_OK data. The header's left button goes through the same back path, so both ways out
 * return that result. On restart it registers the guide content layout with ActivityFinder under
 * the shared element name "expandGuidelines".
 */
package com.dalriro.health.app.ui.patient_guideline

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ActivityPatientGuidelineBinding
import com.dalriro.health.app.widget.header.CommonHeaderListener

class PatientGuidelineActivity : BaseActivity() {

    private lateinit var binding: ActivityPatientGuidelineBinding

    override fun onBackPressed() {
        // The lookup depends on onCreate having added the fragment with this exact tag; if it is
        // not found, no result is set and the caller gets the default result.
        val fragment = supportFragmentManager.findFragmentByTag("tagPatientGuidelineFragment")
        if (fragment is PatientGuidelineFragment) {
            val result = Intent().apply {
                putExtras(fragment.buildStateBundle())
            }
            setResult(Activity.RESULT_OK, result)
        }
        super.onBackPressed()
        ActivityCompat.finishAfterTransition(this)
    }

    override fun getMainViewModel(): ViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientGuidelineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Portrait is locked on every API level except 26 (Android 8.0), which keeps the manifest
        // or default orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }
        })
        val fragment =
            PatientGuidelineFragment.newInstance(intent.getBundleExtra("view_info_extra"))
        // replace runs on every onCreate, including recreation, so any fragment the manager
        // restored into this container is swapped for a fresh one built from the intent extras.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_patient_guideline,
                fragment,
                "tagPatientGuidelineFragment"
            ).commitAllowingStateLoss()
    }

    override fun onRestart() {
        super.onRestart()
        ActivityFinder.setSharedElementNames(this, mutableListOf<View>(binding.layoutGuideContent), mutableListOf("expandGuidelines"))
    }

}
