/*
 * First registration step: the phone number is sent to ApiClient.sendSms with an empty second
 * argument, and the returned status decides whether the user moves on to RegistrationNextActivity.
 * A loading dialog is shown from onPreExecute and dismissed when the result arrives, before any
 * branch runs.
 */
package com.dradato.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

class RegisterCheckTask extends AsyncTask<String, ContactDetails, ContactDetails> {

    final RegistrationActivity activity;

    RegisterCheckTask(final RegistrationActivity activity) {
        this.activity = activity;
    }

    protected ContactDetails checkPhone(final String... strings) {
        return new ApiClient(activity.context).sendSms(strings[0], "");
    }

    protected void onCheckResult(final ContactDetails contactDetails) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }

        // The result code is in the status field: "1" continues, "0" means already registered,
        // anything else is reported as a network failure. A null result would throw here.
        if (contactDetails.getStatus().equals("1")) {
            // The name, phone and password are read again from the fields at result time rather
            // than carried through the task, so edits made while the request ran are what the next
            // screen receives.
            final String name = activity.nameInput.getText().toString().trim();
            final String phone = activity.phoneInput.getText().toString().trim();
            final String password = activity.passwordInput.getText().toString().trim();

            final Intent registrationNextIntent = new Intent(activity.context, RegistrationNextActivity.class);

            // The next screen gets them under the keys "name", "tel" and "passw"; renaming a key
            // here must be matched wherever those extras are read.
            final Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("tel", phone);
            bundle.putString("passw", password);

            registrationNextIntent.putExtras(bundle);
            activity.startActivity(registrationNextIntent);
        } else if (contactDetails.getStatus().equals("0")) {
            ToastUtil.showToast(activity.context,
                    "亲!您当前手机号已经注册过，请勿重复注册");
        } else {
            ToastUtil.showToast(activity.context, "亲!为您获取手机验证码失败，请检查网络");
        }
    }

    @Override
    protected ContactDetails doInBackground(final String... strings) {
        return checkPhone(strings);
    }

    @Override
    protected void onPostExecute(final ContactDetails contactDetails) {
        onCheckResult(contactDetails);
    }

    @Override
    protected void onPreExecute() {
        // Both branches end with a new dialog shown and stored in progressDialog for onCheckResult
        // to dismiss.
        if (activity.progressDialog == null) {
            activity.progressDialog = LoadingDialog.create(activity.context);
            activity.progressDialog.setMessage("正在提交数据，请稍后...");
            activity.progressDialog.show();
        } else {
            activity.progressDialog = null;
            activity.progressDialog = LoadingDialog.create(activity.context);
            activity.progressDialog.setMessage("正在提交数据，请稍后...");
            activity.progressDialog.show();
        }
    }
}
