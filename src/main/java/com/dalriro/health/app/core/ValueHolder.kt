package com.dalriro.health.app.core

/**
 * 基础数据持有类
 */
class ValueHolder<T>(val value: T) {

}
