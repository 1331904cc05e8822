/*
 * Inflates a data-binding layout with this ViewGroup as its parent, without attaching it, and
 * returns the binding typed as the caller's VB.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

inline fun <reified VB : ViewDataBinding> ViewGroup.getBind(
  @LayoutRes layoutResId: Int
): VB {
  return DataBindingUtil.inflate(
    LayoutInflater.from(context),
    layoutResId,
    this,
    false
  )
}
