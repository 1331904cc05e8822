/*
 * Shows a brief post-login screen, then moves on to the main screen. onCreate inflates the layout
 * and calls initView, which reads the intent and posts message 1 with a one-second delay.
 * MainRedirectHandler receives that message, opens MainActivity and finishes this screen. The back
 * key is ignored, so leaving this screen depends on the delayed redirect.
 */
package com.dalriro.health.app.v2.vip

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.lifecycle.ViewModel

import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ActivityVipLoginSuccessBinding
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.v2.MainActivity
import com.dalriro.health.app.v2.WeakRefHandler

class VipLoginSuccessActivity : BaseActivity() {

    private lateinit var binding: ActivityVipLoginSuccessBinding
    private var selectedItemId: Int? = null

    private val handler = MainRedirectHandler(this)

    /**
     * Drops the message when the referenced activity is gone or already finishing, so a message
     * that arrives after the user has left does not open the main screen.
     */
    private class MainRedirectHandler(activity: VipLoginSuccessActivity) : WeakRefHandler<VipLoginSuccessActivity>(activity) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = ref.get() ?: return
            if (activity.isFinishing) return
            when (msg.what) {
                1 -> {
                    activity.openMainActivity()
                    activity.finish()
                }
            }
        }
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        if (!Session.isVip) {
            // 非会员时带上底部导航的选中项
            intent.putExtra("selectedItemId", selectedItemId)
        }
        startActivity(intent)

        ActivityFinder.finishAllExceptMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
        binding = ActivityVipLoginSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.fast_fade_out, R.anim.fast_fade_in)
    }

    private fun initView() {
        // getIntExtra falls back to 0 when the extra is missing, so selectedItemId is never null
        // after this line.
        selectedItemId = intent.getIntExtra("selectedItemId", 0)
        intent.getBooleanExtra("isLogin", false)
        if (!Session.isLogin()) {//未登录状态的时候，隐藏topBar
            binding.commonHeader.visibility = View.GONE
        }
        // Message what 1 is the only case MainRedirectHandler acts on, and 1000 is the delay in
        // milliseconds.
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    // 屏蔽返回键
    override fun onBackPressed() {

    }

    override fun getMainViewModel(): ViewModel? {
        return null
    }
}
