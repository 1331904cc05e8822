/*
 * An ImageView that clips everything it draws, image and background alike, to a rectangle with
 * rounded corners. Its bounds come from onLayout and its radius from init.
 */
package com.dalriro.health.app.ui.mine.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CornerImage extends AppCompatImageView {

    // radius of corner
    private float cornerRadius = 8;

    private final RectF rect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint shapePaint = new Paint();


    public CornerImage(Context context) {
        super(context);
        init();
    }

    public CornerImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CornerImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        shapePaint.setAntiAlias(true);
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the layer below is already opaque, which is what
        // restricts the image to the rounded shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        float density = getResources().getDisplayMetrics().density;
        cornerRadius *= density;
    }

    @Override
    public void draw(Canvas canvas) {
        // First a layer holds the opaque rounded rectangle. Then a second layer, composited with
        // SRC_IN, receives the normal view drawing, so only pixels inside the corners survive.
        canvas.saveLayer(rect, shapePaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shapePaint);
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The clip rectangle stays empty until the first layout, and then follows the view's
        // current size from (0,0).
        int w = getWidth();
        int h = getHeight();
        rect.set(0, 0, w, h);
    }

}
