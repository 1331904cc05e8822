/*
 * Starts a screen by router name through RNAppNewModule, passing either raw JSON or key-value
 * pairs that GsonUtils turns into a JSON object.
 */
@file:JvmName("IntentsKt")

package com.dalriro.health.app.ext

import android.content.Context
import androidx.fragment.app.Fragment
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.utils.GsonUtils

fun Context.jump(routerName: String, json: String?) {
    RNAppNewModule.startActivityForRouter(this, routerName, json)
}

/**
 * 跳转到RN 的Activity
 */
fun Context.jump(routerName: String,vararg params:Pair<String, Any>) {
    // No pairs gives null JSON; with duplicate keys, toMap keeps the last value.
    RNAppNewModule.startActivityForRouter(this, routerName, if (params.isNotEmpty()) GsonUtils.toJson(params.toMap()) else null)
}

fun Fragment.jump(routerName: String,vararg params:Pair<String, Any>) {
    RNAppNewModule.startActivityForRouter(requireContext(), routerName, if (params.isNotEmpty()) GsonUtils.toJson(params.toMap()) else null)
}
