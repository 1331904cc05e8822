/*
 * Picks an avatar for an image view by numeric type: types 1 and 2 load the given URL through
 * GlideUtil, falling back to a fixed default image URL when it is null or empty, and type 3 shows
 * a bundled drawable.
 */
package com.dalriro.health.app.helper

import android.content.Context
import android.widget.ImageView
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.GlideUtil

object AvatarLoader {

    fun showAvatar(context: Context, avatar: String?, type: Int, authorView: ImageView) {

        // Any other type leaves the view as it was.
        when (type) {
            1 -> {
                val defUrl =
                    "https://cms-assets.example/prod/default_doctor.png"
                GlideUtil.loadImage(
                    context,
                    if (avatar.isNullOrEmpty()) defUrl else avatar,
                    authorView
                )
            }
            2 -> {
                val defUrl =
                    "https://cms-assets.example/default_department%402x.png"
                GlideUtil.loadImage(
                    context,
                    if (avatar.isNullOrEmpty()) defUrl else avatar,
                    authorView
                )
            }
            3 -> {
                authorView.setImageResource(R.drawable.ic_hosptial_default_head)
            }
        }

    }

}
