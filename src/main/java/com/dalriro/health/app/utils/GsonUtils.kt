/*
 * Keeps one lazily created Gson shared by every accessor in this object. The reified parse helpers
 * take the target type from a TypeToken of T unless an explicit Type is passed.
 */
package com.dalriro.health.app.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtils {
    /**
     * The qualified name keeps this call on the Gson constructor rather than on this object's own
     * Gson() member.
     */
    private val gsonHolder = lazy { com.google.gson.Gson() }
    
    fun getGson() = gsonHolder.value

    // Callers reach the shared instance under these names too.
    val instance: GsonUtils @JvmName("instanceValue") get() = this
    val gson: Gson @JvmName("gsonValue") get() = getGson()
    fun getInstance(): Gson = getGson()
    fun getGsonInstance(): Gson = getGson()
    fun Gson(): Gson = getGson()
    
    /**
     * An anonymous TypeToken subclass keeps generic arguments, such as List<Foo>, that a plain
     * class literal would lose.
     */
    @JvmOverloads
    inline fun <reified T> fromJson(json: String?, type: Type? = null): T =
        getGson().fromJson(json, type ?: object : TypeToken<T>() {}.type)
    
    @JvmOverloads
    inline fun <reified T> fromJsonOrNull(json: String?, type: Type? = null): T? = try {
        getGson().fromJson(json, type ?: object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
    
    @JvmOverloads
    inline fun <reified T> parseNullJson(json: String?, type: Type? = null): T? = fromJsonOrNull(json, type)

    fun toJson(`object`: Any?): String? = getGson().toJson(`object`)
}
