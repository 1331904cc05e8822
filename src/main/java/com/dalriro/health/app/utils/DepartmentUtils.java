/*
 * Turns a list of department names into rounded tag views inside a YhFlowLayout.
 * fillDepartmentTags clears the layout and adds one TextView per entry, leaving all styling to
 * styleTagView, which gets its background from DrawableUtils.createSolidShape.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.YhFlowLayout;

import java.util.List;

/**
 * 科室工具
 */

public class DepartmentUtils {

    /**
     * Calling again replaces the old tags, since every child is removed first; each list entry
     * must be a String or the cast throws ClassCastException.
     */
    public static void fillDepartmentTags(Context context, YhFlowLayout layout, List tagList) {
        layout.removeAllViews();
        for (int i=0; i<tagList.size(); i++) {
            final TextView textView = new TextView(context);
            textView.setText((String) tagList.get(i));
            styleTagView(context, textView);
            layout.addView(textView);
        }
    }

    /**
     * Gives single-line, end-ellipsized 12sp text with 2dp vertical and 8dp horizontal padding on
     * a light blue rectangle with a 10dp corner radius; dp values are truncated to int pixels.
     */
    private static void styleTagView(Context context, TextView textView) {
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int vPadding = (int) ScreenUtils.dpToPx(2f);
        int hPadding = (int) ScreenUtils.dpToPx(8f);
        textView.setPadding(hPadding, vPadding, hPadding, vPadding);
        Drawable drawable = DrawableUtils.createSolidShape(
                GradientDrawable.RECTANGLE, (int) ScreenUtils.dpToPx(10f),
                context.getResources().getColor(R.color.light_blue_A100));
        textView.setBackgroundDrawable(drawable);
        textView.setTextColor(context.getResources().getColor(R.color.light_blue_A500));
    }
}
