/*
 * Result codes for the bridge module. Each constant pairs a string code with a Chinese and an
 * English label. Every constant overrides getNameByLocal with the same body, which calls the
 * shared getNameByLanguage. SUCCESS uses "200", while every error code is a five-digit string from
 * "10000" upward.
 */
package com.dalriro.health.app.rnmodule

import com.dalriro.health.app.utils.LanguageUtils

/**
 * 错误码
 */
enum class CommonCode(val code: String, val nameZh: String, val nameEn: String) {
    E_FAILED_ERROR("10000", "失败", "FAILED") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },
    E_PARAMETERS_ERROR("11000", "参数错误", "PARAMETERS_ERROR") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },
    E_NO_AUTHORIZATION("12000","未授权", "E_NO_AUTHORIZATION") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },
    E_UNKNOWN_ERROR("13000", "未知异常", "UNKNOWN_ERROR") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },
    E_PARSE_ERROR("14000", "解析错误", "PARSE_ERROR") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },
    E_VIEW_NOT_EXIST("15000", "页面不存在", "E_VIEW_NOT_EXIST") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },
    E_CANCEL_ERROR("16000", "取消", "CANCEL_ERROR") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },
    /**
     * The two operation-state codes share the 17xxx prefix: 17000 means the current operation has
     * not finished, and 17001 means no operation is in progress.
     */
    E_OPERATION_IS_UNFINISHED_ERROR(
        "17000", "当前操作未完成", "E_OPERATION_IS_UNFINISHED_ERROR"
    ) {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },

    E_OPERATION_IS_FINISHED_ERROR("17001", "没有正在进行的操作", "E_OPERATION_IS_FINISHED_ERROR") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },

    E_DEVICE_NOT_SUPPORT_ERROR("18000", "设备不支持", "E_DEVICE_NOT_SUPPORT_ERROR") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    },

    /**
     * SUCCESS is the only code outside the five-digit error range.
     */
    SUCCESS("200", "成功", "SUCCESS") {
        override fun getNameByLocal(): String {
            return getNameByLanguage()
        }
    };

    /**
     * Reads LanguageUtils.isUseZh() on each call rather than caching the label, so a language
     * switch is reflected the next time a name is requested. It returns nameZh when that call is
     * true, otherwise nameEn.
     */
    protected fun getNameByLanguage(): String {
        return if (LanguageUtils.isUseZh()) nameZh else nameEn
    }

    /**
     * Each constant must supply this. The current bodies all delegate to getNameByLanguage, so a
     * new constant should do the same to keep its label language-aware.
     */
    abstract fun getNameByLocal(): String
}
