/*
 * Placeholder view for empty and error states. It inflates empty_and_error_layout into itself and
 * stays hidden until a show method runs. The empty and error paths show the same image and differ
 * only in the prompt text. Tapping the image calls the optional ReloadListener, and setMode
 * chooses centered or top-offset placement.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.DensityUtils;

/**
 * 空白页和异常页的显示View
 */
public class EmptyAndErrorView extends LinearLayout {

    public static final int CENTER = 1;
    public static final int TOP = 2;
    TextView tvPrompt;
    ImageView ivPrompt;
    private ReloadListener reloadListener;

    public EmptyAndErrorView(Context context) {
        this(context, null);
    }

    public EmptyAndErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyAndErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, defStyleAttr);
        initView();
    }

    private void initView() {
        // Clickable so that taps on the placeholder are consumed here instead of reaching views
        // behind it.
        setClickable(true);
        // Starts GONE; showEmpty or showError has to be called to make it visible.
        setVisibility(GONE);
        // With attachToRoot true, inflate returns this view itself, which is why the LinearLayout
        // cast holds; the layout's children are added directly under it.
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.empty_and_error_layout, this, true);
        tvPrompt = root.findViewById(R.id.tv_prompt);
        ivPrompt = root.findViewById(R.id.iv_prompt);
        // Only the image is tappable for reloading, and the tap does nothing while no listener is
        // set.
        ivPrompt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.reload();
                }
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 设置为居中模式或者上中模式
     */
    public void setMode(int mode) {
        // ll_empty has to exist in the inflated layout. Mode values other than CENTER and TOP
        // leave the padding and gravity as they were.
        LinearLayout emptyLayout = findViewById(R.id.ll_empty);
        switch (mode) {
            case CENTER:
                emptyLayout.setPadding(0, 0, 0, 0);
                emptyLayout.setGravity(Gravity.CENTER);
                break;
            case TOP:
                emptyLayout.setPadding(0, (int) DensityUtils.dp(80f), 0, 0);
                emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
    }

    /**
     * 设置重新加载的监听
     */
    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * 显示空白文字
     */
    public void showEmpty() {
        showEmpty(R.string.i18n_no_data);
    }

    public void showError() {
        // Without an argument, the error page shows the default no-data text, the same as
        // showEmpty.
        showEmpty();
    }

    /**
     * 显示空白页
     */
    public void showEmpty(@StringRes int r) {
        setVisibility(View.VISIBLE);
        ivPrompt.setImageResource(R.drawable.empty_image);
        tvPrompt.setText(r);
    }

    public void showError(@StringRes int r) {
        // Resolves the resource to text and goes through the String overload, so both error paths
        // end the same way.
        showError(getContext().getString(r));
    }

    /**
     * 显示错误页
     */
    public void showError(String msg) {
        // Uses the same image as the empty page; only the message tells an error apart.
        setVisibility(View.VISIBLE);
        ivPrompt.setImageResource(R.drawable.empty_image);
        tvPrompt.setText(msg);
    }

    public interface ReloadListener {
        void reload();
    }
}
