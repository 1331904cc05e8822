/*
 * A countdown timer that on each tick turns the remaining time into a "0M:SS" string. It puts that
 * string into a localised tip and hands it to an optional listener. When the timer ends, the
 * listener's onComplete is called instead.
 */
package com.dalriro.health.app.widget;

import android.os.CountDownTimer;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class TimeCountRefresh extends CountDownTimer {

    /**
     * May stay null; then ticks and finish do nothing visible.
     */
    private TimeCompelete listener;

    /**
     * Both values are in milliseconds, as CountDownTimer expects.
     */
    public TimeCountRefresh(long millisInFuture, long countDownInterval){
        super(millisInFuture,countDownInterval);
    }

    public void setListener(TimeCompelete listener) {
        this.listener = listener;
    }


    @Override
    public void onFinish() {
        if (listener != null){
            listener.onComplete();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The "##" pattern rounds down, so 59600 ms gives seconds "59", not "60".
        DecimalFormat df = new DecimalFormat("##");
        df.setRoundingMode(RoundingMode.FLOOR);
        double millis = millisUntilFinished;
        // Takes the seconds within the current minute: 125400 ms gives 5400 % 60000 → 5.4 → "5".
        String seconds = df.format(((millis %60000)/1000));
        if (Integer.parseInt(seconds) < 10){
            seconds = "0" + seconds;
        }
        int min = (int) Math.floor(millis / 60000);
        // Continuing the example, 125400 ms gives min 2 and time "02:05".
        String time = "0" + min + ":" + seconds;
        // The string resource is expected to hold the placeholder "%{var}", which is replaced by
        // the formatted time.
        String tip = App.getInstance().getString(R.string.i18n_pay_tips_14).replace("%{var}",time);
        if (listener != null){
            listener.onTickText(tip);
        }
    }

    public interface TimeCompelete{
        void onComplete();
        void onTickText(String text);
    }

}
