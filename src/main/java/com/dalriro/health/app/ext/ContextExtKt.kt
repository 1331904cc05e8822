/*
 * Reads a string resource in a chosen locale, and lets a lifecycle owner attach one observer to
 * several LiveData sources, passing it only non-null values.
 */
@file:JvmName("ContextExtKt")

package com.dalriro.health.app.ext

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Locale

fun Context.getLocaleStringResource(locale: Locale?, resourceId: Int): String {
    val result: String
    if (locale != null) { // use latest configuration
        // Copies the current configuration so the locale change only affects the temporary
        // context, not this context's own resources.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        result = createConfigurationContext(configuration).getText(resourceId).toString()
    } else { // use application configuration
        result = getString(resourceId)
    }
    return result
}

fun <T> LifecycleOwner.observeAll(vararg  liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.forEach {
        // Each source is observed against this owner's lifecycle, so all registrations end with
        // it.
        it.observe(this, Observer {data ->
            if (data != null)
                observer(data)
        })
    }
}

/**
 * Lets Java call the observer helper as a plain function that takes the owner first.
 */
@JvmName("observeAllFor")
fun <T> observeAll(owner: LifecycleOwner, vararg liveData: LiveData<T>, observer: (T) -> Unit) =
    owner.observeAll(*liveData, observer = observer)
