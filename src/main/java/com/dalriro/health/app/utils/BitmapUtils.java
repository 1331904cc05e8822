package com.dalriro.health.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawables turned into bitmaps for sharing.
 */
public class BitmapUtils {

    /** Longest side of a share thumbnail, in pixels. */
    private static final int THUMB_SIZE = 150;

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The drawable as a bitmap whose longest side is at most THUMB_SIZE. */
    public static Bitmap drawableToBitmapScaled(Drawable drawable) {
        Bitmap bitmap = drawableToBitmap(drawable);
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= THUMB_SIZE) {
            return bitmap;
        }
        float scale = THUMB_SIZE / (float) longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
