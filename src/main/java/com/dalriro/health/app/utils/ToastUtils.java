/*
 * Shows toasts built from custom layouts: plain text toasts, icon-and-title toasts and toasts of
 * any given layout. Each call inflates a fresh view, usually with the application context, and
 * most text is padded with two spaces on each side. The static holders keep the views of the most
 * recently built toast; showDialogToastSized depends on dialogHolder still pointing at the toast
 * that showDialogToast has just built.
 */
package com.dalriro.health.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;

public class ToastUtils {
    /**
     * Replaced on every text toast; keeps only the latest toast's view.
     */
    private static ToastTextHolder textHolder;
    /**
     * Replaced on every showDialogToast call and read back by showDialogToastSized right after.
     */
    private static ToastDialogHolder dialogHolder;

    public static void showToastResId(Context context, int resId) {
        Toast toast = new Toast(context.getApplicationContext());
        View view = View.inflate(context.getApplicationContext(), R.layout.toast, null);
        textHolder = new ToastTextHolder(view);
        view.setAlpha(0.80f);
        toast.setView(view);
        textHolder.text.setText("  " + context.getResources().getString(resId) + "  ");
        // FILL_HORIZONTAL stretches the toast across the screen width; the view is drawn at 80%
        // opacity.
        toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * 显示自定义样式的Toast
     *
     * @param context 上下文
     * @param text    要显示的文本
     */
    public static void showToast(Context context, String text) {
        Toast toast = new Toast(context.getApplicationContext());
        View view = View.inflate(context.getApplicationContext(), R.layout.toast, null);
        textHolder = new ToastTextHolder(view);
        view.setAlpha(0.80f);
        toast.setView(view);
        textHolder.text.setText("  " + text + "  ");
        toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * 显示自定义样式的Toast，并指定显示时长
     *
     * @param context  上下文
     * @param text     要显示的文本
     * @param duration 显示持续的时间
     */
    public static void showToastDuration(Context context, String text, int duration) {
        Toast toast = new Toast(context.getApplicationContext());
        View view = View.inflate(context.getApplicationContext(), R.layout.toast, null);
        textHolder = new ToastTextHolder(view);
        view.setAlpha(0.80f);
        toast.setView(view);
        textHolder.text.setText("  " + text + "  ");
        toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        // duration goes straight to Toast.setDuration, so it takes Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG, not milliseconds.
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * 显示带图标和标题的Toast
     *
     * @param context     上下文
     * @param iconName    图标名称
     * @param tvTitleText 要显示的标题
     * @param tvToastText 要显示的文本
     */
    public static void showDialogToast(Context context, String iconName, String tvTitleText, String tvToastText) {
        Toast toast = new Toast(context.getApplicationContext());
        View view = View.inflate(context.getApplicationContext(), R.layout.toast_dialog, null);
        dialogHolder = new ToastDialogHolder(view);
        view.setAlpha(0.70f);
        toast.setView(view);

        if (!TextUtils.isEmpty(iconName)) {
            // Looks the icon up by drawable name in the app's package; an empty name leaves the
            // layout's own icon.
            int resid = App.getInstance().getResources().getIdentifier(iconName, "drawable", App.getInstance().getPackageName());
            dialogHolder.icon.setImageResource(resid);
        }
        // Empty title or text is hidden with GONE so it takes no space in the layout.
        if (!TextUtils.isEmpty(tvTitleText)) {
            dialogHolder.title.setText(tvTitleText);
            dialogHolder.title.setVisibility(View.VISIBLE);
        } else {
            dialogHolder.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tvToastText)) {
            dialogHolder.text.setText("  " + tvToastText + "  ");
            dialogHolder.text.setVisibility(View.VISIBLE);
        } else {
            dialogHolder.text.setVisibility(View.GONE);
        }
        toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * 显示带图标和标题的Toast，图标大小设为43dp
     *
     * @param context     上下文
     * @param iconName    图标名称
     * @param tvTitleText 要显示的标题
     * @param tvToastText 要显示的文本
     */
    public static void showDialogToastSized(Context context, String iconName, String tvTitleText, String tvToastText) {
        showDialogToast(context, iconName, tvTitleText, tvToastText);
        // Reads the holder that showDialogToast just filled, so both calls must run back to back
        // on the same thread.
        AppCompatImageView icon = dialogHolder.icon;
        // post runs the resize later on the UI thread; the cast requires the icon's parent in
        // toast_dialog to be a LinearLayout.
        icon.post(() -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            // 43 dp square, converted to pixels by DensityUtils.
            layoutParams.width = (int) (DensityUtils.dpToPx(43));
            layoutParams.height = (int) (DensityUtils.dpToPx(43));
            icon.setLayoutParams(layoutParams);
        });
    }

    /**
     * Uses the App instance as context, so no caller context is needed; centred and short.
     */
    public static void showLayoutToast(@LayoutRes int layout) {
        Toast toast = new Toast(App.getInstance());
        View success =  LayoutInflater.from(App.getInstance()).inflate(layout, null);
        toast.setView(success);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Same as showLayoutToast but with the caller's context as given, not its application context.
     */
    public static void showLayoutToastAt(Context context,@LayoutRes int layout) {
        Toast toast = new Toast(context);
        View success =  LayoutInflater.from(context).inflate(layout, null);
        toast.setView(success);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示自定义样式的Toast
     *
     * @param context 上下文
     * @param text    要显示的文本
     */
    public static void showStyledToast(Context context, String text) {
        // Looks up the TextView locally and leaves textHolder untouched; drawn at 70% opacity.
        Toast toast = new Toast(context.getApplicationContext());
        View view = View.inflate(context.getApplicationContext(), R.layout.toast, null);
        TextView textView = view.findViewById(R.id.toast_tv);
        view.setAlpha(0.70f);
        toast.setView(view);
        textView.setText("  " + text + "  ");
        toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Holds the text view of the toast layout.
     */
    static class ToastTextHolder {
        TextView text;

        ToastTextHolder(View view) {
            text = view.findViewById(R.id.toast_tv);
        }
    }

    /**
     * Holds the text, title and icon views of the toast_dialog layout.
     */
    static class ToastDialogHolder {
        TextView text;
        TextView title;
        AppCompatImageView icon;

        ToastDialogHolder(View view) {
            text = view.findViewById(R.id.toast_tv);
            icon = view.findViewById(R.id.iv_toast);
            title = view.findViewById(R.id.tv_toast_title);
        }
    }

}
