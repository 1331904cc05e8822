/*
 * Clips an image view's drawing to a rounded rectangle with a separate radius for each corner.
 * init reads the corner radii from the RoundCornerImageView attributes and gives any corner left
 * at zero the common radius. onLayout caches the view size, and onDraw clips the canvas to a path
 * built from those radii before the image is drawn. The clip is skipped when the radii do not fit
 * the view.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalriro.health.app.R;

/**
 * 圆角ImageView
 *
 */
public class RadiuImageView extends AppCompatImageView {


    private int defaultValue = 0;
    private int commonRadius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;

    private float viewWidth;
    private float viewHeight;

    public RadiuImageView(Context context) {
        // Each constructor in the chain calls init, so init runs three times from here and twice
        // from the two-argument constructor. Each run reads the same attributes into the same
        // fields.
        this(context, null);

        init(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        init(context, attrs);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // API < 18 时使用软件绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        commonRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius, defaultValue);
        topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_topLeftRadius, defaultValue);
        topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_topRightRadius, defaultValue);
        bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_bottomRightRadius, defaultValue);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_bottomLeftRadius, defaultValue);

        // A corner set to 0 explicitly is treated as unset. With a radius of 8px and topLeftRadius
        // of 0, the top-left corner gets 8px.
        if (defaultValue == topLeftRadius) {
            topLeftRadius = commonRadius;
        }
        if (defaultValue == topRightRadius) {
            topRightRadius = commonRadius;
        }
        if (defaultValue == bottomRightRadius) {
            bottomRightRadius = commonRadius;
        }
        if (defaultValue == bottomLeftRadius) {
            bottomLeftRadius = commonRadius;
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Horizontal space the corners need is the larger left radius plus the larger right one.
        // Left 12px and right 10px need 22px, so a 20px-wide view draws unclipped.
        int maxWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int maxHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);

        // Width and height may each equal the sum.
        if (viewWidth >= maxWidth && viewHeight >= maxHeight) {
            Path path = new Path();
            // Each corner is a quadratic curve with its control point at the rectangle corner,
            // running from one radius offset to the next. With all radii 0 the path is the full
            // rectangle and clipping changes nothing.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);

            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here because onDraw reads the size on every draw; before the first layout both
        // are 0.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
