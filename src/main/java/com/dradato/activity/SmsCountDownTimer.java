/*
 * Drives the resend-code countdown on the second registration screen, showing the seconds left and
 * restoring the resend view when time runs out.
 */
package com.dradato.activity;

import android.os.CountDownTimer;
import android.view.View;

class SmsCountDownTimer extends CountDownTimer {
    final RegistrationNextActivity activity;

    /**
     * millisInFuture is passed straight to CountDownTimer, so it is milliseconds.
     */
    SmsCountDownTimer(final RegistrationNextActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.countdownLayout.setVisibility(View.GONE);
        activity.resendView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(final long milliseconds) {
        // Integer division drops the fraction, so 59500 ms shows as "59".
        activity.countdownText.setText(milliseconds / 1000 + "");
    }
}
