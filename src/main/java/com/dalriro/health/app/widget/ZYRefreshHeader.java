/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout: an inflated view with a tip text and
 * an image. While the user pulls, onMoving picks an image frame from the pull offset and switches
 * the tip once the last frame is reached. onStartAnimator swaps in an animation-list drawable and
 * starts it, and onFinish stops it and restores the idle tip. animDrawable is shared between these
 * calls, and drag updates are ignored while it runs.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalriro.health.app.R;
import com.dalriro.health.app.RefreshFrameUtils;
import com.dalriro.health.app.utils.TabPositionUtil;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import org.jetbrains.annotations.NotNull;

public class ZYRefreshHeader implements RefreshHeader {

    private View headerView;
    private TextView tipsText;
    private ImageView arrowImage;
    private Context context;
    private AnimationDrawable animDrawable;

    public ZYRefreshHeader(Context context) {
        this.context = context;
        // Inflated with no parent, so the refresh layout sizes the view when it adds it; 16 dp of
        // bottom padding is added below the content.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_head, null);
        tipsText = headerView.findViewById(R.id.text_view);
        tipsText.setText(context.getString(R.string.i18n_refresh_tips_03));
        arrowImage = headerView.findViewById(R.id.image_view);
        arrowImage.setVisibility(View.VISIBLE);
        headerView.setPadding(0, 0, 0, SmartUtil.dp2px(16f));
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @NotNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the pulled content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... ints) {

    }

    @NonNull
    @NotNull
    @Override
    public View getView() {
        return headerView;
    }

    @Override
    public void onStateChanged(@NonNull @NotNull RefreshLayout refreshLayout, @NonNull @NotNull RefreshState oldState, @NonNull @NotNull RefreshState newState) {

    }

    @Override
    public void onStartAnimator(@NonNull @NotNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        tipsText.setText(context.getString(R.string.i18n_refresh_tips_01));

        // The animation-list resource replaces the image at the start of every refresh. The cast
        // throws ClassCastException if that resource is any other drawable type.
        arrowImage.setImageResource(R.drawable.refresh_animlist);
        animDrawable = ((AnimationDrawable) arrowImage.getDrawable());
        if (animDrawable != null)
            animDrawable.start();
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // onFinish stops the animation, after which isRunning is false, so drag frames show again
        // on the next pull even though animDrawable keeps its old value.
        if (animDrawable != null) {
            if (animDrawable.isRunning()) {
                return;
            }
        }

        if (isDragging) {
            if (arrowImage != null) {
                // indexAt maps the pixel offset to a drawable resource id. The release tip shows
                // only while that id equals the last entry of RefreshFrameUtils.getFrames(), and
                // the idle tip returns as soon as the offset maps to an earlier frame.
                int frameResId = TabPositionUtil.indexAt(offset);
                arrowImage.setImageResource(frameResId);
                // 拖到最后一帧时提示松开刷新
                int[] frames = RefreshFrameUtils.getFrames();
                if (frameResId == frames[frames.length - 1]) {
                    tipsText.setText(context.getString(R.string.i18n_refresh_tips_02));
                } else {
                    tipsText.setText(context.getString(R.string.i18n_refresh_tips_03));
                }

            }
        }
    }

    @Override
    public void onReleased(@NonNull @NotNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull @NotNull RefreshLayout refreshLayout, boolean success) {
        // Stops the refresh animation and resets the tip; the image keeps its drawable until the
        // next drag sets a frame.
        if (animDrawable != null && animDrawable.isRunning()) {
            animDrawable.stop();
        }
        if (tipsText != null) {
            tipsText.setText(context.getString(R.string.i18n_refresh_tips_03));
        }
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull @NotNull RefreshKernel kernel, int height, int maxDragHeight) {

    }
}
