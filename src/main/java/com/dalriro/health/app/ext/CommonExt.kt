/*
 * Extension helpers for dp-to-pixel conversion, 0/1 and boolean mapping, string defaults, snackbar
 * messages, string resources and starting screens. Conversions and resource lookups fall back to
 * the App instance's resources when no context is given. Fragment jumps open
 * CommonFragmentActivity and put the target fragment's class name before the caller's extras.
 */
package com.dalriro.health.app.ext

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.dalriro.health.app.App
import com.dalriro.health.app.CommonFragmentActivity
import com.dalriro.health.app.utils.IntentBuilder

/**
 * Description: 常用扩展方法
 */
fun Int.dpValue():Int{
    // applyDimension returns a float and toInt truncates it, so at density 1.5, 3 dp gives 4.5 and
    // then 4 pixels.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), App.get().resources.displayMetrics).toInt()
}
fun dp2px(dp: Int):Int{
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), App.get().resources.displayMetrics).toInt()
}

fun Float.dp2px(dp: Int):Int{
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), App.get().resources.displayMetrics).toInt()
}

fun Int.toBoolean(): Boolean {
   // Any value other than 1, such as 2 or -1, maps to false.
   return this == 1
}

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}
/**
 * 为null或空字符串时返回defaultStr
 */
fun String?.notNullOrEmpty(defaultStr:String):String {
    if (TextUtils.isEmpty(this)){
        return defaultStr
    }
    // Reaching here means isEmpty was false, so the receiver is non-null.
    return this!!
}

/**
 * Fragment中调用
 */
fun Fragment.snackMsg(msg: String) {
    val act = requireContext()
    // The snackbar only appears when the context is an Activity; otherwise the message is dropped
    // without notice.
    if (act is Activity) {
        Snackbar.make(act.window.decorView.findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT)
            .show()
    }
}
fun Activity.snackMsg(msg: String) {
         Snackbar.make(window.decorView.findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT)
            .show()
}


inline fun <reified T : Fragment> Fragment.jump(vararg bundle: Pair<String, Any?>) {
    // CommonFragmentActivity shows the fragment named by the extra key_clz_name.
    IntentBuilder.internalStartActivity(requireContext(), CommonFragmentActivity::class.java, arrayOf("key_clz_name" to T::class.java.name, *bundle))
}

inline fun <reified T : Activity> Context.jump(vararg bundle: Pair<String, Any?>) {
    IntentBuilder.internalStartActivity(this, T::class.java, bundle)
}

/**
 * 根据id找到对应的字符串
 */
fun @receiver:StringRes Int.toResStr(ctx: Context? = null): String {
    // A supplied context resolves the id; without one, the App instance does.
    ctx?.run { return getString(this@toResStr) }
    return App.get().getString(this)
}
