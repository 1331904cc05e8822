package com.dalriro.health.app.lang.repository

import android.content.Context

/**
 * 仓库工厂接口
 */
interface RepositoryFactory {
    /**
     * 获取实现资源筛选的子类
     */
    fun getRepository(context: Context): LangResourceRepository?
}
