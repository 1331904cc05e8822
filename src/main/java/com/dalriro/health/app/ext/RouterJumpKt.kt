/*
 * Extensions that open a named route through RNAppNewModule.startActivityForRouter, passing the
 * parameters as one JSON string or null; the top-level versions at the end forward to them with
 * the context or fragment as first argument.
 */
package com.dalriro.health.app.ext

import android.content.Context
import androidx.fragment.app.Fragment
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.utils.GsonUtils

/**
 * 跳转路由
 */
fun Context.jumpToRouter(routerName: String, param: String?) {
    RNAppNewModule.startActivityForRouter(this, routerName, param);
}

fun Context.jumpToRouterWithParams(routerName: String, vararg params: Pair<String, Any?>) {
    // Pairs become a map and then JSON via GsonUtils, so a repeated key keeps its last value; with
    // no pairs null is passed rather than an empty object.
    RNAppNewModule.startActivityForRouter(this, routerName, if (params.isNotEmpty()) GsonUtils.toJson(params.toMap()) else null)
}

fun Fragment.jumpFromFragment(routerName: String, vararg params: Pair<String, Any?>) {
    // requireContext throws if the fragment is not attached when this runs.
    RNAppNewModule.startActivityForRouter(requireContext(), routerName, if (params.isNotEmpty()) GsonUtils.toJson(params.toMap()) else null)
}

// The same jumps with the context or fragment passed first, as some callers write them.
@JvmName("jumpToRouterOf")
fun jumpToRouter(context: Context, routerName: String, param: String?) =
    context.jumpToRouter(routerName, param)

/**
 * The JvmName keeps this apart from the extension, which compiles to a static method with the same
 * parameter list.
 */
@JvmName("jumpToRouterWithParamsOf")
fun jumpToRouterWithParams(context: Context, routerName: String, vararg params: Pair<String, Any?>) =
    context.jumpToRouterWithParams(routerName, *params)

@JvmName("jumpFromFragmentOf")
fun jumpFromFragment(fragment: Fragment, routerName: String, vararg params: Pair<String, Any?>) =
    fragment.jumpFromFragment(routerName, *params)
