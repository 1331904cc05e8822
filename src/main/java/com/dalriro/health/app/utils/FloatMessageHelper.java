/*
 * Slides a floating message view down from above the status bar and back up, and hides it on its
 * own after a set time. attach binds the view, its resting Y offset and the display time, and
 * plays a first slide-in. show restarts the auto-hide countdown and either slides the view in
 * directly or, if it is showing or moving, snaps it off-screen with a zero-length slide-out whose
 * listener then slides it in again. hide and the countdown's finish slide it out. The single
 * instance shares the view, the current animator and the timer across all these calls, and reset
 * clears them so show and hide play no animation until attach runs again.
 */
package com.dalriro.health.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalriro.health.app.widget.floatmessage.FloatMessageManager;

/**
 * <p>悬浮通知工具类</p>
 */
public class FloatMessageHelper {

    /**
     * Created lazily by getInstance; volatile so the double-checked creation there publishes a
     * fully built object.
     */
    private static volatile FloatMessageHelper instance = null;
    /**
     * 动画
     */
    private ObjectAnimator animator;
    /**
     * 视图
     */
    private View view;
    /**
     * 视图显示的位置：默认 -200
     */
    private float shownTranslationY = -200;
    /**
     * 通知显示的时长
     */
    private int displayDuration = 4000;
    /**
     * 隐藏通知的计时器
     */
    private CountDownTimer hideTimer;

    /**
     * 显示通知的动画监听
     */
    private class ShowAnimatorListener extends AnimatorListenerAdapter {
        /**
         * Runs after the zero-length slide-out that show uses to snap a visible or moving view
         * off-screen: it makes the view GONE, then plays a 200 ms slide-in, which sets it VISIBLE
         * again and moves it from the hidden position.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }

            slideIn(200);
        }
    }

    /**
     * 隐藏通知的动画监听
     */
    private class HideAnimatorListener extends AnimatorListenerAdapter {
        /**
         * Last step of any slide-out started without a listener; the null check covers reset
         * having cleared the view while the animation ran.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (view != null) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 自动隐藏通知的计数器
     */
    private class AutoHideTimer extends CountDownTimer {

        /**
         * millisInFuture is the time until onFinish; countDownInterval is the spacing between
         * onTick calls.
         */
        AutoHideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division logs whole seconds left, e.g. 3999 ms logs 3.
            AppLogger.logInfoTagged("MyCountDownTimer", "onTick : " + millisUntilFinished / 1000);
        }

        /**
         * Takes the view from FloatMessageManager before sliding it out, so the hide still has a
         * view after reset has set the field to null.
         */
        @Override
        public void onFinish() {
            // 处理消息隐藏
            view = FloatMessageManager.getInstance().getMagnetView();
            slideOut(200,null);
        }
    }

    private FloatMessageHelper() {
    }

    public static FloatMessageHelper getInstance() {
        if (instance == null) {
            synchronized (FloatMessageHelper.class) {
                if (instance == null) {
                    instance = new FloatMessageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 显示通知动画
     *
     * @param animationDuration 动画时长
     */
    private void slideIn(int animationDuration) {
        // Hidden position is above the screen by the status bar height plus 88 dp, e.g. a 72 px
        // status bar and dpToPx(88) of 264 give -336.
        float translationY = -(DensityUtils.getStatusBarHeight() + DensityUtils.dpToPx(40 + 48));
        view.setVisibility(View.VISIBLE);
        // Moves translationY from the hidden position to shownTranslationY, the value attach
        // stored (-200 before any attach).
        animator = ObjectAnimator.ofFloat(view, "TranslationY", translationY, shownTranslationY);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 隐藏通知动画
     *
     * @param animationDuration 动画时长
     */
    private void slideOut(int animationDuration, AnimatorListenerAdapter listener) {
        float translationY = -(DensityUtils.getStatusBarHeight() + DensityUtils.dpToPx(40 + 48));
        // Reverse of slideIn; with no listener given, HideAnimatorListener makes the view GONE at
        // the end.
        animator = ObjectAnimator.ofFloat(view, "TranslationY", shownTranslationY, translationY);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        } else {
            animator.addListener(new HideAnimatorListener());
        }
        animator.start();
    }

    /**
     * 隐藏通知
     */
    public void hide() {
        // The countdown is stopped first so it cannot start a second slide-out later.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (animator != null && view != null) {
            // Only a running animation or a visible view is acted on: the view is hidden at once,
            // and the zero-duration slide-out puts translationY back at the hidden position so the
            // next slide-in starts from there.
            if (animator.isRunning()) {
                animator.cancel();
                view.setVisibility(View.GONE);
                slideOut(0, null);
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                    slideOut(0, null);
                }
            }
        }
    }

    /**
     * 重置状态
     */
    public void reset(){
        // Drops the timer, view and animator; show can still start a countdown afterwards, but its
        // animations are skipped while view is null.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        if (view != null) {
            view = null;
        }
        if (animator != null) {
            animator = null;
        }
    }


    /**
     * 绑定视图
     *
     * @param view               消息视图
     * @param translationY       y轴坐标
     * @param maxRows            未使用
     * @param additionalBottomPx 未使用
     * @param displayDuration    显示时长：毫秒
     */
    public void attach(View view, float translationY, int maxRows, int additionalBottomPx, int displayDuration) {


        // maxRows and additionalBottomPx are not read.
        this.view = view;
        this.shownTranslationY = translationY;
        this.displayDuration = displayDuration;

        int statusBarHeight = DensityUtils.getStatusBarHeight();
        float tranY = -(statusBarHeight + DensityUtils.dpToPx(40 + 48));
        // No duration or interpolator is set here, so this first slide-in uses the animator
        // defaults, unlike slideIn.
        animator = ObjectAnimator.ofFloat(view, "TranslationY", tranY, shownTranslationY);
        animator.start();
    }

    /**
     * 显示通知
     */
    public void show() {
        // Restarting the countdown on every show makes the hide time count from the latest call,
        // e.g. 4000 ms after it.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // countDownInterval 是每隔xxx的时间，会执行一次 onTick()，onFinish()是到达总时间停止后执行
        hideTimer = new AutoHideTimer(displayDuration, 1000);
        hideTimer.start();
        if (animator != null && view != null) {
            // A moving view is cancelled, hidden and snapped off-screen; ShowAnimatorListener then
            // slides it in.
            if (animator.isRunning()) {
                animator.cancel();
                view.setVisibility(View.GONE);
                slideOut(0, new ShowAnimatorListener());
            } else {
                int visibility = view.getVisibility();
                // A view that is not visible slides straight in; a visible one goes through the
                // same snap-out and slide-in as a moving one.
                if (visibility != View.VISIBLE) {
                    slideIn(200);
                } else if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                    slideOut(0, new ShowAnimatorListener());
                }
            }
        }
    }
}
