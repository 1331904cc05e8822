/*
 * Builds a process-wide table from ISO language code to key/text maps read from strings.xml files,
 * then answers lookups by language. scanLangDir walks a directory tree recursively, giving each
 * entry the name of its parent folder. For every strings.xml it parses the pairs with readStrings
 * and stores them under the one ISO code that matchIsoLanguage finds in that folder name.
 * getContextLang only reads the table, so scanning has to run first; the concurrent map lets
 * readers and the scan overlap.
 */
package com.dalriro.health.app.lang

import android.content.Context
import android.util.Xml
import com.dalriro.health.app.utils.LanguageUtils
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileInputStream
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object LangRepository {
    private val langMap: ConcurrentHashMap<String, Map<String, String>>by lazy { ConcurrentHashMap() }

    @JvmStatic
    private fun matchIsoLanguage(lang: String): String? {
        //将符合条件的字符串放到集合中
        val isoLanguages = Locale.getISOLanguages()
        val list = arrayListOf<String>()
        for (isoLanguage in isoLanguages) {
            // Case-insensitive substring test: a folder named "en" yields only "en", while a name
            // holding two codes collects both and falls to null below.
            if (lang.contains(isoLanguage, true)) {
                list.add(isoLanguage)
            }
        }
        if (list.isEmpty() || list.size > 1) {
            return null
        }
        return list.get(0)
    }

    /**
     * 读取strings.xml 生成map
     */
    @JvmStatic
    private fun readStrings(file: File): Map<String, String>? {
        var map: MutableMap<String, String>? = null
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            val newPullParser = Xml.newPullParser()
            var eventType = newPullParser.eventType
            newPullParser.setInput(inputStream, "UTF-8")
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    // The map only exists once the document start is seen, so a failure before
                    // that returns null.
                    XmlPullParser.START_DOCUMENT -> {
                        map = LinkedHashMap<String, String>()
                    }

                    XmlPullParser.START_TAG -> {
                        val keyName: String = "string"
                        if (keyName == newPullParser.name) {
                            // The key is taken from the first attribute of each string element, by
                            // position rather than by name.
                            val key = newPullParser.getAttributeValue(0)
                            val content = newPullParser.nextText()
                            // Elements with an empty key or empty text are dropped.
                            if (key?.isNotEmpty() == true && content?.isNotEmpty() == true) {
                                map?.put(key, content)
                            }
                        }
                    }
                }
                eventType = newPullParser.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return map
    }

    /**
     * The strings table for the language the context shows (without a context, the app's saved
     * language: the app sets no default Locale), if one was loaded.
     */
    @JvmStatic
    fun getContextLang(context: Context?): Map<String, String>? {
        // The first configured locale decides; a null context or missing locale falls back to the
        // app's saved language.
        val language = context?.resources?.configuration?.locales?.get(0)?.language ?: LanguageUtils.getCurrentLanguage()
        // Null when no strings.xml was loaded for that code.
        return langMap[language]
    }

    /**
     * fileDirName must be the name of the folder holding file, because that name, not the file's
     * own, picks the language key.
     */
    fun scanLangDir(fileDirName: String, file: File) {
        if (!file.exists()) return
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files.isNullOrEmpty()) return
            files.forEach {
                // Children receive this directory's name, so strings.xml inside "en" is keyed by
                // "en".
                scanLangDir(file.name, it)
            }
        } else if (file.isFile) {
            val name = file.name
            if (name == "strings.xml") {
                val read = readStrings(file)
                val key = matchIsoLanguage(fileDirName)
                // A later file mapping to the same code replaces the earlier table.
                if (read?.isNotEmpty() == true && key?.isNotEmpty() == true) {
                    langMap[key] = read
                }
            }
        }
    }
}
