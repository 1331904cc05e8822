package com.dalriro.health.app.lang

import android.content.Context

import com.dalriro.health.app.lang.repository.LangResourceRepository
import com.dalriro.health.app.utils.LanguageUtils

import java.util.Locale

class LangRepositoryFactory() {

    fun createRepository(context: Context):LangResourceRepository{
        // The saved app language wins; the system language is used when none is saved.
        val language = LanguageUtils.getSavedLanguage(context)
        // Compares bare language codes, so any English region maps here; every language other than
        // English falls back to Chinese.
        return if (language == Locale.ENGLISH.language) {
            EnglishRepository.create()
        }else if (language == Locale.CHINESE.language) {
            ChineseRepository.create()
        }else{
            ChineseRepository.create()
        }
    }
}
