/*
 * Scans one code with a ZXingScannerView and returns its text to the calling activity as the
 * "data" extra with RESULT_OK. The camera starts and this handler is registered in onResume, and
 * the camera stops in onPause; no camera permission check is made here.
 */
package com.dalriro.health.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import com.google.zxing.Result
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.header.CommonHeader
import com.dalriro.health.app.widget.header.CommonHeaderListener

import me.dm7.barcodescanner.zxing.ZXingScannerView

class SimpleScannerActivity: BaseActivity(), ZXingScannerView.ResultHandler {
    private var scannerView: ZXingScannerView? = null
    override fun getMainViewModel(): ViewModel? {
        return null
    }
    /**
     * A null result is ignored; the first non-null one is returned, even if its text is empty, and
     * the activity finishes.
     */
    override fun handleResult(rawResult: Result?) {
        rawResult?.let {
            setResult(RESULT_OK, Intent().apply {
                putExtra("data", rawResult.text)
            })
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.simple_scanner)
        val headerView = findViewById<CommonHeader>(R.id.common_header)
        val contentFrame = findViewById<ViewGroup>(R.id.content_frame)
        scannerView = ZXingScannerView(this)
        contentFrame.addView(scannerView)
        headerView.setCenterText(getString(R.string.i18n_scan))
        headerView.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBackClick() {
                finish()
            }
            override fun onRightClick() {
            }

            override fun onCenterClick() {
                super.onCenterClick()
            }

        })

    }

    override fun onPause() {
        super.onPause()
        // The camera is stopped on each pause and restarted with the handler on resume, so it runs
        // only while the activity is in front.
        scannerView?.run {
            stopCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        scannerView?.setResultHandler(this)
        scannerView?.startCamera()
    }

}
