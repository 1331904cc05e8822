/*
 * Draws a rounded card background with a 1dp gradient border. Inside an offscreen layer it first
 * fills the full rounded rectangle with a three-stop vertical gradient. It then fills a rectangle
 * inset by 1dp with a two-color gradient using SRC_ATOP, so the inner fill lands only on pixels
 * already drawn and the outer gradient shows as the border ring. Rectangles, gradients and the
 * transfer mode are built on the first draw and reused.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.DensityUtils;

public class HomeRootBg extends View {

    private static final int edgeInset = (int) DensityUtils.dp2px(1);

    PorterDuffXfermode porterDuffXfermode;

    private Paint paint;
    RectF rectF;
    RectF lineRectF;

    LinearGradient gradient;
    LinearGradient lineGradient;

    public HomeRootBg(@NonNull Context context) {
        this(context, null);
    }

    public HomeRootBg(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRootBg(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(12);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The separate layer makes SRC_ATOP combine with the outer shape only, not with whatever
        // lies behind the view.
        int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint, Canvas.ALL_SAVE_FLAG);
        // Built from the size at the first draw and kept afterwards.
        if (lineRectF == null) {
            lineRectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        if (lineGradient == null) {
            // Mirrored vertical gradient from the top to the view's bottom, with stops at 0, 30%
            // and 100% of that height.
            lineGradient = new LinearGradient(0, 0, 0, lineRectF.bottom,
                    new int[]{getResources().getColor(R.color.color_FF6C6C73), Color.parseColor("#FF3C3C48"), getResources().getColor(R.color.color_FF2D2D3A)},
                    new float[]{0, 0.3f, 1}, Shader.TileMode.MIRROR);
        }
        paint.setShader(lineGradient);
        canvas.drawRoundRect(lineRectF, DensityUtils.dp2px(12), DensityUtils.dp2px(12), paint);

        if (porterDuffXfermode == null) {
            porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        }
        paint.setXfermode(porterDuffXfermode);

        if (rectF == null) {
            // Example: with 1dp at 3 px and a 300 x 200 px view, the inner rectangle runs from (3,
            // 3) to (297, 197).
            rectF = new RectF(edgeInset, edgeInset, getMeasuredWidth() - edgeInset, getMeasuredHeight() - edgeInset);
        }
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, 0, rectF.bottom, getResources().getColor(R.color.color_FF333443), getResources().getColor(R.color.color_FF2D2D3A), Shader.TileMode.MIRROR);
        }
        paint.setShader(gradient);
        canvas.drawRoundRect(rectF, DensityUtils.dp2px(12), DensityUtils.dp2px(12), paint);

        // Clears the mode so the paint does not carry SRC_ATOP into the next draw's first fill;
        // restoring then composites the layer onto the canvas.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

}
