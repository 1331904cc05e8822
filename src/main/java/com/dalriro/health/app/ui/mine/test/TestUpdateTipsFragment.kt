/*
 * Shows an app-update dialog: it reads the version, download URL and change lines from its
 * arguments, lists the lines, and starts a download when the update button is tapped. The download
 * listener's callbacks switch the dialog between four states: prompt, downloading, error and done.
 * Each state method sets all six views, so exactly one group is visible at a time. An empty URL
 * closes the dialog before any state is shown.
 */
package com.dalriro.health.app.ui.mine.test

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutUpdateTestViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.download.DownloadListener
import com.dalriro.health.app.utils.download.DownloadManager
import com.dalriro.health.app.widget.dialog.BaseDialogFragment

/**
 * 应用更新弹窗
 */
open class TestUpdateTipsFragment : BaseDialogFragment() {

    /**
     * Only returns a builder; the fragment itself is created or reused later in
     * UpdateTipsBuilder.showInManager.
     */
    companion object {
        /**
         * 快速创建UpdateTipsFragment的builder
         * @param url 更新链接
         */
        @JvmStatic
        fun create(url: String): UpdateTipsBuilder {
            return UpdateTipsBuilder(url)
        }
    }

    /**
     * Empty until onViewCreated copies a non-empty URL from the arguments; startDownload reads it
     * from here.
     */
    private var url: String = ""
    /**
     * Assigned only in createContentView, so every method that touches views must run after it.
     */
    private lateinit var binding: LayoutUpdateTestViewBinding

    /**
     * Runs on each tap of the update button, and each run sets up and starts a new task for the
     * same url.
     */
    private fun startDownload() {
        val task = DownloadManager.createTask(this)
        task.setUrl(url)
        task.setListener(object : DownloadListener {
            // Progress moves the bar and the percent text.
            override fun onProgress(progress: Int) {
                updateProgress(progress)
            }

            override fun onError(message: String) {
                showError()
            }

            override fun onSuccess(path: String) {
                showDownloadSuccess()
            }

            // DownloadCommon calls onCancel at the start of every attempt, so it shows the
            // downloading layout.
            override fun onCancel() {
                showDownloading()
            }

            // A retry keeps the downloading layout; the retry count is not shown as progress.
            override fun onRetry(retry: Int) {
                showDownloading()
            }
        })
        task.start()
    }

    /**
     * The first line gets no gap; every later line is preceded by an empty 8dp-high spacer view.
     * For example, three lines give five children: text, spacer, text, spacer, text.
     */
    private fun addUpdateLine(text: String, first: Boolean) {
        if (!first) {
            binding.llUpdateContent.addView(
                View(context),
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(8F).toInt()
            )
        }
        val update = TextView(context)
        update.text = text
        update.textSize = 14F
        update.setTextColor(Color.parseColor("#333333"))
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Indents the text 15dp from both sides of the container.
        params.marginStart = DensityUtils.dp2px(15F).toInt()
        params.marginEnd = DensityUtils.dp2px(15F).toInt()
        binding.llUpdateContent.addView(update, params)
    }

    private fun showUpdateInfo(version: String?, updateStr: ArrayList<String>?) {
        showUpdatePrompt()
        binding.tvVersion.text = version ?: ""
        // A null list adds nothing, and index 0 marks the only line without a spacer before it.
        updateStr?.forEachIndexed { index, s ->
            addUpdateLine(s, index == 0)
        }
        binding.tvUpdate.onSingleClick {
            startDownload()
        }
    }

    /**
     * The same int drives both the bar and the label, so 42 sets the bar to 42 and shows "42%".
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress(progress: Int) {
        binding.proValue.progress = progress
        binding.tvProValue.text = "$progress%"
    }

    /**
     * Initial state: only the update button is visible, and all progress, error and done views are
     * hidden.
     */
    private fun showUpdatePrompt() {
        //更新进度
        binding.proValue.visibility = View.GONE
        //进度的描述文字
        binding.tvProcessTips.visibility = View.GONE
        //进度的百分比文字
        binding.tvProValue.visibility = View.GONE
        //更新文字按钮
        binding.tvUpdate.visibility = View.VISIBLE
        //更新失败
        binding.tvUpdateError.visibility = View.GONE
        //下载完成
        binding.tvDownloadOk.visibility = View.GONE
    }

    /**
     * Reached from onError; it hides the update button along with the progress views.
     */
    private fun showError() {
        //更新进度
        binding.proValue.visibility = View.GONE
        //进度的描述文字
        binding.tvProcessTips.visibility = View.GONE
        //进度的百分比文字
        binding.tvProValue.visibility = View.GONE
        //更新文字按钮
        binding.tvUpdate.visibility = View.GONE
        //更新失败
        binding.tvUpdateError.visibility = View.VISIBLE
        //下载完成
        binding.tvDownloadOk.visibility = View.GONE
    }

    /**
     * Reached from onSuccess; only the download-complete text stays visible.
     */
    private fun showDownloadSuccess() {
        //更新进度
        binding.proValue.visibility = View.GONE
        //进度的描述文字
        binding.tvProcessTips.visibility = View.GONE
        //进度的百分比文字
        binding.tvProValue.visibility = View.GONE
        //更新文字按钮
        binding.tvUpdate.visibility = View.GONE
        //更新失败
        binding.tvUpdateError.visibility = View.GONE
        //下载完成
        binding.tvDownloadOk.visibility = View.VISIBLE
    }

    /**
     * The only state that shows the progress bar and its two labels.
     */
    private fun showDownloading() {
        //更新进度
        binding.proValue.visibility = View.VISIBLE
        //进度的描述文字
        binding.tvProcessTips.visibility = View.VISIBLE
        //进度的百分比文字
        binding.tvProValue.visibility = View.VISIBLE
        //更新文字按钮
        binding.tvUpdate.visibility = View.GONE
        //更新失败
        binding.tvUpdateError.visibility = View.GONE
        //下载完成
        binding.tvDownloadOk.visibility = View.GONE
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_update_test_view, container, false
        )
        // Lets data-bound expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones written in UpdateTipsBuilder.showInManager.
        val version = arguments?.getString("version")
        val downloadUrl = arguments?.getString("url")
        val isForced = arguments?.getBoolean("isForced", false)
        val logs = arguments?.getStringArrayList("updateStrList")
        // A null or empty URL shows a toast and dismisses, returning before url is set or any view
        // state is applied.
        if (downloadUrl.isNullOrEmpty()) {
            Toast.makeText(App.getInstance(), "下载地址为空", Toast.LENGTH_SHORT).show()
            dismiss()
            return
        }
        // The isNullOrEmpty check above lets downloadUrl be used here as a non-null String.
        url = downloadUrl
        showUpdateInfo(version, logs)

    }
}
