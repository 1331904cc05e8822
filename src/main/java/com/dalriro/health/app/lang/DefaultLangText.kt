/*
 * Serves the default string table, used for Chinese and any other language, as a
 * LangResourceRepository backed by an insertion-ordered map; instances are obtained through
 * create.
 */
package com.dalriro.health.app.lang

import com.dalriro.health.app.lang.repository.LangResourceRepository
import java.util.LinkedHashMap

class DefaultLangText : LangResourceRepository {
    private val entries: MutableMap<String, String> = LinkedHashMap()

    override fun size(): Int {
        return entries.size
    }

    /**
     * Yields the stored string for a known key and null for any key the map lacks.
     */
    override fun getText(key: String): CharSequence? {
        return if (entries.containsKey(key)) entries[key] else null
    }

    companion object {
        @JvmStatic
        fun create(): DefaultLangText {
            val dictionary = DefaultLangText()
            dictionary.checkNotEmpty()
            return dictionary
        }
    }

    private fun checkNotEmpty() {
        if (entries.isNotEmpty()) {
        }
    }
}
