/*
 * Serves the English string table as a LangResourceRepository backed by an insertion-ordered map;
 * RepositoryFactory hands out an instance, built through create, for the English language code.
 */
package com.dalriro.health.app.lang

import com.dalriro.health.app.lang.repository.LangResourceRepository
import java.util.LinkedHashMap

/**
 * 英语多语言
 */

class EnglishLangText : LangResourceRepository {
    private val entries: MutableMap<String, String> = LinkedHashMap()

    override fun size(): Int {
        return entries.size
    }

    /**
     * Yields the stored string for a known key and null for any absent key, so callers must handle
     * null.
     */
    override fun getText(key: String): CharSequence? {
        return if (entries.containsKey(key)) entries[key] else null
    }

    companion object {
        @JvmStatic
        fun create(): EnglishLangText {
            val dictionary = EnglishLangText()
            dictionary.checkNotEmpty()
            return dictionary
        }
    }

    private fun checkNotEmpty() {
        if (entries.isNotEmpty()) {
        }
    }
}
