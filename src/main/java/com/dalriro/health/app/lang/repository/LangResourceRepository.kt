/*
 * Contract for a language text source: entry count and lookup by key, which may yield null.
 */
package com.dalriro.health.app.lang.repository

interface LangResourceRepository {
    fun size():Int
    fun getText(key:String):CharSequence?
}
