package com.dalriro.health.app.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Shows a drawable in an image view in one colour (the title bar's back arrow as the header blends
 * from the page colour to white).
 */
public class ImageTint {

    public static void tintImage(ImageView imageView, @DrawableRes int resId, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), resId);
        if (drawable == null) {
            return;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        imageView.setImageDrawable(tinted);
    }
}
