/*
 * Installs the static RoundRectDrawable.sRoundRectHelper, so it serves every RoundRectDrawable. It
 * draws rounded rectangles with equal x and y radii, and draws nothing for a null paint.
 */
package com.dalriro.health.app.widget.cardview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * @title:初始化绘制静态方法类
 */
class CardViewStaticInit : CardViewBaseImpl() {

    override fun initStatic() {
        RoundRectDrawable.sRoundRectHelper = object : RoundRectDrawable.RoundRectHelper {
            override fun drawRoundRect(canvas: Canvas, bounds: RectF, cornerRadius: Float, paint: Paint?) {
                paint?.let {
                    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, it)
                }

            }
        }
    }
}
