/*
 * Glide bitmap transformation that center-crops to the requested size and then redraws the crop
 * through a bitmap shader with rounded corners. The corner radius is given in dp and converted to
 * pixels once, in the constructor. The same radius feeds equals, hashCode and the disk cache key.
 */
package com.dalriro.health.app.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Center-crops, then draws rounded corners with the radius given to each instance.
 */
public class RoundedCropTransformation extends BitmapTransformation {
    private final byte[] ID_BYTES = "com.bumptech.glide.transformations.FillSpace".getBytes(Key.CHARSET);

    /**
     * Static, so it is shared by every instance; each constructor call resets it to 0.
     */
    private static int shapeType = 0;

    private final float cornerRadius;

    private Bitmap applyShape(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Same size as the cropped source; ARGB_8888 keeps an alpha channel, so the pixels outside
        // the rounded rectangle can stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint pai = new Paint();
        // The source and result are the same size, so the shader paints each source pixel at its
        // own position.
        pai.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        pai.setAntiAlias(true);
        /*圆角*/
        if (shapeType == 0) {
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, pai);
        }

        /*直角*/
        if (shapeType == 1) {
            // With shapeType 1 only the area from y = 100 downward is filled, leaving the top 100
            // pixels undrawn.
            RectF rectF = new RectF(0f, 100f, source.getWidth(), source.getHeight());//向下偏移100
            canvas.drawRect(rectF, pai);
        }


        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Only the integer part of the pixel radius goes into the disk key; at density 2.75 a 4 dp
        // radius is 11.0 px and writes 11.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) this.cornerRadius).array());
    }


    public RoundedCropTransformation() {
        // Default radius is 4 dp.
        this(4);
    }

    public RoundedCropTransformation(int radius) {
        RoundedCropTransformation.shapeType = 0;
        // Converts dp to pixels with the system density; at density 3, a radius of 4 becomes 12
        // px.
        this.cornerRadius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are cut on the output-sized bitmap.
        return applyShape(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCropTransformation && ((RoundedCropTransformation) o).cornerRadius == this.cornerRadius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(722809441, Util.hashCode(this.cornerRadius));
    }
}
