/*
 * Loads an avatar into an ImageView by type: doctor and department images go through GlideUtil,
 * with a fixed default image address when the url is empty, while hospitals always get a bundled
 * drawable.
 */
package com.dalriro.health.app.helper

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.GlideUtil

object AvatarHelper {
    // avatarType: 1 doctor, 2 department, 3 hospital
    fun loadAvatar(context: Context, url: String?, avatarType: Int, authorView: ImageView) {
        // Any avatarType other than 1, 2 or 3 leaves the view unchanged.
        when (avatarType) {
            1 -> GlideUtil.loadImage(
                context,
                if (TextUtils.isEmpty(url)) "https://cms-assets.example/prod/default_doctor.png" else url,
                authorView
            )
            2 -> GlideUtil.loadImage(
                context,
                if (TextUtils.isEmpty(url)) "https://cms-assets.example/default_department%402x.png" else url,
                authorView
            )
            3 -> authorView.setImageResource(R.drawable.ic_hosptial_default_head)
        }
    }
}
