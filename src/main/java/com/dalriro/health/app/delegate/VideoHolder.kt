/*
 * Keeps a nullable VideoView and a position; lockOrientation locks the current activity's screen
 * orientation, and does nothing when the current activity is not an Activity.
 */
package com.dalriro.health.app.delegate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import com.dalriro.health.app.App
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.VideoView

class VideoHolder {
    private var videoView: VideoView? = null
    private var position: Int = 0

    @SuppressLint("SourceLockedOrientationActivity")
    fun lockOrientation() {
        (App.get().getCurrentActivity() as? Activity)?.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        )
    }
}
