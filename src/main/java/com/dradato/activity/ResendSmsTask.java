/*
 * Requests a fresh SMS code for the registration phone number without a loading dialog. On status
 * "1" it restarts the countdown and swaps the resend view for the countdown layout, which
 * SmsCountDownTimer.onFinish swaps back; any other status only shows a failure toast.
 */
package com.dradato.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;

class ResendSmsTask extends AsyncTask<String, ContactDetails, ContactDetails> {

    final RegistrationNextActivity activity;

    ResendSmsTask(final RegistrationNextActivity activity) {
        this.activity = activity;
    }

    protected ContactDetails requestSmsCode(final String... strings) {
        return new ApiClient(activity.context).sendSms(strings[0], "");
    }

    protected void onSmsResult(final ContactDetails contactDetails) {
        if (contactDetails.getStatus().equals("1")) {
            // start() runs the timer from its full duration again, so the countdown shown restarts
            // with each successful resend.
            activity.countDownTimer.start();
            activity.countdownLayout.setVisibility(View.VISIBLE);
            activity.resendView.setVisibility(View.GONE);
            ToastUtil.showToast(activity.context, "亲!已经为您重新发送短信到该手机号");
        } else {
            ToastUtil.showToast(activity.context, "亲!为您获取手机验证码失败，请检查网络");
        }
    }

    @Override
    protected ContactDetails doInBackground(String... strings) {
        return requestSmsCode(strings);
    }

    @Override
    protected void onPostExecute(ContactDetails contactDetails) {
        onSmsResult(contactDetails);
    }

    @Override
    protected void onPreExecute() {
    }
}
