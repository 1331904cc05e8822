package com.dalriro.health.app.utils;

import android.text.TextPaint;
import android.widget.TextView;

/**
 * Turns synthetic bold on or off without changing the typeface. The view is not redrawn here.
 */
public class TextBoldUtils {

    /**
     * Disable fake text bold.
     *
     * @param textViews the text view sets
     */
    public static void unsetBold(TextView... textViews) {
        for (TextView textView : textViews) {
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(false);
        }
    }

    /**
     * Enable fake text bold.
     *
     * @param textViews the text view sets
     */
    public static void setBold(TextView... textViews) {
        for (TextView textView : textViews) {
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
        }
    }
}
