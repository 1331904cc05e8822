/*
 * Coupon-shaped background view that fills its bounds with a configurable color. It cuts
 * half-circle notches of a configurable radius into the middle of the left and right edges. When
 * the XML attributes are absent, the color defaults to white and the radius to 4dp.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.DensityUtils;

public class CouponDisplayView extends View {

    private int color;
    private int radius;
    private Paint paint;

    public CouponDisplayView(Context context) {
        this(context, null);
    }

    public CouponDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponDisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponDisplayView);
        color = typedArray.getColor(R.styleable.CouponDisplayView_couponColor,
                ContextCompat.getColor(context, R.color.white));
        radius = typedArray.getDimensionPixelOffset(R.styleable.CouponDisplayView_couponRadius,
                (int) DensityUtils.dp(4f));
        // 初始化画笔
        initPaint();
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(12f);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws into an offscreen layer so the XOR circles clear only this view's pixels before
        // the layer is composited back by restoreToCount. Without the layer, the XOR would also
        // act on whatever was drawn beneath the view.
        int saveCount = canvas.saveLayer(
                0,
                0,
                getWidth(),
                getHeight(),
                paint,
                Canvas.ALL_SAVE_FLAG
        );

        RectF bg = new RectF(
                0,
                0,
                getMeasuredWidth(),
                getMeasuredHeight()
        );
        // The color is set back to the coupon color on every draw, because the circle step below
        // leaves a different color in the shared paint.
        paint.setColor(color);
        canvas.drawRect(bg, paint);
        paint.setColor(getResources().getColor(R.color.colorBlackPrimary));
        // Under XOR, the parts of each circle that overlap the filled rectangle become
        // transparent, which cuts the notches.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        // The circle centers sit on the left and right edges at half height, so only the inner
        // half of each circle shows. For example, a 100px-tall view with radius 12 gets notches
        // spanning y 38 to 62.
        canvas.drawCircle(0, getMeasuredHeight() / 2, radius, paint);
        canvas.drawCircle(getMeasuredWidth(), getMeasuredHeight() / 2, radius, paint);
        // The xfermode is cleared so that the next drawRect paints normally instead of XORing.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }
}
