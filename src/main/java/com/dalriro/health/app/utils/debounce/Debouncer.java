/*
 * Runs only the latest action, and only after delayMillis pass with no further call. Each debounce
 * replaces the pending action, cancels the running timer and starts a new one. With a 500 ms
 * delay, calls at 0 and 200 ms run only the second action, at 700 ms. A delay of zero or less runs
 * the action immediately.
 */
package com.dalriro.health.app.utils.debounce;

import android.os.CountDownTimer;

public class Debouncer {
    private Runnable pendingAction;
    private CountDownTimer timer;

    /**
     * 取消计时
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 执行
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    private void startTimer(long delayMillis) {
        if (delayMillis > 0) {
            // The tick interval equals the whole delay, so onFinish is the only callback that does
            // anything.
            timer = new CountDownTimer(delayMillis, delayMillis) {
                @Override
                public void onFinish() {
                    runPendingAction();
                }

                @Override
                public void onTick(long tick) {
                }
            };
            timer.start();
        } else {
            runPendingAction();
        }
    }

    public void debounce(Runnable action, long delayMillis) {
        this.pendingAction = action;
        cancelTimer();
        startTimer(delayMillis);
    }
}
