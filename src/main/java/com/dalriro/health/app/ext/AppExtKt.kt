/*
 * Extensions that fetch a string resource in a chosen locale and that feed several LiveData
 * sources into one callback.
 */
@file:JvmName("AppExtKt")

package com.dalriro.health.app.ext

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Locale

fun Context.getLocaleString(locale: Locale?, @StringRes resourceId: Int): String {
    return locale?.let {
        val configuration = resources.configuration
        // A copy of the configuration is changed, not the live one, so only the temporary context
        // from createConfigurationContext sees the new locale; a null locale skips this and uses
        // the current one.
        val configLang = Configuration(configuration)
        configLang.setLocale(it)
        createConfigurationContext(configLang).getText(resourceId).toString()
    } ?: getString(resourceId)
}

/**
 * 监听多个LiveData
 */
fun <T> LifecycleOwner.observe(liveData: Array<LiveData<T>>, observer: (T) -> Unit) {
    liveData.forEach {
        // Null emissions are dropped, so observer only receives non-null values.
        it.observe(this, Observer { t ->
            t?.let(observer)
        })
    }
}
