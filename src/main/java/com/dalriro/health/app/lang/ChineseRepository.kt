/*
 * Serves texts by key from a private map; create() is the entry point and runs verify() on the new
 * instance before returning it.
 */
package com.dalriro.health.app.lang

import com.dalriro.health.app.lang.repository.LangResourceRepository

class ChineseRepository:LangResourceRepository {
    private val texts:MutableMap<String,String> = mutableMapOf()

    companion object{
        @JvmStatic
        fun create():ChineseRepository{
            return ChineseRepository().apply { verify() }
        }
    }

    private fun verify() {
        if (texts.isNotEmpty()){
        }
    }

    override fun size(): Int {
        return texts.size
    }

    /**
     * Returns null for any key the map does not hold.
     */
    override fun getText(key: String): CharSequence? {
        return texts[key]
    }
}
