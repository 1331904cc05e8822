/*
 * Wraps an existing Resources with the same assets, display metrics and configuration, and
 * intercepts string reads. Each read first looks up the resource's entry name in the language map
 * that LangRepository returns for the context. It falls back to the base Resources when there is
 * no map or no entry for that name.
 */
package com.dalriro.health.app.lang.newm

import android.content.Context
import android.content.res.Resources

import com.dalriro.health.app.App
import com.dalriro.health.app.lang.LangRepository

/**
 * 切换语言手写方案 - 拦截获取系统的Resource，如果设置了多语言资源文件则优先匹配当前语言资源
 */
class LanguageResources(resources: Resources, val context: Context? = App.get()) : Resources(
    resources.assets,
    resources.displayMetrics,
    resources.configuration
) {

    /**
     * 资源匹配
     */
    private fun idToTextValueStr(id: Int, def: CharSequence? = null): CharSequence {
        // The key is the entry name without package or type, so R.string.title is looked up as
        // "title"; an id with no resource throws Resources.NotFoundException here, before any map
        // lookup.
        val langMap = super.getResourceEntryName(id)?.let { resId ->
            LangRepository.getContextLang(context)?.get(resId)
            // 当langMap==null查询不到对应资源信息-- 1、初始化多语言资源本地缓存有问题 2、指定的target没有配置多语言功能
        } ?: kotlin.run { null }

        // A map hit is returned as it is, and def is ignored; on a miss, super.getText(id, def)
        // returns def when the id cannot be resolved.
        return langMap ?: kotlin.run {
            // 占位符参数或者默认文案
            def?.let { super.getText(id, it) } ?: kotlin.run { super.getText(id) }
        }
    }

    /**
     * 资源匹配
     */
    private fun idToValueVarargStr(id: Int, vararg formatArgs: Any?): String {
        val langMap = super.getResourceEntryName(id)?.let { resId ->
            LangRepository.getContextLang(context)?.get(resId)
            // 当langMap==null查询不到对应资源信息-- 1、初始化多语言资源本地缓存有问题 2、指定的target没有配置多语言功能
        } ?: kotlin.run { null }

        // An empty vararg is sent to the plain getString overload. A language-map hit is formatted
        // with formatArgs when any are given.
        return langMap?.let { if (formatArgs.isEmpty()) it else it.format(*formatArgs) } ?: kotlin.run {
            // 占位符参数或者默认文案
            formatArgs.takeUnless { it.isEmpty() }?.let { super.getString(id, *it) } ?: kotlin.run { super.getString(id) }
        }
    }

    //判断是否需要加载指定字段(已过滤null)
    private fun isMyText(text: String?): Boolean = when {
        text != null && text.startsWith("i18n_") -> true
        else -> false
    }

    /**
     * All four overrides route into the two helpers, so every getString and getText call made
     * through this object prefers the language map.
     */
    override fun getString(id: Int): String = idToValueVarargStr(id)
    override fun getText(id: Int): CharSequence = idToTextValueStr(id)

    override fun getString(id: Int, vararg formatArgs: Any?): String = idToValueVarargStr(id, *formatArgs)
    override fun getText(id: Int, def: CharSequence?): CharSequence = idToTextValueStr(id, def)
}
