package com.dalriro.health.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drawables to bitmaps (full size, or scaled down for share thumbnails) and bitmaps to files.
 */
public final class BitmapUtils {

    /** The longest side of a share thumbnail, in pixels. */
    private static final int THUMB_SIZE = 150;

    private BitmapUtils() {
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap fromDrawable(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /** The drawable as a bitmap whose longest side is at most the thumbnail size. */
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

    /** The bitmap stretched to exactly width by height pixels. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Writes the bitmap to the file; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveToFile(Bitmap bitmap, File file) {
        return saveBitmap(bitmap, file, 100, Bitmap.CompressFormat.JPEG);
    }
}
