package com.dalriro.health.app.widget.cardview

import android.content.Context
import android.content.res.ColorStateList

/**
 * @title:相关核心方法实现类
 */
interface CardViewImpl {
    /**
     * 初始化CardView背景
     */
    fun initialize(cardView: CardViewDelegate, context: Context, backgroundColor: ColorStateList, radius: Float,
                   elevation: Float, maxElevation: Float, inset: Float)

    /**
     * 设置CardView背景
     */
    fun setBackgroundColor(cardView: CardViewDelegate, color: ColorStateList?)

    /**
     * 获取CardView背景
     */
    fun getBackgroundColor(cardView: CardViewDelegate):ColorStateList

    /**
     * 设置CardView 最大的海拔
     */
    fun setMaxElevation(cardView: CardViewDelegate, maxElevation: Float)

    /**
     * 获取CardView最大的海拔
     */
    fun getMaxElevation(cardView: CardViewDelegate): Float

    /**
     * 获取CardView最小宽度
     */
    fun getMinWidth(cardView: CardViewDelegate): Float

    /**
     * 获取CardView最小高度
     *
     */
    fun getMinHeight(cardView: CardViewDelegate): Float

    /**
     * 设置CardView圆角半径
     */
    fun setRadius(cardView: CardViewDelegate, radius: Float)

    /**
     * 获取CardView圆角半径
     */
    fun getRadius(cardView: CardViewDelegate): Float

    /**
     * 设置CardView的海拔值
     */
    fun setElevation(cardView: CardViewDelegate, elevation: Float)

    /**
     * 获取CardView的海拔值
     */
    fun getElevation(cardView: CardViewDelegate): Float

    /**
     * 初始化静态绘制配置
     */
    fun initStatic()

    /**
     * 更新CardView的内边距
     */
    fun updatePadding(cardView: CardViewDelegate)

    /**
     * 重新绘制阴影或者背景
     */
    fun refreshShadow(cardView : CardViewDelegate)

    /**
     * 初始化CardView背景及内边距
     */
    fun initializeWithPadding(
        cardView: CardViewDelegate,
        context: Context,
        backgroundColor: ColorStateList,
        radius: Float,
        elevation: Float,
        maxElevation: Float,
        paddingLeft: Int,
        paddingTop: Int,
        inset: Float,

        )
    /**
     * 更新CardView的边界的值
     */
    fun updateBounds(cardView: CardViewDelegate)
}
