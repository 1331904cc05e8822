/*
 * Drives a payment countdown: each tick turns the remaining milliseconds into an MM:SS string,
 * puts it into a localized tip and hands the text to the listener, which is also told when time
 * runs out. Both callbacks skip the listener while it is null, so it can be set after the timer
 * starts, though ticks before that are lost.
 */
package com.dalriro.health.app.widget;

import android.os.CountDownTimer;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;

import java.text.DecimalFormat;

public class PayCountDownTimer extends CountDownTimer {
	private CountDownCallback listener;
	
	
	public PayCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	
	public void setListener(CountDownCallback listener) {
		this.listener = listener;
	}
	
	
	@Override
	public void onFinish() {
		if (listener != null) listener.onCountdownFinish();
	}
	
	
	@Override
	public void onTick(long millisUntilFinished) {
		DecimalFormat decimalFormat = new DecimalFormat("##");
		// The seconds within the current minute, floored to whole seconds; for example 125400
		// ms gives 5400 / 1000 = 5.4, which formats as "5".
		String tmpSeconds = decimalFormat.format(Math.floor(millisUntilFinished % 60000d / 1000));
		// Pads to two digits, so 5 becomes 05.
		String seconds = Integer.parseInt(tmpSeconds) < 10 ? "0" + tmpSeconds : tmpSeconds;
		// Minutes do not wrap at 60: 125400 ms gives 2, so the tip shows 02:05, and 100 minutes or
		// more print as three digits.
		int minutes = (int) Math.floor(millisUntilFinished / 60000d);
		String time = (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":" + seconds;
		// Every %{var} in the tip is replaced; a tip without the placeholder is sent unchanged.
		String timeTips = App.getInstance().getString(R.string.i18n_pay_tips_14).replace("%{var}", time);
		if (listener != null) listener.onCountdownTick(timeTips);
	}
	
	
	public interface CountDownCallback {
		void onCountdownFinish();
		
		
		void onCountdownTick(String time);
	}
}
