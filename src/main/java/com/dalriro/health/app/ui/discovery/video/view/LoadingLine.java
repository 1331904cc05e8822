/*
 * Draws a single line that pulses by stretching sideways and fading, and repeats until it is
 * stopped. Each constructor inflates the layout and starts the animation on the inner view
 * straight away. startAnimation and stopAnimation let an owner restart or clear the animation
 * later.
 */
package com.dalriro.health.app.ui.discovery.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dalriro.health.app.R;

public class LoadingLine extends FrameLayout {
    private View loadingView;

    public LoadingLine(Context context) {
        super(context);
        initView(context);
    }

    public LoadingLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // The layout is inflated without a parent, so its root's XML layout attributes are ignored
        // and addView gives it this FrameLayout's default parameters.
        View layout = LayoutInflater.from(context).inflate(R.layout.line_layout, null);
        loadingView = layout.findViewById(R.id.loadingView);
        startAnimation();
        addView(layout);
    }

    public void startAnimation(){
        //设置动画效果为放大 ，
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);

        // The repeat count is set on each child animation, not on the set. Each 500 ms cycle
        // widens the line from 30% to full width about its centre while alpha drops from 1.0 to
        // 0.2, then jumps back to the narrow, opaque start.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        loadingView.startAnimation(animationSet);
    }

    public void stopAnimation(){
        loadingView.clearAnimation();
    }


}
