/*
 * On construction, adds one top-aligned, full-width view, as tall as the status bar, to the
 * window's decor view. The view starts hidden: setStatusBarTintEnabled shows or hides it, and
 * setStatusBarTintColor paints its background.
 */
package com.dalriro.health.app.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours a translucent status bar (Android 4.4) with a view of the bar's height laid under it.
 */
public class SystemBarTintHelper {

    private final View statusBarTintView;

    public SystemBarTintHelper(Activity activity) {
        // The view is added as the decor view's last child, so it draws above the content beneath
        // the translucent bar.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }
}
