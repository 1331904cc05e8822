/*
 * Retained fragment that opens the system screen where the user lets this app install unknown
 * packages. It then emits on the given PublishSubject whether installs are now allowed and
 * completes it. isWaitingForResult stays true from opening the screen until the result arrives.
 */
package com.dalriro.health.app.widget

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.fragment.app.Fragment

import io.reactivex.rxjava3.subjects.PublishSubject

class PackageInstallsFragment : Fragment() {
    private var installResultSubject: PublishSubject<Boolean>? = null
    var isWaitingForResult = false
        private set

    fun getInstallResultSubject(): PublishSubject<Boolean>? = installResultSubject

    @TargetApi(Build.VERSION_CODES.O)
    fun openInstallSettings() {
        isWaitingForResult = true
        val activity = requireActivity()
        val packageUri = Uri.fromParts("package", activity.packageName, null)
        startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri), 10086)
    }

    fun setInstallResultSubject(installResultSubject: PublishSubject<Boolean>?) {
        this.installResultSubject = installResultSubject
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isWaitingForResult = false
        // Asks the package manager directly and ignores the request and result codes. The subject
        // must be set before this runs, or the !! throws.
        installResultSubject!!.onNext(requireActivity().packageManager.canRequestPackageInstalls())
        installResultSubject!!.onComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }
}
