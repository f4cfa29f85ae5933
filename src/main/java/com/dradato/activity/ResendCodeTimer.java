/*
 * Countdown that locks ForgetPasswordActivity's send-code view: each tick makes it unclickable and
 * grey and shows the remaining seconds, and finishing makes it clickable and red again with a
 * resend label.
 */
package com.dradato.activity;

import android.os.CountDownTimer;

class ResendCodeTimer extends CountDownTimer {

	private final ForgetPasswordActivity activity;
	
	ResendCodeTimer(ForgetPasswordActivity activity, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		
		this.activity = activity;
	}
	@Override
	public void onFinish() {
		activity.sendCodeView.setClickable(true);
		activity.sendCodeView.setBackgroundResource(R.drawable.bt_red);
		activity.sendCodeView.setText("重新发送");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeView.setClickable(false);
		activity.sendCodeView.setBackgroundResource(R.drawable.bt_gray);
		// Integer division drops the fraction, so 59,800 ms left shows as 59.
		activity.sendCodeView.setText(millisUntilFinished/1000 + "秒后可重发");
	}

}
