package com.dalriro.health.app.utils

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.dalriro.health.app.R

/** Bold text, as TextBoldUtils sets it. */
fun TextView.setBold() = TextBoldUtils.setBold(this)

/** Loads an image (url, file or resource id) into the view, showing [errorId] if it fails. */
fun ImageView.loadImage(model: Any?, @DrawableRes errorId: Int = R.drawable.place_holder) {
    Glide.with(this).load(model).error(errorId).into(this)
}
