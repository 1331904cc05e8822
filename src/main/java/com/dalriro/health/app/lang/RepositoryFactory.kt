/*
 * Chooses a string repository from a context's language code: "en" gets EnglishLangText, while
 * "zh" and every other code get DefaultLangText, each built fresh through create.
 */
package com.dalriro.health.app.lang

import android.content.Context
import com.dalriro.health.app.lang.repository.LangResourceRepository
import com.dalriro.health.app.utils.LanguageUtils
import java.util.Locale

/**
 * 通过语言对应的语言码,区分对应的多语言,
 */

class RepositoryFactory {
    /**
     * 获取多语言
     */
    fun getDictionary(context: Context): LangResourceRepository {
        val langcode =
            LanguageUtils.getLocaleLanguage(context) ?: LanguageUtils.getCurrentLanguage()
        return when (langcode) {
            Locale.ENGLISH.language -> {
                EnglishLangText.create()
            }
            Locale.CHINESE.language -> {
                DefaultLangText.create()
            }
            else -> {
                DefaultLangText.create()
            }
        }
    }
}
