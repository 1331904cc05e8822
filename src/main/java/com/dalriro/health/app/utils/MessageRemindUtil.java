/*
 * Drives a floating message view that slides down from above the screen to targetTranslationY,
 * stays for displayDuration milliseconds, then slides back up. startFloatAnimation binds the view
 * and the target position and starts the first slide. startAutoHideCountdown restarts the hide
 * timer; if the view is already shown or still moving, it snaps the view away and slides it in
 * again through ReshowOnAnimationEnd. When the timer ends, the view is fetched from
 * FloatMessageManager and slid out, and HideOnAnimationEnd sets it GONE. hide cuts this short with
 * zero-length slides, and release drops the timer, animator and view.
 */
package com.dalriro.health.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalriro.health.app.widget.floatmessage.FloatMessageManager;

public class MessageRemindUtil {
    private static volatile MessageRemindUtil instance;
    private ObjectAnimator animator;
    private CountDownTimer timer;
    private View floatView;
    /**
     * The resting translation of the shown view; startFloatAnimation overwrites it, and both slide
     * directions use it as the on-screen end.
     */
    private float targetTranslationY = -200f;
    private int displayDuration = 4000; // 自动收回前的显示时间（毫秒）

    private MessageRemindUtil() {
        // 构造函数为空
    }

    public static MessageRemindUtil getInstance() {
        if (instance == null) {
            synchronized (MessageRemindUtil.class) {
                if (instance == null) {
                    instance = new MessageRemindUtil();
                }
            }
        }
        return instance;
    }

    // 弹出动画
    private void slideIn(int duration) {
        // The off-screen position is the status bar height plus dp2px(88f) above the top; for
        // example, a 72px bar and a 264px result start the view at -336.
        float startTranslationY = -(ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(88f));
        floatView.setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofFloat(floatView, "TranslationY", startTranslationY, targetTranslationY);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator()); // 设置匀速运动
        animator.start();
    }

    // 收回动画
    private void slideOut(int duration, AnimatorListenerAdapter listener) {
        float endTranslationY = -(ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(88f));
        animator = ObjectAnimator.ofFloat(floatView, "TranslationY", targetTranslationY, endTranslationY);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator()); // 设置匀速运动
        // A null listener means a plain hide: HideOnAnimationEnd sets the view GONE when the slide
        // ends.
        if (listener != null) {
            animator.addListener(listener);
        } else {
            animator.addListener(new HideOnAnimationEnd());
        }
        animator.start();
    }

    public void hide(){
        if(null!=timer) {
            timer.cancel();
        }
        // Before startFloatAnimation has set a view and an animator there is nothing to hide, but
        // the timer is still cancelled first.
        if(null==animator || null==floatView){
            return;
        }
        // Both branches set the view GONE and run a zero-length slide out, so the view vanishes at
        // once and its translation resets off-screen; the GONE state later lets
        // startAutoHideCountdown slide it in again.
        if(animator.isRunning()){
            animator.cancel();
            floatView.setVisibility(View.GONE);
            slideOut(0, null);
        }else{
            if(floatView.getVisibility() == View.VISIBLE){
                floatView.setVisibility(View.GONE);
                slideOut(0, null);
            }
        }
    }

    // 释放资源
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (animator != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, and a
            // reshow listener would otherwise slide the view back in.
            animator.removeAllListeners();
            animator.cancel();
        }
        floatView = null;
        animator = null;
    }

    public void startFloatAnimation(View view, float Y, int x, int y, int displayDuration) {
        this.floatView = view;
        this.targetTranslationY = Y;
        this.displayDuration = displayDuration;
        float startTranslationY = -(ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(88f));
        // This first slide keeps ObjectAnimator's default duration and interpolator, unlike the
        // 200 ms linear slideIn.
        animator = ObjectAnimator.ofFloat(floatView, "TranslationY", startTranslationY, targetTranslationY);
        animator.start();
    }

    public void startAutoHideCountdown() {
        // 取消任何现有的倒计时
        if (timer != null) {
            timer.cancel();
        }
        // 开始新的倒计时
        timer = new MessageCountDownTimer(displayDuration, 1000);
        timer.start();

        // 动画仍在运行，先结束动画
        if(null==animator || null==floatView){
            return;
        }
        // A slide still running is cancelled and the view is snapped out; the end listener of that
        // zero-length slide then brings it in again from the top.
        if(animator.isRunning()){
            animator.cancel();
            floatView.setVisibility(View.GONE);
            slideOut(0, new ReshowOnAnimationEnd());
        }else{
            // A view that is not visible, after hide or after an earlier slide out, simply slides
            // in.
            if(floatView.getVisibility() != View.VISIBLE){
                slideIn(200); // 开始弹出动画
            }else{
                // 动画结束，已经在屏幕上
                if(floatView.getVisibility() == View.VISIBLE){
                    floatView.setVisibility(View.GONE);
                    slideOut(0, new ReshowOnAnimationEnd());
                }
            }
        }
    }

    // 定义一个自定义的CountDownTimer子类
    private class MessageCountDownTimer extends CountDownTimer {

        public MessageCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 可选：处理倒计时的每一秒
            LogUtils.info("MyCountDownTimer", "onTick : " + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // 倒计时结束时的操作
            floatView = FloatMessageManager.getInstance().getMagnetView();
            slideOut(200,null);
        }
    }

    // 定义动画结束时隐藏视图的类
    private class HideOnAnimationEnd extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            // The null check covers a view cleared by release before the slide ended.
            if(null!=floatView && floatView.getVisibility() == View.VISIBLE){
                floatView.setVisibility(View.GONE); // 隐藏视图
            }
        }
    }

    // 定义动画结束时显示视图的类
    private class ReshowOnAnimationEnd extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            // Runs after a zero-length slide out; slideIn then makes the view visible again and
            // slides it down from the top.
            if(floatView.getVisibility() == View.VISIBLE){
                floatView.setVisibility(View.GONE);
            }
            slideIn(200); // 开始弹出动画
        }
    }

}
