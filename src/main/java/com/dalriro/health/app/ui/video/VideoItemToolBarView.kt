/*
 * Builds a toolbar row for a video item that shows follow and appointment state and reports taps
 * to a single listener. Both constructors run initView, which inflates the layout, wires the three
 * click handlers and adds the inflated root. setData can then be called any number of times to
 * restyle it from a Content, and setListener can come before or after setData.
 */
package com.dalriro.health.app.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.databinding.VideoItemToolBarViewBinding

class VideoItemToolBarView : ConstraintLayout {
    private lateinit var binding: VideoItemToolBarViewBinding
    /**
     * Stays null until setListener is called, so taps before then are dropped by the safe calls
     * below.
     */
    private var listener: ToolBarListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        binding = VideoItemToolBarViewBinding.inflate(LayoutInflater.from(context))
        binding.followText.setOnClickListener {
            listener?.onFollowClick()
        }
        binding.appointmentText.setOnClickListener {
            listener?.onAppointmentClick()
        }
        binding.moreIcon.setOnClickListener {
            listener?.onMoreClick()
        }
        addView(binding.root)
    }

    /**
     * A followed value of 1 gives the followed label in black_75, and any other value gives the
     * focus label in colorPrimary. The appointment button and its divider are shown or hidden
     * together. GONE removes them from the layout instead of leaving a blank gap.
     */
    fun setData(content: Content) {
        if (content.followed == 1) {
            binding.followText.text = context.resources.getString(R.string.i18n_follow_tips_01)
            binding.followText.setTextColor(ContextCompat.getColor(context, R.color.black_75))
        } else {
            binding.followText.text = context.resources.getString(R.string.i18n_focus)
            binding.followText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        if (content.appt == 1) {
            binding.appointmentText.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
        } else {
            binding.appointmentText.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
        }
    }

    fun setListener(videoItemToolBarListener: ToolBarListener) {
        listener = videoItemToolBarListener
    }

    /**
     * Each callback maps to one view's click: tvAppointment, moreIcon and tvFollow.
     */
    interface ToolBarListener {
        fun onAppointmentClick()
        fun onMoreClick()
        fun onFollowClick()
    }
}
